/*
 * Holds metadata collected for the next config value or category: comment lines, an optional
 * translation key and two restart flags, starting empty, null and false. ConfigBuilder fills one
 * instance through its fluent calls and swaps in a fresh one once the metadata has been consumed.
 */
package com.evladex.configapi.core;

import java.util.LinkedList;
import java.util.List;

public class ConfigBuilderContext {
    private final List<String> comments;
    private String translationKey;
    private boolean requiresWorldRestart;
    private boolean requiresClientRestart;

    public ConfigBuilderContext() {
        this.comments = new LinkedList<>();
        this.requiresWorldRestart = false;
        this.requiresClientRestart = false;
    }

    public boolean hasComments() {
        return !this.comments.isEmpty();
    }

    public boolean hasTranslationKey() {
        return this.translationKey != null;
    }

    /**
     * Returns the live list, not a copy; ConfigBuilder stores it directly as a category's comments
     * and then discards this context.
     */
    public List<String> getComments() {
        return this.comments;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public boolean getRequiresWorldRestart() {
        return this.requiresWorldRestart;
    }

    public boolean getRequiresClientRestart() {
        return this.requiresClientRestart;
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
}
