/*
 * Demonstrates the builder API by declaring one entry of each kind it offers, grouped into nested
 * categories. configure walks the builder like a stack: push opens a category named by its
 * argument and pop closes the most recent one, so entries defined between them land inside it.
 * Modifier calls such as comment, translation, onlyForModLoader and the restart markers are
 * chained before the define call they decorate. The four pushes are matched by four pops, leaving
 * the builder at the top level when configure returns.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.IConfigurator;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public class ExampleConfig implements IConfigurator {
    public static ConfigValueTypes.ConfigValue<Boolean> AConfigWithoutAComment;
    public static ConfigValueTypes.ConfigValue<Boolean> WithoutCategoryConfig;

    public static ConfigValueTypes.ConfigValue<Boolean> ConfigValueOfBoolean;
    public static ConfigValueTypes.ConfigValue<Character> ConfigValueOfCharacter;
    public static ConfigValueTypes.ConfigValue<String> ConfigValueOfString;
    public static ConfigValueTypes.ConfigValue<Enum<ChatFormatting>> ConfigValueOfEnum;
    public static ConfigValueTypes.ConfigValue<List<Boolean>> ConfigValueListOfBoolean;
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
        // Defined before any push, so this entry and the next sit at the top level; with no
        // comment call this one carries no description.
        AConfigWithoutAComment = builder.define("AConfigWithoutAComment", true);
        WithoutCategoryConfig = builder.comment("This is a Config without a category!").defineValue("WithoutCategoryConfig", true);

        // The comment and translation key chained here describe the ConfigValuesOf category
        // itself, not an entry; the category stays open until the last pop at the end of
        // configure.
        builder.comment("A Comment for the Category ConfigValuesOf").translation("test.configapi.translation").push("ConfigValuesOf");
        // onlyForModLoader takes the names of the loaders the entry applies to, two here; the next
        // line calls it with no names at all.
        ConfigValueOfBoolean = builder.onlyForModLoader("Forge", "NeoForge").comment("A Config Value of Boolean").defineValue("ConfigValueOfBoolean", true);
        ConfigValueOfCharacter = builder.onlyForModLoader().comment("A Config Value of Character").defineValue("ConfigValueOfCharacter", 'A');
        ConfigValueOfString = builder.comment("A Config Value of String").defineValue("ConfigValueOfString", "DefaultValue");
        ConfigValueOfEnum = builder.comment("A Config Value of Enum", "Second Comment", "Third Comment").defineEnumValue("ConfigValueOfEnum", ChatFormatting.AQUA);
        // List entries take a parser from String to element, here Boolean::parseBoolean, next to
        // the default list.
        ConfigValueListOfBoolean = builder.comment("A Config Value List of Boolean").defineListValue("ConfigValueListOfBoolean", List.of(true, false), Boolean::parseBoolean);
        // Arrays.asList builds the eleven-value default from 0 to 1 in steps of 0.1; the field is
        // typed ? extends List<Double>, so it can hold a handle typed to a List subtype.
        ConfigValueListOfDouble = builder.comment("A Config Value List of Double").defineListValue("ConfigValueListOfDouble", Arrays.asList(0d, 0.1d, 0.2d, 0.3d, 0.4d, 0.5d, 0.6d, 0.7d, 0.8d, 0.9d, 1d), Double::parseDouble);
        // Same default as the ranged entry below, but given a parser and no bounds, to contrast
        // the two forms.
        ConfigValueOfIntegerWithoutRange = builder.comment("A Config Value of Integer without a Range").defineValue("ConfigValueOfIntegerWithoutRange", 10, value -> Integer.parseInt(value));
        ConfigValueOfIntegerWithRange = builder.comment("A Config Value of Integer with a Range").defineInRange("ConfigValueOfIntegerWithRange", 10, 0, 20);

        // Opens NumberValuesOf nested inside ConfigValuesOf; the first pop below closes it.
        builder.comment("A Comment for the Category NumberValuesOf").push("NumberValuesOf");
        // The casts make the default a byte (and a short on the next line) so it matches the type
        // of the MIN_VALUE and MAX_VALUE bounds and the field's type argument; these bounds span
        // the whole type.
        NumberValueOfByte = builder.comment("A Number Value of Byte").defineInRange("NumberValueOfByte", (byte) 3, Byte.MIN_VALUE, Byte.MAX_VALUE);
        NumberValueOfShort = builder.comment("A Number Value of Short").defineInRange("NumberValueOfShort", (short) 10, Short.MIN_VALUE, Short.MAX_VALUE);
        NumberValueOfInteger = builder.comment("A Number Value of Integer").defineInRange("NumberValueOfInteger", 10, Integer.MIN_VALUE, Integer.MAX_VALUE);
        NumberValueOfLong = builder.comment("A Number Value of Long").defineInRange("NumberValueOfLong", 10L, Long.MIN_VALUE, Long.MAX_VALUE);
        // The most negative float and double are -MAX_VALUE (MIN_VALUE is the smallest positive
        // value), so these ranges admit zero and negative numbers too.
        NumberValueOfFloat = builder.comment("A Number Value of Float").defineInRange("NumberValueOfFloat", 10f, -Float.MAX_VALUE, Float.MAX_VALUE);
        NumberValueOfDouble = builder.comment("A Number Value of Double").defineInRange("NumberValueOfDouble", 10d, -Double.MAX_VALUE, Double.MAX_VALUE);
        // Closes NumberValuesOf, so Direct Config below opens as a sibling of it under
        // ConfigValuesOf.
        builder.pop();

        builder.comment("A Comment for the Category Direct Config").push("Direct Config");
        // requiresClientRestart is chained on every entry in this category, so each entry receives
        // the marker through its own call.
        BooleanValue = builder.requiresClientRestart().define("BooleanValue", true);
        CharacterValue = builder.requiresClientRestart().define("CharacterValue", 'A');
        StringValue = builder.requiresClientRestart().define("StringValue", "DefaultValueForStringValue");
        EnumValue = builder.requiresClientRestart().defineEnum("EnumValue", ChatFormatting.GOLD);
        // Unlike defineListValue above, defineList fills a ListValue field rather than a
        // ConfigValue one; the Integer list on the next line passes a lambda parser instead of a
        // method reference.
        ListValueOfBoolean = builder.requiresClientRestart().defineList("ListValueOfBoolean", List.of(true, false, true, false, true, false), Boolean::parseBoolean);
        ListValueOfInteger = builder.requiresClientRestart().defineList("ListValueOfInteger", List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), value -> Integer.parseInt(value));

        // NumberValues carries no comment and sits one level deeper, inside Direct Config.
        builder.push("NumberValues");
        // requiresWorldRestart marks each ranged entry here; every default lies within its bounds,
        // for example 1 within 0 to 10 and 22.2 within 0 to 100.
        ByteValue = builder.requiresWorldRestart().defineInRange("ByteValue", (byte) 1, (byte) 0, (byte) 10);
        ShortValue = builder.requiresWorldRestart().defineInRange("ShortValue", (short) 5, (short) 2, (short) 12);
        IntegerValue = builder.requiresWorldRestart().defineInRange("IntegerValue", 10, -20, 100);
        LongValue = builder.requiresWorldRestart().defineInRange("LongValue", 100L, -1000L, 1000L);
        FloatValue = builder.requiresWorldRestart().defineInRange("FloatValue", 22.2f, 0f, 100f);
        DoubleValue = builder.requiresWorldRestart().defineInRange("DoubleValue", 25d, 0d, 100d);
        // These two pops close NumberValues and then Direct Config, the reverse of the order they
        // were opened in.
        builder.pop();
        builder.pop();

        // Closes ConfigValuesOf, the category opened near the top, returning the builder to the
        // top level.
        builder.pop();
    }
}
