/*
 * Checks that readAsString returns the full text of a file given by its path string.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileHelperTest {

    /**
     * JUnit creates a new temporary directory for each test and removes it afterwards.
     */
    @TempDir
    Path dir;

    @Test
    void readAsStringReturnsTheFilesText() throws Exception {
        Path file = dir.resolve("notes.txt");
        Files.writeString(file, "C4 E4");
        assertEquals("C4 E4", FileHelper.readAsString(file.toString()));
    }
}
