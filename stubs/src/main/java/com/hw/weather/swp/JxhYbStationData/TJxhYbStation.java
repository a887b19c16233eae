// Stand-in for the maker's com.hw.weather refined forecast station data: plain text, one station a line.
package com.hw.weather.swp.JxhYbStationData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TJxhYbStation {
    // each station's whitespace-separated fields
    public final List<String[]> stations = new ArrayList<>();

    public void readFromStream(byte[] data) {
        for (String line : new String(data, StandardCharsets.UTF_8).split("\\R")) {
            if (!line.trim().isEmpty()) stations.add(line.trim().split("\\s+"));
        }
    }
}
