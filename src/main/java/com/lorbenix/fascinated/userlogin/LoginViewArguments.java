/*
 * Builds the option Bundle handed to each SDK login screen opened by AuthLouginManager. A new
 * Bundle is made per call, so a caller can add keys, as the phone channel does, without affecting
 * other logins.
 */
package com.lorbenix.fascinated.userlogin;

import android.content.Context;
import android.os.Bundle;

public class LoginViewArguments {
    /**
     * 获取默认参数
     * @return 默认参数Bundle
     */
    public static Bundle createLoginArguments(Context appContext) {
        Bundle bundle = new Bundle();
//        -	首页为手机短信登录页
        bundle.putString("qihoo_account_first_page", "qihoo_account_sms_phone_login_view");
        //-	设置android页面标题
        bundle.putString("qihoo_accounts_account_login_title", "示例APP");
//        -	是否将上次账号显示在列表，如果有的话（true/false）
        bundle.putBoolean("show_last_account", true);
//        -	海外注册账户类型是否可以回填支持（true/false）
        bundle.putBoolean("support_oversea_type", true);
//        -	登录成功后，是否设置昵称、头像
        bundle.putString("socialize_login_set_userinfo", "2");
//        -	设置头像大小
        bundle.putString("user_head_icon_size", "q");
//        -	设置登录后返回的用户基本信息
        bundle.putString("user_info_fields", "qid,username,nickname,loginemail,head_pic,mobile");
//        -	快捷登录、第三方授权后获取的用户信息
        bundle.putString("oauth_user_info_fields", "qid,username,nickname,loginemail,head_pic,mobile");
        // Requests the full-page layout; like the keys above, these names must keep the exact
        // spelling the accounts SDK expects.
        bundle.putBoolean("qihoo_account_is_full_page", true);
        return bundle;
    }
}
