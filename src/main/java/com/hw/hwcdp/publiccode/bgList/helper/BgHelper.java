/*
 * Parses element names and underscore-separated keys. It splits a trailing one- or two-digit
 * number off an element name as an interval, or strips that number to leave the base name, and it
 * picks key fields by position from the end.
 */
package com.hw.hwcdp.publiccode.bgList.helper;

import com.hw.commons.lang.utils.Convert;

public class BgHelper {
    //取要素名末尾的数字作为时间间隔，没有数字时为1
    public static int getInterval(String EleName)
    {
        if(EleName.equals("tmax24")||EleName.equals("tmin24")){
            return 1;
        }
        // Two digits are tried before one, so "rain12" gives 12 and "rain3" gives 3. A name
        // shorter than two characters makes substring throw.
        String num= EleName.substring(EleName.length()-2);
        if(isNumeric(num)){
            return Convert.toInt(num);
        }
        num= EleName.substring(EleName.length()-1);
        if(isNumeric(num)){
            return Convert.toInt(num);
        }
        return 1;
    }

    public static boolean isNumeric(String str){
        // Only the characters 48 to 57 ('0' to '9') count, so signs and spaces fail; an empty
        // string passes as numeric.
        for (int i = str.length(); --i>=0;){
            int chr=str.charAt(i);
            if(chr<48 || chr>57)
                return false;
        }
        return true;
    }

    //去掉要素名末尾的数字
    public static String getEle(String EleName){
        if(EleName.equals("tmax24")||EleName.equals("tmin24")){
            return EleName;
        }
        // Mirrors getInterval, so "rain12" becomes "rain" and tmax24 and tmin24 are kept whole.
        String num= EleName.substring(EleName.length()-2);
        if(isNumeric(num)){
            return EleName.substring(0,EleName.length()-2);
        }
        num= EleName.substring(EleName.length()-1);
        if(isNumeric(num)){
            return EleName.substring(0,EleName.length()-1);
        }
        return  EleName;
    }

    //要素为以"_"分隔的key中倒数第四段
    public static String getELeByKey(String key){
        String[] str=key.split("_");
        // For "a_b_c_d_e" there are 5 parts, so index 1 gives "b"; with fewer than four parts the
        // index is negative and the array access throws.
        return str[str.length-4];
    }

    //时次为以"_"分隔的key中最后一段
    public static int getSessionByKey(String key){
        String[] str=key.split("_");
        return Convert.toInt(str[str.length-1]);
    }
}
