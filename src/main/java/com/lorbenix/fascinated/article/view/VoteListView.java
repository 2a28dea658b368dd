/*
 * Flow layout that holds one VotePicView per vote option and reuses its existing children across
 * binds. bindVotes stores the host context, bind data and vote, hides surplus children, then binds
 * or creates a child for each option in order. Each child gets this layout, so a single-choice tap
 * can reset its siblings by position.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norretro.widget.FlowLayout;
import com.lorbenix.productdatainfo.base.VoteBean;

import java.util.List;

public class VoteListView extends FlowLayout {

	private List<VoteBean.ContentBean> contentList;
	Object bindData;
	private Context hostContext;
	VoteBean voteBean;

	public VoteListView(Context context) {
		super(context);
	}

	public VoteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VoteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void bindVotes(Context context, VoteBean voteBean, Object bindData) {
		this.hostContext = context;
		this.bindData = bindData;
		this.voteBean = voteBean;
		contentList = voteBean.contents;
		int voteCount = contentList.size();
		int childCount = getChildCount();
		// Hides children from the end: with 5 children and 3 options, i runs 0 to 1 and hides
		// children 4 and 3.
		for (int i = 0; i < childCount - voteCount; i++) {
			getChildAt(childCount - 1 - i).setVisibility(View.GONE);
		}
		for (int i = 0; i < voteCount; i++) {
			View singleView = getChildAt(i);
			// getChildAt returns null past the last child, so a new VotePicView is created, bound
			// and appended; child i therefore always shows option i.
			if (singleView == null) {
				singleView = bindPicView((VotePicView) singleView, contentList.get(i), i);
				addView(singleView);
			} else {
				singleView.setVisibility(View.VISIBLE);
				bindPicView((VotePicView) singleView, contentList.get(i), i);
			}
		}
		// An empty option list hides the whole layout.
		if (contentList == null || contentList.isEmpty()) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
	}

	private VotePicView bindPicView(VotePicView singleView, VoteBean.ContentBean contentBean, int position) {
		if (singleView == null) {
			singleView = new VotePicView(getContext());
		}
		singleView.bindItem(hostContext, bindData, voteBean, contentBean, position, this);
		return singleView;
	}

}
