// Stand-in for the maker's com.hw.weather key/attempt count item.
package com.hw.weather.common.KeyValueData;

public class KeyValueTimes {
    public String key;
    public int times;

    public KeyValueTimes(String key, int times) {
        this.key = key;
        this.times = times;
    }
}
