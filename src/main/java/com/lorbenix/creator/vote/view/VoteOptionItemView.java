/*
 * Shows one vote option as an editable row with an optional picture, a delete button and an
 * add-picture button, and keeps the bound VoteCreateOptionBean in step with it. bindOption must
 * run first, because it stores the option, the shared option list and the adapter that the text
 * watcher, the picture callback and the delete button all act on. Typed text reaches the option
 * through the watcher and a chosen picture through onImagesSelected, while delete removes the
 * option from the shared list and refreshes the adapter.
 */
package com.lorbenix.creator.vote.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratenix.ImageLoaderImpl;
import com.lorbenix.creator.vote.adapter.VoteOptionAdapter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.VoteCreateOptionBean;
import com.lorbetia.localimg.ImageSelectCallback;
import com.lorbetia.localimg.LocalImageGridAty;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：投票选项view
 */

public class VoteOptionItemView extends RelativeLayout implements View.OnClickListener, ImageSelectCallback {
    protected List<VoteCreateOptionBean> options;
    protected ImageView thumbnail;
    public EditText optionText;
    protected View addButton;
    protected View deleteButton;
    protected VoteOptionAdapter adapter;
    protected VoteCreateOptionBean option;

    public VoteOptionItemView(Context context) {
        this(context, null);
    }

    public VoteOptionItemView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.creator_vote_option_item, this);

        thumbnail = findViewById(R.id.img);
        addButton = findViewById(R.id.add);
        deleteButton = findViewById(R.id.delete);
        optionText = findViewById(R.id.et_option_text);
        thumbnail.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        optionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text on every edit, including the one caused by setText in
                // bindOption; it needs option to be bound already, since no null check is made
                // here.
                option.setDescribe(editable.toString().trim());
            }
        });
    }

    public void bindOption(VoteCreateOptionBean option, List<VoteCreateOptionBean> options, final VoteOptionAdapter adapter) {
        this.options = options;
        this.adapter = adapter;

        this.option = option;
        if (this.option != null) {
            updateImage();
            optionText.setText(this.option.getDescribe());
        }
    }

    public void updateImage() {
        // A non-empty URL swaps the add button for the thumbnail; INVISIBLE rather than GONE keeps
        // both controls holding their layout space.
        if (!TextUtils.isEmpty(option.getUrl())) {
            addButton.setVisibility(INVISIBLE);
            thumbnail.setVisibility(VISIBLE);
            ImageLoaderImpl.getInstance().loadSized(thumbnail, option.getUrl(), 300, 300);
        } else {
            thumbnail.setVisibility(INVISIBLE);
            addButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The thumbnail and the add button both open the picker with this view as callback, so
        // tapping an existing picture replaces it.
        if (view == thumbnail ||
                view == addButton) {
            // 选择图片
            LocalImageGridAty.launch(view.getContext(), true, false, 1, true, null, this);
        } else if (view == deleteButton) {
            // Removes the bound option from the list shared with the adapter, then a full refresh
            // redraws the rows.
            options.remove(option);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImagesSelected(int index, ArrayList<String> uris) {
        if (uris == null || uris.isEmpty()) {
            return;
        }

        // Only the first returned URI is used; it replaces the option's URL, and updateImage then
        // redraws the picture state.
        final String url = uris.get(0);
        option.setUrl(url);
        updateImage();
    }
}
