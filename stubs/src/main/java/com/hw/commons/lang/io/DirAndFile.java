// Stand-in for the maker's com.hw.commons file and folder helpers.
package com.hw.commons.lang.io;

import com.hw.commons.lang.type.TDateTime;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class DirAndFile {
    public static boolean existsFile(String path) {
        return new File(path).isFile();
    }

    // folder of the class's jar, or its class root, with a separator
    public static String getClassDir(Class<?> cls) {
        try {
            File file = new File(cls.getProtectionDomain().getCodeSource().getLocation().toURI());
            return dirWithSeparator(file.isFile() ? file.getParent() : file.getPath());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static String getFileNameNoExt(String path) {
        String name = getFileName(path);
        int i = name.lastIndexOf('.');
        return i > 0 ? name.substring(0, i) : name;
    }

    public static String getParentDir(String path) {
        return dirWithSeparator(new File(path).getAbsoluteFile().getParent());
    }

    public static String dirWithSeparator(String dir) {
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public static String combinePath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    // creates the parent folders of a file
    public static void checkParentDir(String filePath) {
        File parent = new File(filePath).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    public static void addStrToFile(String text, String filePath) {
        try {
            Files.write(Paths.get(filePath), text.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void writeHeartTime(String filePath) {
        StreamUtils.writerStrToFile(TDateTime.now().toString(), filePath);
    }

    // copies a file into destDir, creating it
    public static void copyFile(String filePath, String destDir) throws IOException {
        File dir = new File(destDir);
        dir.mkdirs();
        Files.copy(Paths.get(filePath), new File(dir, getFileName(filePath)).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
