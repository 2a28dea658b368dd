package com.norretro.text.linkify;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkifier {
    public static interface MatchFilter {
        /**
         * Examines the character span matched by the pattern and determines
         * if the match should be turned into an actionable link.
         * 
         * @param s The body of text against which the pattern
         * was matched
         * @param start The index of the first character in s that was
         * matched by the pattern - inclusive
         * @param end The index of the last character in s that was matched -
         * exclusive 
         * 
         * @return Whether this match should be turned into a link
         */
        public boolean acceptMatch(CharSequence s, int start, int end);
    }
    
    /**
     * Accepts any match that starts at index 0. Otherwise it rejects a match directly preceded by
     * '@' or '.', or one whose character at end + 1 is '.'.
     */
    public static final MatchFilter boundaryFilter = new MatchFilter() {
        public final boolean acceptMatch(CharSequence s, int start, int end) {
            return start == 0 || (s.charAt(start-1) != '@' && s.charAt(start -1) != '.' &&
                            (end + 1 >= s.length() || s.charAt(end + 1) != '.'));
        }
    };
    
    
    private static final String[] schemes = { "http://", "https://", "rtsp://" };

    public static final CharSequence linkify(CharSequence text) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(text)) {
            Spannable linksText = new SpannableString(text);

            /**
             * obtain urls using the regular expression
             */
            String scheme = "(https?)://";
            // Only http and https are matched. At least two characters must follow "://". The last
            // character comes from a narrower set without '.', '?', ':', '*' or '!', so trailing
            // punctuation stays outside the link.
            String c = scheme + "[-A-Za-z0-9+&@#/%?=~_:.*!]+[-A-Za-z0-9+&@#/%=~_]";  //这里一定要有非空非能用组成的字符
            Pattern p = Pattern.compile(c);
            Matcher m = p.matcher(linksText);
            
            boolean matched = false;
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                
                if (boundaryFilter.acceptMatch(linksText, start, end)) {
                    matched = true;
                    String url = m.group(0);
                    linksText.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }   
               
            }
            
            // When no match is accepted, the caller gets its own object back rather than a
            // Spannable copy.
            return matched ? linksText : text;
        }

        return text;
    }

}
