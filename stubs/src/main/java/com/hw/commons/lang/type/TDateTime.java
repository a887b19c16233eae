// Stand-in for the maker's com.hw.commons date-time type: a point in time with SimpleDateFormat output.
package com.hw.commons.lang.type;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TDateTime {
    private final Date date;
    public int hour;

    public TDateTime(Date date) {
        this.date = date;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        hour = c.get(Calendar.HOUR_OF_DAY);
    }

    public static TDateTime now() {
        return new TDateTime(new Date());
    }

    // text in the given SimpleDateFormat pattern
    public static TDateTime parse(String text, String pattern) throws ParseException {
        return new TDateTime(new SimpleDateFormat(pattern).parse(text));
    }

    public Date toDate() {
        return date;
    }

    public String toString(String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    @Override
    public String toString() {
        return toString("yyyy-MM-dd HH:mm:ss");
    }
}
