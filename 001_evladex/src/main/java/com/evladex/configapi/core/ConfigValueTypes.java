package com.evladex.configapi.core;

import com.evladex.configapi.ConfigAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * ConfigValueTypes provides implementations for various configuration value types
 * used within the configuration system. This class contains multiple nested classes
 * that each represent a specific type of configuration value.
 */
public class ConfigValueTypes {

    /**
     * Base class for configuration values of various types.
     * This class serves as the foundation for all specific configuration value types
     * and encapsulates common functionalities.
     *
     * @param <T> The type of the configuration value.
     */
    public static class ConfigValue<T> {
        private final ConfigBuilder builder;
        private final List<String> path;
        private final T defaultValue;
        private volatile T value;
        private final List<String> comments;
        private final String translationKey;
        private final boolean requiresWorldRestart;
        private final boolean requiresClientRestart;
        private final Function<String, T> parser;
        private final Config config;

        public ConfigValue(ConfigBuilder builder, List<String> path, T defaultValue, Function<String, T> parser) {
            this.builder = builder;
            // The path list is stored as passed; getPath hands out copies, but the caller still
            // holds this list.
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            // Comments, translation key and restart flags are read from the builder context at
            // construction time.
            this.comments = builder.context.getComments();
            this.translationKey = builder.context.getTranslationKey();
            this.requiresWorldRestart = builder.context.getRequiresWorldRestart();
            this.requiresClientRestart = builder.context.getRequiresClientRestart();
            this.parser = parser;
            this.config = builder.config;
        }

        public boolean hasComments() {
            return comments != null && !comments.isEmpty();
        }

        public boolean hasTranslationKey() {
            return translationKey != null && !translationKey.isEmpty();
        }

        public boolean isSameValue(T checkValue) {
            return Objects.equals(checkValue, this.value);
        }

        public ConfigBuilder getBuilder() {
            return builder;
        }

        public List<String> getPath() {
            return new ArrayList<>(path);
        }

        public String getKey() {
            // The key is the last path element; an empty path throws IndexOutOfBoundsException.
            return path.get(path.size() - 1);
        }

        public T getDefaultValue() {
            return defaultValue;
        }

        public T getValue() {
            return value;
        }

        public List<String> getComments() {
            return comments;
        }

        /**
         * Throws NullPointerException when comments is null; check hasComments first.
         */
        public String getComment() {
            return String.join("\n", comments);
        }

        public String getTranslationKey() {
            return translationKey;
        }

        public boolean getRequiresWorldRestart() {
            return requiresWorldRestart;
        }

        public boolean getRequiresClientRestart() {
            return requiresClientRestart;
        }

        public Function<String, T> getParser() {
            return parser;
        }

        public Config getConfig() {
            return config;
        }

        /**
         * Sets the value, then saves the whole config; a failing save is logged and the new value
         * stays in memory.
         */
        public void setValue(T newValue) {
            try {
                value = newValue;
                this.config.save();
            } catch (Exception e) {
                ConfigAPI.LOGGER.error("Illegal value: '" + newValue + "', for key: " + this.getKey());
            }
        }

        /**
         * Used while reading a file, so a reload does not write the file it is reading.
         */
        protected void setValueWithoutSave(T newValue) {
            value = newValue;
        }

        /**
         * Parser failures are caught and logged here, so callers never see the exception and the
         * old value stays; the result tells whether the value was read.
         */
        public boolean loadValueFromString(String valueAsString) {
            try {
                setValueWithoutSave(parser.apply(valueAsString));
                return true;
            } catch (Exception e) {
                ConfigAPI.LOGGER.error("Failed to load value", e);
                return false;
            }
        }

        /**
         * Resets in memory only; nothing is saved.
         */
        public void setToDefault() {
            value = defaultValue;
        }
    }

    /**
     * Configuration value for boolean types.
     * This class encapsulates the behavior for boolean configuration entries.
     */
    public static class BooleanValue extends ConfigValue<Boolean> {
        public BooleanValue(ConfigBuilder builder, List<String> path, Boolean defaultValue) {
            // Boolean.parseBoolean never throws; any text other than "true", ignoring case,
            // becomes false.
            super(builder, path, defaultValue, Boolean::parseBoolean);
        }
    }

    /**
     * Configuration value for character types.
     * This class encapsulates the behavior for character configuration entries.
     */
    public static class CharacterValue extends ConfigValue<Character> {
        public CharacterValue(ConfigBuilder builder, List<String> path, Character defaultValue) {
            // Keeps only the first character; an empty string throws, which loadValueFromString
            // catches.
            super(builder, path, defaultValue, c -> c.charAt(0));
        }
    }

    /**
     * Configuration value for String types.
     * This class encapsulates the behavior for String configuration entries.
     */
    public static class StringValue extends ConfigValue<String> {
        public StringValue(ConfigBuilder builder, List<String> path, String defaultValue) {
            super(builder, path, defaultValue, String::valueOf);
        }
    }

    /**
     * Configuration value for enum types.
     * This class encapsulates the behavior for enum configuration entries.
     *
     * @param <E> The type of the enum.
     */
    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        private final Class<E> enumClass;

        public EnumValue(ConfigBuilder builder, List<String> path, E defaultValue, Class<E> enumClass) {
            // Requires the exact constant name, case included; unknown names throw
            // IllegalArgumentException.
            super(builder, path, defaultValue, s -> Enum.valueOf(enumClass, s));
            this.enumClass = enumClass;
        }

        public Class<E> getEnumClass() {
            return enumClass;
        }

