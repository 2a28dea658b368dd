/*
 * Singleton that keeps the editor session in a private SharedPreferences file. It stores the
 * chosen admin group's key, name and password (the password under the rango key), the qid of the
 * user switched to, and a skip-login flag. It also opens the admin screens by class name: the
 * current group's user list when a group is saved, and the group list otherwise. Switching to a
 * user records that user here and also in LoginManager as an editor account.
 */
package com.lorbenix.fascinated.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.productdatainfo.base.AdminGroupBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;

/**
 * 编辑（马甲号）会话：当前分组、分组口令（rango）和所切换的用户
 */
public class RangoSettings {
    private static final RangoSettings instance = new RangoSettings();

    public static RangoSettings getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up on every call rather than cached. The platform returns the same instance for a
        // given file name, so reads see values written earlier with apply.
        return AppContext.getContext().getSharedPreferences("rango_settings", Context.MODE_PRIVATE);
    }

    public String getRango() {
        return prefs().getString("rango", "");
    }

    /**
     * The default empty string, returned when nothing is stored, counts as having no rango.
     */
    public boolean hasRango() {
        return !TextUtils.isEmpty(getRango());
    }

    public String getUser() {
        return prefs().getString("user", "");
    }

    public boolean isSkipLogin() {
        return prefs().getBoolean("skip_login", false);
    }

    public AdminGroupBean getCurrentAdminGroup() {
        SharedPreferences p = prefs();
        // Only the presence of group_key decides whether a group exists; the name and password may
        // still come back null.
        if (!p.contains("group_key")) {
            return null;
        }
        AdminGroupBean bean = new AdminGroupBean();
        bean.key = p.getString("group_key", null);
        bean.name = p.getString("group_name", null);
        // The group password and the rango are one stored value, so setAdminGroup also changes
        // what getRango returns.
        bean.password = p.getString("rango", null);
        return bean;
    }

    public void setAdminGroup(AdminGroupBean group) {
        prefs().edit().putString("group_key", group.key).putString("group_name", group.name)
                .putString("rango", group.password).apply();
    }

    public void openGroupList(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), "com.lorbenix.admin.AdminGroupListActivity");
        activity.startActivity(intent);
    }

    /**
     * 进入分组的用户列表
     */
    public void switchAdminGroup(Context context, AdminGroupBean group) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.lorbenix.admin.AdminListActivity");
        intent.putExtra("content", group);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 以编辑身份切换到所选用户
     */
    public void switchAdminUser(QHUserInfo user) {
        if (user == null) {
            return;
        }
        prefs().edit().putString("user", user.qid).apply();
        UserLoginInfo info = new UserLoginInfo();
        info.accountType = UserLoginInfo.ACCOUNT_TYPE_EDITOR;
        info.mQid = user.qid;
        info.mNickname = user.nick_name;
        info.mAvatorUrl = user.avator;
        LoginManager.getInstance().setUserInfo(info, true);
    }

    public void openSettings(Context context) {
        AdminGroupBean group = getCurrentAdminGroup();
        if (group != null) {
            switchAdminGroup(context, group);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.lorbenix.admin.AdminGroupListActivity");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
