/*
 * A drop-down picker: a label shows the current choice and, when tapped, opens a list of options
 * with a tappable overlay behind it. The options come from two parallel resource arrays and live
 * in a list owned by this layout. The adapter holds that list, and its observer draws one text row
 * per option into a LinearLayout. A row tap changes the selection, refreshes the rows, relabels
 * the picker, collapses it and passes the event to the listener given through setTabListener.
 * setTabListener also routes the adapter's own callbacks through this layout.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.adapter.HandBookOptionAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageZlenLayout extends RelativeLayout implements View.OnClickListener,
        TabOptionItemView.OnTabListener {
    private TextView selectedText;
    private LinearLayout optionContainer;
    private View overlay;

    private HandBookOptionListBean optionList;
    private HandBookOptionAdapter adapter;
    private TabOptionItemView.OnTabListener tabListener;

    public ImageZlenLayout(Context context) {
        this(context, null);
    }

    public ImageZlenLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageZlenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public void setupViews() {
        inflate(getContext(), R.layout.image_az_len_layout, this);
        optionContainer = (LinearLayout) findViewById(R.id.fl_list);
        selectedText = (TextView) findViewById(R.id.tv_text);
        overlay = findViewById(R.id.bg);
        selectedText.setOnClickListener(this);
        overlay.setOnClickListener(this);

        // The list is built here rather than passed in, with field and max fixed for it.
        optionList = new HandBookOptionListBean();
        optionList.field = "az_len";
        optionList.max = 1;
        optionList.list = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.image_az_len_text);
        int[] ids = getResources().getIntArray(R.array.image_az_len_id);
        // Names and ids are paired by index, so the id array needs at least as many entries as the
        // name array. Only the first entry starts selected, and its name becomes the initial
        // label.
        for (int i = 0; i < names.length; i++) {
            HandBookOptionBean option = new HandBookOptionBean(String.valueOf(ids[i]), names[i],
                    i == 0);
            optionList.list.add(option);
            if (option.isSelected) {
                selectedText.setText(option.name);
            }
        }

        // No listener yet; setTabListener later gives the adapter this layout as its listener.
        adapter = new HandBookOptionAdapter(getContext(), optionList, null);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = adapter.getItemCount();
                // An empty adapter leaves the existing rows in place, whereas a shrinking one has
                // its extra rows removed from the end.
                if (count != 0) {
                    int childCount = optionContainer.getChildCount();
                    //remove views
                    for (int i = 0; i < childCount - count; i++) {
                        // With 4 rows and 2 options this removes index 3, then index 2.
                        optionContainer.removeViewAt(childCount - 1 - i);
                    }

                    //add views
                    for (int j = 0; j < count; j++) {
                        // Rows are reused by index; only a missing row is created, and its
                        // padding, text size and click handler are set once at that point.
                        TextView textView = (TextView) optionContainer.getChildAt(j);
                        final HandBookOptionBean option = adapter.getOption(j);
                        if (textView == null) {
                            textView = new TextView(getContext());
                            textView.setPadding(DensityUtils.dipToPx(20), DensityUtils.dipToPx(10), 0
                                    , DensityUtils.dipToPx(10));
                            textView.setCompoundDrawablePadding(DensityUtils.dipToPx(4));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            textView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (option != null) {
                                        // Toggles the clicked option, then notifyDataSetChanged
                                        // reruns this observer so every row's colour and check
                                        // mark follow the new selection; the null view tells
                                        // onOptionClick the tap came from a plain row.
                                        optionList.select(option, !option.isSelected);
                                        adapter.notifyDataSetChanged();
                                        onOptionClick(null, option, optionList);
                                    }
                                }
                            });

                            optionContainer.addView(textView, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        textView.setText(option.name);
                        // Selected rows get the highlight colour and a check drawable on the
                        // right; others get the muted colour and no drawable.
                        if (option.isSelected) {
                            textView.setTextColor(getResources().getColor(R.color.color_40));
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    R.drawable.image_az_len_ok, 0);
                        } else {
                            textView.setTextColor(
                                    getResources().getColor(R.color.color_81889a));
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }
                }
            }

        });
    }

    public void setTabListener(TabOptionItemView.OnTabListener tabListener) {
        this.tabListener = tabListener;
        // Passing this layout, not the outer listener, lets onOptionClick update the label and
        // collapse before forwarding; collapse then puts the picker in its closed state.
        adapter.updateData(optionList, this);
        collapse();
    }

    /**
     * Returns true only if the list was hidden and is now shown; the label's arrow switches to the
     * up drawable and the overlay appears with the list.
     */
    public boolean expand() {
        boolean changed = false;
        if (optionContainer.getVisibility() != VISIBLE) {
            changed = true;
            selectedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.image_zlen_up, 0);
            optionContainer.setVisibility(VISIBLE);
            overlay.setVisibility(VISIBLE);
        }
        return changed;
    }

    /**
     * Mirror of expand: returns true only when an open list was closed, and restores the down
     * arrow.
     */
    public boolean collapse() {
        boolean changed = false;
        if (optionContainer.getVisibility() == VISIBLE) {
            changed = true;
            selectedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                    .image_zlen_down, 0);
            optionContainer.setVisibility(GONE);
            overlay.setVisibility(GONE);
        }
        return changed;
    }

    /**
     * Uses the first selected option's id or name. Returns an empty string when nothing is
     * selected, which can happen after a row tap turns the only selection off.
     */
    public String getSelectedId() {
        List<HandBookOptionBean> selectList = optionList.getSelected();
        if (!selectList.isEmpty()) {
            return selectList.get(0).getIdOrName();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v == selectedText) {
            if (optionContainer.getVisibility() != View.VISIBLE) {
                expand();
            } else {
                collapse();
            }
        } else if (v == overlay) {
            collapse();
        }
    }

    @Override
    public void onOptionClick(TabOptionItemView view, HandBookOptionBean option,
                              HandBookOptionListBean options) {
        // Called both by the adapter and by row taps; the outer listener is notified last, and
        // only if one was set.
        selectedText.setText(option.name);
        collapse();
        if (tabListener != null) {
            tabListener.onOptionClick(view, option, options);
        }
    }

}
