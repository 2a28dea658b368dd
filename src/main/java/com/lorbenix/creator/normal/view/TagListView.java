/*
 * Flow layout of tag chips that reuses child views. setTags rebinds existing TagView children to
 * list positions and hides surplus ones, while addTag and the delete callback change the list and
 * the children in place. Clicks on chips travel from each TagView to this view, then on to the
 * registered TagListListener along with the current list. The display mode is passed to every
 * chip: setData uses 110, and TagView shows delete buttons only in mode 111.
 */
package com.lorbenix.creator.normal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norretro.widget.FlowLayout;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签展示和删除列表
 *
 */
public class TagListView extends FlowLayout implements View.OnClickListener, TagView.TagItemListener {
    private List<TagBean> tags;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<TagBean> taglist) {
        setTags(taglist, 110);
    }

    public void setTags(List<TagBean> taglist, int mode) {
        // The list is kept by reference, so outside changes to it show up at the next rebind.
        tags = taglist;
        this.mode = mode;
        int tagSize = tags == null ? 0 : tags.size();
        int childSize = getChildCount();
        // Example: five children and three tags hide children 4 and 3, then rebind children 0 to
        // 2. When there are more tags than children, the missing chips are created.
        for (int i = 0; i < (childSize - tagSize); i++) {
            View child = getChildAt(childSize - 1 - i);
            child.setVisibility(View.GONE);
        }
        for (int i = 0; i < tagSize; i++) {
            View child = getChildAt(i);
            if (child == null) {
                // Here child is null, so bindTagView builds a new chip.
                addView(bindTagView((TagView) child, tags.get(i)));
            } else {
                child.setVisibility(View.VISIBLE);
                bindTagView((TagView) child, tags.get(i));
            }
        }
        if (tags == null || tags.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public boolean addTag(TagBean tagItem) {
        if (tagItem != null && !TextUtils.isEmpty(tagItem.name)) {
            if (tags == null) {
                tags = new ArrayList<>();
            }
            // Duplicates are found with TagBean's equals; this method adds no more than ten tags
            // in total.
            if (tags.contains(tagItem)) {
                ToastUtils.showShort(getContext(), getResources().getString(R.string.creator_tag_add_again));
                return false;
            }
            int size = tags.size();
            if (size >= 10) {
                ToastUtils.showShort(getContext(), getResources().getString(R.string.creator_tag_add_max));
                return false;
            }
            setVisibility(View.VISIBLE);
            tags.add(tagItem);
            addView(bindTagView(null, tagItem));
            return true;
        }
        return false;
    }

    public boolean removeTag(TagBean item) {
        if (item != null && !TextUtils.isEmpty(item.name)) {
            if (tags == null) {
                tags = new ArrayList<>();
            }
            tags.remove(item);
            // Rebinds every child so the chips shift to match the shortened list.
            setTags(tags, mode);
            return true;
        }
        return false;
    }

    /**
     * Copies only the selection flag onto the equal stored tag and rebinds; returns true even when
     * no equal tag is found.
     */
    public boolean updateTag(TagBean item) {
        if (tags == null || item == null || TextUtils.isEmpty(item.name)) {
            return false;
        }
        for (TagBean tag : tags) {
            if (tag.equals(item)) {
                tag.isSeleted = item.isSeleted;
                setTags(tags, mode);
                break;
            }
        }
        return true;
    }

    public ArrayList<TagBean> getTagList() {
        // The cast requires that any non-null list given to setTags is an ArrayList.
        return (ArrayList<TagBean>) tags;
    }

    public int getTagSize() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onDeleteClick(TagView item, TagBean tag) {
        // The chip is hidden rather than removed, so children stop lining up with list positions
        // until the next setTags.
        tags.remove(tag);
        item.setVisibility(GONE);
        if (listener != null) {
            listener.onTagItemDelete(this, item, tags, tag);
        }
    }

    @Override
    public void onItemClick(TagView item, TagBean tag) {
        if (listener != null) {
            listener.onTagItemClick(this, item, tags, tag);
        }
    }

    @Override
    public void onClick(View v) {
    }


    private TagView bindTagView(TagView item, TagBean tagItem) {
        if (item == null) {
            item = new TagView(getContext());
        }
        item.bind(mode, tagItem, this);
        return item;
    }

    private TagListListener listener;
    private int mode;

    public void setOnTagItemClickListener(TagListListener listener) {
        this.listener = listener;
    }

    public interface TagListListener {
        void onTagItemClick(TagListView view, TagView item, List<TagBean> taglist, TagBean tagItem);

        void onTagItemDelete(TagListView view, TagView item, List<TagBean> taglist, TagBean tagItem);
    }

}
