/*
 * Handles a tap on a push notification and shows no screen of its own. onCreate reads the JSON
 * string in the KEY_JSON extra and builds a PushMessageModel marked as a clicked notification. It
 * dispatches the model through PushMessageManager, then runs the follow-up action named by
 * hms_notify_effect. The follow-up runs only after dispatch, so listeners get a model whose
 * laterAction and jumpTo are already filled. Any parse or dispatch failure is caught and dropped,
 * so the activity still finishes.
 */
package com.beltavik;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.cx.PushClientConfig;
import com.qihoo.pushsdk.g.a_2;
import com.qihoo.pushsdk.utils.NotificationUtil;

import org.json.JSONObject;

public class BeltaVikActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromNotification();
        // finish() runs right after the synchronous handling, so this activity closes at once and
        // any page opened by the follow-up action is what the user sees.
        finish();
    }


    /**
     * 获取点击华为通知栏消息时携带的数据
     */
    private void getDataFromNotification(){
        try {
            if(getIntent() != null){
                String data = getIntent().getStringExtra("KEY_JSON");
                // A missing or empty extra skips everything; a string that is not a JSON object
                // throws from the JSONObject constructor and lands in the outer catch.
                if(!TextUtils.isEmpty(data)){
                    JSONObject jsonObj = new JSONObject(data);
                    PushMessageModel messageModel = new PushMessageModel();
                    messageModel.messageSource = "huawei";
                    messageModel.messageType = "key_notification_clicked";
                    messageModel.passThrough = 0;
                    // optString returns an empty string for absent keys, so these model fields are
                    // never null.
                    messageModel.messageId = jsonObj.optString("message_id");
                    messageModel.title = jsonObj.optString("title");
                    messageModel.description = jsonObj.optString("description");
                    messageModel.jumpData = jsonObj.optString("jump_data");
                    try {
                        //华为Push指定后续动作之后，接收参数如下
                        if(PushClientConfig.isSupportNewQs()) {
                            String action = jsonObj.optString("hms_notify_effect");
                            if(TextUtils.equals(action,"1")){
                                messageModel.laterAction = 1;
                            }else if(TextUtils.equals(action,"2")){
                                messageModel.laterAction = 2;
                            }else if(TextUtils.equals(action,"3")){
                                messageModel.laterAction = 3;
                            }
                            if(messageModel.laterAction == 2){
                                messageModel.jumpTo = jsonObj.optString("hms_intent_uri");
                            }else if(messageModel.laterAction == 3){
                                messageModel.jumpTo = jsonObj.optString("hms_web_uri");
                            }
                        }
                    }catch (Throwable t){

                    }
                    // Dispatch and follow-up happen only when a_2.a returns true for the model;
                    // jumpData is replaced by the result of a_2.b before dispatch.
                    if(a_2.a(messageModel)){
                        messageModel.jumpData = a_2.b(messageModel.jumpData);
                        //分发消息
                        PushMessageManager.getInstance().sendMessage(getApplicationContext(), messageModel);
                        //打开Activity相关页面
                        openNotificationLaterAction(jsonObj, messageModel);
                    }
                }
            }
        }catch (Throwable t){
        }
    }

    /**
     * 启动华为Push后续动作
     */
    private void openNotificationLaterAction(JSONObject jsonObj, PushMessageModel messageModel){
        if(jsonObj != null && messageModel != null) {
            // The effect is read again from the JSON rather than from laterAction, so the
            // follow-up runs whatever isSupportNewQs() returned.
            String action = jsonObj.optString("hms_notify_effect");
            //打开应用
            if (TextUtils.equals(action, "1")) {
                NotificationUtil.openApp(getApplicationContext(), messageModel);
            //调用约定的 Intent URL 打开应用内的页面
            } else if (TextUtils.equals(action, "2")) {
                String uri = jsonObj.optString("hms_intent_uri");
                // Effects 2 and 3 do nothing when their URI is empty.
                if (!TextUtils.isEmpty(uri)) {
                    // The component string is wrapped in intent-URI syntax, e.g. pkg/.Page becomes
                    // intent:#Intent;component=pkg/.Page;end, which overwrites the raw jumpTo set
                    // earlier.
                    messageModel.jumpTo = "intent:#Intent;component=" + uri + ";end";
                    NotificationUtil.openAppActivityWithUri(getApplicationContext(), messageModel);
                }
            //打开系统浏览器
            } else if (TextUtils.equals(action, "3")) {
                String uri = jsonObj.optString("hms_web_uri");
                if (!TextUtils.isEmpty(uri)) {
                    messageModel.jumpTo = uri;
                    NotificationUtil.openSystemWeb(getApplicationContext(), messageModel);
                }
            }
        }
    }
}
