package com.evladex.configapi.config;

import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * The {@link ConfigFileWriter} class is responsible for writing a configuration to a file in a structured format.
 * It handles the writing of configuration values, categories, and comments while maintaining a clean and readable file structure.
 * <p>
 * This class extends {@link FileWriter} and provides methods to write configuration files with categories,
 * key-value pairs, and associated comments.
 */
public class ConfigFileWriter extends FileWriter {

    /**
     * Constructs a {@link ConfigFileWriter} to write to the specified file.
     *
     * @param configFile the file to write the configuration to.
     * @throws IOException if an I/O error occurs.
     */
    public ConfigFileWriter(File configFile) throws IOException {
        // FileWriter's own encoding and truncate-on-open apply, so each writeConfig call replaces
        // the whole file rather than appending to it.
        super(configFile);
    }

    /**
     * Writes a newline character to the file.
     *
     * @throws IOException if an I/O error occurs while writing to the file.
     */
    public void newLine() throws IOException {
        write(EscapeSequences.NEXT_LINE.getCharacter());
    }

    /**
     * Writes the provided configuration data to the file.
     * This method writes the configuration values, categories, and associated comments to the file.
     *
     * @param configData the configuration data to be written to the file.
     * @throws IOException if an I/O error occurs.
     */
    public void writeConfig(ConfigData configData) throws IOException {
        // Stays null until the first value is seen, so no blank separator line is written before
        // the first category.
        String lastCategory = null;

        for (ConfigValue<?> configValue : configData.getConfigValues().values()) {
            // The category is every path segment except the last one, joined with dots; a path of
            // [general, sound, volume] gives "general.sound", and a single-segment path gives an
            // empty string.
            String category = String.join(".", configValue.getPath().subList(0, configValue.getPath().size() - 1));

            // Handle category changes
            if (!category.equals(lastCategory)) {
                // Values are only grouped under one header while they arrive back to back in map
                // order; if the same category shows up again later, its header is written a second
                // time.
                if (lastCategory != null) {
                    write(EscapeSequences.NEXT_LINE.getCharacter()); // Add a new line between categories
                }

                // Top-level values have an empty category, so they get neither a header nor
                // category comments.
                if (!category.isEmpty()) {
                    // The lookup uses the path list minus its key, not the joined string, so the
                    // category comment map must be keyed by the same list of segments.
                    List<String> categoryComments = configData.getCategoryComments().get(configValue.getPath().subList(0, configValue.getPath().size() - 1));
                    // Write category comments and name
                    write(createComments(categoryComments, categoryComments != null, configValue.getPath().size() - 2));
                    // The header is indented one level less than its values; for [general, sound,
                    // volume] the header is at depth 1 and the value is at depth 2.
                    write(generateIndent(configValue.getPath().size() - 2) + "[" + category + "]");
                    write(EscapeSequences.NEXT_LINE.getCharacter());
                }

                lastCategory = category;
            }

            // Write the configuration value
            write(createConfigValue(configValue));
        }
    }

    /**
     * Creates a string representation of a configuration value, including comments and indentation.
     *
     * @param config the configuration value to be written.
     * @return a formatted string containing the config comments and key-value pair.
     */
    private String createConfigValue(ConfigValue<?> config) {
        StringBuilder sb = new StringBuilder();

        // Add comments
        sb.append(createComments(config.getComments(), config.hasComments(), config.getPath().size() - 1));

        // Add key-value pair
        sb.append(createKeyValue(config));
        return sb.toString();
    }

    /**
     * Creates a formatted string of comments for a configuration value.
     *
     * @param comments   the comments to be included.
     * @param hasComments indicates if there are comments to write.
     * @param indent     the indentation level for the comments.
     * @return a formatted string of comments.
     */
    private String createComments(List<String> comments, boolean hasComments, int indent) {
        // Every comment line gets the same indent and a '#' prefix with nothing after it, so a
        // leading space must come from the comment text itself.
        StringBuilder sb = new StringBuilder();
        // The flag is checked before the list is touched, so callers can pass a null list as long
        // as they also pass false.
        if (hasComments) {
            for (String comment : comments) {
                sb.append(generateIndent(indent));
                sb.append('#');
                sb.append(comment);
                sb.append(EscapeSequences.NEXT_LINE.getCharacter());
            }
        }

        return sb.toString();
    }

    /**
     * Creates a key-value string for a configuration value.
     *
     * @param config the configuration value to be formatted.
     * @return a formatted string containing the key and value.
     */
    private String createKeyValue(ConfigValue<?> config) {
        StringBuilder sb = new StringBuilder();
        sb.append(generateIndent(config.getPath().size() - 1));
        sb.append(config.getKey());
        sb.append(" = ");
        sb.append(formatValue(config.getValue()));
        sb.append(EscapeSequences.NEXT_LINE.getCharacter());
        return sb.toString();
    }

    /**
     * Formats a configuration value into its string representation.
     *
     * @param value the value to be formatted.
     * @return the string representation of the value.
     */
    private String formatValue(Object value) {
        // Enums are written by name() rather than toString(), so the text matches what
        // Enum.valueOf in the value's parser expects when it is read back.
        if (value instanceof Enum<?> enumValue) {
            return enumValue.name();
        }
        // A null value throws NullPointerException here, which aborts the write partway through.
        return value.toString();
    }

    /**
     * Generates an indentation string based on the provided level.
     *
     * @param indentLevel the level of indentation to apply.
     * @return a string representing the indentation.
     */
    private String generateIndent(int indentLevel) {
        return String.valueOf(EscapeSequences.TAB.getCharacter()).repeat(indentLevel);
    }

    public enum EscapeSequences {
        TAB('\t'),
        NEXT_LINE('\n');

        private final char character;

        EscapeSequences(char character) {
            this.character = character;
        }

        public char getCharacter() {
            return character;
        }
    }
}
