// Stand-in for the 360 stats SDK's A/B test snapshot: holds no tests, so every variable read
// gives the caller's default.
package com.qihoo.sdk.report.abtest;

public class ABTestSnapshot {

    public TestInfo[] getTests() {
        return new TestInfo[0];
    }

    public void joinTest(TestInfo test) {
    }

    public String getStringVar(String name, String defaultValue) {
        return defaultValue;
    }
}
