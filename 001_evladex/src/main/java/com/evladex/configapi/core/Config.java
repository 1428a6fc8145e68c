/*
 * Holds one mod's settings of one type and ties them to a properties file under a relative config
 * directory. The constructor derives the file name, runs the configurator against a fresh
 * ConfigBuilder to build the ConfigData, and only then registers the instance with ConfigTracker.
 * getValue and setValue reach values by key and throw on an unknown one. load fills values from
 * the file's key=value lines, and save writes a header and passes the data to ConfigFileWriter.
 */
package com.evladex.configapi.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

public class Config {
    private final ConfigType type;
    private final IConfigurator configurator;
    private final String modId;
    private final String fileName;
    private final File configFile;
    private final ConfigData configData;

    public Config(ConfigType type, IConfigurator configurator, String modId, String fileName) {
        this.type = type;
        this.configurator = configurator;
        this.modId = modId;
        // With the short constructor, mod id "examplemod" and CLIENT give
        // "examplemod-client.properties".
        this.fileName = fileName + ".properties";
        // The path is relative, so java.io.File resolves it against the working directory.
        this.configFile = new File("config/" + this.fileName);

        // configData is assigned before trackConfig, so it is already set when the tracker
        // receives this instance.
        this.configData = configureConfigData(configurator);
        ConfigTracker.get().trackConfig(this);
    }

    public Config(ConfigType type, IConfigurator configurator, String modId) {
        this(type, configurator, modId, configName(modId, type));
    }

    public ConfigData configureConfigData(IConfigurator configurator) {
        ConfigBuilder builder = new ConfigBuilder();
        // setConfig runs before configure, so the builder holds this Config while values are being
        // defined; build is called only after configure returns.
        builder.setConfig(this);
        configurator.configure(builder);

        return builder.build();
    }

    public ConfigType getType() {
        return this.type;
    }

    public IConfigurator getConfigurator() {
        return this.configurator;
    }

    public String getModId() {
        return this.modId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public File getConfigFile() {
        return this.configFile;
    }

    public ConfigData getConfigData() {
        return this.configData;
    }

    public static String configName(String modId, ConfigType type) {
        return String.format("%s-%s", modId, type.extension());
    }

    public void resetAllConfigs(){
        // Each key comes from the same map that setValue looks up, so its unknown-key exception
        // cannot occur here.
        this.configData.getConfigValues().forEach((key, configValue) -> setValue(key, configValue.getDefaultValue()));
    }
    
    /**
     * The cast is unchecked, so a value of the wrong type is not rejected at this line.
     */
    public  <T> void setValue(String key, T newValue) {
        @SuppressWarnings("unchecked")
        ConfigValueTypes.ConfigValue<T> configValue = (ConfigValueTypes.ConfigValue<T>) this.configData.getConfigValues().get(key);
        if (configValue != null) {
            configValue.setValue(newValue);
        } else {
            throw new IllegalArgumentException("There is no config value with key: " + key);
        }
    }

    /**
     * T is inferred from the caller, so a mismatched type surfaces as a ClassCastException where
     * the result is used.
     */
    public <T> T getValue(String key) {
        @SuppressWarnings("unchecked")
        ConfigValueTypes.ConfigValue<T> configValue = (ConfigValueTypes.ConfigValue<T>) this.configData.getConfigValues().get(key);
        if (configValue != null) {
            return configValue.getValue();
        } else {
            throw new IllegalArgumentException("There is no config value with key: " + key);
        }
    }

    public void load() {
        Properties properties = new Properties();
        if (this.configFile.exists()) {
            // Read "key=value" lines, skipping blank lines and '#' comments
            try (BufferedReader reader = new BufferedReader(new FileReader(configFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    // The split is at the first '=', so "a=b=c" gives key "a" and value "b=c".
                    // Lines without '=' are skipped, and a repeated key keeps its last value.
                    int equalsIndex = line.indexOf('=');
                    if (equalsIndex == -1) continue;
                    String key = line.substring(0, equalsIndex).trim();
                    String value = line.substring(equalsIndex + 1).trim();
                    properties.setProperty(key, value);
                }
            } catch (IOException e) {
                throw new RuntimeException("Failed to load config file", e);
            }
        } else if (!this.configFile.getParentFile().exists()) {
            try {
                Files.createDirectories(this.configFile.toPath().getParent());
            } catch (IOException e) {
                throw new RuntimeException("Failed to create directory for config File: " + this.configFile);
            }
        }

        // Keys in the file that match no config value are ignored. A value whose key is absent
        // from the file keeps its current value.
        for (ConfigValueTypes.ConfigValue<?> config : this.configData.getConfigValues().values()) {
            String valueAsString = properties.getProperty(config.getKey());
            if (valueAsString != null) {
                config.loadValueFromString(valueAsString);
            } else {
                properties.setProperty(config.getKey(), config.getValue().toString());
            }
        }
    }

    public void save() {
        try (ConfigFileWriter writer = new ConfigFileWriter(this.configFile)) {
            // For mod "examplemod" of type SERVER the header reads "#examplemod server
            // configuration", followed by one blank line.
            writer.write("#" + this.getModId() + " " + this.getType().extension() + " configuration");
            writer.newLine();
            writer.newLine();
            writer.writeConfig(configData);
        } catch (IOException e) {
            throw new RuntimeException("Failed to store config file", e);
        }
    }

    public enum ConfigType {
        CLIENT,
        COMMON,
        SERVER;

        /**
         * The lower-cased constant name, such as "common" for COMMON, serves as both the file-name
         * suffix and the header word.
         */
        public String extension() {
            return this.name().toLowerCase();
        }
    }
}
