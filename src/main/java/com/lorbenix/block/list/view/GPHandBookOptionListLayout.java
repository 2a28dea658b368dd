/*
 * Shows filter option groups as a vertical list of horizontal RecyclerView rows, with a "more"
 * button that folds the list down to the first three rows. setOptions keeps the given list, fills
 * the container by reusing, re-showing or adding row views, then folds the rows. getSelectedText
 * and getSelectedIds read the current selection back from the option beans, as display text or as
 * a JSON string. Rows receive the listener that is set at bind time, so setOnGPHandBookListener
 * has to be called before setOptions for the rows to report selections.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.block.R;
import com.lorbenix.block.list.adapter.HandBookOptionAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

import org.json.JSONObject;

public class GPHandBookOptionListLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Kept by reference; both selection getters read the selection state straight from these
     * beans.
     */
    private List<HandBookOptionListBean> options;

    private LinearLayout container;
    private TextView moreButton;

    private HandBookOptionView.OptionSelectListener listener;

    public GPHandBookOptionListLayout(Context context) {
        super(context);
        init(context);
    }

    public GPHandBookOptionListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GPHandBookOptionListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.gpbhandbook_option_layout, this);
        container = (LinearLayout) findViewById(R.id.option_list_layout);
        moreButton = (TextView) findViewById(R.id.option_list_more);
        moreButton.setVisibility(GONE);
        moreButton.setOnClickListener(this);
    }

    public void setOnGPHandBookListener(HandBookOptionView.OptionSelectListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<HandBookOptionListBean> options){
        this.options = options;
        // The button is hidden first; toggleExpand shows it again only when there are more than
        // three rows with data.
        this.moreButton.setVisibility(GONE);

        fillOptionGroup(this.container, this.options);
        if(this.options != null){
            // After each setOptions the rows start folded. The call is skipped for null because
            // toggleExpand reads options.size().
            toggleExpand(false);
        }
    }

    /**
     * Joins the non-empty selected names of each group with two spaces and then cuts the trailing
     * separator. For example, groups giving "A", "" and "B" produce "A  B". With nothing selected
     * it returns "全部图鉴".
     */
    public String getSelectedText() {
        StringBuilder sb = new StringBuilder();
        if (this.options != null && !this.options.isEmpty()) {
            for (HandBookOptionListBean option : this.options) {
                String tmp = option.getSelectedNames();
                if (!TextUtils.isEmpty(tmp)) {
                    sb.append(tmp);
                    sb.append("  ");
                }
            }
        }

        if (sb.length() > 0) {
            sb.delete(sb.length() - "  ".length(), sb.length());
        }

        if (sb.length() == 0) {
            sb.append("全部图鉴");
        }

        return sb.toString();
    }

    /**
     * Each bean adds its selection through putSelected and returns the object to go on with. The
     * JSON text is returned only if at least one key was added; otherwise, and on any exception,
     * the result is null.
     */
    public String getSelectedIds(){
        try {
            JSONObject jsonObject = new JSONObject();
            if (this.options != null && !this.options.isEmpty()) {
                for (HandBookOptionListBean optionListBean : options) {
                    jsonObject = optionListBean.putSelected(jsonObject);
                }
            }

            if (jsonObject.length() > 0) {
                return jsonObject.toString();
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }

        return null;
    }


    /**
     * Rows are reused rather than removed. Surplus children are hidden, the first size children
     * are shown and rebound, and missing ones are created. For example, with 5 existing children
     * and 3 options, children 4 and 3 are hidden and children 0–2 are rebound.
     */
    public void fillOptionGroup(ViewGroup container, List<HandBookOptionListBean> options) {
        if (options == null || options.isEmpty()) {
            container.setVisibility(GONE);
            return;
        }

        container.setVisibility(VISIBLE);

        // 隐藏多余的行
        int size = options.size();
        int childCount = container.getChildCount();
        // Counts backward from the last child. When childCount is no greater than size, the loop
        // does not run.
        for (int i = 0; i < childCount - size; ++i) {
            View v = container.getChildAt(childCount - 1 - i);
            v.setVisibility(GONE);
        }

        for (int i = 0; i < size; ++i) {
            View v = container.getChildAt(i);
            // getChildAt returns null past the last child. Because i rises one at a time, the new
            // row is appended exactly at index i.
            if (v == null) {
                container.addView(bindRow(v, options.get(i)));
            } else {
                v.setVisibility(VISIBLE);
                bindRow(v, options.get(i));
            }
        }
    }

    /**
     * New rows get 16dp top padding, a horizontal layout manager and an adapter for this group. An
     * existing row is cast to RecyclerView with a HandBookOptionAdapter, which is how this method
     * builds every row it creates.
     */
    private View bindRow(View view, HandBookOptionListBean optionListBean) {
        if (view == null) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            view = recyclerView;

            recyclerView.setPadding(0, DensityUtils.dpToPx(16), 0, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new HandBookOptionAdapter(getContext(), optionListBean, listener));
        } else {
            HandBookOptionAdapter adapter = (HandBookOptionAdapter) ((RecyclerView) view).getAdapter();
            adapter.setOptions(optionListBean, listener);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == this.moreButton) {
            // Three or fewer visible rows means the list is folded (or short), so a click expands
            // it; otherwise it folds it.
            toggleExpand(getShowCount() <= 3);
        }
    }

    /**
     * Counts every visible child, so rows hidden by fillOptionGroup and rows hidden by folding
     * both lower the count.
     */
    public int getShowCount() {
        int iCount = 0;
        for (int i = 0; i < this.container.getChildCount(); ++i) {
            View view = this.container.getChildAt(i);
            if (view.getVisibility() == VISIBLE) {
                iCount += 1;
            }
        }

        return iCount;
    }


    /**
     * count is the number of rows that have data. With 3 or fewer, the button is hidden and row
     * visibility is left unchanged. Expanding shows all rows with data; folding shows rows 0–2.
     * For example, with 5 options and 5 children, the folded list shows rows 0–2 and the expanded
     * list shows rows 0–4.
     */
    private void toggleExpand(boolean expand) {
        int count = Math.min(this.options.size(), this.container.getChildCount());
        if (count <= 3) {
            moreButton.setVisibility(GONE);
        } else {
            if (expand) {
                moreButton.setVisibility(VISIBLE);

                int iRes = R.drawable.block_gphandbook_expand_close;
                moreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, iRes, 0);
                moreButton.setText(R.string.block_gphandbook_all_expand_close);

                for (int i = 0; i < this.container.getChildCount(); ++i) {
                    View view = this.container.getChildAt(i);
                    view.setVisibility(i < count ? VISIBLE : GONE);
                }
            } else {
                moreButton.setVisibility(VISIBLE);
                int iRes = R.drawable.block_gphandbook_expand_open;
                moreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, iRes, 0);
                moreButton.setText(R.string.block_gphandbook_all_expand_open);


                for (int i = 0; i < this.container.getChildCount(); ++i) {
                    View view = this.container.getChildAt(i);
                    view.setVisibility(i >= 3 || i >= count ? GONE : VISIBLE);
                }
            }
        }
    }

}
