/*
 * Sets up the QHStatAgent statistics SDK with A/B testing once per process and keeps a snapshot of
 * the current tests. init stores the context and the caller's listener, sets app key, logging,
 * channel and user, then registers snapshotListener and starts A/B test setup. On each tests
 * update from the SDK, the listener reloads the snapshot and joins every non-null test before it
 * forwards the update to the caller's listener, so the caller reads variables that already hold
 * the joined tests.
 */
package com.lorbenix.stat;

import android.content.Context;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.abtest.ABTestListener;
import com.qihoo.sdk.report.abtest.ABTestSnapshot;
import com.qihoo.sdk.report.abtest.TestInfo;

/**
 * 统计+测试 初始化入口
 */
public class StatInit {

    /**
     * Latest snapshot, set only by loadTests and so null until the first tests update.
     */
    private static ABTestSnapshot snapshot;
    private static Context context;

    public static boolean initialized = false;

    private static ABTestListener userListener;

    private static ABTestListener snapshotListener = new ABTestListener() {

        @Override
        public void onTestsUpdated() {
            loadTests(context);

            if (userListener != null) {
                userListener.onTestsUpdated();
            }
        }
    };

    /**
     * 初始化
     *
     * @param context   上下文
     * @param debugMode 是否调试模式
     */
    public static void init(Context context, boolean debugMode, String channel, String userId, ABTestListener listener) {
        // Later calls are ignored, including their channel, user id and listener.
        if (!initialized) {
            StatInit.context = context;
            StatInit.userListener = listener;

            setupSdk(debugMode, channel, userId);

            initialized = true;
        }
    }

    private static void loadTests(Context context) {
        snapshot = QHStatAgent.getSnapshot();

        if(snapshot == null) {
            return;
        }

        TestInfo[] tests = snapshot.getTests();

        if (tests == null || tests.length == 0) {
            return;
        }

        for (int i = 0; i < tests.length; i++) {
            TestInfo test = tests[i];

            if (test == null) {
                continue;
            }

            snapshot.joinTest(test);
        }
    }


    private static void setupSdk(boolean debugMode, String channel, String userId) {
        QHConfig.setAppkey(context, "YOUR_QIHOO_APPKEY");
        QHStatAgent.setLoggingEnabled(debugMode);

        QHStatAgent.setChannel(context, channel);
        QHStatAgent.setUserId(context, userId);

        QHStatAgent.setListener(snapshotListener);
        QHConfig.autoInitABTest();
    }


    public static String getVariable(String name, String defaultValue) {
        // Returns null, not defaultValue, while no snapshot has been loaded.
        return snapshot == null ? null : snapshot.getStringVar(name, defaultValue);
    }

}
