/*
 * Listens on the default EventBus for network response events and reads two optional arrays from
 * each JSON body. Each "dialog" entry whose _id differs from the id last stored for its type is
 * parsed and shown after a delay through popupTask, which opens a pop-up only if the user is
 * logged in by then. Each "datasync" entry becomes a MagicRedBean or a GrowingUpEventBean posted
 * on the UI thread. Nothing is received until register has been called.
 */
package com.lorbenix.fascinated.network;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorbenix.fascinated.dataloader.ArgRunnable;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.GrowingUpDialogBean;
import com.lorbenix.productdatainfo.base.GrowingUpEventBean;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.productdatainfo.base.MagicRedBean;
import com.lorbenix.productdatainfo.base.PopDialogBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;
import com.okhttp.event.NetworkResponseEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统消息和数值变化的proxy manager
 */
public class PopDialogManager {
    /**
     * Lets register subscribe to the EventBus only on its first call.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private PopDialogManager() {
    }

    public static PopDialogManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, which is when the single instance
     * is created.
     */
    private static class SingletonHolder {
        private static final PopDialogManager instance = new PopDialogManager();
    }

    public void register() {
        if (!initialized.get()) {
            initialized.set(true);

            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void tryResponsePop(NetworkResponseEvent event) {
        try {
            String json = event.getBody();
            // A body that is not a JSON object throws here; the catch below logs it and skips both
            // arrays.
            JSONObject root = new JSONObject(json);
            JSONArray dialogs = root.optJSONArray("dialog");
            if (null != dialogs) {
                for (int i = 0; i < dialogs.length(); i++) {
                    JSONObject dialog = dialogs.getJSONObject(i);
                    PopDialogBean<MagicBean> popDialogBean = null;

                    String id = dialog.optString("_id");
                    String type = dialog.optString("type");

                    // 如果跟中断的弹窗相同，表示已经弹过了，不做处理。
                    if (!TextUtils.equals(PrefUtils.getString(null, AppContext.getContext(), "rrp_i_" + type, null), id)) {
                        if ("ALERT_GOODS".equals(type)) {
                            GrowingUpDialogBean growingUpDialogBean = GrowingUpDialogBean.fromJson(dialog.toString());
                            if (null != growingUpDialogBean) {
                                // Goods alerts are shown after 1 s, other dialogs after 3 s, both
                                // through the same popupTask, each run with its own dialog.
                                ThreadUtils.postDelayed(popupTaskFor(growingUpDialogBean), 1000L);
                            }
                        } else {
                            // Entries of any other type are parsed as PopDialogBean<MagicBean> and
                            // are queued only when data is present; popupTask later acts only on
                            // type "MAGIC_VOUCHER_FETCH".
                            popDialogBean = (PopDialogBean<MagicBean>) GsonUtils.fromJson(dialog.toString(), new TypeToken<PopDialogBean<MagicBean>>() {
                            }.getType());

                            if (null != popDialogBean && null != popDialogBean.data) {
                                ThreadUtils.postDelayed(popupTaskFor(popDialogBean), 3000L);
                            }
                        }
                    }

                    // The id is stored even when parsing failed or nothing was queued, so the same
                    // dialog is not tried again.
                    PrefUtils.putString(null, AppContext.getContext(), "rrp_i_" + type, id);
                }
            }

            JSONArray datasyncs = root.optJSONArray("datasync");
            if (null != datasyncs) {

                for (int i = 0; i < datasyncs.length(); i++) {
                    JSONObject datasync = datasyncs.getJSONObject(i);
                    if (datasync != null) {
                        // An entry with a "magic" key posts a bare MagicRedBean. Otherwise bk,
                        // level and val are read, defaulting to "", 0 and 0 when missing.
                        if (datasync.has("magic")) {
                            // Posting from the UI thread makes subscribers using EventBus's
                            // default posting mode run there.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new MagicRedBean());
                                }
                            });
                        } else {
                            final String bk = datasync.optString("bk");
                            final int level = datasync.optInt("level");
                            final long value = datasync.optLong("val");
                            if (DebugLog.isEnabled()) {
                                DebugLog.debug("datasync", "bk=" + bk + ",level=" + level + ",val=" + value);
                            }

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new GrowingUpEventBean(bk, level, value));
                                }
                            });
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared task whose argument is set before each run. Login is checked when it runs, i.e.
     * after the delay, and it opens the goods pop-up or the magic voucher pop-up depending on the
     * argument's class and type.
     */
    private ArgRunnable popupTask = new ArgRunnable() {
        @Override
        public void execute() {
            if (null != argument && LoginManager.getInstance().isLoggedIn()) {
                if (argument instanceof PopDialogBean) {
                    PopDialogBean popDialogBean = (PopDialogBean) argument;
                    if ("MAGIC_VOUCHER_FETCH".equals(popDialogBean.type)) {
                        ActivityRouter.openSystemSendMagicPop(AppContext.getContext(), popDialogBean, null);
                    }
                } else if (argument instanceof GrowingUpDialogBean) {
                    GrowingUpDialogBean growingUpDialogBean = (GrowingUpDialogBean) argument;
                    if ("ALERT_GOODS".equals(growingUpDialogBean.type)) {
                        ActivityRouter.openGrowingUpPop(AppContext.getContext(), growingUpDialogBean, null);
                    }
                }
            }
        }
    };

    /**
     * A run of popupTask with this dialog as its argument, so that each dialog posted is shown once.
     */
    private Runnable popupTaskFor(final Object dialog) {
        return new Runnable() {
            @Override
            public void run() {
                // The argument is set immediately before run, so each wrapper shows the dialog it
                // captured rather than one set by a later response.
                popupTask.setArgument(dialog);
                popupTask.run();
            }
        };
    }

    public void runPopupTask() {
        // Runs popupTask with whatever dialog was last set on it.
        ThreadUtils.execute(popupTask);
    }
}
