/*
 * Forwards statistics calls to QHStatAgent and holds those made before initialization. Each public
 * call goes straight to the SDK once initialized is true; before that, enqueue stores a
 * PendingEvent tagged with a type number. init configures the SDK, and HolmesSdk when asked, then
 * replays the queue in order through dispatch. The pendingEvents list is guarded by its own lock
 * in enqueue, flushQueue and clearPending.
 */
package com.lorbenix.stat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qihoo.holmes.Config;
import com.qihoo.holmes.HolmesSdk;
import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel;
import com.qihoo.sdk.report.QHStatAgent.SamplingPlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StatReporter {

	private static final List<PendingEvent> pendingEvents = new ArrayList<PendingEvent>();
	private static Context context;

	/**
	 * Set at the end of init, before flushQueue runs, so events dispatched during the flush and
	 * calls made after it go straight to the SDK.
	 */
	public static boolean initialized = false;

	public static void init(Context context, boolean debugMode, String channel, boolean beta, boolean trackActivityDuration, boolean useHolmes) {

		// init runs once; later calls return without changing any setting.
		if(!initialized) {

			StatReporter.context = context;

			if(useHolmes) {
				Config config = new Config();
				config.mDebugMode = debugMode;
				config.mEnableLog = debugMode;
				config.mChannel = channel;
				config.mAppkey = "YOUR_QIHOO_APPKEY";
				HolmesSdk.init(context, config);
			}

			QHConfig.setAppkey(context, "YOUR_QIHOO_APPKEY");
			QHConfig.setPerformanceLevel(0);
			QHStatAgent.setLoggingEnabled(debugMode);
			QHStatAgent.setChannel(context, channel);
			QHConfig.setBetaVersion(context,beta);
			QHStatAgent.openActivityDurationTrack(context, trackActivityDuration);

			QHStatAgent.init(context);
			QHStatAgent.onError(context);

			initialized = true;

			flushQueue();
		}
	}

	public static void clearPending() {

		synchronized (pendingEvents) {
			pendingEvents.clear();
		}
	}

	/**
	 * Dispatches queued events in insertion order and removes each one after it is sent, leaving
	 * the list empty.
	 */
	private static void flushQueue() {

		synchronized (pendingEvents) {

			if (pendingEvents.isEmpty()) {

				return;
			}

			Iterator<PendingEvent> iterator = pendingEvents.iterator();

			while (iterator.hasNext()) {

				PendingEvent event = iterator.next();
				dispatch(event);
				iterator.remove();
			}
		}
	}

	/**
	 * Maps the type number to an SDK call: 1 resume, 2 pause, 3 page start, 4 page end, 5 default
	 * event, 6 custom event, 7 tags, 8 push, 9 user id; any other number, like a null event, is
	 * ignored.
	 */
	private static void dispatch(PendingEvent e) {
		if (e == null) {
			return;
		}
		switch (e.type) {
		case 1:
			resumeTracking(e.context, e.pageName);
			break;
		case 2:
			pauseTracking(e.context);
			break;
		case 3:
			applyPageStart(e);
			break;
		case 4:
			applyPageEnd(e);
			break;
		case 5:
			applyDefaultEvent(e);
			break;
		case 6:
			applyCustomEvent(e);
			break;
		case 7:
			applyTags(e);
			break;
		case 8:
			applyPushEvent(e);
			break;
		case 9:
			applyUserId(e);
			break;
		default:
			break;
		}
	}

	private static void applyUserId(PendingEvent e) {
		QHStatAgent.setUserId(context, e.userId);
	}

	private static void applyTags(PendingEvent e) {
		QHStatAgent.setTags(context, e.userId);
	}

	private static void applyPushEvent(PendingEvent e) {
		QHStatAgent.onPushEvent(context, e.pushTag, e.pushValue);
	}

	/**
	 * Type 5 sends with fixed upload level L5 and sampling plan B, while type 6 sends the level
	 * and plan stored in the event.
	 */
	private static void applyDefaultEvent(PendingEvent e) {
		QHStatAgent.onEvent(context, e.eventId, e.eventParams, e.eventValue,
				DataUploadLevel.L5, SamplingPlan.B);
	}

	private static void applyCustomEvent(PendingEvent e) {
		QHStatAgent.onEvent(context, e.eventId, e.eventParams, e.eventValue,
				e.uploadLevel, e.samplingPlan);
	}

	/**
	 * Queued page and pause events with a null context are dropped when replayed.
	 */
	private static void applyPageStart(PendingEvent e) {
		if (e.context != null) {
			QHStatAgent.onPageStart(e.context, e.pageKey);
		}
	}

	private static void applyPageEnd(PendingEvent e) {
		if (e.context != null) {
			QHStatAgent.onPageEnd(e.context, e.pageKey, e.pageRefer);
		}
	}

	private static void pauseTracking(Context context) {
		if (context != null) {
			QHStatAgent.onPause(context);
		}
	}

	/**
	 * An Activity is resumed only if it is not finishing when the queue is replayed; any other
	 * context needs a non-empty pageName.
	 */
	private static void resumeTracking(Context context, String pageName) {

		if (context != null) {
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if (!activity.isFinishing()) {
					QHStatAgent.onResume(activity);
				}
			} else {
				if (!TextUtils.isEmpty(pageName)) {
					QHStatAgent.onResume(context, pageName);
				}
			}
		}
	}

	public static void resume(Context context) {

		if (initialized) {
			QHStatAgent.onResume(context);
		} else {

			enqueue(context, new PendingEvent(context, 1));
		}
	}

	public static void pause(Context context) {

		if (initialized) {

			QHStatAgent.onPause(context);
		} else {

			enqueue(context, new PendingEvent(context, 2));
		}
	}

	public static void pageStart(Context context, String pageKey) {

		if (initialized) {
			QHStatAgent.onPageStart(context, pageKey);
		} else {

			enqueue(context, new PendingEvent(context, 3, pageKey, null));
		}
	}

	public static void pageEnd(Context context, String pageKey, String refer) {

		if (initialized) {
			QHStatAgent.onPageEnd(context, pageKey, refer);
		} else {

			enqueue(context, new PendingEvent(context, 4, pageKey, refer));
		}
	}

	/**
	 * Queued as type 6, so the caller's upload level and sampling plan are kept for replay.
	 */
	public static void trackEvent(Context context, String eventId,
								  HashMap<String, String> params, int value, Long duration,
								  DataUploadLevel level, SamplingPlan plan) {
		if (initialized) {
			QHStatAgent.onEvent(context, eventId, params, value, level, plan);
		} else {
			enqueue(context, new PendingEvent(6, eventId, params, value,
					duration, level, plan));
		}
	}

	/**
	 * initialized is checked again under the lock so an event that arrives after init dispatches
	 * at once instead of waiting in a list that is not flushed again. shouldAutoInit returns
	 * false, so until init runs the event is added to the list.
	 */
	private static void enqueue(Context context, PendingEvent event) {

		synchronized (pendingEvents) {

			if (initialized) {
				dispatch(event);
			} else {
				boolean autoInitialized = shouldAutoInit();
				if (autoInitialized) {
					init(context, false, "", false, false, false);
				}
				if (initialized) {
					dispatch(event);
				} else {
					pendingEvents.add(event);
				}
			}
		}
	}

	private static boolean shouldAutoInit() {
		return false;
	}

	/**
	 * Holds one deferred call; each constructor fills only the fields its type reads, e.g.
	 * (context, 3, pageKey, null) for a page start.
	 */
	private static class PendingEvent {
		public int type;
		public Context context;
		public String pageKey;
		public String pageName;
		public String pageRefer;
		public String pushTag;
		public long pushValue;
		public String userId;
		public DataUploadLevel uploadLevel;
		public SamplingPlan samplingPlan;
		public String eventId;
		public HashMap<String, String> eventParams;
		public int eventValue;
		public Long eventDuration;

		PendingEvent(Context context, int type) {
			this.context = context;
			this.type = type;
		}

		PendingEvent(Context context, int type, String pageKey, String refer) {
			this.context = context;
			this.type = type;
			this.pageKey = pageKey;
			this.pageRefer = refer;
		}

		/**
		 * This constructor sets no context, so replayed events use the context stored by init.
		 */
		PendingEvent(int type, String eventId,
					 HashMap<String, String> eventParams, int eventValue,
					 Long duration, DataUploadLevel level, SamplingPlan plan) {
			this.type = type;
			this.eventId = eventId;
			this.eventParams = eventParams;
			this.eventValue = eventValue;
			eventDuration = duration;
			uploadLevel = level;
			samplingPlan = plan;
		}
	}
}
