/*
 * Declares one example setting of each supported kind and stores each result in a public static
 * field. configure drives a single ConfigBuilder in order: modifiers such as comment, translation,
 * onlyForModLoader, requiresClientRestart or requiresWorldRestart are chained in front of each
 * define call, and push and pop open and close named categories around groups of definitions.
 * Config.configureConfigData calls configure with a fresh builder tied to its Config and builds
 * the data once configure returns.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.core.ConfigBuilder;
import com.evladex.configapi.core.ConfigValueTypes;
import com.evladex.configapi.core.IConfigurator;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public class ExampleConfig implements IConfigurator {
    /**
     * Every field below is assigned in configure and stays null until configure has run.
     */
    public static ConfigValueTypes.ConfigValue<Boolean> AConfigWithoutAComment;
    public static ConfigValueTypes.ConfigValue<Boolean> WithoutCategoryConfig;

    public static ConfigValueTypes.ConfigValue<Boolean> ConfigValueOfBoolean;
    public static ConfigValueTypes.ConfigValue<Character> ConfigValueOfCharacter;
    public static ConfigValueTypes.ConfigValue<String> ConfigValueOfString;
    public static ConfigValueTypes.ConfigValue<Enum<ChatFormatting>> ConfigValueOfEnum;
    public static ConfigValueTypes.ConfigValue<List<Boolean>> ConfigValueListOfBoolean;
    /**
     * The wildcard element type lets whichever List subtype defineListValue returns be assigned
     * here.
     */
    public static ConfigValueTypes.ConfigValue<? extends List<Double>> ConfigValueListOfDouble;
    public static ConfigValueTypes.ConfigValue<Integer> ConfigValueOfIntegerWithoutRange;
    public static ConfigValueTypes.ConfigValue<Integer> ConfigValueOfIntegerWithRange;

    public static ConfigValueTypes.NumberValue<Byte> NumberValueOfByte;
    public static ConfigValueTypes.NumberValue<Short> NumberValueOfShort;
    public static ConfigValueTypes.NumberValue<Integer> NumberValueOfInteger;
    public static ConfigValueTypes.NumberValue<Long> NumberValueOfLong;
    public static ConfigValueTypes.NumberValue<Float> NumberValueOfFloat;
    public static ConfigValueTypes.NumberValue<Double> NumberValueOfDouble;

    public static ConfigValueTypes.BooleanValue BooleanValue;
    public static ConfigValueTypes.CharacterValue CharacterValue;
    public static ConfigValueTypes.StringValue StringValue;
    public static ConfigValueTypes.EnumValue<ChatFormatting> EnumValue;
    public static ConfigValueTypes.ListValue<Boolean> ListValueOfBoolean;
    public static ConfigValueTypes.ListValue<Integer> ListValueOfInteger;

    public static ConfigValueTypes.ByteValue ByteValue;
    public static ConfigValueTypes.ShortValue ShortValue;
    public static ConfigValueTypes.IntegerValue IntegerValue;
    public static ConfigValueTypes.LongValue LongValue;
    public static ConfigValueTypes.FloatValue FloatValue;
    public static ConfigValueTypes.DoubleValue DoubleValue;

    @Override
    public void configure(ConfigBuilder builder) {
        // No comment modifier comes before this define, so the entry has none, and it is defined
        // at the top level before any push.
        AConfigWithoutAComment = builder.define("AConfigWithoutAComment", true);
        WithoutCategoryConfig = builder.comment("This is a Config without a category!").defineValue("WithoutCategoryConfig", true);

        // Four pushes are matched by four pops. The pop after the number values closes only
        // NumberValuesOf, so ConfigValuesOf stays open until the last pop.
        builder.comment("A Comment for the Category ConfigValuesOf").translation("test.configapi.translation").push("ConfigValuesOf");
        ConfigValueOfBoolean = builder.onlyForModLoader("Forge", "NeoForge").comment("A Config Value of Boolean").defineValue("ConfigValueOfBoolean", true);
        ConfigValueOfCharacter = builder.onlyForModLoader().comment("A Config Value of Character").defineValue("ConfigValueOfCharacter", 'A');
        ConfigValueOfString = builder.comment("A Config Value of String").defineValue("ConfigValueOfString", "DefaultValue");
        // comment takes several strings, here three lines for one entry.
        ConfigValueOfEnum = builder.comment("A Config Value of Enum", "Second Comment", "Third Comment").defineEnumValue("ConfigValueOfEnum", ChatFormatting.AQUA);
        // Boolean.parseBoolean yields false for any text other than "true" in any case, so a
        // mistyped entry reads as false instead of failing.
        ConfigValueListOfBoolean = builder.comment("A Config Value List of Boolean").defineListValue("ConfigValueListOfBoolean", List.of(true, false), Boolean::parseBoolean);
        // Arrays.asList gives a fixed-size list of the eleven steps from 0.0 to 1.0.
        ConfigValueListOfDouble = builder.comment("A Config Value List of Double").defineListValue("ConfigValueListOfDouble", Arrays.asList(0.0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0), Double::parseDouble);
        // The parser casts its argument to String, so it depends on receiving raw text, and
        // Integer.parseInt throws NumberFormatException on text such as "ten".
        ConfigValueOfIntegerWithoutRange = builder.comment("A Config Value of Integer without a Range").defineValue("ConfigValueOfIntegerWithoutRange", 10, value -> Integer.parseInt((String) value));
        // The default 10 lies inside the bounds 0 to 20.
        ConfigValueOfIntegerWithRange = builder.comment("A Config Value of Integer with a Range").defineInRange("ConfigValueOfIntegerWithRange", 10, 0, 20);

        // Pushed while ConfigValuesOf is still open.
        builder.comment("A Comment for the Category NumberValuesOf").push("NumberValuesOf");
        // Each cast makes the default the same primitive type as its bounds. The bounds are the
        // full range of that type, so they admit every value it can hold.
        NumberValueOfByte = builder.comment("A Number Value of Byte").defineInRange("NumberValueOfByte", (byte) 3, Byte.MIN_VALUE, Byte.MAX_VALUE);
        NumberValueOfShort = builder.comment("A Number Value of Short").defineInRange("NumberValueOfShort", (short) 10, Short.MIN_VALUE, Short.MAX_VALUE);
        NumberValueOfInteger = builder.comment("A Number Value of Integer").defineInRange("NumberValueOfInteger", 10, Integer.MIN_VALUE, Integer.MAX_VALUE);
        NumberValueOfLong = builder.comment("A Number Value of Long").defineInRange("NumberValueOfLong", (long) 10, Long.MIN_VALUE, Long.MAX_VALUE);
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so the lower
        // bound is -Float.MAX_VALUE, and likewise -Double.MAX_VALUE on the next line.
        NumberValueOfFloat = builder.comment("A Number Value of Float").defineInRange("NumberValueOfFloat", (float) 10, -Float.MAX_VALUE, Float.MAX_VALUE);
        NumberValueOfDouble = builder.comment("A Number Value of Double").defineInRange("NumberValueOfDouble", (double) 10, -Double.MAX_VALUE, Double.MAX_VALUE);
        // Closes NumberValuesOf only.
        builder.pop();

        // Opened before ConfigValuesOf is closed.
        builder.comment("A Comment for the Category Direct Config").push("Direct Config");
        // requiresClientRestart is called again in front of each define, once per value.
        BooleanValue = builder.requiresClientRestart().define("BooleanValue", true);
        CharacterValue = builder.requiresClientRestart().define("CharacterValue", 'A');
        StringValue = builder.requiresClientRestart().define("StringValue", "DefaultValueForStringValue");
        EnumValue = builder.requiresClientRestart().defineEnum("EnumValue", ChatFormatting.GOLD);
        ListValueOfBoolean = builder.requiresClientRestart().defineList("ListValueOfBoolean", List.of(true, false, true, false, true, false), Boolean::parseBoolean);
        ListValueOfInteger = builder.requiresClientRestart().defineList("ListValueOfInteger", List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), value -> Integer.parseInt((String) value));

        // Opened inside Direct Config; each value in it is chained after requiresWorldRestart.
        builder.push("NumberValues");
        ByteValue = builder.requiresWorldRestart().defineInRange("ByteValue", (byte) 1, (byte) 0, (byte) 10);
        ShortValue = builder.requiresWorldRestart().defineInRange("ShortValue", (short) 5, (short) 2, (short) 12);
        IntegerValue = builder.requiresWorldRestart().defineInRange("IntegerValue", 10, -20, 100);
        LongValue = builder.requiresWorldRestart().defineInRange("LongValue", (long) 100, -1000L, (long) 1000);
        // The cast narrows the double literal 22.2 to the nearest float.
        FloatValue = builder.requiresWorldRestart().defineInRange("FloatValue", (float) 22.2, (float) 0.0, (float) 100);
        DoubleValue = builder.requiresWorldRestart().defineInRange("DoubleValue", 25.0, (double) 0, (double) 100);
        // These three pops close NumberValues, Direct Config and ConfigValuesOf in that order;
        // dropping one leaves a category open when configure returns.
        builder.pop();
        builder.pop();
        builder.pop();
    }
}
