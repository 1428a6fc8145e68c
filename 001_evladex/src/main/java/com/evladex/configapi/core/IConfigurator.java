package com.evladex.configapi.core;

/**
 * The IConfigurator interface defines the contract for configuring a {@link ConfigBuilder}.
 * Implementations of this interface should provide the logic to set up and configure
 * the builder instance with specific settings and options.
 */
public interface IConfigurator {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this
     * single builder instance.
     */
    ConfigBuilder configBuilder = new ConfigBuilder();

    /**
     * Configures the provided {@link ConfigBuilder} instance.
     * This method should contain the configuration logic necessary for the builder.
     *
     * @param builder The {@link ConfigBuilder} instance to be configured.
     */
    void configure(ConfigBuilder builder);
}
