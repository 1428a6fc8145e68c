package com.evladex.configapi.config;

import com.evladex.configapi.config.ConfigValueTypes.BooleanValue;
import com.evladex.configapi.config.ConfigValueTypes.ByteValue;
import com.evladex.configapi.config.ConfigValueTypes.CharacterValue;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;
import com.evladex.configapi.config.ConfigValueTypes.DoubleValue;
import com.evladex.configapi.config.ConfigValueTypes.EnumValue;
import com.evladex.configapi.config.ConfigValueTypes.FloatValue;
import com.evladex.configapi.config.ConfigValueTypes.IntegerValue;
import com.evladex.configapi.config.ConfigValueTypes.ListValue;
import com.evladex.configapi.config.ConfigValueTypes.LongValue;
import com.evladex.configapi.config.ConfigValueTypes.NumberValue;
import com.evladex.configapi.config.ConfigValueTypes.ShortValue;
import com.evladex.configapi.config.ConfigValueTypes.StringValue;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Collects values and category metadata in definition order. The pending context holds comments, a
 * translation key and restart flags, and attaches them to the next value or pushed category.
 */
@SuppressWarnings("unused")
public class ConfigBuilder {

    /**
     * Replaced with a fresh context after every define, and after any push that consumes comments
     * or a translation key.
     */
    public ConfigBuilderContext context = new ConfigBuilderContext();
    /**
     * Keyed by the bare key, so defining the same key again at the same path replaces the earlier
     * entry; a key that a value of another category already holds is stored under its dotted
     * path (e.g. "general.key"), so neither value is lost.
     */
    public final Map<String, ConfigValue<?>> configValues;

    /**
     * Keys are copies of the full category path, so they never change after insertion.
     */
    private final Map<List<String>, List<String>> categoryComments;
    private final Map<List<String>, String> categoryTranslationKeys;
    /**
     * Stack of category segments. push appends and pop removes from the end.
     */
    private final List<String> currentPath = new ArrayList<>();

    /**
     * Set by Config before the configurator runs, so values can reach their config.
     */
    public Config config;

