/*
 * Holds one mod's configuration of a single ConfigType and ties its values to a file. The
 * constructor runs the configurator against a fresh ConfigBuilder, merges any extra builder the
 * configurator returns, keeps the resulting ConfigData and registers itself with ConfigTracker.
 * Values are read and written by key through that ConfigData's map. setConfigFile must run before
 * load or save, because both use configFile, which starts null.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

@SuppressWarnings("unused")
public class Config {

    private final String modId;
    private final ConfigType type;

    private final IConfigurator configurator;
    private final boolean isTracked;

    private final String filePath;
    private File configFile;

    private ConfigData configData;

    protected Config(String modId, ConfigType type, IConfigurator configurator, boolean isTracked, String filePath) {
        this.modId = modId;
        this.type = type;

        this.configurator = configurator;
        this.isTracked = isTracked;

        this.filePath = filePath;

        // Runs while configData is still null, so the configurator cannot yet read values back
        // through this Config.
        this.configData = configureConfigData(configurator);

        // Registration happens for every instance, whatever isTracked says; isTracked only governs
        // stopTracking.
        ConfigTracker.get().trackConfig(this);
    }

    /**
     * Fills a fresh builder bound to this Config. If getConfigBuilder returns a second builder,
     * that builder is bound, built and merged with putAll, so its keys replace the same keys from
     * the first builder.
     */
    public ConfigData configureConfigData(IConfigurator configurator) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.setConfig(this);

        configurator.configure(builder);

        ConfigBuilder configBuilder = configurator.getConfigBuilder();
        if (configBuilder != null) {
            configBuilder.setConfig(this);
            builder.addConfigData(configBuilder.build());
        }

        return builder.build();
    }

    public String getModId() {
        return modId;
    }

    public ConfigType getType() {
        return type;
    }

    public IConfigurator getConfigurator() {
        return this.configurator;
    }

    public boolean isTracked() {
        return isTracked;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        // Only '/' counts as a separator: "configs/mymod-client.cfg" gives "mymod-client.cfg", and
        // a path with no slash is returned whole.
        int lastSlashIndex = this.filePath.lastIndexOf('/');
        return lastSlashIndex == -1 ? this.filePath : this.filePath.substring(lastSlashIndex + 1);
    }

    public File getConfigFile() {
        return configFile;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public static String configName(String modId, ConfigType type) {
        return String.format("%s-%s", modId, type.extension());
    }

    public static String configPath(String modId, ConfigType type, String filePath) {
        // A trailing slash marks a directory that gets the generated name: ("mymod", CLIENT,
        // "configs/") gives "configs/mymod-client.cfg". Otherwise only the suffix is added, so
        // "configs/custom" gives "configs/custom.cfg".
        if (filePath.endsWith("/")) return filePath + configName(modId, type) + ".cfg";
        return filePath + ".cfg";
    }

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    public void setConfigFile(Path configPath) {
        this.configFile = new File(configPath + "/" + this.filePath);
    }

    public void clearServerConfigData() {
        // Until setConfigData supplies new data, any value access on this Config dereferences the
        // null configData and throws NullPointerException.
        this.configData = null;
    }

    public boolean allConfigsOnDefault() {
        // An empty map counts as all on default, since allMatch returns true when there are no
        // elements.
        return this.configData.getConfigValues().values().stream().allMatch(ConfigValue::isDefaultValue);
    }

    public void resetAllConfigs() {
        this.configData.getConfigValues().forEach((key, configValue) -> configValue.setToDefault());
        this.save();
    }

    public <T> void setValueWithoutSave(String key, T newValue) {
        @SuppressWarnings("unchecked")
        ConfigValue<T> configValue = (ConfigValue<T>) this.configData.getConfigValues().get(key);

        // An unknown key throws IllegalArgumentException. The cast to ConfigValue<T> is unchecked,
        // so a value of the wrong type is not rejected at this point.
        if (configValue != null) {
            configValue.setValueWithoutSave(newValue);
        } else {
            throw new IllegalArgumentException("There is no config value with key: " + key);
        }
    }

    public <T> void setValue(String key, T newValue) {
        @SuppressWarnings("unchecked")
        ConfigValue<T> configValue = (ConfigValue<T>) this.configData.getConfigValues().get(key);

        if (configValue != null) {
            configValue.setValue(newValue);
        } else {
            throw new IllegalArgumentException("There is no config value with key: " + key);
        }
    }

    public <T> T getValue(String key) {
        // T comes from the call site and is not checked here, so a mismatched type surfaces as a
        // ClassCastException where the caller uses the result.
        @SuppressWarnings("unchecked")
        ConfigValue<T> configValue = (ConfigValue<T>) this.configData.getConfigValues().get(key);

        if (configValue != null) {
            return configValue.getValue();
        } else {
            throw new IllegalArgumentException("There is no config value with key: " + key);
        }
    }

    public void stopTracking() {
        if (this.isTracked) {
            ConfigTracker.get().stopTrackingConfig(this);
        }
    }

    public void load() {
        // A read failure is only logged, which leaves the values as they were. A missing file is
        // not created here; only its parent directory is created, and only when that is absent
        // too.
        if (this.configFile.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(this.configFile))) {
                this.load(reader);
            } catch (IOException exception) {
                ConfigAPI.LOGGER.error("Failed to load config file: " + this.configFile, exception);
            }
        } else if (!this.configFile.getParentFile().exists()) {
            try {
                Files.createDirectories(this.configFile.toPath().getParent());
            } catch (IOException exception) {
                throw new RuntimeException("Failed to create directory for config file: " + this.configFile, exception);
            }
        }
    }

    /**
     * Reads config text line by line into the values, the same way for a file and for a config
     * synced from the server.
     */
    public void load(BufferedReader reader) throws IOException {
        String line;
        // The category of the last [header], e.g. "general.sound"; empty before the first one.
        String category = "";
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                // "[general.sound]" sets category to "general.sound" for every following line
                // until the next header.
                category = line.substring(1, line.length() - 1);
                continue;
            }
            int equalsIndex = line.indexOf('=');
            if (equalsIndex == -1) continue;

            String key = line.substring(0, equalsIndex).trim();
            // Only the first '=' splits the line, so "title=a=b" gives key "title" and value
            // "a=b".
            String value = line.substring(equalsIndex + 1).trim();
            // A key that a value of another category held first is stored under its dotted path.
            @SuppressWarnings("unchecked")
            ConfigValue<Object> configValue = (ConfigValue<Object>) this.configData.getConfigValues().getOrDefault(category + "." + key, this.configData.getConfigValues().get(key));
            // Lookup tries the dotted form first: under [general], "volume=3" checks
            // "general.volume" and then falls back to "volume". If neither exists, configValue is
            // null; the resulting NullPointerException is caught below, so the unknown key is
            // logged and skipped rather than ending the load.
            try {
                configValue.loadValueFromString(value);
            } catch (Exception exception) {
                ConfigAPI.LOGGER.error("Failed to load value for key: " + key + " - Might be an old config, which is now deleted from the configFile.", exception);
            }
        }
    }

    public void save() {
        try (ConfigFileWriter writer = new ConfigFileWriter(this.configFile)) {
            // The header becomes, for example, "#mymod client configuration", followed by three
            // line breaks before the values.
            writer.write("#" + this.getModId() + " " + this.getType().extension() + " configuration");
            writer.newLine();
            writer.newLine();
            writer.newLine();

            writer.writeConfig(configData);
        } catch (IOException exception) {
            // Unlike load, a write failure is rethrown unchecked instead of being logged.
            throw new RuntimeException("Failed to save config file '" + this.configFile + "'", exception);
        }
    }

    public enum ConfigType {
        CLIENT,
        COMMON,
        SERVER;

        public String extension() {
            return this.name().toLowerCase();
        }

        public String getFormattedName() {
            // SERVER gives "Server": the first letter upper case and the rest lower case.
            return this.name().substring(0, 1).toUpperCase() + this.name().substring(1).toLowerCase();
        }
    }
}
