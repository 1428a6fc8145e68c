package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The {@link ConfigValueTypes} class provides various types of configuration values
 * used throughout the configuration system. It is designed to encapsulate different
 * data types like boolean, character, string, enum, and numerical values (including
 * specialized types like byte, short, int, long, float, and double). Each of these
 * value types includes functionality for validation, comments, and restart flags,
 * with support for parsing and modifying values.
 * <p>
 * Each {@link ConfigValue} type allows for specific handling, such as parsing string
 * representations of the values and managing default values, comments, and translation
 * keys.
 */
public final class ConfigValueTypes {

    /**
     * The ConfigValue class represents a configuration value.
     *
     * @param <T> The type of the configuration value (e.g., Boolean, Integer, etc.).
     */
    public static class ConfigValue<T> {
        private final ConfigBuilder builder; // The builder used to create this value
        private final List<String> path; // The configuration path associated with the value
        private final T defaultValue; // The default value of the configuration
        private volatile T value; // The actual value of the configuration, also set by the watcher thread
        private final List<String> comments; // The comments associated with the configuration value
        private final String translationKey; // The key for translating the value's label
        private final boolean requiresWorldRestart; // Whether changing this value requires a world restart
        private final boolean requiresClientRestart; // Whether changing this value requires a client restart
        private final boolean requiresRestart; // Whether changing this value requires a general restart
        private final Function<String, T> parser; // A function to parse string representations of the value

        /**
         * Constructs a new ConfigValue instance.
         *
         * @param builder       The builder used to create this value.
         * @param path          The configuration path as a list of strings.
         * @param defaultValue  The default value of the configuration.
         * @param parser        A function to parse string representations of the value.
         */
        public ConfigValue(ConfigBuilder builder, List<String> path, T defaultValue, Function<String, T> parser) {
            this.builder = builder;
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            // The comment list and flags are copied from the builder's current context at
            // construction time, so later changes to that context do not reach this value.
            this.comments = builder.context.getComments();
            this.translationKey = builder.context.getTranslationKey();
            this.requiresWorldRestart = builder.context.getRequiresWorldRestart();
            this.requiresClientRestart = builder.context.getRequiresClientRestart();
            this.requiresRestart = builder.context.getRequiresRestart();
            this.parser = parser;
        }

        /**
         * Checks if the value has any associated comments.
         *
         * @return true if there are one or more comments associated with this value, false otherwise.
         */
        public boolean hasComments() {
            // A null comment list counts the same as an empty one.
            return comments != null && !comments.isEmpty();
        }

        /**
         * Checks if the value has a translation key.
         *
         * @return true if the value has a non-null and non-empty translation key, false otherwise.
         */
        public boolean hasTranslationKey() {
            return translationKey != null && !translationKey.isEmpty();
        }

        /**
         * Checks if the provided value is the same as the current value.
         *
         * @param checkValue The value to compare with the current value.
         * @return true if the provided value is the same as the current value, false otherwise.
         */
        public boolean isSameValue(T checkValue) {
            // Compared by content, so boxed numbers or strings built at runtime match an equal
            // value.
            return Objects.equals(checkValue, value);
        }

        /**
         * Checks if the current value is the same as the default value.
         *
         * @return true if the current value is equal to the default value, false otherwise.
         */
        public boolean isDefaultValue() {
            // Throws NullPointerException when the current value is null.
            return getValue().equals(getDefaultValue());
        }

        /**
         * Gets the builder for this configuration value.
         *
         * @return The configuration builder associated with this value.
         */
        public ConfigBuilder getBuilder() {
            return builder;
        }

        /**
         * Gets the path to the configuration value as a list of strings.
         *
         * @return A clone (not the same instance) of the list representing the configuration path.
         */
        public List<String> getPath() {
            // Each call returns a new copy, so callers cannot change the stored path through it;
            // ConfigFileWriter calls this several times per value.
            return new ArrayList<>(this.path);
        }

        /**
         * Gets the key (name) of the configuration value.
         *
         * @return The last element of the path, representing the key.
         */
        public String getKey() {
            return this.path.get(this.path.size() - 1);
        }

        /**
         * Gets the default value of the configuration.
         *
         * @return The default value of this configuration.
         */
        public T getDefaultValue() {
            return defaultValue;
        }

