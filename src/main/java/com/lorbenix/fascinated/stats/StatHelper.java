/*
 * Collects app analytics events into string maps and hands them to StatReporter, and keeps the
 * page-tracking state those events read. initAbTest must run first: it initializes StatInit and
 * StatReporter once and stores a global ParamsModifier. Most event methods build a HashMap under
 * fixed keys and may let a per-call ParamsModifier edit it. They then go through onEventWithMap to
 * sendEvent, where the global modifier edits the map last before trackEvent. onEnter and onLeave
 * maintain currentPageName and prePageId, which later events send back as pagename or refer, while
 * pendingReferer holds a launch referer until sendStartMethodStat reports and clears it.
 */
package com.lorbenix.fascinated.stats;

import android.content.Context;
import android.text.TextUtils;

import com.lorbenix.stat.StatInit;
import com.lorbenix.stat.StatReporter;
import com.lorbenix.productdatainfo.api.ParamCatalog;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.AppEnvironment;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.LaunchState;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.abtest.ABTestListener;

import java.util.HashMap;

/**
 * 数据统计辅助类。
 *
 */
public class StatHelper {
    /**
     * Set once initAbTest has initialized both SDKs. Nothing in this class resets it, so later
     * initAbTest calls do nothing. It is public and writable, so code outside the class can also
     * change it.
     */
    public static boolean initialized = false;

    /**
     * Global modifier stored by the first initAbTest call. sendEvent applies it to every outgoing
     * map after any per-call modifier, so its entries win when keys clash. It stays null before
     * initialization or when null was passed.
     */
    private static ParamsModifier modifier;

    /**
     * Name of the page between onEnter and onLeave, and null after onLeave. It is read through
     * getCurrentPageName, which replaces an empty value with the literal "NULL".
     */
    private static String currentPageName = null;
    /**
     * Name of the page most recently left, set by onLeave. Several builders send it as refer, so a
     * card event fired on page B after leaving page A carries refer = A.
     */
    private static String prePageId = null;
    /**
     * Launch referer waiting for sendStartMethodStat. setPendingReferer keeps the first non-empty
     * value until it is cleared with null.
     */
    private static String pendingReferer = null;


    /**
     * 初始化统计
     * @param modifier
     * @param abTestListener
     * @param isCloud
     */
    public static void initAbTest(ParamsModifier modifier, ABTestListener abTestListener, boolean isCloud) {
        // This guard makes initialization one-shot: a second call with a different modifier,
        // listener or isCloud value changes nothing.
        if (!initialized) {
            // StatInit receives the M2 value read from QHStatAgent and the A/B test listener. Both
            // SDK inits share the debug flag and the same ParamCatalog entry.
            StatInit.init(AppContext.get(), DebugLog.isDebug(), ParamCatalog.get(21), getStatM2(), abTestListener);
            // The fourth argument is true exactly when the app version name contains the substring
            // "beta". isCloud is passed straight through.
            StatReporter.init(AppContext.get(), DebugLog.isDebug(), ParamCatalog.get(21), AppEnvironment.getVersion(AppContext.get()).contains("beta"), false, isCloud);
            if (DebugLog.isDebug()) {
                DebugLog.debug("StatHelper", "initABTestStatSdk.m2 = " + getStatM2());
            }
            // The modifier is stored only after both SDKs are set up, so events sent before
            // initAbTest go out without the global modifier.
            StatHelper.modifier = modifier;
            initialized = true;
        }
    }

