/*
 * Builds the settings screen as a list of labelled rows. Each row shares the same child ids
 * (left_tv, left_iv, right_tv), which initViews fills in, and every click goes through the single
 * onClick dispatcher. Rows open other screens via ActivityRouter, start an update check whose
 * answer comes back through onUpdateCheckResult, confirm logout in a dialog, or clear the cache. A
 * background AsyncTask fills in the current cache size after startup. onDestroy cancels that task,
 * unregisters the update listener and dismisses any update dialog before logging go-back.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratenix.cache.CacheUtils;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.api.ParamCatalog;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbetia.update.UpdateManager;
import com.lorbetia.update.model.UpdateCheckListener;
import com.lorbetia.update.model.UpdateInfo2;

public class MySettingsActivity extends StatFragmentActivity implements View.OnClickListener, UpdateCheckListener {
    private View editInfoLayout;//编辑个人资料
    private View feedbackLayout;//意见反馈
    private View checkUpdateLayout;//检查更新
    private View blacklistLayout;//黑名单
    private View cacheLayout;//清理缓存
    /**
     * Kept as a field because onClick matches this view by reference. Its id is the shared
     * right_tv, so an id check could not tell it apart from other rows' values.
     */
    private TextView feedbackValueView;

    private TopBar topBar;
    /**
     * Holds only the update dialog from onUpdateCheckResult, so onDestroy can dismiss it. The
     * logout dialog in onClick is a separate local variable.
     */
    private Dialog dialog;

    /**
     * Declared as a raw type so it can hold the anonymous AsyncTask<Void, Void, String>. It is
     * kept so onDestroy can cancel it.
     */
    private AsyncTask cacheSizeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucent(false);
        super.onCreate(savedInstanceState);
        setContentView(UserCenterResources.LayoutIds.mysettings_activity);

        initViews();

        StatHelper.onLabelOnlyEvent("settingpage", "pageshown", null);
    }

    private void initViews() {
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.topbar);

        /**编辑个人资料*/
        editInfoLayout = findViewById(UserCenterResources.ViewIds.editinfo_layout);
        ((TextView)editInfoLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.settings_editinfo);
        editInfoLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.setting_edit);
        editInfoLayout.setOnClickListener(this);

        /**意见反馈*/
        feedbackLayout = findViewById(UserCenterResources.ViewIds.feedback_layout);
        feedbackValueView=(TextView) feedbackLayout.findViewById(UserCenterResources.ViewIds.right_tv);
        ((TextView) feedbackLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.settings_feedback);
        feedbackLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.setting_feedback);
        feedbackValueView.setText( UserCenterResources.StringIds.add_qqgroup);
        // The value text is selectable so it can be copied, and it is also clickable. A tap on it
        // takes the same feedback branch in onClick as a tap on the row itself.
        feedbackValueView.setTextIsSelectable(true);
        feedbackValueView.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        /**检查版本更新*/
        checkUpdateLayout = findViewById(UserCenterResources.ViewIds.checkupdate_layout);
        ((TextView) checkUpdateLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.settings_checkupdate);
        checkUpdateLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.setting_update);
        ((TextView)checkUpdateLayout.findViewById(UserCenterResources.ViewIds.right_tv)).setText(ParamCatalog.getValue(5));
        checkUpdateLayout.setOnClickListener(this);

        /**黑名单*/
        blacklistLayout = findViewById(UserCenterResources.ViewIds.blacklist_layout);
        ((TextView) blacklistLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.blacklist);
        blacklistLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.article_blacklist_light_icon);
        blacklistLayout.setOnClickListener(this);

        /**清除缓存*/
        cacheLayout = findViewById(UserCenterResources.ViewIds.cache_layout);
        ((TextView) cacheLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.cache_clear_lable);
        cacheLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.setting_cache);
        cacheLayout.setOnClickListener(this);

        /**用户协议*/
        View userAgreeLayout = findViewById(UserCenterResources.ViewIds.user_agree_layout);
        ((TextView) userAgreeLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.useragree_lable);
        userAgreeLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.setting_useragree);
        userAgreeLayout.setOnClickListener(this);

        /**隐私条款*/
        View privateLayout = findViewById(UserCenterResources.ViewIds.private_layout);
        ((TextView) privateLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.private_lable);
        privateLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.setting_private);
        privateLayout.setOnClickListener(this);

        /**系统通知权限*/
        View pushPowerLayout = findViewById(UserCenterResources.ViewIds.push_power_layout);
        ((TextView) pushPowerLayout.findViewById(UserCenterResources.ViewIds.left_tv)).setText(UserCenterResources.StringIds.push_power);
        pushPowerLayout.findViewById(UserCenterResources.ViewIds.left_iv).setBackgroundResource(UserCenterResources.DrawableIds.setting_push);
        // Only this row hides its line view; the other rows keep theirs.
        pushPowerLayout.findViewById(UserCenterResources.ViewIds.line).setVisibility(View.GONE);
        pushPowerLayout.setOnClickListener(this);

        topBar.setTitle(getString(UserCenterResources.StringIds.my_settings));

        // The title view takes clicks too; onClick uses them for the rapid-click device info
        // toast.
        topBar.titleView.setOnClickListener(this);

        findViewById(UserCenterResources.ViewIds.logout_layout).setOnClickListener(this);


        // The size is computed off the main thread in doInBackground and written into the cache
        // row's right_tv by onPostExecute on the main thread. Until then, the row shows whatever
        // the layout holds. The cache-clear branch of onClick later compares this same text with
        // "0B".
        cacheSizeTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return computeCacheSize(voids);
            }

            @Override
            protected void onPostExecute(String s) {
                updateCacheLabel(s);
            }

            protected String computeCacheSize(Void... voids) {
                return CacheUtils.getCacheSize(MySettingsActivity.this);
            }

            protected void updateCacheLabel(String s) {
                ((TextView) cacheLayout.findViewById(UserCenterResources.ViewIds.right_tv)).setText(s);
            }
        }.execute();

    }


    @Override
    protected void onDestroy() {
        // onClick hands this activity to checkUpdate as its listener. It is removed here first,
        // before the rest of the teardown.
        UpdateManager.getInstance().removeListener(this);

        if (dialog != null) {
            dialog.dismiss();
        }

        if (cacheSizeTask != null) {
            // cancel(true) also interrupts the background thread if the size computation is still
            // running. A cancelled AsyncTask does not call onPostExecute, so the label is not
            // written after destruction.
            cacheSizeTask.cancel(true);
        }

        super.onDestroy();

        StatHelper.onLabelOnlyEvent("settingpage", "click", "goback");
    }

    @Override
    public void onClick(View v) {
        // Branches are tested in order, and the first match wins. The feedback value view and the
        // title view are matched by reference rather than by id.
        int id = v.getId();
        if(id == UserCenterResources.ViewIds.editinfo_layout){
            //编辑个人信息
            ActivityRouter.openPersonInfoEdit(this, 0);
            StatHelper.onLabelOnlyEvent("settingpage", "click", "editdataentry");
        }else if(id == UserCenterResources.ViewIds.feedback_layout || v == feedbackValueView){
            //用户反馈
            ActivityRouter.openFeedback(this);
            StatHelper.onLabelOnlyEvent("settingpage", "click", "feedbackentry");
        }else if(id == UserCenterResources.ViewIds.checkupdate_layout){
            //检查更新
            UpdateManager.getInstance().checkUpdate(true, this);
            StatHelper.onLabelOnlyEvent("settingpage", "click", "updateentry");
        }else if(id == UserCenterResources.ViewIds.logout_layout){
            // This is a local dialog, not the field. Confirming logs out through LoginManager with
            // a null argument and finishes this screen. The cancel handler is empty.
            BaseDialog dialog = new BaseDialog(this);
            dialog.setMessageText(getString(UserCenterResources.StringIds.setting_logout_msg));
            dialog.setPositiveButton(getString(UserCenterResources.StringIds.picker_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginManager.getInstance().logout(null);
                    MySettingsActivity.this.finish();
                }
            });
            dialog.setNegativeButton(getString(UserCenterResources.StringIds.picker_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.show();

           StatHelper.onLabelOnlyEvent("settingpage", "click", "logout");
        }else if(id == UserCenterResources.ViewIds.blacklist_layout){
            ActivityRouter.openMyBlackList(this);
            StatHelper.onLabelOnlyEvent("settingpage", "click", "blacklist");
        }else if(id == UserCenterResources.ViewIds.cache_layout){
            //清除缓存事件
            StatHelper.onLabelOnlyEvent("settingpage", "click", "clearcache");

            // The label doubles as state: "0B" means there is nothing to clear, for example when
            // startup reported zero or after an earlier clear on this screen. Otherwise the label
            // is set to "0B" and success is shown at once. The actual deletion and its stat event
            // run later on BackgroundExecutor.
            String cacheCleared = ((TextView) cacheLayout.findViewById(UserCenterResources.ViewIds.right_tv)).getText().toString();
            if(cacheCleared.equals("0B")){
                ToastUtils.showShortRes(this, UserCenterResources.StringIds.cache_clear_0);
            }else{
                ((TextView) cacheLayout.findViewById(UserCenterResources.ViewIds.right_tv)).setText("0B");
                ToastUtils.showShortRes(this, UserCenterResources.StringIds.cache_clear_suc);
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        StatHelper.onLabelOnlyEvent("settingpage", "clearsuccess", "clearcache");
                        CacheUtils.clearCache(MySettingsActivity.this);
                    }
                });
            }
        }else if(id == UserCenterResources.ViewIds.user_agree_layout){
            //用户协议
            ActivityRouter.openWebView(this, "http://h5.app.example/doc/user_agreement.html", null, null);

            StatHelper.onLabelOnlyEvent("settingpage", "click", "useragreeentry");
        }else if(id == UserCenterResources.ViewIds.private_layout){
            //隐私条款
            ActivityRouter.openWebView(this, "https://apph5.example/doc/privacy.html?hideHeader=1", null, null);

            StatHelper.onLabelOnlyEvent("settingpage", "click", "privateentry");
        }else if(v == topBar.titleView){
            // 隐藏
            if (ActivityRouter.isRapidClick(500)) {
                ToastUtils.showLong(this, Build.MODEL + "#"
                        + Build.VERSION.SDK_INT);
            }
        }else if(id == UserCenterResources.ViewIds.push_power_layout){
            ActivityRouter.openPushPower(this);

            StatHelper.onLabelOnlyEvent("settingpage", "click", "blacklist");
        }
    }

    @Override
    public boolean onUpdateCheckResult(UpdateInfo2 info) {
        // A null info and a null detail both lead to the no-new-version toast. Otherwise the
        // dialog from showUpdateDialog is stored so onDestroy can dismiss it. The method always
        // returns false.
        if(info == null || info.detail == null) {
            ToastUtils.showShortRes(this, UserCenterResources.StringIds.setting_version_no);
        }else{
            dialog = UpdateManager.getInstance().showUpdateDialog(this, info.detail);
        }

        return false;
    }

}
