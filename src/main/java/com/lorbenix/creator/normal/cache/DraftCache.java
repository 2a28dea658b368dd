/*
 * Stores one article draft per draft type as JSON in a key-value cache file, under a key made of a
 * fixed prefix plus the type number. Loading and saving run on a background executor, and loaded
 * drafts are handed back on the UI thread; clearing runs on the calling thread.
 */
package com.lorbenix.creator.normal.cache;

import android.text.TextUtils;

import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;

/**
 * Topic 草稿信息
 *
 */
public class DraftCache {
    private static DraftCache instance = null;

    public static DraftCache getInstance() {
        // Double check for thread safe
        if (instance == null) {
            synchronized (DraftCache.class) {
                if (instance == null) instance = new DraftCache();
            }
        }
        return instance;
    }

    /**
     * Reads and parses on the background thread, then posts the result to the UI thread; a missing
     * or empty entry still gets a callback, with a null draft.
     */
    public void loadDraft(final int type, final DraftLoadListener listener) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String data = CacheFiles.get("h_k_t").getString("h_k_topic_edit_" + type, "");
                final ArticleCreateBean draft = !TextUtils.isEmpty(data) ? GsonUtils.fromJson(data, ArticleCreateBean.class) : null;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDraftLoaded(draft);
                        }
                    }
                });
            }
        });
    }

    public void saveDraft(final ArticleCreateBean draft) {
        // Null drafts and drafts of type 8 are not stored.
        if (draft != null && draft.type != 8) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The JSON is built inside the task, so changes made to the draft after this
                    // call but before the task runs are included.
                    CacheFiles.get("h_k_t").putString("h_k_topic_edit_" + draft.type, GsonUtils.getGson().toJson(draft));
                }
            });
        }
    }

    public void clearDraft(int type) {
        CacheFiles.get("h_k_t").remove("h_k_topic_edit_" + type);
    }

    public interface DraftLoadListener {
        void onDraftLoaded(ArticleCreateBean bean);
    }
}
