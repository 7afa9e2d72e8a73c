/*
 * Checks a mobile number by pattern: a 1, then a digit from 3 to 9, then nine more digits, eleven
 * in all; null fails.
 */
package com.dravadex.yunduoketang.util;

import java.util.regex.Pattern;

public class PhoneUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
