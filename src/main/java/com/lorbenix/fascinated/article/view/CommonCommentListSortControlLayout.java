/*
 * Shows the current comment sort order and lets the user change it from a drop-down popup. A click
 * on the layout opens the popup, but only after setTarget has supplied a target whose comment
 * count is above zero. The popup and its three option views are built on first open. Picking an
 * option updates the stored sort, restyles the views, notifies the listener and logs a stat event.
 * Closing the popup clears its reference, so the next open builds it again from the current sort.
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

import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;

/**
 * 评论列表的排序控制布局
 */
public class CommonCommentListSortControlLayout extends FrameLayout implements
		View.OnClickListener {
	/**
	 * Starts as reverse time order, the value getSort returns until the user picks another option.
	 */
	private String sort = "_id,-1";//_id,1：时间正序-_id,-1：时间倒序agree,-1：最热排序

	private TextView sortText;
	/**
	 * Notified only by user picks in the popup, never by the highlight refresh done while building
	 * the popup.
	 */
	private OnSortChangeListener sortChangeListener;
	/**
	 * Null whenever no popup is showing: both the option handlers and the dismiss listener clear
	 * it.
	 */
	private PopupWindow sortPopup;

	public interface OnSortChangeListener {

		void onSortChanged(View view, String sort);
	}

	/**
	 * Must be set through setTarget before clicks do anything, since onClick ignores clicks while
	 * it is null.
	 */
	public ICommentTargetBean commentTarget;

	public String targetId;//发起评论的目标id

	public CommonCommentListSortControlLayout(Context context) {
		this(context, null);
	}

	public CommonCommentListSortControlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout must be inflated into this view before findViews, or the lookup for the sort
		// label finds nothing.
		initView();
		findViews();
		bindClickListener();
	}

	private void initView() {
		inflate(getContext(), ResourceIds.LayoutRes.common_comment_sort_control_layout, this);
	}

	private void findViews() {
		sortText = (TextView) findViewById(ResourceIds.IdRes.tv_sort);
	}

	private void bindClickListener() {
		setOnClickListener(this);
	}

	public void setTarget(ICommentTargetBean bean, String targetId) {
		this.commentTarget = bean;
		this.targetId = targetId;
	}

	public void setOnSortChangeListener(OnSortChangeListener sortChangeListener) {
		this.sortChangeListener = sortChangeListener;
	}

	public String getSort() {
		return sort;
	}

	@Override
	public void onClick(View v) {
		if (commentTarget != null) {
			// Only clicks on this layout itself open the menu.
			if (v == this) showSortMenu();
		}
	}

	private void showSortMenu() {
		//无评论时不需要现实排序
		if (commentTarget.getCommentCount() > 0) {
			// A popup that still exists is reused; otherwise createSortPopup builds one and shows
			// it itself.
			if (sortPopup != null) {
				sortPopup.showAsDropDown(sortText);
			} else {
				createSortPopup();
			}
		}

	}

	/**
	 * Requires the three option views set by createSortPopup, so it is only called from there and
	 * its option handlers. For example, "agree,-1" gives the hot option 0xffffda01, the other two
	 * 0xff404040, and sets the label to 最热排序. A string matching none of the three values is stored
	 * but changes no view.
	 */
	private void applySort(String sort, boolean isEmitEvent) {
		this.sort = sort;
		//时间正序
		if ("_id,1".equals(sort)) {
			defaultSortView.setTextColor(0xffffda01);
			newSortView.setTextColor(0xff404040);
			hotSortView.setTextColor(0xff404040);
			sortText.setText("时间正序");
		}
		//时间倒叙
		else if ("_id,-1".equals(sort)) {
			defaultSortView.setTextColor(0xff404040);
			newSortView.setTextColor(0xffffda01);
			hotSortView.setTextColor(0xff404040);
			sortText.setText("时间倒序");
		}
		//最热排序
		else if ("agree,-1".equals(sort)) {
			defaultSortView.setTextColor(0xff404040);
			newSortView.setTextColor(0xff404040);
			hotSortView.setTextColor(0xffffda01);
			sortText.setText("最热排序");
		}

		// The listener is called even when the picked sort equals the current one.
		if (isEmitEvent && sortChangeListener != null)
			sortChangeListener.onSortChanged(this, sort);
	}

	private TextView defaultSortView;
	private TextView newSortView;
	private TextView hotSortView;

	private void createSortPopup() {
		View sort_root = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.topic_comment_sort_view, null);
		LinearLayout defaultSortLayout = (LinearLayout) sort_root.findViewById(ResourceIds.IdRes.layout_default);
		LinearLayout newSortLayout = (LinearLayout) sort_root.findViewById(ResourceIds.IdRes.layout_new);
		LinearLayout hotSortLayout = (LinearLayout) sort_root.findViewById(ResourceIds.IdRes.layout_hot);
		defaultSortView = (TextView) sort_root.findViewById(ResourceIds.IdRes.tv_default);
		newSortView = (TextView) sort_root.findViewById(ResourceIds.IdRes.tv_new);
		hotSortView = (TextView) sort_root.findViewById(ResourceIds.IdRes.tv_hot);
		// Highlights the stored sort without notifying, since nothing has changed yet.
		applySort(sort, false);
		defaultSortLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applySort( "_id,1", true);
				// The hosting context must implement StatPageProvider, or this cast throws
				// ClassCastException.
				StatHelper.onActionCallbackEvent(getTargetId(), "click", "defaultsort", ((StatPageProvider)getContext()).getPageInfo());
				if(sortPopup != null && sortPopup.isShowing()){
					sortPopup.dismiss();
					// Cleared so the next click rebuilds the popup with fresh highlighting.
					sortPopup = null;
				}
			}
		});
		newSortLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				applySort( "_id,-1", true);
				StatHelper.onActionCallbackEvent(getTargetId(), "click", "newsort", ((StatPageProvider)getContext()).getPageInfo());
				if(sortPopup != null && sortPopup.isShowing()){
					sortPopup.dismiss();
					sortPopup = null;
				}
			}
		});
		hotSortLayout.setTag(sort_root);
		hotSortLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				applySort("agree,-1", true);
				StatHelper.onActionCallbackEvent(getTargetId(), "click", "hotsort", ((StatPageProvider)getContext()).getPageInfo());
				if(sortPopup != null && sortPopup.isShowing()){
					sortPopup.dismiss();
					sortPopup = null;
				}
			}
		});

		sortPopup = new PopupWindow(sort_root, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Also covers dismissals by an outside touch, which bypass the option handlers.
		sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				sortPopup = null;
			}
		});
		// Focusable, outside-touchable and given a background, so a touch outside the popup closes
		// it.
		sortPopup.setFocusable(true);
		sortPopup.setOutsideTouchable(true);
		sortPopup.setTouchable(true);
		sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// On first open the popup is shown straight away, under the sort label.
		sortPopup.showAsDropDown(sortText);
	}

	public String getTargetId() {
		return targetId;
	}

}
