/*
 * Drives a one-to-one chat screen: it keeps the conversation in time order in memory, pages older
 * messages from the server, sends text and image messages, toggles the block state, and saves a
 * draft for each pair of users in preferences. Each fetch response fills in both user profiles the
 * first time it carries them and records the oldest message, whose id becomes the cursor for the
 * next older page. Selected images go into a pending queue that is drained one at a time: each
 * send or upload outcome posts a main-thread message that starts the next compress-and-upload, and
 * an empty queue tells the view that uploads are done. initFromIntent must run first so that
 * requests carry the other user's qid.
 */
package com.lorbenix.fascinated.usercenter.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.JsonResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.article.activity.ArticleFilterAty;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.dataloader.ImageUploader;
import com.lorbenix.fascinated.usercenter.ChatContract.ChatView;
import com.lorbenix.parser.MessageJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ChatBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.localimg.ImageSelectCallback;
import com.lorbetia.localimg.LocalImageGridAty;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatPresenter implements ImageSelectCallback {

    /**
     * Conversation kept oldest first: a refresh appends at the end and older pages are inserted at
     * index 0, so index 0 holds the oldest loaded message.
     */
    private List<ChatBean> messages;
    /**
     * Local images waiting to be compressed and uploaded; the handler takes them from the front,
     * so they are sent in selection order.
     */
    private List<ImageBean> pendingImages;

    private ChatView view;
    /**
     * Starts empty; its qid comes from initFromIntent and its profile from the first fetch that
     * returns object_user while nick_name is still empty.
     */
    private QHUserInfo otherUser = new QHUserInfo();
    private QHUserInfo selfUser = new QHUserInfo();

    public ChatPresenter(ChatView view) {
        this.view = view;
        this.messages = new ArrayList<>();
        this.pendingImages = new ArrayList<>();
    }

    /**
     * Paging cursor: set to messages.get(0) after each fetch with errno 0 and cleared by
     * refreshMessages; its id is sent as ub_id.
     */
    private ChatBean oldestMessage = null;
    /**
     * Overwritten from is_black on every successful fetch and flipped locally by toggleBlackState
     * once the server answers.
     */
    private int blackState = 0;  //  0 未拉黑  1 已拉黑

    /**
     * Asks for the page before the oldest loaded message; with no cursor, or a cursor without an
     * id, ub_id is left out and the query matches a refresh, but the rows are still prepended.
     */
    public void loadOlderMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("object_qid", otherUser.qid);
        if (oldestMessage != null && !TextUtils.isEmpty(oldestMessage.id)) {
            params.put("ub_id", oldestMessage.id);
        }
        fetchMessages(params, false);
    }

    public void refreshMessages() {
        // Clearing the cursor makes the request carry only object_qid, so the newest page comes
        // back.
        oldestMessage = null;
        Map<String, String> params = new HashMap<>();
        params.put("object_qid", otherUser.qid);

        fetchMessages(params, true);
    }

    /**
     * Shared by both paging directions; isRefresh decides whether new rows are appended after
     * dropping ones already held, or prepended.
     */
    private void fetchMessages(final Map<String, String> params, final boolean isRefresh) {
        HttpClient.getInstance().request(view.getHostActivity(), ApiUrls.decorate(ApiUrls.userBoardDetailUrl()),
                params, new JsonResponseHandler() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        view.stopRefresh();
                        showError(null);
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        view.stopRefresh();
                        // Defaults to -1 so a response without errno is treated as a failure and
                        // shows a toast, even when its data was applied above.
                        int errno = -1;
                        String errmsg = "";
                        if (res != null && res.has("errno")) {
                            errno = res.optInt("errno");
                        }
                        if (res != null && res.has("errmsg")) {
                            errmsg = res.optString("errmsg");
                        }
                        blackState = res.optInt("is_black");  //  0 未拉黑  1 已拉黑
                        if (res != null && res.has("data") && res.optJSONObject("data") != null) {
                            JSONObject dat = res.optJSONObject("data");
                            // 发送对象以及自己
                            if (TextUtils.isEmpty(otherUser.nick_name)) {
                                otherUser = otherUser.fromJson(dat.optJSONObject("object_user"));
                            }
                            if (TextUtils.isEmpty(selfUser.nick_name)) {
                                selfUser = selfUser.fromJson(dat.optJSONObject("current_user"));
                            }
                            view.updateTitle();

                            if (dat != null && dat.has("list")) {
                                List<ChatBean> list = MessageJsonParser.parseChatList(dat.optJSONArray("list"));
                                // The server lists newest first; reversing gives oldest first to
                                // match messages, e.g. [m3, m2, m1] becomes [m1, m2, m3].
                                Collections.reverse(list);
                                if (list != null && list.size() > 0) {
                                    if (isRefresh) {
                                        // Uses ChatBean equality to drop rows already in the list,
                                        // so a refresh that overlaps the loaded messages only adds
                                        // the newer ones.
                                        list.removeAll(messages);
                                        messages.addAll(list);  //取到的list顺序是时间降序
                                        // oldestMessage is still the value from before this
                                        // response here (null after refreshMessages), because it
                                        // is updated only further down.
                                        view.onChatUpdated(oldestMessage, true);
                                    } else {
                                        // An older page goes before everything held, e.g. messages
                                        // [m4, m5] plus page [m2, m3] gives [m2, m3, m4, m5].
                                        messages.addAll(0, list);  //取到的list顺序是时间降序
                                        view.onChatUpdated(oldestMessage,  false);
                                    }
                                } else {
                                    //没有更早的了
                                    if (!isRefresh) {
                                        // An empty older page means paging has reached the start;
                                        // an empty refresh leaves the list unchanged.
                                        view.onRefreshEnd();
                                    }
                                }
                            }
                        }
                        if (errno == 0) {
                            if (messages != null && messages.size() > 0) {
                                // After either branch index 0 is the oldest loaded message, so it
                                // becomes the next ub_id cursor.
                                oldestMessage = messages.get(0);
                            }
                        } else {
                            showError(errmsg);
                        }

                    }
                });
    }

    public List<ChatBean> getMessages() {
        return messages;
    }

    /**
     * Falls back to the generic network error string when msg is null or empty.
     */
    protected void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = AppContext.get().getString(ResourceIds.StringIds.Net_Error);
        }
        ToastUtils.showShort(AppContext.get(), msg);
    }

    public String getOtherNickName() {
        return otherUser.nick_name;
    }

    public String getOtherQid() {
        return otherUser.qid;
    }

    /**
     * Uses the qid extra first; when there are no extras or no qid extra, falls back to the qid
     * query parameter of the intent's data URI.
     */
    public void initFromIntent(Intent intent) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                otherUser.qid = intent.getStringExtra("qid");
            }
            if (otherUser.qid == null && intent.getData() != null) {
                otherUser.qid = intent.getData().getQueryParameter("qid");
            }
        }
    }

    public QHUserInfo getOtherUser() {
        return otherUser;
    }

    /**
     * Posts one message serialized with toJson2; on success the message parsed from the server's
     * data, not the local one, is appended. On any failure the original goes back into the input
     * through fillInput. Every outcome calls notifyHandler so the image queue moves on to its next
     * item.
     */
    public void sendMessage(final ChatBean message) {
        Map<String, String> params = new HashMap<>();
        params.put("object_qid", otherUser.qid);
        params.put("message", message.toJson2());
        HttpClient.getInstance().request(view.getHostActivity(), ApiUrls.decorate(ApiUrls.userBoardSendUrl()),
                params, new StringResponseHandler() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        showError(null);
                        view.fillInput(message);
                        notifyHandler();
                    }

                    @Override
                    public void onText(String json) {
                        int errno = -1;
                        try {
                            JSONObject jobj = new JSONObject(json);
                            String errmsg = "";
                            if (jobj.has("errno")) {
                                errno = jobj.optInt("errno");
                            }
                            if (jobj.has("errmsg")) {
                                errmsg = jobj.optString("errmsg");
                            }
                            if (errno == 0) {
                                JSONObject dat = jobj.optJSONObject("data");
                                ChatBean msg = MessageJsonParser.parseChat(dat);
                                messages.add(msg);
                                view.onChatUpdated(null, false);
                            } else {
                                showError(errmsg);
                                view.fillInput(message);
                            }
                        } catch (Exception e) {
                            showError(null);
                            view.fillInput(message);
                        }
                        notifyHandler();
                    }
                });
    }

    public QHUserInfo getSelfUser() {
        return selfUser;
    }

    /**
     * Opens the local image grid with this presenter as the selection callback, so the chosen
     * paths arrive in onImagesSelected.
     */
    public void pickImages(Activity activity) {
        LocalImageGridAty.launchWithSelection(activity, buildMessage().getImageUrls(), true, false,
                9, true, null, this);
    }

    public ChatBean buildMessage() {
        // Builds an empty message addressed from selfUser to otherUser, with a non-null imgs list
        // so callers can add images straight away.
        ChatBean moxi = new ChatBean();
        moxi.senderQid = selfUser.qid;
        moxi.receiverQid = otherUser.qid;
        if(moxi.imgs == null) {
            moxi.imgs = new ArrayList<>();
        }
        return moxi;
    }

    public void sendText(String text) {
        // Null or empty text is ignored and nothing is sent.
        if (!TextUtils.isEmpty(text)) {
            ChatBean msg = buildMessage();
            msg.content = text;
            sendMessage(msg);
        }
    }
    public void sendImage(ImageBean image) {
        if (image != null) {
            // Each image is sent as its own message holding just that one image.
            ChatBean msg = buildMessage();
            msg.imgs.add(image);
            sendMessage(msg);
        }
    }

    @Override
    public void onImagesSelected(int type, ArrayList<String> paths) {
        // Queues every non-empty path, then posts one handler message to start the chain; the
        // sending indicator is shown even when nothing was queued, in which case the handler
        // reports upload done at once.
        view.showSending("发送中");
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    ImageBean image = new ImageBean(path);
                    pendingImages.add(image);
                }
            }
        }
        notifyHandler();
    }

    /**
     * Holds only the most recent compress task, which is the one cancelUpload cancels.
     */
    protected AsyncTask uploadTask;
    public void compressAndUpload(final ImageBean image) {
        // Fixes orientation off the main thread and reads the size with inJustDecodeBounds, which
        // fills outWidth and outHeight without decoding pixels; onPostExecute then starts the
        // upload on the main thread. Paths starting with http pass through unchanged.
        uploadTask = new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                ImageBean ib = (ImageBean) params[0];
                String path = ib.url;
                if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                    File bmFile = new File(path);
                    // url is replaced by the path fixOrientation returns, and width and height are
                    // read from that file.
                    String iamgePath = ImagePicker.fixOrientation(path);
                    ib.url = iamgePath;
                    BitmapFactory.Options optsOrigin = new BitmapFactory.Options();
                    optsOrigin.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(iamgePath, optsOrigin);
                    ib.width = optsOrigin.outWidth;
                    ib.height = optsOrigin.outHeight;

                    if (DebugLog.isEnabled()) {
                        String originBmpPath = bmFile.getName();
                        DebugLog.debug("compressBitmapFile", "compressBitmapFile: " + originBmpPath + "  "
                                + FileUtils2.formatSize(bmFile.length()) + "  " + FileUtils2.formatSize(
                                new File(iamgePath).length()));
                    }
                }
                return ib;
            }

            @Override
            protected void onPostExecute(Object result) {
                uploadImage((ImageBean) result);
            }
        }.execute(image);
    }

    public void uploadImage(final ImageBean image) {
        String path = image.url;
        // Empty or http urls are already remote or unusable, so no upload is made.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return;
        }
        ImageUploader.uploadImage(view, path, new StringResponseHandler() {

            @Override
            public void onError(HttpError error, Exception e) {
                // A toast appears only when an exception is given; the queue moves on in either
                // case.
                if (e != null) {
                    showError(e.getMessage());
                }
                notifyHandler();
            }

            @Override
            public void onText(String text) {
                // The upload's response text becomes url, then buildUrl derives the final url from
                // the bean; the resulting send moves the queue on through sendMessage's
                // notifyHandler.
                image.url = text;
                image.url = ImageBean.buildUrl(image);
                sendImage(image);
            }
        });
    }

    public int getBlackState() {
        return blackState;
    }
    // 切换拉黑状态
    public void toggleBlackState() {
        // Sends the current blocked flag (true when blackState is 1) and flips the local state
        // only in onText, after which the view redraws the shield state.
        ArticleFilterAty.submitBlacklist(view.getHostActivity(), null, 91, otherUser.qid,
                blackState == 1, new StringResponseHandler() {
                    @Override
                    public void onText(String text) {
                        blackState = blackState == 1 ? 0 : 1;
                        view.updateShieldState();
                    }
                });
    }

    /**
     * Main-thread handler that runs uploads one by one: each msg_send_pic message starts one
     * compress-and-upload from the head of pendingImages, and the next message is posted only when
     * that image's upload fails or its send finishes.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if ("msg_send_pic".equals(msg.obj) && view != null) {
                if (pendingImages != null && pendingImages.size() > 0) {
                    ImageBean img = pendingImages.get(0);
                    compressAndUpload(img);
                    pendingImages.remove(0);
                } else {
                    view.notifyUploadDone();
                }
            }
        }
    };

    private void notifyHandler() {
        Message msg = new Message();
        msg.obj = "msg_send_pic";
        handler.sendMessage(msg);
    }

    public void cancelUpload() {
        if (uploadTask != null) {
            // Cancels only the latest compress task, with interruption; an upload already handed
            // to ImageUploader and images still queued are not affected.
            uploadTask.cancel(true);
        }
    }


    /**
     * Drafts live in the chat preference file under the key mine,qid, so each pair of users has
     * its own draft, e.g. mine A and qid B use key A,B. Returns null when either id is empty and
     * an empty string when no draft is stored.
     */
    public String loadDraft(String mine, String qid) {
        if (TextUtils.isEmpty(mine) || TextUtils.isEmpty(qid)) {
            return null;
        }
        return PrefUtils.getString("chat", view.getHostActivity(), mine + "," + qid, "");
    }

    public void saveDraft(String mine, String qid, String content) {
        // Ignored when either id is empty, matching loadDraft.
        if (TextUtils.isEmpty(mine) || TextUtils.isEmpty(qid)) {
            return;
        }
        PrefUtils.putString("chat", view.getHostActivity(), mine + "," + qid, content);
    }

}