        public E[] getValues() {
            return enumClass.getEnumConstants();
        }
    }

    /**
     * Configuration value for list types.
     * This class encapsulates the behavior for list configuration entries.
     *
     * @param <T> The type of elements in the list.
     */
    public static class ListValue<T> extends ConfigValue<List<T>> {
        public ListValue(ConfigBuilder builder, List<String> path, List<T> defaultValue, Function<String, T> elementParser) {
            // The default is copied so later edits to the caller's list do not change it; null
            // becomes an empty list.
            super(builder, path, defaultValue != null ? new ArrayList<>(defaultValue) : new ArrayList<>(), s -> {
                // Accepts List.toString form: "[a, b]" splits into "a" and "b"; elements must be
                // separated by a comma and one space.
                if (s.startsWith("[")) s = s.substring(1);
                if (s.endsWith("]")) s = s.substring(0, s.length() - 1);
                // An empty "[]" yields an empty list; split alone would give one element parsed
                // from "".
                if (s.trim().isEmpty()) return new ArrayList<>();
                return Arrays.stream(s.trim().split(", ")).map(elementParser).collect(Collectors.toList());
            });
        }
    }

    /**
     * Configuration value for number types.
     * This class encapsulates the behavior for number configuration entries.
     *
     * @param <T> The type of the number.
     */
    public static class NumberValue<T extends Number & Comparable<? super T>> extends ConfigValue<T> {
        /**
         * Not final, so setRange can replace the bounds after construction.
         */
        private Range<T> range;

        public NumberValue(ConfigBuilder builder, List<String> path, T defaultValue, Range<T> range, Function<String, T> parser) {
            super(builder, path, defaultValue, parser);
            this.range = range;
        }

        public Range<T> getRange() {
            return range;
        }

        /**
         * Equal bounds are allowed and pin the value to a single number.
         */
        public void setRange(T minValue, T maxValue) {
            if (minValue.compareTo(maxValue) > 0) {
                throw new IllegalArgumentException(
                        String.format("The minValue %s cannot be greater than the maxValue %s or the maxValue %s cannot be less than the minValue %s",
                                minValue, maxValue, maxValue, minValue
                        )
                );
            }
            this.range = new Range<>(minValue, maxValue);
        }

        /**
         * Inclusive on both ends: with range 1 ~ 10, both 1 and 10 pass.
         */
        public boolean isInRange(T value) {
            return value.compareTo(this.range.getMinValue()) >= 0 && value.compareTo(this.range.getMaxValue()) <= 0;
        }

        @Override
        public void setValue(T newValue) {
            // Every set is clamped into range before saving, never rejected.
            correctValue(newValue);
        }

        /**
         * Clamps instead of failing: with range 0 ~ 100, -5 stores 0 and 250 stores 100, each with
         * a warning.
         */
        public void correctValue(T value) {
            if (value.compareTo(this.range.getMinValue()) < 0) {
                ConfigAPI.LOGGER.warn("The value " + value + " of '" + this.getKey() + "' is below the minimum value " + this.range.getMinValue() + ", set it to the minimum value: " + this.range.getMinValue());
                super.setValue(this.range.getMinValue());
            } else if (value.compareTo(this.range.getMaxValue()) > 0) {
                ConfigAPI.LOGGER.warn("The value " + value + " of '" + this.getKey() + "' is above the maximum value " + this.range.getMaxValue() + ", set it to the maximum value: " + this.range.getMaxValue());
                super.setValue(this.range.getMaxValue());
            } else {
                super.setValue(value);
            }
        }

        /**
         * A value read from the file is clamped into range as every other set is, but not saved.
         */
        @Override
        protected void setValueWithoutSave(T newValue) {
            super.setValueWithoutSave(newValue.compareTo(this.range.getMinValue()) < 0 ? this.range.getMinValue()
                    : newValue.compareTo(this.range.getMaxValue()) > 0 ? this.range.getMaxValue() : newValue);
        }
    }

    /**
     * Configuration value for byte types.
     * This class encapsulates the behavior for byte configuration entries.
     */
    public static class ByteValue extends NumberValue<Byte> {
        public ByteValue(ConfigBuilder builder, List<String> path, Byte defaultValue, byte minValue, byte maxValue) {
            // Range uses boxed values, so comparisons are by Byte.compareTo; the same holds for
            // the other number types.
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Byte::parseByte);
        }
    }

    /**
     * Configuration value for short types.
     * This class encapsulates the behavior for short configuration entries.
     */
    public static class ShortValue extends NumberValue<Short> {
        public ShortValue(ConfigBuilder builder, List<String> path, Short defaultValue, short minValue, short maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Short::parseShort);
        }
    }

    /**
     * Configuration value for integer types.
     * This class encapsulates the behavior for integer configuration entries.
     */
    public static class IntegerValue extends NumberValue<Integer> {
        public IntegerValue(ConfigBuilder builder, List<String> path, Integer defaultValue, int minValue, int maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Integer::parseInt);
        }
    }

    /**
     * Configuration value for long types.
     * This class encapsulates the behavior for long configuration entries.
     */
    public static class LongValue extends NumberValue<Long> {
        public LongValue(ConfigBuilder builder, List<String> path, Long defaultValue, long minValue, long maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Long::parseLong);
        }
    }

    /**
     * Configuration value for float types.
     * This class encapsulates the behavior for float configuration entries.
     */
    public static class FloatValue extends NumberValue<Float> {
        public FloatValue(ConfigBuilder builder, List<String> path, Float defaultValue, float minValue, float maxValue) {
            // Float.compareTo ranks NaN above every value, so a NaN input clamps to the maximum.
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Float::parseFloat);
        }
    }

    /**
     * Configuration value for double types.
     * This class encapsulates the behavior for double configuration entries.
     */
    public static class DoubleValue extends NumberValue<Double> {
        public DoubleValue(ConfigBuilder builder, List<String> path, Double defaultValue, double minValue, double maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Double::parseDouble);
        }
    }
}