        /**
         * Gets the current value of the configuration.
         *
         * @return The current value of this configuration.
         */
        public T getValue() {
            return value;
        }

        /**
         * Gets the list of comments associated with this configuration value.
         *
         * @return A list of comments for this configuration value.
         */
        public List<String> getComments() {
            return comments;
        }

        /**
         * Gets the translation key for localizing the value.
         *
         * @return The translation key for this configuration value.
         */
        public String getTranslationKey() {
            return translationKey;
        }

        /**
         * Checks if changing the value requires a world restart.
         *
         * @return true if a world restart is required, false otherwise.
         */
        public boolean getRequiresWorldRestart() {
            return requiresWorldRestart;
        }

        /**
         * Checks if changing the value requires a client restart.
         *
         * @return true if a client restart is required, false otherwise.
         */
        public boolean getRequiresClientRestart() {
            return requiresClientRestart;
        }

        /**
         * Checks if changing the value requires a general restart.
         *
         * @return true if a general restart is required, false otherwise.
         */
        public boolean getRequiresRestart() {
            return requiresRestart;
        }

        /**
         * Gets the parser function used to convert string values to the configuration value type.
         *
         * @return A function to parse string values into the configuration value type.
         */
        public Function<String, T> getParser() {
            return parser;
        }

        /**
         * Gets the configuration object associated with this configuration value.
         *
         * @return The configuration object.
         */
        public Config getConfig() {
            // Read from the builder, which may get its config after this value was built (a
            // configurator's own getConfigBuilder()).
            return builder.config;
        }

        /**
         * Sets a new value for this configuration and saves it.
         *
         * @param newValue The new value to be set.
         */
        public void setValue(T newValue) {
            try {
                this.value = newValue;
                // Every change rewrites the whole config file. A save failure is only logged, and
                // the new value stays in memory.
                this.getConfig().save();
            } catch (Exception e) {
                ConfigAPI.LOGGER.error("Illegal value: '" + newValue + "', for key: " + getKey());
            }
        }

        /**
         * Sets a new value for this configuration without saving it.
         *
         * @param newValue The new value to be set.
         */
        public void setValueWithoutSave(T newValue) {
            try {
                this.value = newValue;
            } catch (Exception e) {
                ConfigAPI.LOGGER.error("Illegal value: '" + newValue + "', for key: " + getKey());
            }
        }

        /**
         * Loads a value from a string and sets it for the configuration.
         *
         * @param valueAsString The string representation of the value to be loaded.
         */
        public void loadValueFromString(String valueAsString) {
            try {
                // Parse errors are logged and the previous value is kept. NumberValue clamps the
                // value into its range here too.
                this.setValueWithoutSave(this.parser.apply(valueAsString));
            } catch (Exception e) {
                ConfigAPI.LOGGER.error("Failed to load value: {}", valueAsString, e);
            }
        }

        /**
         * Resets the value of this configuration to its default value.
         */
        public void setToDefault() {
            // This does not save; the caller has to save for the reset to reach the file.
            this.value = this.defaultValue;
        }
    }

    /**
     * Represents a boolean configuration value.
     *
     * @see Boolean#parseBoolean(String)
     */
    public static class BooleanValue extends ConfigValue<Boolean> {

        /**
         * Constructs a new BooleanValue instance.
         *
         * @param builder       The builder used to create this value.
         * @param path          The configuration path for this value.
         * @param defaultValue  The default value for this configuration.
         */
        public BooleanValue(ConfigBuilder builder, List<String> path, Boolean defaultValue) {
            // parseBoolean gives false for any text other than "true" in any case, so a typo
            // silently becomes false.
            super(builder, path, defaultValue, Boolean::parseBoolean); // Use parseBoolean to convert string to boolean
        }
    }

    /**
     * Represents a character configuration value.
     */
    public static class CharacterValue extends ConfigValue<Character> {

