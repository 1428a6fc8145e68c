/*
 * Writes a ConfigData to a file as bracketed category headers and "key = value" lines, each
 * preceded by its comment lines prefixed with "#". writeConfig walks the values in map order and
 * derives each value's category from all path segments but the last; indentation is one tab per
 * level of depth. Output is buffered, so the caller must flush or close the writer.
 */
package com.evladex.configapi.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class ConfigFileWriter extends BufferedWriter {
    public ConfigFileWriter(File configFile) throws IOException {
        // FileWriter truncates any existing file and uses the platform default charset.
        super(new FileWriter(configFile));
    }

    public void writeConfig(ConfigData configData) throws IOException {
        String lastCategory = null;
        for (ConfigValueTypes.ConfigValue<?> config : configData.getConfigValues().values()) {
            // Example: path [general, sub, speed] gives category "general.sub", header indent 1
            // and value indent 2; a one-segment path gives an empty category, so no header and no
            // indent.
            String category = String.join(".", config.getPath().subList(0, config.getPath().size() - 1));
            // A header is written whenever the category differs from the previous one, so values
            // of one category that are not adjacent in map order get a repeated header.
            if (!category.isEmpty() && !category.equals(lastCategory)) {
                this.newLine();
                // List keys compare by content, so this subList finds the entry push stored; it is
                // null when the category had no comments.
                List<String> categoryComments = configData.getCategoryComments().get(config.getPath().subList(0, config.getPath().size() - 1));

                this.writeComments(categoryComments, categoryComments != null, config.getPath().size() - 2);
                this.writeIndent(config.getPath().size() - 2);
                this.write("[" + category + "]");
                this.newLine();

                lastCategory = category;
            }

            this.writeConfigValue(config);
        }
    }

    public void writeComments(List<String> comments, boolean hasComments, int indent) throws IOException {
        if (hasComments) {
            for (String comment : comments) {
                this.writeIndent(indent);
                this.write("#");
                this.write(comment);
                this.newLine();
            }
        }
    }

    public void writeConfigValue(ConfigValueTypes.ConfigValue<?> config) throws IOException {
        this.writeComments(config.getComments(), config.hasComments(), config.getPath().size() - 1);
        this.writeKeyValue(config);
    }

    public void writeKeyValue(ConfigValueTypes.ConfigValue<?> config) throws IOException {
        this.writeIndent(config.getPath().size() - 1);
        // Value lines end with a literal '\n', while headers and comments use newLine, which
        // writes the system line separator.
        this.write(config.getKey() + " = " + this.formatValue(config.getValue()) + EscapeSequences.NEXT_LINE.getCharacter());
    }

    private void writeIndent(int indentLevel) throws IOException {
        this.write(this.getIndent(indentLevel));
    }

    private String getIndent(int indentLevel) {
        return String.valueOf(EscapeSequences.TAB.getCharacter()).repeat(indentLevel);
    }

    private String formatValue(Object value) {
        // Enums are written by name so Enum.valueOf reads them back; lists print through toString
        // as "[a, b]", the form the builder's list parsers accept.
        if (value instanceof Enum<?> enumValue) {
            return enumValue.name();
        }

        return value.toString();
    }

    public enum EscapeSequences {
        TAB('\t'), NEXT_LINE('\n');
        private final char character;

        EscapeSequences(char character) {
            this.character = character;
        }

        public char getCharacter() {
            return this.character;
        }
    }
}