    public ConfigBuilder() {
        this.configValues = new LinkedHashMap<>();
        this.categoryComments = new LinkedHashMap<>();
        this.categoryTranslationKeys = new LinkedHashMap<>();
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Adds a comment indicating that the config value is only active on specific ModLoader.
     *
     * @param modLoader the one or more modLoaders for which the config value is active.
     * @return This object allowing for method chaining.
     */
    public ConfigBuilder onlyForModLoader(String... modLoader) {
        // Only the wording changes with the count. An empty call still adds "Only for ModLoaders:
        // " with nothing after it.
        if (modLoader.length == 1) {
            this.comment("Only for ModLoader: " + String.join(", ", modLoader));
        } else {
            this.comment("Only for ModLoaders: " + String.join(", ", modLoader));
        }

        return this;
    }

    /**
     * Adds a comment indicating that the config value doesn't have any influence or doesn't work on specific ModLoader.
     *
     * @param modLoader the one or more modLoaders for which the config value doesn't have any influence or doesn't work.
     * @return This object allowing for method chaining.
     */
    public ConfigBuilder notForModLoader(String... modLoader) {
        // Same singular and plural rule as onlyForModLoader.
        if (modLoader.length == 1) {
            this.comment("Doesn't work on ModLoader: " + String.join(", ", modLoader));
        } else {
            this.comment("Doesn't work on ModLoaders: " + String.join(", ", modLoader));
        }

        return this;
    }

    /**
     * Adds a comment indicating that a world restart is required for changes to apply.
     * <p></p>
     * This method adds a predefined comment to the object, indicating to restart the world for the changes to take effect.
     * Example usage:
     * <pre>
     * {@code
     *  obj.requiresWorldRestart();
     * }
     * </pre>
     *
     * @return This object allowing for method chaining.
     */
    public ConfigBuilder requiresWorldRestart() {
        // Both the comment and the flag go into the pending context. A following push also takes
        // that context because it has a comment, so the flag is dropped there instead of reaching
        // the next value.
        this.comment("Requires World Restart");
        this.context.setRequiresWorldRestart(true);

        return this;
    }

    /**
     * Adds a comment indicating that a client restart is required for changes to apply.
     * <p></p>
     * This method adds a predefined comment to the object, indicating to restart the client for the changes to take effect.
     * Example usage:
     * <pre>
     * {@code
     *  obj.requiresClientRestart();
     * }
     * </pre>
     *
     * @return This object allowing for method chaining.
     */
    public ConfigBuilder requiresClientRestart() {
        this.comment("Requires Client Restart");
        this.context.setRequiresClientRestart(true);

        return this;
    }

    /**
     * Adds a comment indicating that a client and server restart is required for changes to apply.
     * <p></p>
     * This method adds a predefined comment to the object, indicating to restart the client and server for the changes to take effect.
     * Example usage:
     * <pre>
     * {@code
     *  obj.requiresRestart();
     * }
     * </pre>
     *
     * @return This object allowing for method chaining.
     */
    public ConfigBuilder requiresRestart() {
        this.comment("Requires Restart");
        this.context.setRequiresRestart(true);

        return this;
    }

    /**
     * Adds the specified path to the list of pushed categories.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          obj.push("general.tab_one")
     *     }
     *
     *     {@code
     *          obj.push(new ArrayList<>(Arrays.asList("general", "tab_one")))
     *     }
     * </pre>
     *
     * @param path The category path to be pushed. It can be a {@link String} or a {@link List}.
     * @return The current instance of {@link ConfigBuilder}, which allows for method chaining of further configuration.
     * @see #push(List)
     */
    public ConfigBuilder push(String path) {
        // For example, "general.tab_one" becomes ["general", "tab_one"].
        return this.push(split(path));
    }

    /**
     * Adds the specified path to the list of pushed categories.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          obj.push("general.tab_one")
     *     }
     *
     *     {@code
     *          obj.push(new ArrayList<>(Arrays.asList("general", "tab_one")))
     *     }
     * </pre>
     *
     * @param path The category path to be pushed. It can be a {@link String} or a {@link List}.
     * @return The current instance of {@link ConfigBuilder}, which allows for method chaining of further configuration.
     * @see #push(String)
     */
    public ConfigBuilder push(List<String> path) {
        // Segments are appended before the metadata is stored, so comments are keyed by the full
        // path including the new category.
        this.currentPath.addAll(path);

        // A context holding only restart flags is left in place and carries over to the next
        // value.
        if (this.context.hasComments() || this.context.hasTranslationKey()) {
            if (this.context.hasComments())
                this.categoryComments.put(new ArrayList<>(this.currentPath), this.context.getComments());

            if (this.context.hasTranslationKey())
                this.categoryTranslationKeys.put(new ArrayList<>(this.currentPath), this.context.getTranslationKey());

            this.context = new ConfigBuilderContext();
        }

        return this;
    }

    /**
     * Removes one path from the pushed categories by calling {@link #pop(int)}.
     *
     * <p><strong> Example usage </strong>
     * <pre>
     *     {@code
     *          obj.pop();
     *     }
     * </pre>
     *
     * @return The current instance, allowing for method chaining.
     * @see #pop(int)
     */
    public ConfigBuilder pop() {
        return this.pop(1);
    }

    /**
     * Removes a specified number of paths from the pushed categories.
     *
     * <p><strong> Example usage </strong>
     * <pre>
     *     {@code
     *          obj.pop(2);
     *     }
     * </pre>
     *
     * @param count The number of paths to remove. Must be less than or equal to the current length of the pushed categories list.
     * @return The current instance, allowing for method chaining.
     * @throws IllegalArgumentException if the specified count exceeds the current length of the pushed categories.
     */
    public ConfigBuilder pop(int count) {
        // Checked before anything is removed, so a failing pop leaves the path intact. A count of
        // zero or less removes nothing.
        if (count > this.currentPath.size()) {
            throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + this.currentPath);
        }

        for (int x = 0; x < count; x++) {
            // Removes the innermost segments first. From ["a", "b", "c"], pop(2) leaves ["a"].
            this.currentPath.remove(this.currentPath.size() - 1);
        }

        return this;
    }

