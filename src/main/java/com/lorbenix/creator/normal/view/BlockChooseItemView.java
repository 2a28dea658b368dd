/*
 * One row of the block chooser: shows a block's icon, name and selection mark, and toggles the
 * block's selected flag on tap. Because bind hands it the adapter's whole list, a tap can enforce
 * limits across rows. No more than three blocks may be selected, and two exclusive block ids can
 * only be picked alone. When a tap changes other rows, they are redrawn through the adapter.
 */
package com.lorbenix.creator.normal.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.List;

@SuppressWarnings("unused")
public class BlockChooseItemView extends FrameLayout implements View.OnClickListener {
    /**
     * Two pairs of exclusive block ids; onClick uses the second pair in debug builds and the first
     * pair otherwise.
     */
    private String normalBlockId1 = "13";
    private String normalBlockId2 = "11";
    private String vipBlockId1 = "12";
    private String vipBlockId2 = "18";
    private WebImageView iconView;
    private TextView nameView;
    private ImageView selectView;
    private TagBean tag;
    private RecyclerView.Adapter adapter;
    private List<TagBean> tags;
    private String[] fallbackStrings = new String[]{"", ""};

    public BlockChooseItemView(Context context) {
        super(context);
        init(context);
    }

    public BlockChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BlockChooseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.creator_block_choose_item, this);
        nameView = (TextView) findViewById(R.id.name);
        iconView = (WebImageView) findViewById(R.id.img);
        selectView = (ImageView) findViewById(R.id.iv_select);
        findViewById(R.id.layout_cnt).setOnClickListener(this);
    }

    /**
     * The list and adapter kept here are what the click handling walks and refreshes, so bind must
     * run before any tap.
     */
    public void bind(TagBean tag, List<TagBean> tags, RecyclerView.Adapter adapter) {
        this.tag = tag;
        this.adapter = adapter;
        this.tags = tags;
        if (this.tag != null) {
            iconView.setStrokeCircleImageByUrl(tag.icon, false);
            nameView.setText(this.tag.name);
            selectView.setSelected(this.tag.isSeleted);
        }
    }

    public int getSelectedCount() {
        int count = 0;
        for (TagBean tag : tags) {
            if (tag.isSeleted) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        // Deselecting only redraws this row's mark; no other row changes.
        if (tag.isSeleted) {
            tag.isSeleted = false;
            selectView.setSelected(tag.isSeleted);
        } else {
            // The count covers the whole shared list, so a fourth selection is refused with a
            // toast.
            if (getSelectedCount() >= 3) {
                ToastUtils.showShort(AppContext.getContext(), getResources().getString(R.string.creator_block_choose_max, Integer.valueOf(3)));
            } else {
                tag.isSeleted = true;
                selectView.setSelected(tag.isSeleted);
                String id1, id2;
                if (DebugLog.isDebug()) {
                    id1 = vipBlockId1;
                    id2 = vipBlockId2;
                } else {
                    id1 = normalBlockId1;
                    id2 = normalBlockId2;
                }
                // The exclusivity rule is skipped for the one login id compared here. Picking an
                // exclusive block clears every other selection, and picking any other block clears
                // both exclusive ones, so under this rule the two kinds are not selected together.
                if (!"1000000000".equals(LoginManager.getInstance().getQid())) {
                    if (tag.id.equals(id1) || tag.id.equals(id2)) {
                        deselectOthers(tag);
                        // the tip is shown only once
                        if (PrefUtils.getInt(null, AppContext.getContext(), "SP_KEY_BLOCK_CHOOSE_TOAST", 0) == 0) {
                            ToastUtils.showShort(AppContext.getContext(), getResources().getString(R.string.creator_block_choose_tips));
                            PrefUtils.putInt(null, AppContext.getContext(), "SP_KEY_BLOCK_CHOOSE_TOAST", 1);
                        }
                    } else {
                        clearSelectedIds(id1, id2);
                    }
                }
            }
        }
    }

    private void clearSelectedIds(String id1, String id2) {
        for (TagBean tag : tags) {
            if (tag.id.equals(id1) || tag.id.equals(id2)) {
                tag.isSeleted = false;
            }
        }
        // Rows hold the same TagBean objects, so a full refresh redraws the cleared marks.
        adapter.notifyDataSetChanged();
    }

    private void deselectOthers(TagBean tag) {
        for (TagBean tag2 : tags) {
            if (!tag2.id.equals(tag.id)) {
                tag2.isSeleted = false;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
