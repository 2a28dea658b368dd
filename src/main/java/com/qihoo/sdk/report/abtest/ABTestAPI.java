/*
 * Public entry point that keeps one ABTestAPI per app key, each wrapping an engine built in init.
 * init sets up the stats SDK once per process, stamps the config with the app key and start time,
 * then builds and configures the engine. It also stores the instance and forwards activity resume
 * and pause events to that engine. getInstance returns the stored instance or, when init never
 * succeeded for that key, a shared no-op whose snapshot hands back the caller's defaults. init,
 * setCustomLabels, onNewIntent and setListener log any Throwable instead of throwing.
 */
package com.qihoo.sdk.report.abtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.HashMap;
import java.util.Map;

public class ABTestAPI {
    private final l engine;

    /**
     * Keyed by app key; a later init with the same key replaces the earlier instance.
     */
    private static Map<String,ABTestAPI> instances = new HashMap<>();
    /**
     * Set from the application context at the start of every init call.
     */
    static volatile Context appContext;

    /** 未初始化时返回的空实现，所有取值都返回默认值 */
    private static class NoopABTestAPI extends ABTestAPI{
        @SuppressLint("StaticFieldLeak")
        final static ABTestAPI INSTANCE = new NoopABTestAPI(null);

        NoopABTestAPI(l engine) {
            super(engine);
        }

        @Override
        public ABTestSnapshot getSnapshot() {
            // Every getter returns the caller's default, the test list is empty and the event
            // lookup yields null.
            return new ABTestSnapshot(null){
                @Override
                public String getStringVar(String testName, String defaultValue) {
                    return defaultValue;
                }


                @Override
                public boolean getBooleanVar(String testName, boolean defaultValue) {
                    return defaultValue;
                }
                @Override
                public double getDoubleVar(String testName, double defaultValue) {
                    return defaultValue;
                }

                @Override
                public TestInfo[] getTests() {
                    return new TestInfo[0];
                }

                @Override
                public TestInfo getTestByEventName(String eventName) {
                    return null;
                }
            };
        }

        @Override
        public void onNewIntent(Intent intent) {

        }

        @Override
        public void setCustomLabels(Map<String, Object> labels) {

        }

        @Override
        public void setListener(ABTestListener listener) {

        }


    }

    public static void init(Context context, final String appKey){
        init(context,appKey,new ABTestConfig());
    }
    /**
     * Set by onNewIntent when an intent carries a data string. The next activity resume clears it
     * and skips its own report to the engine.
     */
    private static volatile boolean skipNextResume = false;

