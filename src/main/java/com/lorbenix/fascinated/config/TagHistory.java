/*
 * Keeps a most-recent-first list of at most 20 tags. The list is read from a cache file on the
 * first addTag and written back on a background executor after each change.
 */
package com.lorbenix.fascinated.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TagHistory {

    private ArrayList<Object> items = new ArrayList<>();
    private List<TagBean> tags;

    private static class Holder {
        private static final TagHistory instance = new TagHistory();
    }

    public static TagHistory getInstance() {
        return TagHistory.Holder.instance;
    }

    public void addTag(TagBean tag) {
        if (tag == null || TextUtils.isEmpty(tag.name)) {
            return;
        }
        // The list is read from the cache only on first use, and a missing or unparsable entry
        // leaves an empty list.
        if (tags == null) {
            // the history an earlier run saved, if there is one
            tags = GsonUtils.fromJson2(CacheFiles.get("h_k").getString("h_k_block", ""), new TypeToken<ArrayList<TagBean>>() {
            }.getType());
        }
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // Trimming happens before the duplicate is removed. Re-adding a tag already in a full list
        // of 20 therefore leaves 19 entries.
        if (tags.size() >= 20) {
            tags.remove(tags.size() - 1);
        }
        // This relies on TagBean's equals to find and drop the earlier copy before the tag moves
        // to the front.
        tags.remove(tag);
        tags.add(0, tag);
        save();
    }

    public void save() {
        // The JSON is built on the calling thread, so the background write stores the list as it
        // was at this call.
        final String json = GsonUtils.getGson().toJson(tags);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CacheFiles.get("h_k").put("h_k_block", json);
            }
        });
    }
}
