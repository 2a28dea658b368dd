// Stand-in for the 360 stats SDK's A/B test listener interface.
package com.qihoo.sdk.report.abtest;

public interface ABTestListener {
    void onTestsUpdated();
}
