/*
 * Groups the three maps that describe a config: values by key, and comments and translation keys
 * by category path. The maps are held by reference, so the builder that created them keeps writing
 * into the same instances, and the getters hand out those live maps. The add methods merge further
 * entries in with putAll while holding this object's lock.
 */
package com.evladex.configapi.core;

import java.util.List;
import java.util.Map;

public class ConfigData {
    private final Map<String, ConfigValueTypes.ConfigValue<?>> configValues;
    private final Map<List<String>, List<String>> categoryComments;
    private final Map<List<String>, String> categoryTranslationKeys;

    public ConfigData(Map<String, ConfigValueTypes.ConfigValue<?>> configValues, Map<List<String>, List<String>> categoryComments, Map<List<String>, String> categoryTranslationKeys) {
        this.configValues = configValues;
        this.categoryComments = categoryComments;
        this.categoryTranslationKeys = categoryTranslationKeys;
    }

    public Map<String, ConfigValueTypes.ConfigValue<?>> getConfigValues() {
        return this.configValues;
    }

    public Map<List<String>, List<String>> getCategoryComments() {
        return this.categoryComments;
    }

    public Map<List<String>, String> getCategoryTranslationKeys() {
        return this.categoryTranslationKeys;
    }

    public synchronized void addConfigData(ConfigData other) {
        // Values, comments and translation keys are merged in that order; on equal keys the entry
        // from other replaces the existing one.
        this.addConfigValues(other.getConfigValues());
        this.addCategoryComments(other.getCategoryComments());
        this.addCategoryTranslationKeys(other.getCategoryTranslationKeys());
    }

    public synchronized void addConfigValues(Map<String, ConfigValueTypes.ConfigValue<?>> configValues) {
        this.configValues.putAll(configValues);
    }

    public synchronized void addCategoryComments(Map<List<String>, List<String>> categoryComments) {
        this.categoryComments.putAll(categoryComments);
    }

    public synchronized void addCategoryTranslationKeys(Map<List<String>, String> categoryTranslationKeys) {
        this.categoryTranslationKeys.putAll(categoryTranslationKeys);
    }
}
