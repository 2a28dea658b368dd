/*
 * Shows a summary bar for the current filter selection. With nothing chosen, only the go button is
 * visible; once something is chosen, it is replaced by the selected names plus a delete button.
 * setOption swaps in a new ImageOptionBean, updates the three views from getSelectedText, and
 * calls the listener only when that text actually changes. Tapping the button or the summary opens
 * the option chooser with the current option, and tapping delete clears it through
 * setOption(null).
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.productdatainfo.base.ImageOptionBean;

import java.util.List;

/**
 * [功能描述]: 筛选时，显示结果样式
 * [
 *   更多 变 已选+删除  删除后变 更多
 *   已选  点击【如下】列表更新。如果 没有变化就取消不刷新
 * ]
 */

public class ImageChooseResultLayout extends FrameLayout implements View.OnClickListener {
    private TextView selectedView;
    private TextView goView;
    private View deleteView;

    /**
     * Null means no filter; getSelectedText and getSelectedIds both treat it as empty.
     */
    private ImageOptionBean option;
    private TabOptionItemView.OnTabListener listener;

    public ImageChooseResultLayout(Context context) {
        this(context, null);
    }

    public ImageChooseResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageChooseResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.image_tab_option_result, this);
        this.selectedView = (TextView) this.findViewById(R.id.tv_selected);
        this.goView = (TextView) this.findViewById(R.id.btn_go);
        this.deleteView = this.findViewById(R.id.iv_del);

        this.selectedView.setOnClickListener(this);
        this.goView.setOnClickListener(this);
        this.deleteView.setOnClickListener(this);

        this.selectedView.setVisibility(GONE);
        this.deleteView.setVisibility(GONE);
        this.goView.setVisibility(VISIBLE);

    }

    public void setListener(TabOptionItemView.OnTabListener listener) {
        this.listener = listener;
    }


    /**
     * [功能描述]: 选项发生变化时的回调
     *
     * @param option 变化后的选项
     */
    public void setOption(ImageOptionBean option) {
        // The old text is computed before the field is replaced, so the comparison below measures
        // the change the new option causes.
        String oldText = getSelectedText();

        this.option = option;
        String text = getSelectedText();

        if (TextUtils.isEmpty(text)) {
            this.selectedView.setVisibility(GONE);
            this.deleteView.setVisibility(GONE);
            this.goView.setVisibility(VISIBLE);
        } else {
            this.selectedView.setVisibility(VISIBLE);
            this.deleteView.setVisibility(VISIBLE);
            this.goView.setVisibility(GONE);

            this.selectedView.setText(getSelectedText());
        }

        if (!TextUtils.equals(oldText, text) && listener != null) {
            // All arguments are null, so the call only signals that the filter changed. Setting an
            // option with the same names, or clearing an already empty one, fires nothing.
            listener.onOptionClick(null, null,null);
        }

    }

    public String getSelectedText() {
        StringBuilder selectedString = new StringBuilder();

        // Only active lists contribute, and lists with empty selected names are skipped, so no
        // stray separators appear.
        List<HandBookOptionListBean> list = this.option == null ? null : this.option.getActiveLists();

        if (list != null && !list.isEmpty()) {
            for (HandBookOptionListBean bean : list) {
                String selectedNames = bean.getSelectedNames();
                if (!TextUtils.isEmpty(selectedNames)) {
                    selectedString.append(selectedNames);
                    selectedString.append("  ");
                }
            }
        }

        if (selectedString.length() > 0) {
            // Drops the trailing two-space separator. For names "Red", "" and "Large" the loop
            // builds "Red  Large  ", and this leaves "Red  Large".
            selectedString.delete(selectedString.length() - "  ".length(), selectedString.length());
        }

        return selectedString.toString();
    }

    public String getSelectedIds() {
        // Returns the option's JSON form, or an empty string when there is no option.
        return this.option == null ? "" : this.option.toJson();
    }

    public String getStatPage() {
        return "picturearea";
    }

    @Override
    public void onClick(View v) {
        if (v == this.goView || v == this.selectedView) {
            // The context is cast to StatPageProvider, so the host must implement it or the click
            // throws ClassCastException.
            StatHelper.onActionCallbackEvent(getStatPage(),
                    "click", "choicemore",
                    ((StatPageProvider) getContext()).getPageInfo());
            // Passes the current option, possibly null, to the chooser along with request code
            // 1111.
            ActivityRouter.openImageOptionChoose(getContext(), this.option, 1111);
        } else if (v == this.deleteView) {
            // Clearing goes through setOption so the views reset and the listener fires if
            // something had been selected.
            setOption(null);
        }
    }
}
