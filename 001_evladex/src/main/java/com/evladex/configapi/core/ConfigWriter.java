package com.evladex.configapi.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The ConfigWriter class holds a BufferedWriter for writing configuration data to a file.
 */
public class ConfigWriter {
    private final BufferedWriter writer;

    /**
     * Constructs a ConfigWriter with the specified config file.
     *
     * @param configFile The file where the configuration data will be written.
     * @throws IOException If an I/O error occurs.
     */
    public ConfigWriter(File configFile) throws IOException {
        // FileWriter truncates the file immediately, before anything is written.
        this.writer = new BufferedWriter(new FileWriter(configFile));
    }

    /**
     * Writes the given configuration data to the file. Currently does nothing.
     *
     * @param configData The ConfigData containing the configuration information to write.
     */
    public void writeConfig(ConfigData configData) {
    }

    /**
     * Generates an indentation string based on the provided level.
     *
     * @param indentLevel The level of indentation.
     * @return A string representing the indentation.
     */
    private String getIndent(int indentLevel) {
        // Each level adds one tab character: level 3 gives three tabs, level 0 an empty string.
        return String.valueOf(ConfigFileWriter.EscapeSequences.TAB.getCharacter()).repeat(indentLevel);
    }

    /**
     * Closes the BufferedWriter, flushing any remaining data and freeing system resources.
     *
     * @throws IOException If an I/O error occurs.
     */
    public void close() throws IOException {
        // Closing also flushes whatever the buffer still holds into the file.
        writer.close();
    }
}
