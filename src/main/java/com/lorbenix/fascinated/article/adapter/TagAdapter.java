/*
 * Backs a ListView-style adapter over TagBean items and shows each tag's name in a TextView. It
 * uses the view holder pattern: a row keeps its TextView in the view's tag, so findViewById runs
 * only when the row is first inflated.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {
    private Context context;
    private List<TagBean> tags = new ArrayList<>();
    private LayoutInflater inflater;

    public TagAdapter(Context context, List<TagBean> tagBeanList) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so a null list makes getCount throw,
        // and changes to the list show after notifyDataSetChanged.
        this.tags = tagBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int i) {
        return tags.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TagViewHolder tagViewHolder;
        if (view == null) {
            view = inflater.inflate(ResourceIds.LayoutRes.article_tagsshield_item, viewGroup, false);
            tagViewHolder = new TagViewHolder();
            tagViewHolder.nameView = (TextView) view.findViewById(ResourceIds.IdRes.tv_desc);
            view.setTag(tagViewHolder);

        } else {
            // A recycled row carries the TagViewHolder that was stored when it was inflated.
            tagViewHolder = (TagViewHolder) view.getTag();
        }
        tagViewHolder.nameView.setText(tags.get(i).name);
        return view;
    }


    private class TagViewHolder {
        TextView nameView;
    }

}
