/*
 * Non-cancelable prompt that asks the user to turn on notifications, with show limits and click
 * results kept in preferences. showIfNeeded shows it only while the cloud switch is on and
 * notifications are off. The first showing may come only from the tab, and later ones only from
 * elsewhere. A showing also needs at least one hour and day_interval days since the last one, and
 * a count within max_times. Tapping the positive button marks state 2 and opens the settings;
 * checkPushSettingResult later turns state 2 into 3 and logs success if notifications are now
 * enabled.
 */
package com.lorbenix.fascinated.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.res.AppResources;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.NetUtils;
import com.lorbenix.utils.PrefUtils;

public class NotificationDialog extends BaseDialog {

	public NotificationDialog(Context context) {
		super(context);
	}

	@Override
	protected void initView(boolean cancelable) {
		// Runs inside the BaseDialog constructor, after context is set, and overrides its
		// cancelable setting with false.
		super.initView(cancelable);
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		this.setTitleText(getContext().getString(AppResources.StringRes.push_tip_msg));
		this.setPositiveButton(getContext().getString(AppResources.StringRes.push_tip_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StatHelper.onPageViewEvent("noticewindow", "click", "setting", StatHelper.getCurrentPageName());
				PrefUtils.putInt(null, AppContext.getContext(), "pst_s_t_s", 2);
				NetUtils.openNotificationSettings(context);
			}
		});
		this.setNegativeButton(getContext().getString(AppResources.StringRes.push_tip_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StatHelper.onPageViewEvent("noticewindow", "click", "cancel", StatHelper.getCurrentPageName());
			}
		});
	}

	public static void checkPushSettingResult() {
		int state = PrefUtils.getInt(null, AppContext.getContext(), "pst_s_t_s", 0);
		if (state == 2) {
			// Moving to state 3 before checking means each settings visit is counted at most once.
			PrefUtils.putInt(null, AppContext.getContext(), "pst_s_t_s", 3);
			if (NetUtils.isNotificationEnabled()) {
				StatHelper.onPageViewEvent("noticewindow", "click", "success", StatHelper.getCurrentPageName());
			}
		}
	}

	public static NotificationDialog showIfNeeded(Context context, boolean showInTab) {
		NotificationDialog dialog = null;
		CloudConfigBean.NotificationAuthority notificationAuthority = CloudConfigManager.getInstance().getNotificationAuthority();
		if (notificationAuthority.pop_switch == 1) {
			if (!NetUtils.isNotificationEnabled()) {
				int isShown = PrefUtils.getInt(null, context, "pst_s_t_f", 0);
				// The flag starts at 0 and is set to 1 here, so the tab caller gets the first
				// showing and only non-tab callers can show it afterward.
				if ((showInTab == true && isShown == 0) || (showInTab == false && isShown == 1)) {
					PrefUtils.putInt(null, context, "pst_s_t_f", 1);
					long lastDataTime = PrefUtils.getLong(null, context, "pst_s_t_t", 0L);
					long interval = System.currentTimeMillis() - lastDataTime;
					int count = PrefUtils.getInt(null, context, "pst_s_t_c", 0);
					// Example: with day_interval 3, the interval must reach 259,200,000 ms; with
					// day_interval 0, the one-hour floor still applies.
					if (interval >= 3600 * 1000L && interval >= notificationAuthority.day_interval * 24 * 3600 * 1000L && count <= notificationAuthority.max_times) {
						PrefUtils.putLong(null, context, "pst_s_t_t", System.currentTimeMillis());
						PrefUtils.putInt(null, context, "pst_s_t_c", count + 1);
						PrefUtils.putInt(null, context, "pst_s_t_s", 1);
						dialog = new NotificationDialog(context);
						dialog.show();
						StatHelper.onPageViewEvent("noticewindow", "pageshown", null, StatHelper.getCurrentPageName());
					}
				}
			} else {
				// Enabled notifications clear the last time and count, so a later disable starts
				// the limits over.
				PrefUtils.putLong(null, context, "pst_s_t_t", 0L);
				PrefUtils.putInt(null, context, "pst_s_t_c", 0);
			}
		}
		return dialog;
	}
}
