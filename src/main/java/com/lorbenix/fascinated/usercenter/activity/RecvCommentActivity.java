/*
 * Hosts a RecvcommentListFrag under a title chosen from a message type code, which the fragment
 * can read back through getType. The type comes from the launching intent, and the base class then
 * builds the content fragment; setRefreshing passes refresh state on to that fragment.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.RecvcommentListFrag;

public class RecvCommentActivity extends CommonFragmentActivity {

	private String type;
	
	private RecvcommentListFrag listFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Whenever the intent has data, the data URI's type query parameter wins, even if that
		// parameter is absent. In that case type becomes null and falls back to "1" below.
		type=getIntent().getStringExtra("type");
		if(getIntent().getData()!=null){
			type=getIntent().getData().getQueryParameter("type");
		}
		if(type==null){
			type="1";
		}
		// type is resolved before super.onCreate, so any override called during it, such as
		// getTitleText or getPageParams, sees the final value.
		super.onCreate(savedInstanceState);
		// If createContentFragment did not run during super.onCreate, the reference is taken from
		// the base class's current fragment instead.
		if(listFragment==null){
			listFragment=(RecvcommentListFrag) getCurrentFragment();
		}
	}

	@Override
	protected String getPageParams() {
		return String.valueOf(type);
	}

	@Override
	protected Fragment createContentFragment() {
		listFragment = new RecvcommentListFrag();
		return listFragment;
	}
	public String getType() {
		return type;
	}
	/**
	 * Does nothing until the list fragment exists.
	 */
	public void setRefreshing(boolean isRefreshing){
		if(listFragment!=null){
			listFragment.updateState(isRefreshing);
		}
	}

	@Override
	protected String getTitleText() {
		// Single codes and comma-joined combinations such as "1,3" match only as exact strings.
		// "99" and "99,4,5" share one title, and any other value yields null.
		String title=null;
		if("1".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_recvcomment_title);
		}else if("2".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_recvlike_title);
		}else if("99".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_sysmsg);
		}else if("3".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_recvleave_title);
		}else if("4".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_recvmagic_title);
		}else if("5".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_recvfans_title);
		}else if("6".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_recvatme_title);
		}else if("110".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_recvprpr_title);
		}else if("1,3".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_cj);
		}else if("2,110".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_zp);
		}else if("99,4,5".equals(type)){
			title=getString(UserCenterResources.StringIds.mymsg_sysmsg);
		}
		return title;
	}

}
