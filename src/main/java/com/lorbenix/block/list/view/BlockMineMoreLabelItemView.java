/*
 * Provides the show-more or show-less footer for the collected tag grid. bind passes in the
 * adapter and the current expanded and more-enabled states. A tap on the text flips the local
 * expanded flag and pushes it to the adapter. The arrow icon and text follow the flag given to
 * bind; onClick does not redraw them, so they change on the next bind.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.block.R;
import com.lorbenix.block.list.adapter.BlockListAdapter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DensityUtils;

public class BlockMineMoreLabelItemView extends LinearLayout implements View.OnClickListener {

    /**
     * A local copy of the adapter's state that each bind overwrites.
     */
    private boolean expanded = false;

    private TextView moreText;
    private View divider;

    private BlockListAdapter adapter;

    public BlockMineMoreLabelItemView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public BlockMineMoreLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public BlockMineMoreLabelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public void inflateLayout(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.block_more_label_item, this);
        // Uses the same negative 15 dp horizontal padding as the plain label row.
        setPadding(-DensityUtils.dpToPx(15.0F), 0, -DensityUtils.dpToPx(15.0F), 0);

        moreText = (TextView) findViewById(R.id.mine_list_more);
        divider = findViewById(R.id.line);
        moreText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Uses adapter, which is set only in bind, so bind must run before the text can be tapped.
        StatHelper.onBlockListEvent("myblockpage","click","showmore",null,null,null,null);
        expanded = !expanded;
        adapter.setExpanded(expanded);
    }

    public void bind(BlockListAdapter adapter, boolean expanded, boolean moreEnabled) {
        this.adapter = adapter;
        this.expanded = expanded;
        // When more is disabled, the text and divider are both gone. The expanded flag still
        // chooses the text for when they show again.
        moreText.setVisibility(moreEnabled?VISIBLE:GONE);
        divider.setVisibility(moreEnabled?VISIBLE:GONE);
        if (expanded) {
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.block_gphandbook_expand_close, 0);
            moreText.setText(R.string.block_mine_more_close);
        } else {
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.block_gphandbook_expand_open, 0);
            moreText.setText(R.string.block_mine_more_open);
        }
    }

}
