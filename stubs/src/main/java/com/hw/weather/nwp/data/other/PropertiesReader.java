// Stand-in for the maker's com.hw.weather properties file reader.
package com.hw.weather.nwp.data.other;

import com.hw.commons.lang.utils.Convert;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class PropertiesReader {
    private final Properties properties = new Properties();

    public PropertiesReader(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
    }

    // "" when absent
    public String entryStr(String name) {
        return properties.getProperty(name, "").trim();
    }

    // 0 when absent
    public int entryInt(String name) {
        return Convert.toInt(entryStr(name));
    }
}
