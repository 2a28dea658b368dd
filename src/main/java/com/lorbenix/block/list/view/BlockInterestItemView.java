/*
 * Provides one selectable tag cell for an interest picker. bind shows a tag's icon and name and
 * mirrors its isSeleted flag on two check images. A tap on the cell or on the first check image
 * logs a stat, flips the flag on the TagBean itself, and updates both images. It then passes the
 * view, the tag and the whole bound list to the listener, which can read the new selection from
 * the list.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.block.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

public class BlockInterestItemView extends RelativeLayout implements View.OnClickListener {

    private TagRecIconView iconView;
    private TextView nameView;
    private ImageView selectIcon;
    private ImageView checkIcon;

    private TagBean tag;
    protected List<TagBean> tags;
    protected OnInterestClickListener listener;
    protected int position;

    public BlockInterestItemView(Context context) {
        super(context);
        initView(context);
    }

    public BlockInterestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BlockInterestItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.block_interest_list_item, this);
        setClipChildren(false);
        setClipToPadding(false);
        // 20 dp bottom padding separates rows, while turning clipping off lets icons draw past the
        // cell's bounds.
        setPadding(0, 0, 0, DensityUtils.dpToPx(20.0F));

        nameView = (TextView) findViewById(R.id.name);
        iconView = (TagRecIconView) findViewById(R.id.img);

        selectIcon = (ImageView) findViewById(R.id.iv_selecet);
        checkIcon = (ImageView) findViewById(R.id.iv_selecet2);
        setOnClickListener(this);
        // The cell and selectIcon both route to onClick, so a tap on either toggles the flag once.
        selectIcon.setOnClickListener(this);
    }

    public void setOnBlockInterestListener(OnInterestClickListener listener) {
        this.listener = listener;
    }

    public void bind(TagBean tag, List<TagBean> tags, int position) {
        this.tag = tag;
        this.tags = tags;
        this.position = position;
        // With a null tag the views keep whatever an earlier bind put there.
        if(this.tag != null){
            iconView.bind(tag, position);
            nameView.setText(this.tag.name);
            selectIcon.setSelected(this.tag.isSeleted);
            checkIcon.setSelected(this.tag.isSeleted);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads tag, so bind must have run with a non-null tag. The position logged is the one
        // passed to bind.
        StatHelper.onBlockLocationEvent("interestlabelpage", "click", "interestlabel",tag.name,String.valueOf(tag.type),String.valueOf(position));
        // The flag lives on the TagBean, so toggling it here also changes that entry in the bound
        // list.
        tag.isSeleted = !tag.isSeleted;
        selectIcon.setSelected(tag.isSeleted);
        checkIcon.setSelected(tag.isSeleted);
        if (listener != null) {
            listener.onInterestClick(this, tag, tags);
        }
    }

    public interface OnInterestClickListener {
        void onInterestClick(BlockInterestItemView view, TagBean tag, List<TagBean> tags);
    }
}
