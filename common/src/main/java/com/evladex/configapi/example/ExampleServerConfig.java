/*
 * Declares a single boolean server setting, default true, through the builder; the public static
 * field stays null until configure has run.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.IConfigurator;

public class ExampleServerConfig implements IConfigurator {
    public static ConfigValueTypes.BooleanValue EXAMPLE_SERVER_BOOLEAN;

    @Override
    public void configure(ConfigBuilder builder) {
        EXAMPLE_SERVER_BOOLEAN = builder.comment("A boolean server config.").define("ExampleServerBoolean", true);
    }
}
