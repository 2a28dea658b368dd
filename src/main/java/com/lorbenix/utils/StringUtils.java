/*
 * String helpers for lenient number and boolean parsing with defaults, for trimming any of a set
 * of characters from either end, for case-insensitive suffix checks, for a display-width estimate,
 * for percent-encoding CJK ideographs, for an EditText filter that strips line breaks, and for
 * closing right-to-left overrides.
 */
package com.lorbenix.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static int parseIntOrDefault(String value, int def) {
        // Integer.parseInt throws NumberFormatException for null too, so null and non-numeric text
        // both return def; " 12" also gives def, since spaces are not trimmed.
        int i = def;
        try {
            i = Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }
        return i;
    }

    public static float parseFloatOrDefault(String value, float def) {
        float f = def;
        try {
            // Float.parseFloat throws NullPointerException for null, hence the second catch; it
            // trims whitespace, so " 1.5 " parses as 1.5.
            f = Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
        }
        return f;
    }

    public static boolean parseBooleanOrDefault(String value, boolean def) {
        boolean b = def;
        try {
            // Boolean.parseBoolean never throws: it returns true only for "true" in any case and
            // false for anything else, null included, so the result depends on value alone.
            b = Boolean.parseBoolean(value);
        } catch (NumberFormatException e) {
        }
        return b;
    }

    public static String trimChars(String orign, String chars) {
        // chars is a set, not a sequence: trimChars("-+ab+-", "+-") strips from both ends and
        // returns "ab".
        orign = trimLeadingChars(orign, chars);
        orign = trimTrailingChars(orign, chars);
        return orign;
    }


    public static String trimLeadingChars(String orign, String chars) {
        // Null or empty input, or an empty set, trips the debug assertion and returns orign
        // unchanged.
        if (TextUtils.isEmpty(orign) || TextUtils.isEmpty(chars)) {
            DebugLog.assertTrue(false);
            return orign;
        }

        int i = 0;
        // Keeps everything from the first character outside chars onward; if every character is in
        // chars the loop ends and the result is empty.
        for (; i < orign.length(); i++) {
            if (chars.indexOf(orign.charAt(i)) == -1) {
                orign = orign.substring(i, orign.length());
                return orign;
            }
        }

        orign = "";

        return orign;
    }


    public static String trimTrailingChars(String orign, String chars) {
        if (TextUtils.isEmpty(orign) || TextUtils.isEmpty(chars)) {
            DebugLog.assertTrue(false);
            return orign;
        }

        int i = orign.length() - 1;
        // Mirror of the leading scan, walking back from the last index and keeping up to the last
        // character outside chars.
        for (; i >= 0; i--) {
            if (chars.indexOf(orign.charAt(i)) == -1) {
                orign = orign.substring(0, i + 1);
                return orign;
            }
        }

        orign = "";

        return orign;
    }

    public static boolean endsWithIgnoreCase(String src, String end) {
        boolean r = false;
        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(end)) {
            String lowerSrc = src.toLowerCase();
            String lowerEnd = end.toLowerCase();
            r = lowerSrc.endsWith(lowerEnd);
        }
        return r;
    }

    public static int getDisplayWidth(CharSequence src) {
        int len = 0;
        if (!TextUtils.isEmpty(src)) {
            float newLen = 0;
            for (int i = 0; i < src.length(); i++) {
                char c = src.charAt(i);
                // Characters 1 to 126 count half a unit and everything else, 0 and 127 included,
                // counts a full unit. The total is rounded half up, so "abc" (1.5) gives 2 and
                // "ab中" gives 2.
                if (c > 0 && c < 127) {
                    newLen += 0.5f;
                } else {
                    newLen++;
                }
            }
            len = Math.round(newLen);
        }

        return len;
    }

    public static boolean isChineseChar(char c) {
        String str = String.valueOf(c);
        // Matches one character in U+4E00 to U+9FA5; the pattern is recompiled on every call.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static String encodeChineseChars(String src) {
        if (!TextUtils.isEmpty(src)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < src.length(); i++) {
                char c = src.charAt(i);
                if (isChineseChar(c)) {
                    try {
                        // Each matching character is percent-encoded from its UTF-8 bytes, e.g.
                        // "a中" becomes "a%E4%B8%AD"; all other characters are copied as-is, and
                        // null or empty input is returned unchanged.
                        String tmp = URLEncoder.encode(String.valueOf(c), "UTF-8");
                        sb.append(tmp);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else {
                    sb.append(c);
                }
            }
            src = sb.toString();
        }
        return src;

    }

    public static void setNoNewlineFilter(EditText editText) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only String input is stripped; Spanned or other CharSequence sources pass
                // through unchanged, newlines included. Returning the new string replaces the
                // inserted text.
                if (source instanceof String) {
                    String str = source.toString();
                    return str.replace("\n", "").replace("\r", "");
                } else {
                    return source;
                }
            }
        };
        // setFilters replaces the whole filter array, so filters set earlier, such as a length
        // limit, are dropped.
        editText.setFilters(filters);
    }

    public static String fixRtlOverride(String content) {
        String suffix = "\u202C";
        // A right-to-left override (U+202E) is closed with U+202C so the text after it is not reversed.
        if (!TextUtils.isEmpty(content) && content.indexOf(0x202e) != -1) {
            // A single U+202C is appended however many overrides appear; null and empty strings
            // are returned as they are.
            return content + suffix;
        }
        return content;
    }

}
