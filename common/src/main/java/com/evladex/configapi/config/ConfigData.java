/*
 * Bundles the three maps that ConfigBuilder builds: values keyed by name or dotted path, and
 * comments and translation keys keyed by category path. The constructor keeps the maps it is given
 * rather than copying them, so changes made through the builder show here too. The add methods
 * merge with putAll under this instance's lock, so entries from the other data replace those with
 * the same key.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class ConfigData {

    private static final Gson GSON = new Gson();

    private final Map<String, ConfigValue<?>> configValues;
    /**
     * Keys are path lists such as ["general", "sound"]. List equality is element-wise, so the
     * copies ConfigBuilder stores still match.
     */
    private final Map<List<String>, List<String>> categoryComments;
    private final Map<List<String>, String> categoryTranslationKeys;

    public ConfigData(
            Map<String, ConfigValue<?>> configValues,
            Map<List<String>, List<String>> categoryComments,
            Map<List<String>, String> categoryTranslationKeys
    ) {
        this.configValues = configValues;
        this.categoryComments = categoryComments;
        this.categoryTranslationKeys = categoryTranslationKeys;
    }

    public Map<String, ConfigValue<?>> getConfigValues() {
        return this.configValues;
    }

    public Map<List<String>, List<String>> getCategoryComments() {
        return this.categoryComments;
    }

    public Map<List<String>, String> getCategoryTranslationKeys() {
        return categoryTranslationKeys;
    }

    public synchronized void addConfigData(ConfigData other) {
        this.addConfigValues(other.getConfigValues());
        this.addCategoryComments(other.getCategoryComments());
        this.addCategoryTranslationKeys(other.getCategoryTranslationKeys());
    }

    public synchronized void addConfigValues(Map<String, ConfigValue<?>> configValues) {
        this.configValues.putAll(configValues);
    }

    public synchronized void addCategoryComments(Map<List<String>, List<String>> categoryComments) {
        this.categoryComments.putAll(categoryComments);
    }

    public synchronized void addCategoryTranslationKeys(Map<List<String>, String> categoryTranslationKeys) {
        this.categoryTranslationKeys.putAll(categoryTranslationKeys);
    }

    public ConfigData parseConfigData(String configDataString) {
        // Builds a separate instance through Gson and leaves this one untouched.
        return GSON.fromJson(configDataString, ConfigData.class);
    }
}
