/*
 * Declares six boolean settings, each defaulting to true, by calling the builder's define in
 * configure and keeping each returned handle in a public static field, with two defined between a
 * push of "Category" and its pop.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.IConfigurator;

public class ExampleExperimentalConfig implements IConfigurator {

    /**
     * These static fields stay null until configure assigns them, so reads must come after it
     * runs.
     */
    public static ConfigValueTypes.BooleanValue ThisIsExperimental;
    public static ConfigValueTypes.BooleanValue ThisIsExperimental2;

    public static ConfigValueTypes.BooleanValue ThisIsInACategory;
    public static ConfigValueTypes.BooleanValue ThisIsInACategory2;
    public static ConfigValueTypes.BooleanValue ThisIsAfterACategory;
    public static ConfigValueTypes.BooleanValue ThisIsAfterACategory2;

    public ExampleExperimentalConfig() {

    }

    @Override
    public void configure(ConfigBuilder builder) {
        ThisIsExperimental = builder.define("ThisIsExperimental", true);
        ThisIsExperimental2 = builder.define("ThisIsExperimental2", true);

        builder.push("Category");
        ThisIsInACategory = builder.define("ThisIsInACategory", true);
        ThisIsInACategory2 = builder.define("ThisIsInACategory2", true);
        // Without this pop, the last two defines would fall inside "Category".
        builder.pop();

        ThisIsAfterACategory = builder.define("ThisIsAfterACategory", true);
        ThisIsAfterACategory2 = builder.define("ThisIsAfterACategory2", true);
    }
}
