/*
 * Parses a header string of test ids, split on commas or semicolons, into entries that each hold a
 * test key and the raw item. Items that do not fit the pattern are dropped, and null or empty
 * input gives no entries. A Builder selects entries by key from its owner and joins their raw
 * values with ";". intersect keeps the entries of b whose raw value also appears in a.
 */
package com.qihoo.sdk.report.abtest;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HeaderTestId {
    /**
     * \w also matches underscores, and the first \w+ is greedy, so the capture is not always the
     * second segment. "exp_t1_v2" yields "t1", but "a_b_c_d" yields "c".
     */
    private static final Pattern TEST_PATTERN = Pattern
            .compile("^\\w+_(\\w+)_.+");
    final List<TestEntry> tests = new ArrayList<HeaderTestId.TestEntry>();

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Works on raw values, not keys. If both sides have entries, b itself is changed in place and
     * returned. If either side is empty, a new empty instance is returned instead.
     */
    public static HeaderTestId intersect(HeaderTestId a, HeaderTestId b) {
        if (a.tests.size() > 0 && b.tests.size() > 0) {
            Iterator<TestEntry> iterator = b.tests.iterator();
            while (iterator.hasNext()) {
                TestEntry testEntry = iterator.next();
                boolean isContain = false;
                for (TestEntry testEntry2 : a.tests) {
                    if (testEntry.rawValue.equals(testEntry2.rawValue)) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    iterator.remove();
                }
            }
        } else {
            return new HeaderTestId("");
        }
        return b;
    }

    public HeaderTestId(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            String[] items = ids.split("[,;]");
            String testId;
            for (String item : items) {
                Matcher matcher = TEST_PATTERN.matcher(item);
                if (matcher.matches()) {
                    testId = matcher.group(1);
                    tests.add(new TestEntry(testId, item));
                }
            }
        }
    }

    public boolean containsTest(String testKey) {
        for (TestEntry testEntry : tests) {
            if (testEntry.testKey.equals(testKey)) {
                return true;
            }
        }
        return false;
    }

    static class TestEntry {
        final String testKey;

        final String rawValue;

        private TestEntry(String testKey, String rawValue) {
            this.testKey = testKey;
            this.rawValue = rawValue;
        }
    }

    public static class Builder {
        final List<TestEntry> selected = new ArrayList<HeaderTestId.TestEntry>();

        private final HeaderTestId owner;

        private Builder(HeaderTestId headerId) {
            owner = headerId;
        }

        /**
         * Adds every owner entry with this key, so calling it twice with the same key adds
         * duplicates.
         */
        public void selectTest(String testKey) {
            for (TestEntry testEntry : owner.tests) {
                if (testEntry.testKey.equals(testKey)) {
                    selected.add(testEntry);
                }
            }
        }

        public boolean hasTest(String testKey) {
            for (TestEntry testEntry : selected) {
                if (testEntry.testKey.equals(testKey)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            List<String> list = new ArrayList<String>();
            for (TestEntry testEntry : selected) {
                list.add(testEntry.rawValue);
            }
            // For example, selected raw values "x_t1_a" and "y_t2_b" give "x_t1_a;y_t2_b".
            return join(list, null, ";");
        }

        private static <T> String join(Iterable<T> iterable,
                                       String pretty, String separator) {
            StringBuilder stringBuilder = new StringBuilder();
            for (T t : iterable) {
                if (!TextUtils.isEmpty(pretty)) {
                    stringBuilder.append(pretty);
                }
                stringBuilder.append(t);
                if (!TextUtils.isEmpty(pretty)) {
                    stringBuilder.append(pretty);
                }
                stringBuilder.append(separator);
            }
            // Only the last character is cut off, which removes the trailing separator because
            // separator is one character long. With nothing appended, the result is "".
            return TextUtils.isEmpty(stringBuilder) ? "" : stringBuilder
                    .substring(0, stringBuilder.length() - 1);
        }
    }
}
