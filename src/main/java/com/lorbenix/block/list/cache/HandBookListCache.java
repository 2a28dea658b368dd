/*
 * Keeps a per-block history of recently opened handbook entries. A single instance holds an
 * in-memory map from block id to list, plus a set of listeners. loadList and saveList do their
 * file work on a background thread, then pass the list to setAndNotify. setAndNotify updates the
 * map and tells every listener on the main thread. addRecent starts from the in-memory list, so a
 * block's stored history must be loaded first for earlier entries to be kept.
 */
package com.lorbenix.block.list.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手册的历史数据
 */

public class HandBookListCache {
    private ArrayList<CacheListener> listeners = new ArrayList<>();
    private Map<String, List<HandBookBean>> cachedLists = new HashMap();

    public interface CacheListener {
        // 每次变化都返回完整列表
        void onListChanged(String blockId, List<HandBookBean> list);
    }

    public static HandBookListCache getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, through holder-class initialization.
         */
        private static final HandBookListCache instance = new HandBookListCache();
    }

    public void addListener(CacheListener listener) {
        if(listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CacheListener listener) {
        if(listener != null) {
            listeners.remove(listener);
        }
    }

    // 加载列表
    public void loadList(final String blockId, CacheListener listener) {
        // The listener stays registered until removeListener and is told about changes for every
        // block, not just this blockId.
        addListener(listener);

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Entries are stored under "h_k_phandbook" plus the block id; a missing entry
                // yields a null list, which listeners still receive.
                final String str = CacheFiles.getStore("h_k").getString(
                        "h_k_phandbook" + blockId, "");
                final List<HandBookBean> list = !TextUtils.isEmpty(str) ? (List<HandBookBean>) GsonUtils.fromJson2(str,
                        new TypeToken<ArrayList<HandBookBean>>(){}.getType()) : null;

                setAndNotify(blockId, list);
            }
        });
    }

    // 添加记录
    public void addRecent(String blockId, HandBookBean entity) {
        // Entries without a block id, an entity, or a title are ignored.
        if(TextUtils.isEmpty(blockId) || entity == null || TextUtils.isEmpty(entity.title)) {
            return; // 不记录
        }

        // The cached list is changed in place, so listeners holding it may see the change before
        // the notify.
        List<HandBookBean> list = cachedLists.get(blockId);
        if(list == null) {
            list = new ArrayList<>();
        }
        // The last entry is dropped before the duplicate check, so the list never exceeds 8.
        // Re-adding an entry that is already in a full list leaves 7: 8 becomes 7, then 6 after
        // the duplicate is removed, then 7.
        if(list.size() >= 8) {
            // 最多记录的条数
            list.remove(list.size() - 1);
        }
        // 不要重复记录
        list.remove(entity);
        list.add(0, entity);

        saveList(blockId, list);
    }

    // 保存列表
    public void saveList(final String blockId, final List<HandBookBean> list) {
        // 写文件
        final String json = GsonUtils.getGson().toJson(list);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CacheFiles.getStore("h_k").putString("h_k_phandbook" + blockId, json);
                // 同步内存
                setAndNotify(blockId, list);
            }
        });
    }

    // 清空列表
    public void clearList(String blockId) {
        // Empties the list in place and maps the block to null; the stored file stays, and no
        // listener is told.
        if(!TextUtils.isEmpty(blockId)) {
            List<HandBookBean> list = cachedLists.get(blockId);
            if(list != null) {
                list.clear();
                cachedLists.put(blockId, null);
            }
        }
    }

    // 同步内存数据
    private void setAndNotify(final String blockId, final List<HandBookBean> list) {
        // 返回到主线程，设置并且通知
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The map write and the listener loop run together on the main thread.
                cachedLists.put(blockId, list);
                for (CacheListener listener : listeners) {
                    listener.onListChanged(blockId, list);
                }
            }
        });
    }
}
