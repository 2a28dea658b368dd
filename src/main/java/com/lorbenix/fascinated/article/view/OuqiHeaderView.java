/*
 * Header above a list, with a notice area and a sort control. Tapping the sort row opens a popup
 * of three choices. Each choice logs a stat event, stores the sort string that getSort returns,
 * tells the registered listener, updates the label and dismisses the popup. The default sort is
 * "ouqi,-1". The popup is built on demand and set to null whenever it is dismissed, so each
 * opening after a dismissal builds a new one.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.NoticeBean;
import com.lorbenix.productdatainfo.base.RecHeaderBean;

import java.util.List;

public class OuqiHeaderView extends FrameLayout implements View.OnClickListener{
    ArticleNoticeView noticeView;
    LinearLayout orderLayout;
    TextView orderText;

    private String sortValue = "ouqi,-1";  // id,-1：按id倒序，mtime,-1：按mtime倒序

    public String sourceName;
    public String sourceKey;

    /**
     * Called with no null check when a sort choice is tapped, so setOnSortChangeListener must run
     * before the popup is used.
     */
    private OnSortChangeListener sortListener;

    private PopupWindow sortPopup;

    public OuqiHeaderView(Context context) {
        super(context);
        initView();
        initListeners();
    }

    public OuqiHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListeners();
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        this.sortListener = listener;
    }

    public String getSort() {
        return sortValue;
    }

    /**
     * Stores the source and passes it on to the notice view.
     */
    public void setSource(String sourceKey, String sourceName) {
        this.sourceKey = sourceKey;
        this.sourceName = sourceName;
        noticeView.setBlockInfo(sourceKey, sourceName);
    }

    private void initView() {
        inflate(getContext(), ResourceIds.ArticleLayout.ouqi_header_view, this);
        noticeView = (ArticleNoticeView) findViewById(ResourceIds.ViewIds.view_notice);
        orderLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.order_layout);
        orderText = (TextView) findViewById(ResourceIds.ViewIds.tv_order);
    }

    private void initListeners() {
        orderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == orderLayout.getId()) {
            showSortPopup();
        }
    }

    /**
     * The list is passed to the notice view even when it is null or empty; the view is then
     * hidden, so an empty list takes no space.
     */
    public void setNotices(List<NoticeBean> list) {
        if (noticeView != null) {
            noticeView.setDatas(list);
            if (list != null && list.size() > 0) {
                noticeView.setVisibility(VISIBLE);
            } else {
                noticeView.setVisibility(GONE);
            }
        } else {
            noticeView.setVisibility(GONE);
        }
    }

    /**
     * Reuses the popup only if it still exists; it is created by the first tap and after each
     * dismissal. A reused popup is shown without the -10 x offset that createSortPopup applies.
     */
    private void showSortPopup() {
        if (sortPopup != null) {
            sortPopup.showAsDropDown(orderText);
        } else {
            createSortPopup();
        }
    }

    /**
     * Builds the popup with three rows that differ only in the stat key, the sort string and the
     * label. Each row's handler reads page info from the context, so the context must implement
     * StatPageProvider.
     */
    private void createSortPopup() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.ArticleLayout.ouqi_sort_view, null);
        LinearLayout ouqiLayout = (LinearLayout) view.findViewById(ResourceIds.ViewIds.layout_ouqi);
        LinearLayout replyLayout = (LinearLayout) view.findViewById(ResourceIds.ViewIds.layout_reply);
        LinearLayout createLayout = (LinearLayout) view.findViewById(ResourceIds.ViewIds.layout_create);
        ouqiLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.onActionCallbackEvent("findpage", "click", "ouqisort",
                        ((StatPageProvider)getContext()).getPageInfo());
                // The field is set before the listener runs, so a listener that calls getSort
                // already sees the new value.
                sortValue = "ouqi,-1";
                sortListener.onSortChanged("ouqi,-1");
                orderText.setText("欧气值排序");
                // Dismissing also fires onDismiss, which clears the field as well, so either path
                // leaves sortPopup null.
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    sortPopup = null;
                }
            }
        });
        replyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.onActionCallbackEvent("findpage", "click", "updatesort",
                        ((StatPageProvider)getContext()).getPageInfo());
                sortValue = "mtime,-1";
                sortListener.onSortChanged("mtime,-1");
                orderText.setText("回复时间排序");
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    sortPopup = null;
                }
            }
        });
        createLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.onActionCallbackEvent("findpage", "click", "newsort",
                        ((StatPageProvider)getContext()).getPageInfo());
                sortValue = "id,-1";
                sortListener.onSortChanged("id,-1");
                orderText.setText("发布时间排序");
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    sortPopup = null;
                }
            }
        });

        sortPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Clears the reference however the popup closes, including by an outside touch, so the
        // next tap builds a new popup.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortPopup = null;
            }
        });
        // With focus, outside touch and a background drawable set, a tap outside closes the popup;
        // the transparent drawable adds no visible background.
        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setTouchable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sortPopup.showAsDropDown(orderText, -10, 0);
    }

    /**
     * Receives one of "ouqi,-1", "mtime,-1" or "id,-1", the same value getSort returns afterwards.
     */
    public static interface OnSortChangeListener {
        public void onSortChanged(String sortValue);
    }

    /**
     * A null bean is ignored. Only the notice list of the bean is used here.
     */
    public void setHeaderData(RecHeaderBean headerBean) {
        if (headerBean != null) {
            setNotices(headerBean.noticeBeans);
        }
    }
}
