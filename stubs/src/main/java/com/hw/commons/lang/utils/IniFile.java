// Stand-in for the maker's com.hw.commons ini reader: [Section] and key=value lines, UTF-8.
package com.hw.commons.lang.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class IniFile {
    private final Map<String, Map<String, String>> sections = new HashMap<>();

    public IniFile(String path) throws IOException {
        Map<String, String> section = null;
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            line = line.replace("\uFEFF", "").trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                section = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(), k -> new HashMap<>());
            } else if (section != null && line.contains("=") && !line.startsWith(";") && !line.startsWith("#")) {
                int i = line.indexOf('=');
                section.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        }
    }

    // null when the section or key is absent
    public String getValue(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }
}
