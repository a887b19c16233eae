// Stand-in for the maker's com.hw.weather key and file name templates.
package com.hw.weather.nwp.utils;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.type.TDateTime;
import com.hw.weather.nwp.data.micaps.NetGridSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// {yyyyMMddHH} (any date pattern in braces), {aaa} (3-digit session), {ele}, {mode}, {layer}
public class DiamondTitleAndFileName {
    private static final Pattern DATE = Pattern.compile("\\{([yMdHhms][yMdHhms_./: -]*)\\}");

    public static String formatRedisKey(TDateTime time, int session, String template, String element, String mode, int layer) {
        return fill(template.replace("{ele}", element).replace("{mode}", mode).replace("{layer}", String.valueOf(layer)), time, session);
    }

    public static String FormatFileName(NetGridSet grid, String path, String name) {
        return DirAndFile.combinePath(path, formatRedisKey(grid.getProcedureTime(), grid.getTimeSession(), name,
                grid.getElementCode(), grid.getForecastMode(), grid.getLayer()));
    }

    public static String formatFileName(TDateTime time, int session, String path, String name) {
        return DirAndFile.combinePath(path, fill(name, time, session));
    }

    private static String fill(String text, TDateTime time, int session) {
        Matcher m = DATE.matcher(text.replace("{aaa}", String.format("%03d", session)));
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(time.toString(m.group(1))));
        }
        return m.appendTail(sb).toString();
    }
}