    /**
     * Adds one or more comments. Comments will be added to the configuration file and can be used to provide
     * additional documentation or notes about the settings.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          obj.comment("this is a test comment")
     *     }
     *
     *     {@code
     *          obj.comment("this is a test comment", "this is another test comment")
     *     }
     * </pre>
     *
     * @param comment A variable-length array of comment strings. Each string represents a line of the comment.
     * @return The current instance, allowing for method chaining.
     */
    public ConfigBuilder comment(String... comment) {
        // Comments pile up in order until the next define or push consumes them.
        for (String s : comment) {
            this.context.addComment(s);
        }

        return this;
    }

    /**
     * Sets the translation key for the configuration. The translation key is used to provide localized text for
     * the configuration settings.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          obj.translation("category_key")
     *     }
     * </pre>
     *
     * @param translation The translation key to be set.
     * @return The current instance, allowing for method chaining.
     */
    public ConfigBuilder translation(String translation) {
        // A second call before the next define or push overwrites the first key.
        this.context.setTranslationKey(translation);
        return this;
    }

    /**
     * Defines a new configuration value with a specified key, default value, and generic parser function.
     * This method adds the newly created configuration value to the builder's collection.
     *
     * @param <T>          The type of the configuration value.
     * @param key          The key associated with the new configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param parser       A function to parse a String into the type of the configuration value.
     * @return The newly created configuration value.
     */
    public <T> ConfigValue<T> defineValue(String key, T defaultValue, Function<String, T> parser) {
        // The path reflects the categories pushed at the moment of definition.
        return this.defineNewValue(key, new ConfigValue<>(this, this.createPath(key), defaultValue, parser));
    }

    /**
     * Defines a new configuration value with a specified key and default value.
     * Creates a boolean ConfigValue using {@link Boolean#parseBoolean(String)} and adds it to the builder's collection.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ConfigValue<Boolean> booleanValue = obj.defineValue("key", false, Boolean::parseBoolean);
     *     }
     * </pre>
     *
     * @param key          The key associated with the new configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created ConfigValue.
     */
    public ConfigValue<Boolean> defineValue(String key, boolean defaultValue) {
        return this.defineValue(key, defaultValue, Boolean::parseBoolean);
    }

    /**
     * Defines a new configuration value with a specified key and default value.
     * Creates a character ConfigValue using a single-character parser and adds it to the builder's collection.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ConfigValue<Character> booleanValue = obj.defineValue("key", 'a', value -> {
     *              if (value.length() >= 2) {
     *                  throw new IllegalArgumentException("Input String must be exactly one character long");
     *              }
     *
     *              return value.charAt(0);
     *          });
     *     }
     * </pre>
     *
     * @param key          The key associated with the new configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created ConfigValue.
     */
    public ConfigValue<Character> defineValue(String key, char defaultValue) {
        // Strings of two or more characters are rejected. An empty string reaches charAt(0) and
        // throws StringIndexOutOfBoundsException.
        return this.defineValue(key, defaultValue, value -> {
            if (value.length() >= 2) {
                throw new IllegalArgumentException("Input String must be exactly one character long");
            }
            return value.charAt(0);
        });
    }

    /**
     * Defines a new configuration value with a specified key and default value.
     * Creates a string ConfigValue using {@link String#valueOf(Object)} and adds it to the builder's collection.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ConfigValue<String> stringValue = obj.defineValue("key", "default", String::valueOf);
     *     }
     * </pre>
     *
     * @param key          The key associated with the new configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created ConfigValue.
     */
    public ConfigValue<String> defineValue(String key, String defaultValue) {
        // The input string is returned unchanged.
        return this.defineValue(key, defaultValue, String::valueOf);
    }

