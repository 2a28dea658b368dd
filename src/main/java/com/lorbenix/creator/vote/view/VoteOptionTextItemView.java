/*
 * Shows a vote option as text only, reusing the parent row's text watcher and delete button.
 */
package com.lorbenix.creator.vote.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbenix.creator.vote.adapter.VoteOptionAdapter;
import com.lorbenix.productdatainfo.base.VoteCreateOptionBean;

import java.util.List;

/**
 * Description：文投的投票选项view
 */

public class VoteOptionTextItemView extends VoteOptionItemView {

    public VoteOptionTextItemView(Context context) {
        this(context, null);
    }

    public VoteOptionTextItemView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void bindOption(VoteCreateOptionBean option, List<VoteCreateOptionBean> options, VoteOptionAdapter adapter) {
        this.options = options;
        this.adapter = adapter;

        this.option = option;
        if (this.option != null) {
            // Unlike the parent, no picture state is loaded; GONE removes both picture controls
            // from the layout entirely.
            addButton.setVisibility(GONE);
            thumbnail.setVisibility(GONE);
            optionText.setText(this.option.getDescribe());
        }
    }
}