    /**
     * Becomes true only after QHConfig and QHStatAgent are set up without throwing, so only the
     * first successful init sets the app key on QHConfig. Later calls with other keys reuse that
     * setup.
     */
    private static boolean sdkInitialized = false;
    /**
     * 初始化
     * @param context
     * @param config
     */
    @SuppressWarnings("ConstantConditions")
    public static void init(Context context, final String appKey, ABTestConfig config){
        // This block only logs; a failure while building the log text is caught separately, so it
        // cannot stop initialization.
        try {
            String configStr = config != null ? config.a().toString(2) : null;
            g.a(new Throwable(),"init,context:%s,appKey:%s,abTestConfig:%s",context,appKey,configStr);
        } catch (Throwable e) {
            g.a("trace error.",e);
        }
        appContext = context.getApplicationContext();
        try{
            long start = System.currentTimeMillis();
            if (!sdkInitialized) {
                QHConfig.setAppkey(context,appKey);
                QHStatAgent.init(context);
                sdkInitialized = true;
            }
            assert config != null;
            config.c = appKey;
            if (config.f == null) {
                config.f = new Bundle(ABTestAPI.class.getClassLoader());
            }
            // The start timestamp goes into the config Bundle under "$start_time". When the config
            // has no Bundle, one is first created with this class's loader.
            config.f.putLong("$start_time",start);

            // A null engine ends init before anything is stored, so getInstance keeps returning
            // the no-op for this key.
            final l engine = ABTestCommonUtil.a(context,config);
            if(engine == null){
                g.a("初始化ABTestAPI失败！");
                return;
            }

            ABTestAPI api = new ABTestAPI(engine);

            //初始化engine
            engine.a(context.getApplicationContext(),config);

            // The instance is published only after the engine has been configured.
            instances.put(appKey,api);

            QHABTestImpl qhabTest = new QHABTestImpl();
            qhabTest.init(appKey,config.b,config.a);
            QHStatAgent.qhABTestAPI = qhabTest;

            //监听Activity Resume/Pause事件
            if(context.getApplicationContext() instanceof Application){
                ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(new a_2() {
                    // Skips exactly one resume after onNewIntent. Otherwise the activity and its
                    // intent data string are collected and handed to the engine. Exceptions are
                    // logged per callback, so a failure in one callback does not affect later
                    // ones.
                    @Override
                    public void onActivityResumed(Activity activity) {
                        if(skipNextResume){
                            skipNextResume = false;
                            return;
                        }
                        try {
                            i builder = new i();
                            builder.a(activity);
                            builder.a = activity.getIntent().getDataString();
                            engine.b(builder.a());
                        } catch (Throwable e) {
                            g.a("onActivityResumed",e);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        try {
                            engine.b();
                        } catch (Throwable e) {
                            g.a("onActivityPaused",e);
                        }
                    }
                });
            }

            ABTestProvider.a.release(10000);
        }catch (Throwable t){
            g.a("init",t);
        }
    }

    /**
     * Never returns null: unknown keys, or keys whose init failed, yield the shared no-op
     * instance.
     */
    public static ABTestAPI getInstance(String appKey){
        ABTestAPI api = instances.get(appKey);
        if(api == null){
            api = NoopABTestAPI.INSTANCE;
        }
        g.a(null,"getInstance,appKey:%s",appKey);
        return api;
    }

    private ABTestAPI(l engine) {
        this.engine = engine;
    }

    /**
     * Each call creates a new snapshot over the same engine.
     */
    public ABTestSnapshot getSnapshot() {
        g.a(null,"getSnapshot");
        return new ABTestSnapshot(engine);
    }

    /**
     * 设置自定义的标签
     * @param labels
     */
    public void setCustomLabels(Map<String, Object> labels){
        try {
            String labelsStr = labels !=null ? ABTestCommonUtil.a(labels).toString(2):null;
            g.a(null,"setCustomLabels,labels:%s",labelsStr);
        } catch (Throwable e) {
            g.a("trace error.",e);
        }
        try {
            // Null labels are logged and dropped without reaching the engine.
            if(labels == null){
                g.a("labels=null");
                return;
            }
            engine.a(ABTestCommonUtil.a(labels,true));
        } catch (Throwable t) {
            g.a("getSnapshot",t);
        }
    }

    public void onNewIntent(Intent intent) {
        try {
            String str = intent !=null ? intent.toString():null;
            g.a(null,"onNewIntent,intent:%s",str);
        } catch (Throwable e) {
            g.a("trace error.",e);
        }
        try {
            // Only intents with a data string reach the engine, and only those intents set
            // skipNextResume.
            if(intent !=null && intent.getDataString() !=null){
                engine.a(intent.getDataString());
                skipNextResume = true;
            }
        } catch (Throwable t) {
            g.a("onNewIntent",t);
        }
    }

    public void setListener(ABTestListener listener) {
        g.a(null,"setListener,listener:%s",listener);
        try {
            // A non-null listener is wrapped in p before it reaches the engine; null is passed
            // through unchanged.
            ABTestListener delegate = listener != null ? new p(listener) : listener;
            engine.a(delegate);
        } catch (Throwable t) {
            g.a("setListener",t);
        }

    }


}
