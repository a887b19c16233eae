// Stand-in for the maker's com.hw.commons stream helpers.
package com.hw.commons.lang.io;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StreamUtils {
    // replaces the file's content with the text
    public static void writerStrToFile(String text, String filePath) {
        try {
            DirAndFile.checkParentDir(filePath);
            Files.write(Paths.get(filePath), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
