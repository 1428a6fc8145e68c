/*
 * Holds what ConfigBuilder gathers before its next push or define: comment lines, a translation
 * key and three restart flags. ConfigBuilder swaps in a fresh instance after each push that used
 * it and after each defined value, so gathered data does not carry over.
 */
package com.evladex.configapi.config;

import java.util.LinkedList;
import java.util.List;

public class ConfigBuilderContext {

    private final List<String> comments = new LinkedList<>();
    /**
     * Null means no key was set.
     */
    private String translationKey;

    private boolean requiresWorldRestart = false;
    private boolean requiresClientRestart = false;
    private boolean requiresRestart = false;

    @SuppressWarnings("unused")
    public List<String> getComments() {
        // Returns the live list, not a copy. ConfigBuilder stores this reference as a category's
        // comments and then drops the context.
        return this.comments;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public boolean getRequiresWorldRestart() {
        return requiresWorldRestart;
    }

    public boolean getRequiresClientRestart() {
        return requiresClientRestart;
    }

    public boolean getRequiresRestart() {
        return requiresRestart;
    }

    public boolean hasComments() {
        return !this.comments.isEmpty();
    }

    public boolean hasTranslationKey() {
        return this.translationKey != null;
    }

    public void addComment(String comment) {
        this.comments.add(comment);
    }

    public void setTranslationKey(String translationKey) {
        this.translationKey = translationKey;
    }

    public void setRequiresWorldRestart(boolean requiresWorldRestart) {
        this.requiresWorldRestart = requiresWorldRestart;
    }

    public void setRequiresClientRestart(boolean requiresClientRestart) {
        this.requiresClientRestart = requiresClientRestart;
    }

    public void setRequiresRestart(boolean requiresRestart) {
        this.requiresRestart = requiresRestart;
    }
}