    /**
     * Builds four fields and calls sendEvent directly with type 1, no open-app time, level L5 and
     * sampling plan B, the same fixed settings onEventWithMap uses. Null arguments stay in the map
     * as null values, because HashMap allows them.
     */
    public static void onEventWithProperty(String idStr, String action, String label, String refer, String property) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("refer", refer);
        m.put("property", property);
        sendEvent(AppContext.get(), idStr, m, 1, null, QHStatAgent.DataUploadLevel.L5, QHStatAgent.SamplingPlan.B);
    }

    /**
     * Common funnel for the map-based builders. The caller's map is passed on unchanged, so the
     * global modifier edits that same instance in place.
     */
    public static void onEventWithMap(String eventId, HashMap<String, String> map) {
        sendEvent(AppContext.get(), eventId, map, 1, null, QHStatAgent.DataUploadLevel.L5, QHStatAgent.SamplingPlan.B);
    }

    /**
     * Delegates with a null property, so the property key is still present, holding null.
     */
    public static void onEventWithRefer(String idStr, String action, String label, String refer) {
        onEventWithProperty(idStr, action, label, refer, null);
    }

    /**
     * Routes to onActionCallbackEvent, so only action and label are set here and the given
     * modifier supplies refer or any other field.
     */
    public static void onEventWithRefer(String idStr, String action, String label, ParamsModifier modifier) {
        onActionCallbackEvent(idStr, action, label, modifier);
    }

    /**
     * The cast selects the String overload over the ParamsModifier one; a bare null would match
     * both and not compile.
     */
    public static void onEventWithLabel(String idStr, String action, String label) {
        onEventWithRefer(idStr, action, label, (String) null);
    }

    /**
     * Ends the chain onEventWithLabel, onEventWithRefer, onEventWithProperty, so the map carries
     * action plus null label, refer and property.
     */
    public static void onEventWithAction(String idStr, String action) {
        onEventWithLabel(idStr, action, null);
    }

    /**
     * Sends only the event id with type 1 and no parameter map.
     */
    public static void onEvent(String idStr) {
        onEventWithType(idStr, 1);
    }

    public static void onEvent(String idStr, String action) {
        onEventWithAction(idStr, action);
    }

    public static void onEvent(String idStr, String action, String label) {
        onEventWithLabel(idStr, action, label);
    }

    public static void onEvent(String idStr, String action, String label, String refer) {
        onEventWithRefer(idStr, action, label, refer);
    }

    /**
     * Takes the same path as onEventWithRefer with a modifier: action and label are fixed, and the
     * modifier adds the rest.
     */
    public static void onEvent(String idStr, String action, String label, ParamsModifier modifier) {
        onActionCallbackEvent(idStr, action, label, modifier);
    }

    public static void onEvent(String idStr, String action, String label, String refer, String property) {
        onEventWithProperty(idStr, action, label, refer, property);
    }

    /**
     * This six-string overload goes to onTopicCardEvent, which also attaches the last page left as
     * refer. The argument order is action, topicType, cardId, label, reqid.
     */
    public static void onEvent(String idStr, String action, String topicType, String cardId, String label, String reqid) {
        onTopicCardEvent(idStr, action, topicType, cardId, label, reqid);
    }

    /**
     * Adds subrefer and extra to action, label and refer before the map goes through
     * onEventWithMap.
     */
    public static void onReferEvent(String idStr, String action, String label, String refer, String subRefer, String extra) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("refer", refer);
        m.put("subrefer", subRefer);
        m.put("extra", extra);
        onEventWithMap(idStr, m);
    }

    /**
     * Passes a null map, so StatReporter gets no parameters. If a global modifier is installed,
     * its apply is called with null and must tolerate that.
     */
    public static void onEventWithType(String idStr, int type) {
        sendEvent(AppContext.get(), idStr, null, type, null, QHStatAgent.DataUploadLevel.L5, QHStatAgent.SamplingPlan.B);
    }


    /**
     * Asks QHStatAgent for the M2 value of the application context on each call; this class keeps
     * no copy.
     */
    public static String getStatM2() {
        return QHStatAgent.getM2(AppContext.get());
    }

    public static String getCurrentPageName() {
        // Empty or null names come back as the literal "NULL", so the value is never blank. After
        // onLeave, for example, this returns "NULL" until the next onEnter.
        return TextUtils.isEmpty(currentPageName) ? "NULL" : currentPageName;
    }

    public static void setCurrentPageName(String currentPageName) {
        StatHelper.currentPageName = currentPageName;
    }

    public static String getPendingReferer() {
        return pendingReferer;
    }

    public static void setPendingReferer(String pendingReferer) {
        if (DebugLog.isDebug())
            DebugLog.debug("StatHelper", "startmethod setRe " + pendingReferer);
        // A new value is stored only when none is pending (null or empty) or when the argument is
        // null. So setting "a" and then "b" keeps "a", while setting null always clears.
        if (TextUtils.isEmpty(StatHelper.pendingReferer) || pendingReferer == null) {
            StatHelper.pendingReferer = pendingReferer;
        }
    }

    /**
     * Returns the page recorded by the latest onLeave, or null before any page has been left.
     */
    public static String getPrePageId() {
        if (DebugLog.isDebug()) {
            DebugLog.debug("StatHelper", "getPrePageId.lastPageId = " + prePageId);
        }
        return prePageId;
    }

    public static void setPrePageId(String lastPageId) {
        StatHelper.prePageId = lastPageId;
        if (DebugLog.isDebug()) {
            DebugLog.debug("StatHelper", "setPrePageId.lastPageId = " + StatHelper.prePageId);
        }
    }

    /**
     * Starts page timing in StatReporter and marks the page as current. Each call should be paired
     * with an onLeave for the same name.
     */
    public static void onEnter(String pageName) {
        StatReporter.pageStart(AppContext.get(), pageName);
        setCurrentPageName(pageName);
        if (DebugLog.isDebug()) {
            DebugLog.debug("StatHelper", "onEnter -->" + pageName);
        }
    }

    /**
     * Ends page timing, then moves the page into prePageId and clears the current name. Events
     * fired after the next page's onEnter therefore see this page as refer.
     */
    public static void onLeave(String pageName, String methodName) {
        StatReporter.pageEnd(AppContext.get(), pageName, methodName);
        setPrePageId(pageName);
        setCurrentPageName(null);
        if (DebugLog.isDebug()) {
            DebugLog.debug("StatHelper", "onLeave -->" + pageName + "   " + methodName);
        }

    }

    /**
     * Final step for every event: applies the global modifier in place, logs in debug builds, then
     * forwards to StatReporter.trackEvent with the given type, time, level and sampling plan.
     * Every caller in this class passes null for openAppTime.
     */
    private static void sendEvent(Context context, String idStr, HashMap<String, String> m, int type,
                                  Long openAppTime, QHStatAgent.DataUploadLevel dataUploadLevel, QHStatAgent.SamplingPlan samplingPlan) {
        // Runs after any per-call modifier, because the builders apply theirs before
        // onEventWithMap. For onEventWithType the map passed to apply is null.
        if (modifier != null) {
            modifier.apply(m);
        }
        if (DebugLog.isDebug()) {
            DebugLog.debug("StatHelper", "onEvent eventId-->" + idStr + ", map-->" + m);
        }
        StatReporter.trackEvent(context, idStr, m, type, openAppTime, dataUploadLevel, samplingPlan);
    }

    /**
     * Interface for modification of parameters in statistical report.
     */
    public static interface ParamsModifier {
        /**
         * call back .apply the modified parameters to map . map as param
         * @param m
         */
        void apply(HashMap<String, String> m);
    }

    /*****************************
     * 统一统计事件的入口，不要随意改动 add new code below
     *****************************/
    public static void onErrorEvent(String idStr, String action, String pageName, String errorCode, String errorType, String errorMsg) {
        // The page name is reported under the label key, next to errorcode, errortype and
        // errormsg.
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", pageName);
        m.put("errorcode", errorCode);
        m.put("errortype", errorType);
        m.put("errormsg", errorMsg);
        onEventWithMap(idStr, m);
    }

    /**
     * Uses the fixed event id "logonpage" and sends the action, the page name as label, and the
     * error code.
     */
    public static void onLogonError(String action, String pageName, String errorCode) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", pageName);
        m.put("errorcode", errorCode);
        onEventWithMap("logonpage", m);
    }

    /**
     * The page name goes under the action key here, not under pagename.
     */
    public static void onNotifyEvent(String idStr, String pageName, String isFloat, String notifyEnable) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", pageName);
        m.put("notifyenable", notifyEnable);
        m.put("", isFloat);
        onEventWithMap(idStr, m);
    }

    /**
     * Parameter names and map keys differ: topicName is sent as topictype, recommentNumber as
     * maxvotenum, isZubolian as iscopyright and isTodayRecommend as isat.
     */
    public static void onTopicListEvent(String idStr, String action, String topicName, String label, String isPicture,
                                        String relateBrandCount, String recommentNumber, String isZubolian, String isTodayRecommend, String refer) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicName);
        m.put("label", label);
        m.put("ispic", isPicture);
        m.put("brandnum", relateBrandCount);
        m.put("isat", isTodayRecommend);
        m.put("maxvotenum", recommentNumber);
        m.put("iscopyright", isZubolian);
        m.put("refer", refer);
        onEventWithMap(idStr, m);
    }

    /**
     * blockName is sent under brandnum and blockLocationId under blockid.
     */
    public static void onBlockEvent(String idStr, String action, String label, String blockName, String blockLocationId) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("brandnum", blockName);
        m.put("blockid", blockLocationId);
        onEventWithMap(idStr, m);
    }

    /**
     * Uses the same keys as onTopicListEvent plus videolength; maxRecommendNumber goes to
     * maxvotenum and isZubolian to iscopyright.
     */
    public static void onTopicVideoEvent(String idStr, String action, String topicType, String label, String isPicture,
                                         String relateBrandCount, String maxRecommendNumber, String isZubolian, String isAt, String refer, String videoLength) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("label", label);
        m.put("ispic", isPicture);
        m.put("brandnum", relateBrandCount);
        m.put("maxvotenum", maxRecommendNumber);
        m.put("refer", refer);
        m.put("isat", isAt);
        m.put("iscopyright", isZubolian);
        m.put("videolength", videoLength);
        onEventWithMap(idStr, m);
    }

    /**
     * The per-call modifier edits the map before onEventWithMap, and the global modifier edits it
     * again in sendEvent.
     */
    public static void onCallbackEvent(String idStr, String action, String label, String isPicture, String isFloat, String isAt, ParamsModifier modifier) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("ispic", isPicture);
        m.put("", isFloat);
        m.put("isat", isAt);
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    /**
     * position is reported as locationid and tabName as tabname; all values pass through as given.
     */
    public static void onCardEvent(String idStr, String action, String topicType, String cardId,
                                   String position, String label, String reqId, String tabName) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("cardid", cardId);
        m.put("locationid", position);
        m.put("label", label);
        m.put("reqid", reqId);
        m.put("tabname", tabName);
        onEventWithMap(idStr, m);
    }

    /**
     * Extends the card keys with listtype and sends topicName under sortname.
     */
    public static void onTopicTabEvent(String idStr, String action, String topicType, String cardId,
                                       String position, String label, String reqId, String tabName, String topicName, String listtype) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("cardid", cardId);
        m.put("locationid", position);
        m.put("label", label);
        m.put("reqid", reqId);
        m.put("tabname", tabName);
        m.put("listtype", listtype);
        m.put("sortname", topicName);
        onEventWithMap(idStr, m);
    }

    /**
     * Same shape as onTopicTabEvent, but the card id goes under pictureid and the position under
     * picloactionid.
     */
    public static void onPictureEvent(String idStr, String action, String topicType, String cardId,
                                      String position, String label, String reqId, String tabName, String topicName, String listtype) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("pictureid", cardId);
        m.put("picloactionid", position);
        m.put("label", label);
        m.put("reqid", reqId);
        m.put("tabname", tabName);
        m.put("listtype", listtype);
        m.put("sortname", topicName);
        onEventWithMap(idStr, m);
    }

    /**
     * Marks the event as an ad with a fixed isad value of "true"; no card id or position is sent.
     */
    public static void onAdEvent(String idStr, String action, String topicType, String adType,
                                 String label, String reqId, String tabName, String topicName, String listtype) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("adtype", adType);
        m.put("label", label);
        m.put("reqid", reqId);
        m.put("tabname", tabName);
        m.put("listtype", listtype);
        m.put("sortname", topicName);
        m.put("isad", "true");
        onEventWithMap(idStr, m);
    }

    /**
     * isAd is converted with String.valueOf, giving "true" or "false".
     */
    public static void onCardBoolEvent(String idStr, String action, String topicType, String cardId,
                                       String position, String label, String reqId, String tabName, boolean isAd) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("cardid", cardId);
        m.put("locationid", position);
        m.put("label", label);
        m.put("reqid", reqId);
        m.put("tabname", tabName);
        m.put("isad", String.valueOf(isAd));
        onEventWithMap(idStr, m);
    }

    /**
     * The card-related keys are sent as empty strings rather than left out, so the key set matches
     * onCardEvent plus bannername and stickname.
     */
    public static void onBannerStickEvent(String idStr, String action, String label, String bannerName, String stickName) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", "");
        m.put("cardid", "");
        m.put("locationid", "");
        m.put("label", label);
        m.put("reqid", "");
        m.put("tabname", "");
        m.put("bannername", bannerName);
        m.put("stickname", stickName);
        onEventWithMap(idStr, m);
    }


    public static void onPageNameEvent(String idStr, String action, String pageTypeName, String label) {
        // Drops the event silently unless both pageTypeName and label are non-empty; action is not
        // checked and may be null.
        if (!TextUtils.isEmpty(pageTypeName) && !TextUtils.isEmpty(label)) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("action", action);
            m.put("pagename", pageTypeName);
            m.put("label", label);
            onEventWithMap(idStr, m);
        }
    }

    public static void onPageTriggerEvent(String idStr, String action, String label, String pagename, String triggerName) {
        // Requires non-empty pagename and triggerName; label is not checked and can be null.
        if (!TextUtils.isEmpty(pagename) && !TextUtils.isEmpty(triggerName)) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("action", action);
            m.put("label", label);
            m.put("pagename", pagename);
            m.put("trigger", triggerName);
            onEventWithMap(idStr, m);
        }
    }

    /**
     * Sends only action and label. onLabelOnlyEvent, onActionOnlyEvent, onActionLabelAltEvent and
     * onTapEvent build the same map.
     */
    public static void onActionLabelEvent(String idStr, String action, String label) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    /**
     * Builds the same action, label and cardid map as onCardIdAltEvent, onCardViewEvent and
     * onCardClickEvent.
     */
    public static void onCardIdEvent(String idStr, String action, String label, String cardid) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("cardid", cardid);
        onEventWithMap(idStr, m);
    }

    public static void onCardIdAltEvent(String idStr, String action, String label, String cardId) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("cardid", cardId);
        onEventWithMap(idStr, m);
    }

    /**
     * refer is read from getPrePageId when this method runs, so it reflects the last onLeave
     * before the event. It is null if no page has been left.
     */
    public static void onTopicCardEvent(String idStr, String action, String topicType, String cardId, String label, String reqid) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("cardid", cardId);
        m.put("label", label);
        m.put("reqid", reqid);
        m.put("refer", getPrePageId());
        onEventWithMap(idStr, m);
    }

    /**
     * The modifier runs after refer is set, so it can overwrite refer or any other key.
     */
    public static void onTopicCardCallbackEvent(String idStr, String action, String topicType, String cardId, String label, String reqid, ParamsModifier modifier) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("cardid", cardId);
        m.put("label", label);
        m.put("reqid", reqid);
        m.put("refer", getPrePageId());
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    /**
     * isEssence is turned into the string "true" or "false".
     */
    public static void onEssenceEvent(String idStr, String action, String topicType, String cardId, String label, String reqid, boolean isEssence) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("cardid", cardId);
        m.put("label", label);
        m.put("reqid", reqid);
        m.put("refer", getPrePageId());
        m.put("isessence", isEssence ? "true" : "false");
        onEventWithMap(idStr, m);
    }

    /**
     * rewardNum becomes text by string concatenation, so 5 is sent as "5".
     */
    public static void onRewardEvent(String idStr, String action, String topicType, String cardId, String label, String reqid, int rewardNum) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("cardid", cardId);
        m.put("label", label);
        m.put("reqid", reqid);
        m.put("rewardnum", rewardNum + "");
        m.put("refer", getPrePageId());
        onEventWithMap(idStr, m);
    }

    /**
     * Sends the card keys plus errorcode, with refer taken from the last page left.
     */
    public static void onErrorCardEvent(String idStr, String action, String topicType, String cardId, String label, String reqid, String errorCode) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("topictype", topicType);
        m.put("cardid", cardId);
        m.put("label", label);
        m.put("reqid", reqid);
        m.put("errorcode", errorCode);
        m.put("refer", getPrePageId());
        onEventWithMap(idStr, m);
    }

    /**
     * Base path for modifier-driven events. Only action and label are fixed here; the modifier
     * adds fields before the map reaches onEventWithMap.
     */
    public static void onActionCallbackEvent(String idStr, String action, String label, ParamsModifier modifier) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    /**
     * type is sent under commenttype and tabName under tabname.
     */
    public static void onCommentEvent(String idStr, String action, String label, String cardId, String tabName, String type) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("cardid", cardId);
        m.put("commenttype", type);
        m.put("tabname", tabName);
        onEventWithMap(idStr, m);
    }

    public static void onLabelOnlyEvent(String idStr, String action, String label) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    /**
     * barType is sent as pagetype, and refer comes from the last page left.
     */
    public static void onTabPageEvent(String idStr, String action, String label, String tabName, String barType) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("tabname", tabName);
        m.put("pagetype", barType);
        m.put("refer", getPrePageId());
        onEventWithMap(idStr, m);
    }

    /**
     * type is sent under pmodifiedway.
     */
    public static void onModifiedEvent(String idStr, String action, String label, String type) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("pmodifiedway", type);
        onEventWithMap(idStr, m);
    }

    public static void onActionOnlyEvent(String idStr, String action, String label) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    public static void onActionLabelAltEvent(String idStr, String action, String label) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    /**
     * activityId is sent under activityid, next to action and label.
     */
    public static void onActivityEvent(String idStr, String action, String label, String activityId) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("activityid", activityId);
        onEventWithMap(idStr, m);
    }

    /**
     * No label key is sent; isChange goes under ischange as given.
     */
    public static void onChangeEvent(String idStr, String action, String isChange) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("ischange", isChange);
        onEventWithMap(idStr, m);
    }

    /**
     * pageName is sent under pagename.
     */
    public static void onPagePathEvent(String idStr, String action, String label, String pageName, String path) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("pagename", pageName);
        m.put("", path);
        onEventWithMap(idStr, m);
    }

    /**
     * barType fills tabname, blocktitle goes under blockname and blockicon under isiconshow.
     */
    public static void onBlockListEvent(String idStr, String action, String label, String blocktitle, String blocktype, String blockicon, String barType) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("blockname", blocktitle);
        m.put("tabname", barType);
        m.put("blocktype", blocktype);
        m.put("isiconshow", blockicon);

        // listtype is added only when a value is saved under SP_KEY_LISTTYPE; an empty result, the
        // default here, skips it.
        String listType = PrefUtils.getString(null, AppContext.get(), "SP_KEY_LISTTYPE", "");
        if (!TextUtils.isEmpty(listType)) {
            // The stored value must be numeric text, because Integer.parseInt throws
            // NumberFormatException otherwise. getListTypeKey then turns the number into the
            // reported key.
            m.put("listtype", getListTypeKey(Integer.parseInt(listType)));
        }
        onEventWithMap(idStr, m);
    }

    public static void onBlockLocationEvent(String idStr, String action, String label, String blockTitle, String blockType, String position) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("blockname", blockTitle);
        m.put("loctionid", position);
        m.put("blocktype", blockType);
        onEventWithMap(idStr, m);
    }

    public static void onVideoPlayEvent(String idStr, String action, String id, String label, boolean isWifi, boolean isFullScreen,
                                        String pageFrom, String errorCode, String startType, boolean isDownload, boolean isInstall, String downloadErrorCode, boolean isTransCoding) {
        // The raw HashMap lets the boolean flags go in as Boolean objects rather than strings;
        // onEventWithMap accepts it through an unchecked conversion.
        HashMap m = new HashMap();
        m.put("action", action);
        m.put("cardid", id);
        m.put("label", label);
        m.put("iswifi", isWifi);
        m.put("isfullscreen", isFullScreen);
        m.put("pagename", pageFrom);
        m.put("errorcode", errorCode);
        m.put("playtype", startType);
        m.put("isdownload", isDownload);
        m.put("isinstall", isInstall);
        m.put("downloaderrorcode", downloadErrorCode);
        m.put("istranscoding", isTransCoding);
        onEventWithMap(idStr, m);
    }

    /**
     * Sends only the Wi-Fi flag, as a Boolean, and the error code under downloaderrorcode.
     */
    public static void onDownloadEvent(String idStr, boolean isWifi, String errorCode) {
        HashMap m = new HashMap();
        m.put("iswifi", isWifi);
        m.put("downloaderrorcode", errorCode);
        onEventWithMap(idStr, m);
    }

    /**
     * pageType goes to pagetype, pageName to pagename and entrance to entrance.
     */
    public static void onEntranceEvent(String idStr, String action, String label, String pageType, String pageName, String entrance) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("pagetype", pageType);
        m.put("pagename", pageName);
        m.put("entrance", entrance);
        onEventWithMap(idStr, m);
    }

    public static void onCardViewEvent(String idStr, String action, String label, String cardid) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("cardid", cardid);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    public static void onEmptyEvent(String idStr, String action, String label, String isEmpty) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("isempty", isEmpty);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    public static void onCardClickEvent(String idStr, String action, String label, String cardid) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("cardid", cardid);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    /**
     * pageName is sent under pagename, next to action and label.
     */
    public static void onPageViewEvent(String idStr, String action, String label, String pageName) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("pagename", pageName);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    /**
     * Parameters are renamed: api goes to url, costTime to time, netType to nettype and statusCode
     * to model.
     */
    public static void onNetworkEvent(String idStr, String action, String costTime, String api, String netType, String statusCode) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("url", api);
        m.put("time", costTime);
        m.put("nettype", netType);
        m.put("model", statusCode);
        onEventWithMap(idStr, m);
    }

    /**
     * Sends the card identity keys plus entrance; unlike onTopicCardEvent, no refer is added.
     */
    public static void onCardEntranceEvent(String idStr, String action, String label, String cardid, String topicType, String reqId, String entrance) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("cardid", cardid);
        m.put("topictype", topicType);
        m.put("reqid", reqId);
        m.put("entrance", entrance);
        onEventWithMap(idStr, m);
    }

    public static void onTapEvent(String idStr, String action, String label) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        onEventWithMap(idStr, m);
    }

    /**
     * handBook goes to handbookname and recommendView to recommendtype before the modifier runs.
     */
    public static void onRecommendEvent(String idStr, String action, String label, String handBook, String recommendView, ParamsModifier modifier) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("recommendtype", recommendView);
        m.put("handbookname", handBook);
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    public static void onTabEntranceEvent(String idStr, String action, String label, String tabName, String entrance) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("tabname", tabName);
        m.put("entrance", entrance);
        onEventWithMap(idStr, m);
    }

    /**
     * The argument order puts tabName before label, unlike most builders here.
     */
    public static void onTabLabelEvent(String idStr, String action, String tabName, String label) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("tabname", tabName);
        onEventWithMap(idStr, m);
    }

    /**
     * pagId is turned into a decimal string by concatenation.
     */
    public static void onPageIdEvent(String idStr, String action, String label, int pagId) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("pageid", pagId + "");
        onEventWithMap(idStr, m);
    }

    public static void onPageTypeEvent(String idStr, String action, String label, String pageType) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("pagetype", pageType);
        onEventWithMap(idStr, m);
    }

    /**
     * word, from and location are sent as searchword, searchfrom and wordlocation; the modifier
     * runs last, before onEventWithMap.
     */
    public static void onSearchEvent(String idStr, String action, String label, String word, String from, String location, ParamsModifier modifier) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("searchword", word);
        m.put("searchfrom", from);
        m.put("wordlocation", location);
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    public static void onSearchResultEvent(String idStr, String action, String label, String word, String from, String location, String tabName, boolean isSearchResult, ParamsModifier modifier, int... position) {
        HashMap m = new HashMap();
        m.put("action", action);
        m.put("label", label);
        m.put("searchword", word);
        m.put("searchfrom", from);
        m.put("wordlocation", location);
        m.put("tabname", tabName);
        m.put("isresult", String.valueOf(isSearchResult));
        // Only the first position is used and is sent as an Integer. A null or empty varargs array
        // leaves out locationid, and any extra values are ignored.
        if (position != null && position.length > 0) {
            m.put("locationid", position[0]);
        }
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    /**
     * pictureid is set before the modifier, so the modifier can replace it.
     */
    public static void onLabelCallbackEvent(String idStr, String action, String label, String pictureid, ParamsModifier modifier) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("pictureid", pictureid);
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    /**
     * answerLocation and answerId go under answerlocation and answerid before the modifier runs.
     */
    public static void onAnswerEvent(String idStr, String action, String label, String answerLocation, String answerId, ParamsModifier modifier) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("answerlocation", answerLocation);
        m.put("answerid", answerId);
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    /**
     * type is sent under the type key, then the modifier may add or replace fields.
     */
    public static void onTypeCallbackEvent(String idStr, String action, String label, String type, ParamsModifier modifier) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("type", type);
        if (modifier != null) {
            modifier.apply(m);
        }
        onEventWithMap(idStr, m);
    }

    /**
     * goodsID is sent under goodsid and type under type.
     */
    public static void onGoodsEvent(String idStr, String action, String label, String goodsID, String type) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("goodsid", goodsID);
        m.put("type", type);
        onEventWithMap(idStr, m);
    }

    /**
     * title is sent under atlasid.
     */
    public static void onAtlasEvent(String idStr, String action, String label, String title) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("atlasid", title);
        onEventWithMap(idStr, m);
    }

    /**
     * Same as onAtlasEvent, plus refer taken from the last page left.
     */
    public static void onAtlasRefEvent(String idStr, String action, String label, String title) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("action", action);
        m.put("label", label);
        m.put("atlasid", title);
        m.put("refer", getPrePageId());
        onEventWithMap(idStr, m);
    }


    public static void sendStartMethodStat() {
        // Reports the pending start referer after a short delay, then clears it.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pending referer is read when the task runs, 500 ms after posting, not when
                // it was posted. If it is empty at that point, nothing is sent.
                if (!TextUtils.isEmpty(StatHelper.getPendingReferer())) {
                    HashMap<String, String> m = new HashMap<String, String>();
                    m.put("", StatHelper.getPendingReferer());
                    // isfirsttime is "true" or "false" from LaunchState. pagename is the page
                    // current at run time, or "NULL" when there is none.
                    m.put("isfirsttime", String.valueOf(LaunchState.isFirstLaunch()));
                    m.put("pagename", StatHelper.getCurrentPageName());
                    StatHelper.onEventWithMap("startmethod", m);
                    // Passing null always clears, because setPendingReferer accepts null without
                    // checking, so a new referer can be recorded afterwards.
                    StatHelper.setPendingReferer(null);
                }
            }
        }, 500L);
    }

    /**
     * Switches on page types 1 to 8. Any other value reaches default and returns the initial
     * pageKey unchanged.
     */
    public static String getPageKey(int pageType) {
        String pageKey = "";
        switch (pageType) {
            case 1:
                pageKey = "";
                break;
            case 2:
                pageKey = "";
                break;
            case 3:
                pageKey = "";
                break;
            case 4:
                pageKey = "";
                break;
            case 5:
                pageKey = "";
                break;
            case 6:
                pageKey = "";
                break;
            case 7:
                pageKey = "";
                break;
            case 8:
                pageKey = "";
                break;
            default:
                break;
        }
        return pageKey;
    }

    /**
     * Only 1000 and 1001 have cases; other list types reach default and return the initial
     * listKey. onBlockListEvent is the caller in this class.
     */
    public static String getListTypeKey(int listType) {
        String listKey = "";
        switch (listType) {
            case 1000:
                listKey = "";
                break;
            case 1001:
                listKey = "";
                break;
            default:
                break;
        }
        return listKey;
    }

}
