/*
 * Builds a config schema fluently: comment, translation and the restart methods collect metadata
 * in a pending context, and the next push or define call consumes it, attaching it to a category
 * path or to a value. push and pop maintain the current category path, and each define call copies
 * that path plus its key into a new value object, stores it in configValues and starts a fresh
 * context. The maps filled here are the same instances wrapped by configData, so build returns a
 * live view rather than a snapshot. Order matters: metadata must be set before the push or define
 * call it describes.
 */
package com.evladex.configapi.core;

import com.google.common.base.Function;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ConfigBuilder {
    /**
     * Pending metadata for whatever is defined or pushed next; replaced with a new instance once a
     * value is defined, or once a push finds comments or a translation key in it.
     */
    public ConfigBuilderContext context = new ConfigBuilderContext();
    /**
     * Keyed by the bare key, not the full path, so defining the same key under two categories
     * replaces the earlier value; a LinkedHashMap keeps the first insertion position on
     * replacement, and this iteration order is the order ConfigFileWriter emits values in.
     */
    public final Map<String, ConfigValueTypes.ConfigValue<?>> configValues;
    /**
     * Maps a category's full segment list to the comment lines that were pending when push opened
     * it.
     */
    private final Map<List<String>, List<String>> categoryComments;
    private final Map<List<String>, String> categoryTranslationKeys;
    private final ConfigData configData;
    /**
     * Segments of the category currently open; push appends to the end and pop removes from the
     * end.
     */
    private final List<String> currentPath = new ArrayList<>();
    public Config config;

    public ConfigBuilder() {
        configValues = new LinkedHashMap<>();
        categoryComments = new LinkedHashMap<>();
        categoryTranslationKeys = new LinkedHashMap<>();
        // ConfigData receives these map instances, not copies, so everything defined later appears
        // in what build returns.
        configData = new ConfigData(configValues, categoryComments, categoryTranslationKeys);
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Only adds a comment; the loader names are not checked or stored anywhere else. With no
     * arguments the plural wording is used with an empty list.
     */
    public ConfigBuilder onlyForModLoader(String... modLoader) {
        if (modLoader.length == 1) {
            comment("Only for ModLoader: " + String.join(", ", modLoader));
        } else {
            comment("Only for ModLoaders: " + String.join(", ", modLoader));
        }

        return this;
    }

    public ConfigBuilder notForModLoader(String... modLoader) {
        if (modLoader.length == 1) {
            comment("Doesn't work on ModLoader: " + String.join(", ", modLoader));
        } else {
            comment("Doesn't work on ModLoaders: " + String.join(", ", modLoader));
        }

        return this;
    }

    /**
     * Both the comment and the flag go into the pending context, so they apply to the next value
     * or category, not to anything defined earlier.
     */
    public ConfigBuilder requiresWorldRestart() {
        comment("Requires World Restart");
        this.context.setRequiresWorldRestart(true);

        return this;
    }

    public ConfigBuilder requiresClientRestart() {
        comment("Requires Client Restart");
        this.context.setRequiresClientRestart(true);

        return this;
    }

    /**
     * Dotted form: "a.b" pushes two segments, a then b; the Guava splitter keeps empty strings, so
     * "a..b" pushes an empty segment between them.
     */
    public ConfigBuilder push(String path) {
        return this.push(split(path));
    }

    /**
     * Appends first, so pending metadata is stored under the full new path: after push("general")
     * then push("sub"), comments set just before the second push are keyed by [general, sub]. The
     * path is copied because currentPath keeps changing. The context's own comment list is stored,
     * and the context is then replaced so that list stops growing; the restart methods also add a
     * comment, so their flags are consumed here too.
     */
    public ConfigBuilder push(List<String> path) {
        this.currentPath.addAll(path);
        if (this.context.hasComments() || this.context.hasTranslationKey()) {
            if (this.context.hasComments()) {
                this.categoryComments.put(new ArrayList<>(this.currentPath), this.context.getComments());
            }

            if (this.context.hasTranslationKey()) {
                this.categoryTranslationKeys.put(new ArrayList<>(this.currentPath), this.context.getTranslationKey());
            }

            this.context = new ConfigBuilderContext();
        }

        return this;
    }

    public ConfigBuilder pop() {
        return this.pop(1);
    }

    /**
     * Removes the last count segments; a count larger than the depth throws before anything is
     * removed, while zero or a negative count leaves the path unchanged. Pops need not match
     * pushes call for call: after push("a.b"), pop(2) returns to the root. The pending context is
     * not touched.
     */
    public ConfigBuilder pop(int count) {
        if (count > this.currentPath.size()) {
            throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + this.currentPath);
        } else {
            for (int x = 0; x < count; ++x) {
                this.currentPath.remove(this.currentPath.size() - 1);
            }

            return this;
        }
    }

    /**
     * Each string becomes a separate comment line; lines accumulate across calls until the next
     * push or definition consumes the context.
     */
    public ConfigBuilder comment(String... comment) {
        for (String s : comment) {
            this.context.addComment(s);
        }

        return this;
    }

    /**
     * A later call before the next push or definition overwrites the key.
     */
    public ConfigBuilder translation(String translation) {
        this.context.setTranslationKey(translation);
        return this;
    }

    public <T> ConfigValueTypes.ConfigValue<T> defineValue(String key, T defaultValue, Function<String, T> parser) {
        // The value object is constructed with the current path plus key while the pending context
        // is still intact; defineNewValue then registers it and resets the context.
        return this.defineNewValue(key, new ConfigValueTypes.ConfigValue<>(this, this.createPath(key), defaultValue, parser));
    }

    public ConfigValueTypes.ConfigValue<Boolean> defineValue(String key, boolean defaultValue) {
        return this.defineValue(key, defaultValue, Boolean::parseBoolean);
    }

    public ConfigValueTypes.ConfigValue<Character> defineValue(String key, char defaultValue) {
        // Takes the first character only; an empty string throws StringIndexOutOfBoundsException
        // and any further characters are ignored.
        return this.defineValue(key, defaultValue, (value) -> value.charAt(0));
    }

    public ConfigValueTypes.ConfigValue<String> defineValue(String key, String defaultValue) {
        return this.defineValue(key, defaultValue, String::valueOf);
    }

    public <E extends Enum<E>> ConfigValueTypes.ConfigValue<Enum<E>> defineEnumValue(String key, Enum<E> defaultValue) {
        // getDeclaringClass rather than getClass is used because a constant with its own body
        // belongs to an anonymous subclass; the comment reads like "Allowed Values: [A, B]".
        // Enum.valueOf then throws IllegalArgumentException for any name not in that list, and
        // matching is case sensitive.
        this.comment("Allowed Values: " + Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).map(Enum::name).toList());
        return this.defineValue(key, defaultValue, (value) -> Enum.valueOf(defaultValue.getDeclaringClass(), value));
    }

    /**
     * Reads the bracketed form that toString gives a list. An empty "[]" yields an empty list, and
     * elements that themselves contain ", " are split apart.
     */
    public <T> ConfigValueTypes.ConfigValue<List<T>> defineListValue(String key, List<T> defaultValue, Function<String, T> elementParser) {
        return this.defineValue(key, defaultValue, (value) -> {
            // Parses the "[a, b, c]" form written for lists
            String s = value;
            // Each bracket is stripped independently, so "a, b]" and "[a, b" also parse; "[1, 2,
            // 3]" becomes "1, 2, 3" and then three elements.
            if (s.startsWith("[")) {
                s = s.substring(1);
            }

            if (s.endsWith("]")) {
                s = s.substring(0, s.length() - 1);
            }

            // A blank body such as "[]" or "[  ]" returns before splitting, since split would
            // otherwise hand elementParser one empty element.
            if (s.trim().isEmpty()) return new ArrayList<>();
            // The separator is exactly comma then space, so "[1,2]" reaches elementParser as the
            // single element "1,2".
            return Arrays.stream(s.trim().split(", ")).map(elementParser).collect(Collectors.toList());
        });
    }

    public <T> ConfigValueTypes.ConfigValue<List<? extends T>> defineExtendsListValue(String key, List<T> defaultValue, Function<String, T> elementParser) {
        // Parses exactly as defineListValue does; only the declared element type of the result
        // differs.
        return this.defineValue(key, defaultValue, (value) -> {
            // Parses the "[a, b, c]" form written for lists
            String s = value;
            if (s.startsWith("[")) {
                s = s.substring(1);
            }

            if (s.endsWith("]")) {
                s = s.substring(0, s.length() - 1);
            }

            if (s.trim().isEmpty()) return new ArrayList<>();
            return Arrays.stream(s.trim().split(", ")).map(elementParser).collect(Collectors.toList());
        });
    }

    public ConfigValueTypes.BooleanValue define(String key, boolean defaultValue) {
        // Uses a dedicated value class, so unlike defineValue no parser is supplied here.
        return this.defineNewValue(key, new ConfigValueTypes.BooleanValue(this, this.createPath(key), defaultValue));
    }

    public ConfigValueTypes.CharacterValue define(String key, char defaultValue) {
        return this.defineNewValue(key, new ConfigValueTypes.CharacterValue(this, this.createPath(key), defaultValue));
    }

    public ConfigValueTypes.StringValue define(String key, String defaultValue) {
        return this.defineNewValue(key, new ConfigValueTypes.StringValue(this, this.createPath(key), defaultValue));
    }

    public <E extends Enum<E>> ConfigValueTypes.EnumValue<E> defineEnum(String key, E defaultValue) {
        // Adds the allowed-names comment before the value is created, so it lands in the same
        // pending context as the caller's comments.
        this.comment("Allowed Values: " + Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).map(Enum::name).toList());
        return this.defineNewValue(key, new ConfigValueTypes.EnumValue<>(this, this.createPath(key), defaultValue, defaultValue.getDeclaringClass()));
    }

    public <T> ConfigValueTypes.ListValue<T> defineList(String key, List<T> defaultValue, Function<String, T> parser) {
        return this.defineNewValue(key, new ConfigValueTypes.ListValue<>(this, this.createPath(key), defaultValue, parser));
    }

    public <T> ConfigValueTypes.ListValue<? extends T> defineExtendsList(String key, List<T> defaultValue, Function<String, T> parser) {
        // Builds the same ListValue as defineList; only the returned wildcard type differs.
        return this.defineNewValue(key, new ConfigValueTypes.ListValue<>(this, this.createPath(key), defaultValue, parser));
    }

    public <T extends Number & Comparable<? super T>> ConfigValueTypes.NumberValue<T> defineNumberInRange(String key, T defaultValue, T minValue, T maxValue, Function<String, T> parser) {
        // Equal bounds are accepted; only a minimum above the maximum throws, and then nothing is
        // registered and the context keeps its pending comments. The "Range: " line is added after
        // any comments the caller set, before the value is built.
        if (minValue.compareTo(maxValue) > 0) {
            throw new IllegalArgumentException(String.format("Invalid range: The minValue %s cannot be greater than the maxValue %s.", minValue, maxValue));
        } else {
            Range<T> range = new Range<>(minValue, maxValue);
            this.comment("Range: " + range);
            return this.defineNewValue(key, new ConfigValueTypes.NumberValue<>(this, this.createPath(key), defaultValue, range, parser));
        }
    }

    public ConfigValueTypes.NumberValue<Byte> defineValueInRange(String key, byte defaultValue, byte minValue, byte maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, (value) -> Byte.parseByte(value));
    }

    public ConfigValueTypes.NumberValue<Short> defineValueInRange(String key, short defaultValue, short minValue, short maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, (value) -> Short.parseShort(value));
    }

    public ConfigValueTypes.NumberValue<Integer> defineValueInRange(String key, int defaultValue, int minValue, int maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, (value) -> Integer.parseInt(value));
    }

    public ConfigValueTypes.NumberValue<Long> defineValueInRange(String key, long defaultValue, long minValue, long maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, (value) -> Long.parseLong(value));
    }

    public ConfigValueTypes.NumberValue<Float> defineValueInRange(String key, float defaultValue, float minValue, float maxValue) {
        // Float.compareTo orders NaN above every other value, so a NaN maximum passes the check
        // while a NaN minimum throws unless the maximum is also NaN; the same holds for the double
        // variant.
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, Float::parseFloat);
    }

    public ConfigValueTypes.NumberValue<Double> defineValueInRange(String key, double defaultValue, double minValue, double maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, Double::parseDouble);
    }

    public ConfigValueTypes.ByteValue defineInRange(String key, byte defaultValue, byte minValue, byte maxValue) {
        // Unlike defineValueInRange, the value object is constructed before the bounds are
        // checked, so an inverted range throws only after construction; the value is still not
        // registered.
        return this.defineNewValueInRange(key, new ConfigValueTypes.ByteValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    public ConfigValueTypes.ShortValue defineInRange(String key, short defaultValue, short minValue, short maxValue) {
        return this.defineNewValueInRange(key, new ConfigValueTypes.ShortValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    public ConfigValueTypes.IntegerValue defineInRange(String key, int defaultValue, int minValue, int maxValue) {
        return this.defineNewValueInRange(key, new ConfigValueTypes.IntegerValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    public ConfigValueTypes.LongValue defineInRange(String key, long defaultValue, long minValue, long maxValue) {
        return this.defineNewValueInRange(key, new ConfigValueTypes.LongValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    public ConfigValueTypes.FloatValue defineInRange(String key, float defaultValue, float minValue, float maxValue) {
        return this.defineNewValueInRange(key, new ConfigValueTypes.FloatValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    public ConfigValueTypes.DoubleValue defineInRange(String key, double defaultValue, double minValue, double maxValue) {
        return this.defineNewValueInRange(key, new ConfigValueTypes.DoubleValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    /**
     * Shared tail of the defineInRange methods: checks the bounds, adds the range comment, then
     * registers. The Range passed in serves only the check and the comment; the value object
     * already received its bounds through its constructor.
     */
    public <T extends ConfigValueTypes.ConfigValue<?>, V extends Number & Comparable<V>> T defineNewValueInRange(String key, T numberValue, Range<V> range) {
        if (range.getMinValue().compareTo(range.getMaxValue()) > 0) {
            throw new IllegalArgumentException(String.format("Invalid range: The minValue %s cannot be greater than the maxValue %s.", range.getMinValue(), range.getMaxValue()));
        } else {
            this.comment("Range: " + range);
            return this.defineNewValue(key, numberValue);
        }
    }

    /**
     * Final step of every define call; resetting the context here means comments, translation key
     * and restart flags apply to exactly one value.
     */
    public <T extends ConfigValueTypes.ConfigValue<?>> T defineNewValue(String key, T configValue) {
        this.configValues.put(key, configValue);
        this.context = new ConfigBuilderContext();
        return configValue;
    }

    /**
     * Copies currentPath so later push or pop calls do not alter the stored path; at the root, key
     * "debug" gives [debug], and after push("general") it gives [general, debug].
     */
    public List<String> createPath(String key) {
        List<String> fullPath = new ArrayList<>(this.currentPath);
        fullPath.add(key);
        return fullPath;
    }

    /**
     * Merges another ConfigData into the shared maps; entries with equal keys replace the ones
     * defined here.
     */
    public void addConfigData(ConfigData other) {
        this.configData.addConfigData(other);
    }

    /**
     * Returns the live object, not a copy, so definitions made after build still show up in it.
     */
    public ConfigData build() {
        return this.configData;
    }

    private static final Splitter DOT_SPLITTER = Splitter.on(".");

    private static List<String> split(String path) {
        return Lists.newArrayList(DOT_SPLITTER.split(path));
    }
}
