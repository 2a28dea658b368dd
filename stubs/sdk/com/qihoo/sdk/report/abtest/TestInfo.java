// Stand-in for the 360 stats SDK's A/B test description.
package com.qihoo.sdk.report.abtest;

public class TestInfo {
}
