package com.mireren.wenan.utils;

public class NumberUtils {

    /** Abbreviates a large count: 12345 gives "1.2万", 800 stays "800". */
    public static String getSuoXie(int num) {
        if (num < 10000) return String.valueOf(num);
        return num / 10000 + "." + num % 10000 / 1000 + "万";
    }
}
