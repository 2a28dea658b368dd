/*
 * Hosts a draggable one-column list of vote options with an add button, and owns the option list
 * that its adapter displays. createAdapter is called during construction, before the list is
 * bound, so a subclass can supply a different adapter.
 */
package com.lorbenix.creator.vote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norretro.draglayout.DragGridLayoutManager;
import com.norretro.draglayout.DragRecyclerView;
import com.lorbenix.creator.vote.adapter.VoteOptionAdapter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.VoteCreateOptionBean;

import java.util.ArrayList;

/**
 * Description：图投的图文投票选项layout
 */

public class VoteOptionLayout extends LinearLayout implements View.OnClickListener {

    protected ArrayList<VoteCreateOptionBean> options;
    protected DragRecyclerView recyclerView;
    protected VoteOptionAdapter adapter;
    protected View addButton;

    public VoteOptionLayout(Context context) {
        this(context, null);
    }

    public VoteOptionLayout(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.creator_vote_option_layout, this);
        addButton = findViewById(R.id.btn_add_option);
        recyclerView = findViewById(R.id.option_drag_view);
        recyclerView.setNestedScrollingEnabled(false);
        addButton.setOnClickListener(this);

        createAdapter();

        recyclerView
                .bindData(options)
                .bindAdapter(adapter)
                .bindLayoutManager(new DragGridLayoutManager(context, 1))
                .bindMode(0).build();

        // options is still null at this point, so this creates a fresh list holding two blank
        // options.
        setOptions(options);
    }

    public void setOptions(ArrayList<VoteCreateOptionBean> options) {
        this.options = options;
        if (this.options == null) {
            this.options = new ArrayList<>();
        }

        // At least two options are kept because two blanks are added whenever size is below 2: a
        // list of 1 becomes 3 and an empty one becomes 2. The caller's list is changed in place.
        if (this.options.size() < 2) {
            this.options.add(new VoteCreateOptionBean());
            this.options.add(new VoteCreateOptionBean());
        }
        adapter.setItems(this.options);
    }

    public void createAdapter() {
        adapter = new VoteOptionAdapter();
    }

    @Override
    public void onClick(View view) {
        if (view == addButton) {
            // Appends a blank option to the same list and hands it to the adapter again so the new
            // row shows.
            options.add(new VoteCreateOptionBean());
            adapter.setItems(options);
        }
    }

}
