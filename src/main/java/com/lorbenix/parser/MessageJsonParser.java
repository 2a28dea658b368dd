/*
 * Parses private-message conversations and their messages. parseConversation fills unread count
 * and the chat partner, then decodes the last message through parseChat, which parseChatList also
 * uses for each history entry. parseChat reads "ub_"-prefixed fields and decodes the "ub_message"
 * body with parseContentText and parseImages. In both helpers a body that is not a JSON object is
 * handled quietly: the text is kept as it is and the images become null. Unlike the comment
 * parser, "pic" is read from inside the message JSON, not from the outer object.
 */
package com.lorbenix.parser;

import android.text.TextUtils;

import com.lorbenix.productdatainfo.base.ChatBean;
import com.lorbenix.productdatainfo.base.ConversationBean;
import com.lorbenix.productdatainfo.base.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聊天相关数据解析
 */
public class MessageJsonParser  {


    /**
     * 解析私聊会话
     */
    public static ConversationBean parseConversation(JSONObject jsonData) { //解析私聊会话信息
        // Always returns a bean; missing keys keep the new bean's own defaults, because those are
        // passed as fallbacks.
        ConversationBean bean = new ConversationBean();
        if (jsonData != null) {
            bean.id = jsonData.optString("id", bean.id); //分配给该会话的id
            bean.unread = jsonData.optInt("ub_msg_count", bean.unread);
            // The user bean already held by the conversation is filled in place from the "user"
            // object.
            bean.user.fromJson(jsonData.optJSONObject("user")); // 解析聊天对象信息
            JSONObject chatObj = jsonData.optJSONObject("msg"); // 会话的最后一条消息
            if (chatObj != null) {
                bean.last_msg = parseChat(chatObj); // 解析最后一条消息
            }
        }
        return bean;
    }



    /**
     * 解析消息列表
     */
    public static List<ChatBean> parseChatList(JSONArray jsonData)  {
        List<ChatBean> data = new ArrayList<ChatBean>();
        // The array must be non-null, because length() is called directly; entries that are not
        // objects are skipped.
        for (int i = 0; i < jsonData.length(); ++i) { //解析每条历史信息
            JSONObject jsonObj = jsonData.optJSONObject(i);
            if (jsonObj != null) {
                ChatBean bean = parseChat(jsonObj);
                data.add(bean);
            }
        }
        return data;
    }


    /**
     * 解析具体信息内容
     */
    public static ChatBean parseChat(JSONObject jsonObject) {
        ChatBean chat = new ChatBean();
        chat.id = jsonObject.optString("ub_id"); //消息id
        chat.sessionId = jsonObject.optString("ub_session_id"); //私信会话id
        chat.senderQid = jsonObject.optString("ub_sender_qid");
        chat.receiverQid = jsonObject.optString("ub_receiver_qid");
        chat.date = jsonObject.optString("ub_date");
        chat.status = jsonObject.optString("ub_status");

        String message = jsonObject.optString("ub_message"); // 消息body
        // An empty body leaves content and imgs unset on the new bean.
        if (!TextUtils.isEmpty(message)) {
            chat.content = parseContentText(message); // 具体消息内容
            chat.imgs = parseImages(message); // 图片信息
        }
        return chat;
    }


    /**
     * 解析内容，不是JSON时原样返回
     */
    public static String parseContentText(String jsonStr) {
        String content = jsonStr;
        try {
            JSONObject  jo = new JSONObject(jsonStr);
            // Returns "text", else "describe", else null; any exception, not only a JSON parse
            // error, leaves the original string.
            content = jo.optString("text", jo.optString("describe", null)); // 没有text时取describe
        } catch (Exception e) {
        }
        return content;
    }


    /**
     * 从内容的JSON数据中解析出图片列表
     */
    public static ArrayList<ImageBean> parseImages(String jsonStr) {
        // Returns null when the body is not JSON or has neither an "images" array nor a "pic"
        // value.
        ArrayList<ImageBean> images = null;
        try {
            JSONObject  jo = new JSONObject(jsonStr);
            JSONArray arr = jo.optJSONArray("images");
            if (arr != null) {
                images = new ArrayList<ImageBean>();
                for (int i=0; i<arr.length(); i++) {
                    // 从数组中获取图片信息
                    ImageBean image = ImageParser.parseImage(arr.getString(i));
                    if (image != null) {
                        images.add(image);
                    }
                }
            }
            // pic字段存在时以它为准
            String desc = jo.optString("pic");
            if (!TextUtils.isEmpty(desc)) {
                // 从逗号分隔的pic中解析出图片信息
                String[] imgObjs = desc.split(",");
                // A non-empty "pic" inside the message replaces the list built from "images";
                // "a,b" gives up to two entries, because null parse results are skipped.
                images = new ArrayList<ImageBean>();
                for (int i=0; i<imgObjs.length; i++) {
                    ImageBean image = ImageParser.parseImage(imgObjs[i]);
                    if (image != null) {
                        images.add(image);
                    }
                }
            }

        } catch (Exception e) {
        }
        return images;
    }



}
