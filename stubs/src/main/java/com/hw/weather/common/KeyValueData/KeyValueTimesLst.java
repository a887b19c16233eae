// Stand-in for the maker's com.hw.weather key/attempt count file: one "key=times" a line.
package com.hw.weather.common.KeyValueData;

import com.hw.commons.lang.io.StreamUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class KeyValueTimesLst {
    private final String path;
    private final List<KeyValueTimes> items = new ArrayList<>();

    // reads the file when it exists
    public KeyValueTimesLst(String path) {
        this.path = path;
        try {
            if (Files.isRegularFile(Paths.get(path))) {
                for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                    int i = line.lastIndexOf('=');
                    if (i > 0) items.add(new KeyValueTimes(line.substring(0, i), Integer.parseInt(line.substring(i + 1).trim())));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public KeyValueTimes existsKeyValue(String key) {
        for (KeyValueTimes item : items) {
            if (item.key.equals(key)) return item;
        }
        return null;
    }

    // one more attempt; a new key starts at 1
    public void addKeyValue(String key) {
        KeyValueTimes item = existsKeyValue(key);
        if (item == null) items.add(new KeyValueTimes(key, 1));
        else item.times++;
    }

    public void deleteItem(KeyValueTimes item) {
        items.remove(item);
    }

    public void deleteItem(String key) {
        items.remove(existsKeyValue(key));
    }

    public void writeFile() {
        StringBuilder sb = new StringBuilder();
        for (KeyValueTimes item : items) {
            sb.append(item.key).append('=').append(item.times).append('\n');
        }
        StreamUtils.writerStrToFile(sb.toString(), path);
    }
}