    /**
     * Defines a new generic enum configuration value with a specified key and default value.
     * Creates a ConfigValue using {@link Enum#valueOf(Class, String)} and adds it to the builder's collection.
     * This method allows the creation of enum-based configuration values without explicitly specifying the enum type.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ConfigValue<Enum<OreTypes>> enumValue = obj.defineEnumValue("key", OreTypes.COPPER);
     *     }
     * </pre>
     *
     * @param <E>          The enum type.
     * @param key          The key associated with the new configuration value.
     * @param defaultValue The default enum value for the configuration value.
     * @return The newly created ConfigValue.
     */
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>> ConfigValue<Enum<E>> defineEnumValue(String key, Enum<E> defaultValue) {
        // The comment is added before the value is defined, so it attaches to this value, e.g.
        // "Allowed Values: [A, B]". Enum.valueOf is case-sensitive and throws on unknown names.
        this.comment("Allowed Values: " + Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).map(Enum::name).toList());
        return this.defineValue(key, defaultValue, value -> Enum.valueOf(defaultValue.getDeclaringClass(), value));
    }

    /**
     * Defines a new list configuration value with a specified key and default value.
     * Splits the input string by ', ' and uses the specified element parser to parse each element in the list.
     * Collects the parsed elements into a List and creates a ConfigValue using the constructed list parser.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ConfigValue<List<String>> listValue = obj.defineListValue("key", new ArrayList<>(Arrays.asList("Hello", "World")), String::valueOf);
     *     }
     * </pre>
     *
     * @param <T>           The type of elements in the list.
     * @param key           The key associated with the new list configuration value.
     * @param defaultValue  The default list value for the configuration value.
     * @param elementParser The function to parse each element in the list.
     * @return The newly created ConfigValue.
     */
    public <T> ConfigValue<List<T>> defineListValue(String key, List<T> defaultValue, Function<String, T> elementParser) {
        return this.defineValue(key, defaultValue, value -> {
            // Check if the string starts with "["
            if (value.startsWith("[")) value = value.substring(1);

            // Check if the string ends with "]"
            if (value.endsWith("]")) value = value.substring(0, value.length() - 1);

            // The separator is exactly ", ", so "1,2" stays one element. "[]" gives an empty list.
            if (value.trim().isEmpty()) return new ArrayList<>();
            return Arrays.stream(value.trim().split(", ")).map(elementParser).collect(Collectors.toList());
        });
    }

    /**
     * Defines a new wildcard list configuration value with a specified key and default value.
     * Splits the input string by ', ' and uses the specified element parser to parse each element
     * in the list. Collects the parsed elements into a List and creates a ConfigValue using
     * the constructed list parser.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ConfigValue<List<? extends String>> wildcardListValue = obj.defineExtendsListValue("key", new ArrayList<>(Arrays.asList("Hello", "World")), String::valueOf);
     *     }
     * </pre>
     *
     * @param <T>           The type of elements in the list.
     * @param key           The key associated with the new wildcard list configuration value.
     * @param defaultValue  The default list value for the configuration value.
     * @param elementParser The function to parse each element in the list.
     * @return The newly created ConfigValue.
     */
    @SuppressWarnings("unchecked")
    public <T> ConfigValue<List<? extends T>> defineExtendsListValue(String key, List<T> defaultValue, Function<String, T> elementParser) {
        // Cast through Object because generics are invariant: a value of List<T> cannot be cast
        // directly to one of List<? extends T>.
        return (ConfigValue<List<? extends T>>) (Object) this.defineValue(
                key,
                defaultValue,
                value -> {
                    // Check if the string starts with "["
                    if (value.startsWith("[")) value = value.substring(1);

                    // Check if the string ends with "]"
                    if (value.endsWith("]")) value = value.substring(0, value.length() - 1);

                    // Same parsing rules as defineListValue.
                    if (value.trim().isEmpty()) return new ArrayList<>();
                    return Arrays.stream(value.trim().split(", ")).map(elementParser).collect(Collectors.toList());
                }
        );
    }

    /**
     * Defines a new boolean configuration value with a specified key and default value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          BooleanValue value = obj.define("key", true);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created BooleanValue.
     */
    public BooleanValue define(String key, boolean defaultValue) {
        // The typed value classes supply their own parsing. Only the path and default come from
        // here.
        return this.defineNewValue(key, new BooleanValue(this, this.createPath(key), defaultValue));
    }

    /**
     * Defines a new character configuration value with a specified key and default value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          CharacterValue value = obj.define("key", 'a');
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created CharacterValue.
     */
    public CharacterValue define(String key, char defaultValue) {
        return this.defineNewValue(key, new CharacterValue(this, this.createPath(key), defaultValue));
    }

    /**
     * Defines a new string configuration value with a specified key and default value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          StringValue value = obj.define("key", "default");
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created StringValue.
     */
    public StringValue define(String key, String defaultValue) {
        return this.defineNewValue(key, new StringValue(this, this.createPath(key), defaultValue));
    }

    /**
     * Defines a new enum configuration value with a specified key and default value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          EnumValue<OreTypes> value = obj.defineEnum("key", OreTypes.COPPER);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created EnumValue.
     */
    public <E extends Enum<E>> EnumValue<E> defineEnum(String key, E defaultValue) {
        // The comment must come before defineNewValue, because defining resets the context.
        this.comment("Allowed Values: " + Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).map(Enum::name).toList());
        return this.defineNewValue(key, new EnumValue<>(this, this.createPath(key), defaultValue));
    }

    /**
     * Defines a new List configuration value with a specified key and default value without restrictions on the generic type.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ListValue<String> listValue = obj.defineList("key", Arrays.asList("one", "two"), String::valueOf);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created ListValue.
     */
    public <T> ListValue<T> defineList(String key, List<T> defaultValue, Function<String, T> parser) {
        return this.defineNewValue(key, new ListValue<>(this, this.createPath(key), defaultValue, parser));
    }

    /**
     * Defines a new List configuration value with a specified key and default value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ListValue<String> listValue = obj.defineExtendsList("key", Arrays.asList("one", "two"), String::valueOf);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @return The newly created ListValue.
     */
    public <T> ListValue<? extends T> defineExtendsList(String key, List<T> defaultValue, Function<String, T> parser) {
        // Identical to defineList except for the wildcard in the return type.
        return this.defineNewValue(key, new ListValue<>(this, this.createPath(key), defaultValue, parser));
    }

    public <T extends Number & Comparable<? super T>> NumberValue<T> defineNumberInRange(String key, T defaultValue, T minValue, T maxValue, Function<String, T> parser) {
        // Equal bounds are allowed. Validation runs before the comment, so an invalid range leaves
        // no stray comment in the context.
        if (minValue.compareTo(maxValue) > 0) {
            throw new IllegalArgumentException(String.format("Invalid range: The minValue %s cannot be greater than the maxValue %s.", minValue, maxValue));
        }

        Range<T> range = new Range<>(minValue, maxValue);
        // Added to the pending context, so the comment attaches to this value.
        this.comment("Range: " + range);
        return this.defineNewValue(key, new NumberValue<>(this, this.createPath(key), defaultValue, range, parser));
    }

    /**
     * Defines a new byte configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          NumberValue<Byte> value = obj.defineValueInRange("key", (byte) 1, (byte) 1, (byte) 2);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created NumberValue.
     */
    public NumberValue<Byte> defineValueInRange(String key, byte defaultValue, byte minValue, byte maxValue) {
        // The parser is used when reading the file. Text outside the byte range, such as "300",
        // throws NumberFormatException.
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, Byte::parseByte);
    }

    /**
     * Defines a new short configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          NumberValue<Short> value = obj.defineValueInRange("key", (short) 1, (short) 1, (short) 2);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created NumberValue.
     */
    public NumberValue<Short> defineValueInRange(String key, short defaultValue, short minValue, short maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, Short::parseShort);
    }

    /**
     * Defines a new integer configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          NumberValue<Integer> value = obj.defineValueInRange("key", 1, 1, 2);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created NumberValue.
     */
    public NumberValue<Integer> defineValueInRange(String key, int defaultValue, int minValue, int maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, Integer::parseInt);
    }

    /**
     * Defines a new long configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          NumberValue<Long> value = obj.defineValueInRange("key", (long) 1, (long) 1, (long) 2);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created NumberValue.
     */
    public NumberValue<Long> defineValueInRange(String key, long defaultValue, long minValue, long maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, Long::parseLong);
    }

    /**
     * Defines a new float configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          NumberValue<Float> value = obj.defineValueInRange("key", 1F, 1F, 2F);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created NumberValue.
     */
    public NumberValue<Float> defineValueInRange(String key, float defaultValue, float minValue, float maxValue) {
        // Float.compareTo ranks NaN above every value, so a NaN minimum always fails the range
        // check.
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, Float::parseFloat);
    }

    /**
     * Defines a new double configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          NumberValue<Double> value = obj.defineValueInRange("key", 1D, 1D, 2D);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created NumberValue.
     */
    public NumberValue<Double> defineValueInRange(String key, double defaultValue, double minValue, double maxValue) {
        return this.defineNumberInRange(key, defaultValue, minValue, maxValue, Double::parseDouble);
    }

    /**
     * Defines a new byte configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ByteValue byteValue = obj.defineInRange("key", (byte) 1, (byte) 1, (byte) 2);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created ByteValue.
     */
    public ByteValue defineInRange(String key, byte defaultValue, byte minValue, byte maxValue) {
        // This Range exists only for the check and the comment. The value also receives min and
        // max directly.
        return this.defineNewValueInRange(key, new ByteValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    /**
     * Defines a new short configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          ShortValue shortValue = obj.defineInRange("key", (short) 1, (short) 1, (short) 2);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created ShortValue.
     */
    public ShortValue defineInRange(String key, short defaultValue, short minValue, short maxValue) {
        return this.defineNewValueInRange(key, new ShortValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    /**
     * Defines a new integer configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          IntegerValue integerValue = obj.defineInRange("key", 1, 1, 2);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created IntegerValue.
     */
    public IntegerValue defineInRange(String key, int defaultValue, int minValue, int maxValue) {
        return this.defineNewValueInRange(key, new IntegerValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    /**
     * Defines a new long configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          LongValue longValue = obj.defineInRange("key", (long) 1, (long) 1, (long) 2);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created LongValue.
     */
    public LongValue defineInRange(String key, long defaultValue, long minValue, long maxValue) {
        return this.defineNewValueInRange(key, new LongValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    /**
     * Defines a new float configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          FloatValue floatValue = this.defineInRange("key", 1F, 1F, 2F);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created FloatValue.
     */
    public FloatValue defineInRange(String key, float defaultValue, float minValue, float maxValue) {
        return this.defineNewValueInRange(key, new FloatValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    /**
     * Defines a new double configuration value with a specified key, default value, minimum value, and maximum value.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *         DoubleValue doubleValue = obj.defineInRange("key", 1D, 1D, 2D);
     *     }
     * </pre>
     *
     * @param key          The key associated with the configuration value.
     * @param defaultValue The default value for the configuration value.
     * @param minValue     The minimum value for the configuration value.
     * @param maxValue     The maximum value for the configuration value.
     * @return The newly created DoubleValue.
     */
    public DoubleValue defineInRange(String key, double defaultValue, double minValue, double maxValue) {
        return this.defineNewValueInRange(key, new DoubleValue(this, this.createPath(key), defaultValue, minValue, maxValue), new Range<>(minValue, maxValue));
    }

    /**
     * Defines a new numeric configuration value within a specified range.
     * This method is used to create and add a configuration value to the builder's collection.
     *
     * @param key         The key associated with the configuration value.
     * @param numberValue The numeric configuration value to be defined.
     * @param range       The range within which the configuration value should lie.
     * @param <T>         The type of the configuration value, which must extend ConfigValue.
     * @param <V>         The type of the numeric value, which must implement Number and Comparable.
     * @return The defined numeric configuration value.
     */
    public <T extends ConfigValue<?>, V extends Number & Comparable<V>> T defineNewValueInRange(String key, T numberValue, Range<V> range) {
        // Same check as in defineNumberInRange, and it runs before the comment for the same
        // reason.
        if (range.getMinValue().compareTo(range.getMaxValue()) > 0) {
            throw new IllegalArgumentException(String.format("Invalid range: The minValue %s cannot be greater than the maxValue %s.", range.getMinValue(), range.getMaxValue()));
        }

        // Add comment indicating the range of the defined value
        this.comment("Range: " + range);

        // Define the new value with the specified key and return the configured numberValue
        return this.defineNewValue(key, numberValue);
    }

    /**
     * Adds a new ConfigValue to the builder's collection of configuration values.
     * The provided ConfigValue is stored in the configValues map, associated with the given key
     * (or with its dotted path, when a value of another category already holds that key).
     * After adding the new ConfigValue, a new ConfigBuilderContext is initialized.
     *
     * @param key        The key associated with the configuration value.
     * @param configValue The ConfigValue to be added to the builder's collection.
     * @param <T>         The type of the configuration value, which must extend ConfigValue.
     * @return The newly added ConfigValue.
     */
    public <T extends ConfigValue<?>> T defineNewValue(String key, T configValue) {
        // Put the ConfigValue into the configValues map, associating it with the specified key, or
        // with its dotted path when a value of another category already holds that key
        ConfigValue<?> holder = this.configValues.get(key);
        this.configValues.put(holder == null || holder.getPath().equals(configValue.getPath()) ? key : String.join(".", configValue.getPath()), configValue);

        // Initialize a new ConfigBuilderContext for further configurations
        this.context = new ConfigBuilderContext();

        return configValue;
    }

    /**
     * Creates a full path by appending the given key to the current state of the pushed paths. This allows for creating nested paths in a configuration builder context.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          this.push("categoryExample_1.categoryExample_2");
     *          this.createPath("example");
     *     }
     * </pre>
     *
     * <p>In the example above, the method returns the path {@code categoryExample_1.categoryExample_2.example}.</p>
     *
     * @param key The key to be appended to the current state of the pushed paths.
     * @return A list representing the full path consisting of the current state of the pushed paths with the added key.
     */
    public List<String> createPath(String key) {
        // Returns a new list, so later push or pop calls do not alter it. With ["general",
        // "tab_one"] and "example", the result is all three segments.
        List<String> fullPath = new ArrayList<>(this.currentPath);
        fullPath.add(key);

        return fullPath;
    }

    /**
     * Adds configuration data from another ConfigData instance to this ConfigBuilder.
     *
     * @param other The ConfigData instance from which to add configuration data.
     */
    public void addConfigData(ConfigData other) {
        // Retrieve maps from the other ConfigData instance
        Map<String, ConfigValue<?>> otherConfigValues = other.getConfigValues();
        // Merged with putAll, so entries from other replace existing ones with equal keys.
        Map<List<String>, List<String>> otherCategoryComments = other.getCategoryComments();
        Map<List<String>, String> otherCategoryTranslationKeys = other.getCategoryTranslationKeys();

        // Add configuration data from the other instance to this ConfigBuilder
        this.configValues.putAll(otherConfigValues);
        this.categoryComments.putAll(otherCategoryComments);
        this.categoryTranslationKeys.putAll(otherCategoryTranslationKeys);
    }

    /**
     * Builds a {@link ConfigData} object from the configurations set in this builder.
     *
     * <p><strong> Example usage: </strong>
     * <pre>
     *     {@code
     *          obj.build();
     *     }
     * </pre>
     *
     * @return A new {@link ConfigData} instance containing all configuration settings.
     */
    public ConfigData build() {
        // The builder's own maps are handed over without copying. Values defined after build
        // therefore also appear in the returned data.
        return new ConfigData(this.configValues, this.categoryComments, this.categoryTranslationKeys);
    }

    private static List<String> split(String path) {
        // split takes a regex, so the dot is escaped; an unescaped "." would match every
        // character. "a..b" gives ["a", "", "b"], and trailing dots are dropped.
        return new ArrayList<>(Arrays.asList(path.split("\\.")));
    }
}
