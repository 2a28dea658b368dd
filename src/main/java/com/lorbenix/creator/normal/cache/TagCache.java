/*
 * Keeps a recent-tag list in memory, loaded from and saved to a JSON entry in a cache file.
 * Loading runs on a background thread and ends by notifying every registered listener on the UI
 * thread. Adding tags changes only the in-memory list until a save is asked for. Saving serializes
 * the list at call time and writes it in the background.
 */
package com.lorbenix.creator.normal.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TagCache {
    /**
     * Null until loaded or until the first tag is added; a load that finds no stored data sets it
     * back to null.
     */
    private List<TagBean> tags;
    private ArrayList<TagsChangeListener> listeners = new ArrayList<>();

    private static class SingletonHolder {
        private final static TagCache INSTANCE = new TagCache();
    }

    public static TagCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addListener(TagsChangeListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(TagsChangeListener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    /**
     * The given listener stays registered after the load, so later loads notify it too until it is
     * removed.
     */
    public void loadTags(TagsChangeListener l) {
        addListener(l);
        BackgroundExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                String json = CacheFiles.get("h_k").getString("h_k_tags", "");
                if (!TextUtils.isEmpty(json)) {
                    tags = (List<TagBean>) GsonUtils.fromJson2(json, new TypeToken<ArrayList<TagBean>>() {
                    }.getType());
                } else {
                    tags = null;
                }
                notifyListeners(tags);
            }
        });
    }

    public void addTag(TagBean bean, boolean isSave) {
        // Nameless tags are not recorded, and neither are tags of type 1, the type the block list
        // gives its items.
        if (bean != null && !TextUtils.isEmpty(bean.name) && bean.type != 1) {
            if (tags == null) {
                tags = new ArrayList<>();
            }
            // A full list loses its last entry first. Then any equal entry is removed and the tag
            // goes in at the front, so the newest tag is always first.
            if (tags.size() >= 5) {
                tags.remove(tags.size() - 1);
            }
            tags.remove(bean);
            tags.add(0, bean);
            if (isSave) {
                saveTags();
            }
        }
    }

    public void addTags(List<TagBean> taglist, boolean isSave) {
        if (taglist != null && !taglist.isEmpty()) {
            // Walking backwards keeps the given order: for A, B, C the calls add C, then B, then
            // A, leaving A, B, C at the front.
            for (int i = taglist.size() - 1; i >= 0; i--) {
                addTag(taglist.get(i), false);
            }
            if (isSave) {
                saveTags();
            }
        }
    }

    public void saveTags() {
        final String json = GsonUtils.getGson().toJson(tags);
        BackgroundExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                CacheFiles.get("h_k").putString("h_k_tags", json);
            }
        });
    }

    private void notifyListeners(final List<TagBean> tags) {
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (TagsChangeListener listener : listeners) {
                    listener.onTagsChanged(tags);
                }
            }
        });
    }

    public interface TagsChangeListener {
        void onTagsChanged(List<TagBean> tags);
    }
}
