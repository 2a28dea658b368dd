/*
 * Answers ABTestInfoSource queries for the joined test list and for the test tied to an event
 * name. With useProvider false, it reads ABTestPrefs directly; otherwise it calls ABTestProvider
 * through the ContentResolver, passing appKey under "key_appkey". init must run first so that
 * appKey and the flags are set. Both lookup paths feed the same list and cached-tests strings into
 * extractTestInfo.
 */
package com.qihoo.sdk.report.abtest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.sdk.report.ABTestInfoSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class QHABTestImpl implements ABTestInfoSource {
    String appKey;
    boolean useProvider;
    boolean testMode;

    public void init(String appKey, boolean testMode, boolean useProvider) {
        this.appKey = appKey;
        this.useProvider = useProvider;
        this.testMode = testMode;
    }

    @Override
    public String getTestList(Context context) throws Exception {
        String tags = null;
        if (!useProvider) {
            tags = ABTestPrefs.getString(context, appKey,
                    "join_abtest_testList", "");
        } else {
            Bundle inputArgs = new Bundle(getClass().getClassLoader());
            inputArgs.putString("key_appkey", appKey);
            Bundle bundle = context.getContentResolver()
                    .call(ABTestProvider.getUri(context), "getTestList",
                            null, inputArgs);
            if (bundle != null) {
                tags = bundle.getString("testList");
            }
        }
        return tags;
    }

    @Override
    public String getTestInfoByEventName(Context context, String eventName)
            throws Exception {
        String testList = null;
        String tests = null;
        if (!useProvider) {
            testList = ABTestPrefs.getString(context,
                    appKey, "join_abtest_testList", "");
            tests = ABTestPrefs.getString(context, appKey,
                    "abtest_cachedTests", "");
        } else {
            Bundle inputArgs = new Bundle(getClass().getClassLoader());
            inputArgs.putString("key_appkey", appKey);
            Bundle bundle = context.getContentResolver()
                    .call(ABTestProvider.getUri(context),
                            "getTestByEVentName", null, inputArgs);
            // A null reply from the provider gives null without any parsing.
            if (bundle == null) {
                return null;
            }
            testList = bundle.getString("testList");
            tests = bundle.getString("tests");
        }
        return extractTestInfo(eventName, testList, tests);
    }

    /**
     * Expects tests to be JSON with a "tests" array whose items have flag, metric, testId and
     * planId. Items with flag "1" are skipped. The first metric equal to eventName decides the
     * result, and later tests are not searched. For example, with testList "exp_t1_v2" and a test
     * whose testId is "t1" and metric is ["click"], the event "click" returns planId and testId,
     * plus isTest when testMode is set.
     */
    private String extractTestInfo(String eventName, String testList,
                                   String tests) throws Exception {
        if (TextUtils.isEmpty(tests) || TextUtils.isEmpty(testList)) {
            return null;
        }
        // Malformed JSON throws a JSONException, which reaches the caller.
        JSONObject json = new JSONObject(tests);
        JSONArray testsArray = json.optJSONArray("tests");
        if (testsArray == null) {
            return null;
        }
        HeaderTestId myTestId = new HeaderTestId(testList);
        for (int i = 0; i < testsArray.length(); i++) {
            JSONObject object = testsArray.getJSONObject(i);
            // optString turns non-string values into strings, so a numeric flag of 1 also counts
            // as "1". A missing flag defaults to "0".
            String flag = object.optString("flag", "0");
            if (flag.equals("1")) {
                continue;
            }
            JSONArray metrics = object.optJSONArray("metric");
            if (metrics == null) {
                continue;
            }
            for (int j = 0; j < metrics.length(); j++) {
                String metric = metrics.getString(j);
                if (metric.equals(eventName)) {
                    String testId = object.optString("testId");
                    String planId = object.optString("planId");
                    if (myTestId.containsTest(testId)) {
                        JSONObject ret = new JSONObject();
                        ret.put("planId", planId);
                        ret.put("testId", testId);
                        if (testMode) {
                            ret.put("isTest", true);
                        }
                        return ret.toString();
                    } else {
                        // The first matching metric ends the search even when the test is not
                        // joined, so a later test with the same metric is never considered.
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
