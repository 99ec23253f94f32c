/*
 * Validates phone numbers with one precompiled pattern.
 */
package com.melnovex.flcpzx.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * The pattern matches the whole string: a 1, then 3 to 9, then nine digits. 13800138000
     * passes; 12800138000 and numbers with spaces fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否是 11 位手机号码
     */
    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
