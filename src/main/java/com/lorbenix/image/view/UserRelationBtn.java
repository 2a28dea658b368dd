/*
 * Follow button shown next to another user. updateState decides visibility from that user's follow
 * state. A click sends an add-follow request for that user, and success plays a two-step icon
 * animation before handing over to the base class. The button starts hidden and becomes visible
 * only through updateState.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.productdatainfo.base.QHUserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserRelationBtn extends RelationshipBtn {
	public UserRelationBtn(Context context) {
		this(context, null);
	}

	public UserRelationBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserRelationBtn(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ImageView addIcon;
	public ImageView doneIcon;

	@Override
	public void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.image_user_follow_btn, this, true);
		addIcon = (ImageView) findViewById(R.id.iv_anim);
		doneIcon = (ImageView) findViewById(R.id.iv_anim2);
		addIcon.setVisibility(GONE);
		doneIcon.setVisibility(GONE);
		setVisibility(View.GONE);
		setOnClickListener(this);
	}


	@Override
	public void updateState(QHUserInfo u) {
		this.userInfo = u;
		// On the logged-in user's own entry the button is hidden, and the method returns before
		// the icons are touched.
		if (this.userInfo != null) {
			//不可见
			if (TextUtils.equals(LoginManager.getInstance2().getQid(), userInfo.qid)) {
				setVisibility(View.GONE);
				return;
				//不显示关注了
			} else {
				setVisibility(View.VISIBLE);
			}
			// isCare 0 or 2 shows the add icon, while 1 and 3 hide the whole button. Any other
			// value leaves it visible with the icons unchanged.
			if (u.isCare == 0 || u.isCare == 2) {//未关注
				setVisibility(View.VISIBLE);
				addIcon.setVisibility(VISIBLE);
				doneIcon.setVisibility(GONE);
			} else if (u.isCare == 1) {//已经关注
				//这里应该不会显示
				setVisibility(View.GONE);
				addIcon.setVisibility(GONE);
				doneIcon.setVisibility(GONE);
			} else if (u.isCare == 3) {//互相关注
				//这里应该不显示
				setVisibility(View.GONE);
				addIcon.setVisibility(GONE);
				doneIcon.setVisibility(GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Nothing happens before updateState has supplied a user. Users who are not logged in are
		// sent to login and no request is made.
		if (userInfo != null) {
			//没登录直接去登录页面登录
			if (!LoginManager.getInstance2().isLoggedIn()) {
				ActivityRouter.openLoginOrProfile(getContext(), null);
			} else {
				// The listener is told before the request is sent, not after it succeeds.
				if (stateListener != null) {
					stateListener.onRelationChanged(this);
				}
				Map<String, String> params = new HashMap<String, String>();
				// Sends the single user's qid under "qids" with opt "add" through the inherited
				// requestFollow.
				params.put("qids", userInfo.qid);
				params.put("opt", "add");
				requestFollow(params);
			}
		}
	}

	//成功之后动画播放
	@Override
	protected void onFollowSuccess(final String qid) {
		//anim
		doneIcon.setVisibility(GONE);
		// The add icon plays its out animation, and after 250ms the done icon plays its in
		// animation. After a further 1000ms the base class handles the success, about 1250ms after
		// it arrived.
		addIcon.setVisibility(VISIBLE);
		addIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_sc_out));
		postDelayed(new Runnable() {
			@Override
			public void run() {
				addIcon.setVisibility(GONE);
				doneIcon.setVisibility(VISIBLE);
				doneIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_sc_in));
				postDelayed(new Runnable() {
					@Override
					public void run() {
						UserRelationBtn.super.onFollowSuccess(qid);
					}
				}, 1000);
			}
		}, 250);
	}
}
