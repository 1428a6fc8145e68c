/*
 * Opens a buffered writer on the given file at construction, replacing any existing contents, and
 * keeps it open until close is called once writing is finished.
 */
package com.evladex.configapi.config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ConfigWriter {
    private final BufferedWriter writer;

    public ConfigWriter(File configFile) throws IOException {
        this.writer = new BufferedWriter(new FileWriter(configFile));
    }

    public void writeConfig(ConfigData configData) {

    }

    private String getIndent(int indentLevel) {
        // Repeats the tab character once per level, so level 2 yields two tabs; a negative level
        // makes repeat throw IllegalArgumentException.
        return String.valueOf(ConfigFileWriter.EscapeSequences.TAB.getCharacter()).repeat(indentLevel);
    }

    public void close() throws IOException {
        writer.close();
    }

}
