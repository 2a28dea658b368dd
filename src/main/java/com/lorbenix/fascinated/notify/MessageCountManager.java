package com.lorbenix.fascinated.notify;

import android.text.TextUtils;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.JsonResponseHandler;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 未读消息数：按消息类型（push type）从 user/msgr 拉取 {"errno":0,"data":{"类型":数量,...}}，
 * 按消息中心的分组（"1,3" 收到评论、"6" 被@、"99,4,5" 系统消息、"2,110" 收到点赞、"210" 私信）通知监听者
 */
public class MessageCountManager {

    public interface CountListener {
        /**
         * @param group      分组，如 "1,3"
         * @param groupCount 该分组未读数
         * @param totalCount 全部未读数
         */
        void onCountChanged(String group, int groupCount, int totalCount);
    }

    /** 按单个类型通知（消息页各行） */
    public interface OnMsgCountChangedListener {
        void onMsgCountChanged(int pushType, int count, int followCount);
    }

    private static final String[] GROUPS = {"1,3", "6", "99,4,5", "2,110", "210"};

    private static MessageCountManager instance;

    private final Map<String, Integer> counts = new HashMap<>();
    private final List<CountListener> listeners = new ArrayList<>();
    private final List<OnMsgCountChangedListener> typeListeners = new ArrayList<>();
    private boolean loading;

    public static synchronized MessageCountManager getInstance() {
        if (instance == null) {
            instance = new MessageCountManager();
        }
        return instance;
    }

    public void addListener2(CountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CountListener listener) {
        listeners.remove(listener);
    }

    public void addListener(OnMsgCountChangedListener listener) {
        if (!typeListeners.contains(listener)) {
            typeListeners.add(listener);
        }
    }

    public void removeListener(OnMsgCountChangedListener listener) {
        typeListeners.remove(listener);
    }

    /**
     * 拉取未读数；force为false时正在拉取则不重复请求。未登录时清零。
     */
    public void refresh(boolean force) {
        if (!LoginManager.getInstance2().isLoggedIn()) {
            update(new HashMap<String, Integer>());
            return;
        }
        if (loading && !force) {
            return;
        }
        loading = true;
        HttpClient.getInstance().get(this, ApiUrls.decorate(ApiUrls.userMessageReadUrl()), null, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                loading = false;
                JSONObject data = response.optJSONObject("data");
                if (response.optInt("errno") != 0 || data == null) {
                    return;
                }
                Map<String, Integer> newCounts = new HashMap<>();
                for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                    String type = it.next();
                    newCounts.put(type, data.optInt(type));
                }
                update(newCounts);
            }

            @Override
            public void onError(HttpError httpError, Exception e) {
                loading = false;
            }
        });
    }

    private void update(Map<String, Integer> newCounts) {
        Map<String, Integer> old = new HashMap<>(counts);
        counts.clear();
        counts.putAll(newCounts);
        notifyChanged(old);
    }

    private void notifyChanged(Map<String, Integer> old) {
        int total = getTotalUnreadCount();
        for (String group : GROUPS) {
            if (sum(old, group) != getUnreadCount(group)) {
                for (CountListener listener : new ArrayList<>(listeners)) {
                    listener.onCountChanged(group, getUnreadCount(group), total);
                }
            }
        }
        Set<String> types = new HashSet<>(old.keySet());
        types.addAll(counts.keySet());
        for (String type : types) {
            if (sum(old, type) != getCount(type)) {
                for (OnMsgCountChangedListener listener : new ArrayList<>(typeListeners)) {
                    listener.onMsgCountChanged(Integer.parseInt(type), getCount(type), getFollowCount());
                }
            }
        }
    }

    private static int sum(Map<String, Integer> map, String group) {
        int count = 0;
        for (String type : TextUtils.split(group, ",")) {
            Integer value = map.get(type);
            count += value == null ? 0 : value;
        }
        return count;
    }

    /** 某个类型的未读数 */
    public int getCount(String type) {
        return getUnreadCount(type);
    }

    public int getCount(int type) {
        return getCount(String.valueOf(type));
    }

    /** 新粉丝（类型 5）的未读数 */
    public int getFollowCount() {
        return getCount("5");
    }

    /** 分组（逗号分隔的类型）的未读数 */
    public int getUnreadCount(String group) {
        return sum(counts, group);
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (int value : counts.values()) {
            total += value;
        }
        return total;
    }

    public int getTotalCount() {
        return getTotalUnreadCount();
    }

    /** 进入分组的消息列表后，该分组清零 */
    public void clearGroup(String group) {
        if (TextUtils.isEmpty(group)) {
            return;
        }
        Map<String, Integer> old = new HashMap<>(counts);
        for (String type : TextUtils.split(group, ",")) {
            counts.remove(type);
        }
        notifyChanged(old);
    }
}