        /**
         * Constructs a new CharacterValue instance.
         *
         * @param builder       The builder used to create this value.
         * @param path          The configuration path for this value.
         * @param defaultValue  The default value for this configuration.
         */
        public CharacterValue(ConfigBuilder builder, List<String> path, Character defaultValue) {
            super(builder, path, defaultValue, s -> {
                // Strings of two or more characters are rejected, but an empty string fails at
                // charAt(0) with StringIndexOutOfBoundsException, which the load path also logs.
                if (s.length() >= 2) throw new IllegalArgumentException("Input String must be exactly one character long");
                return s.charAt(0);
            }); // Use the first character of the string
        }
    }

    /**
     * Represents a string configuration value.
     *
     * @see String#valueOf(Object)
     */
    public static class StringValue extends ConfigValue<String> {

        /**
         * Constructs a new StringValue instance.
         *
         * @param builder       The builder used to create this value.
         * @param path          The configuration path for this value.
         * @param defaultValue  The default value for this configuration.
         */
        public StringValue(ConfigBuilder builder, List<String> path, String defaultValue) {
            super(builder, path, defaultValue, String::valueOf); // Use String.valueOf to convert any object to string
        }
    }

    /**
     * A generic enum value holder for configuration.
     *
     * @param <E> The enum type (extends Enum<E>).
     */
    @SuppressWarnings("ClassCanBeRecord")
    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {

        private final Class<E> enumClass;

        /**
         * Constructs a new EnumValue instance.
         *
         * @param builder       The builder used to create this value.
         * @param path          The configuration path for this value.
         * @param defaultValue  The default enum value for this configuration.
         */
        public EnumValue(ConfigBuilder builder, List<String> path, E defaultValue) {
            // getDeclaringClass is used so that enum constants with bodies still resolve to their
            // enum type. The name must match exactly, including case.
            super(builder, path, defaultValue, s -> Enum.valueOf(defaultValue.getDeclaringClass(), s)); // Use valueOf to convert string to enum
            this.enumClass = defaultValue.getDeclaringClass(); // Store the enum class
        }

        /**
         * Gets the enum class for this configuration value.
         *
         * @return The enum class associated with this configuration.
         */
        public Class<E> getEnumClass() {
            return enumClass;
        }

        /**
         * Gets an array of all possible enum values for this configuration.
         *
         * @return An array of enum constants.
         */
        public E[] getValues() {
            return this.enumClass.getEnumConstants();
        }
    }

    /**
     * A configuration value that holds a list of values.
     *
     * @param <T> The type of elements in the list.
     */
    public static class ListValue<T> extends ConfigValue<List<T>> {

        public ListValue(ConfigBuilder builder, List<String> path, List<T> defaultValue, Function<String, T> parser) {
            // A null default becomes an empty list, and a non-null default is copied, so the
            // stored default is independent of the caller's list.
            super(builder, path, defaultValue != null ? new ArrayList<>(defaultValue) : new ArrayList<>(), s -> {
                if (s.startsWith("[")) s = s.substring(1);
                if (s.endsWith("]")) s = s.substring(0, s.length() - 1);

                // The split uses exactly ", ", matching List.toString output; "[1, 2]" becomes
                // ["1", "2"]. An empty list "[]" stays empty.
                if (s.trim().isEmpty()) return new ArrayList<>();
                return Arrays.stream(s.trim().split(", "))
                        .map(parser)
                        .collect(Collectors.toList());
            });
        }

        /**
         * Gets the value at the specified index in the list.
         *
         * @param index The index of the value to retrieve.
         * @return The value at the specified index.
         */
        public T getValueAtIndex(int index) {
            return this.getValue().get(index);
        }
    }

    /**
     * A configuration value that holds a numeric value within a specified range.
     *
     * @param <T> The type of the numeric value (must implement Number and Comparable).
     */
    public static class NumberValue<T extends Number & Comparable<? super T>> extends ConfigValue<T> {

        private Range<T> range; // The valid range for the numeric value

        public NumberValue(ConfigBuilder builder, List<String> path, T defaultValue, Range<T> range, Function<String, T> parser) {
            super(builder, path, defaultValue, parser);
            this.range = range;
        }

        /**
         * Gets the valid range for the numeric value.
         *
         * @return The range of valid values for this numeric configuration.
         */
        public Range<T> getRange() {
            return this.range;
        }

