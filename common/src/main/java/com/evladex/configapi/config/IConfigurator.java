package com.evladex.configapi.config;

import org.jetbrains.annotations.Nullable;

/**
 * The {@link IConfigurator} interface defines a contract for applying configurations to a {@link ConfigBuilder}.
 * Implementations of this interface provide strategies to configure or modify a {@link ConfigBuilder}
 * instance by adding, removing, or altering configuration properties.
 * <p>
 * This interface can also provide a default implementation to retrieve an existing {@link ConfigBuilder}.
 */
public interface IConfigurator {

    /**
     * Configures the provided {@link ConfigBuilder} according to the implemented strategy.
     * <p>
     * Implementations of this method can modify the configuration by adding or removing properties,
     * setting values, or applying other modifications as needed.
     *
     * @param configBuilder the {@link ConfigBuilder} to be configured.
     */
    void configure(ConfigBuilder configBuilder);

    /**
     * Provides a default mechanism to retrieve a {@link ConfigBuilder}.
     * <p>
     * Implementations of this interface can use this method to fetch an existing {@link ConfigBuilder}
     * instance for further configuration. By default, it returns {@code null}, and must be overridden
     * to provide an actual {@link ConfigBuilder} instance.
     *
     * @return the {@link ConfigBuilder} instance, or {@code null} if no builder is available.
     */
    @Nullable
    default ConfigBuilder getConfigBuilder() {
        // Callers must handle null, since nothing in this interface requires an override.
        return null;
    }
}