        /**
         * Sets the valid range for the numeric value.
         *
         * @param minValue The minimum allowable value.
         * @param maxValue The maximum allowable value.
         */
        public void setRange(T minValue, T maxValue) {
            // Only the order is checked; equal min and max is allowed and fixes the value to that
            // one number.
            if (minValue.compareTo(maxValue) > 0) throw new IllegalArgumentException(String.format("The minValue %s cannot be greater than the maxValue %s or the maxValue %s cannot be less than the minValue %s", minValue, maxValue, maxValue, minValue));
            // Changing the range does not re-check the current value, so it may sit outside the
            // new range until it is set again.
            this.range = new Range<>(minValue, maxValue);

        }

        /**
         * Checks if the given value is within the valid range.
         *
         * @param value The numeric value to check.
         * @return true if the value is within the valid range, false otherwise.
         */
        public boolean isInRange(T value) {
            return value.compareTo(this.range.getMinValue()) >= 0 && value.compareTo(this.range.getMaxValue()) <= 0;
        }

        /**
         * Sets a new value for this configuration.
         *
         * @param newValue The new value to set.
         */
        @Override
        public void setValue(T newValue) {
            // Every set goes through clamping, so an out-of-range value is saved as the nearest
            // bound and is never rejected.
            correctValue(newValue);
        }

        /**
         * Sets a new value without saving it, clamped into the valid range as every other set is.
         *
         * @param newValue The new value to be set.
         */
        @Override
        public void setValueWithoutSave(T newValue) {
            super.setValueWithoutSave(newValue.compareTo(range.getMinValue()) < 0 ? range.getMinValue()
                    : newValue.compareTo(range.getMaxValue()) > 0 ? range.getMaxValue() : newValue);
        }

        /**
         * Corrects the value if it is outside the valid range.
         *
         * @param value The value to correct.
         */
        public void correctValue(T value) {
            // For Float and Double, NaN compares above every number, so it gets clamped to the
            // maximum.
            if (value.compareTo(range.getMinValue()) < 0) {
                ConfigAPI.LOGGER.warn("The value " + value + " of '" + this.getKey() + "' is below the minimum value " + range.getMinValue() + ", set it to the minimum value: " + range.getMinValue());
                super.setValue(range.getMinValue());
            } else if (value.compareTo(range.getMaxValue()) > 0) {
                ConfigAPI.LOGGER.warn("The value " + value + " of '" + this.getKey() + "' is above the maximum value " + range.getMaxValue() + ", set it to the maximum value: " + range.getMaxValue());
                super.setValue(range.getMaxValue());
            } else {
                super.setValue(value);
            }
        }
    }

    /**
     * A configuration value that holds a byte value within a specified range.
     */
    public static class ByteValue extends NumberValue<Byte> {
        public ByteValue(ConfigBuilder builder, List<String> path, Byte defaultValue, byte minValue, byte maxValue) {
            // Parse errors such as "300" for a byte throw from parseByte and never reach clamping;
            // loadValueFromString logs them and keeps the old value.
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Byte::parseByte);
        }
    }


    /**
     * A configuration value that holds a short value within a specified range.
     */
    public static class ShortValue extends NumberValue<Short> {
        public ShortValue(ConfigBuilder builder, List<String> path, Short defaultValue, short minValue, short maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Short::parseShort);
        }
    }

    /**
     * A configuration value that holds an integer value within a specified range.
     */
    public static class IntegerValue extends NumberValue<Integer> {
        public IntegerValue(ConfigBuilder builder, List<String> path, Integer defaultValue, int minValue, int maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Integer::parseInt);
        }
    }

    /**
     * A configuration value that holds a long value within a specified range.
     */
    public static class LongValue extends NumberValue<Long> {
        public LongValue(ConfigBuilder builder, List<String> path, Long defaultValue, long minValue, long maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Long::parseLong);
        }
    }

    /**
     * A configuration value that holds a float value within a specified range.
     */
    public static class FloatValue extends NumberValue<Float> {
        public FloatValue(ConfigBuilder builder, List<String> path, Float defaultValue, float minValue, float maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Float::parseFloat);
        }
    }

    /**
     * A configuration value that holds a double value within a specified range.
     */
    public static class DoubleValue extends NumberValue<Double> {
        public DoubleValue(ConfigBuilder builder, List<String> path, Double defaultValue, double minValue, double maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Double::parseDouble);
        }
    }
}
