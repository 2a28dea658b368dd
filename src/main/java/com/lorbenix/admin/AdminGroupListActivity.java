/*
 * Screen that shows the admin group list. The shared fragment-activity base supplies the frame,
 * and this class gives it a fixed title and an AdminUserGroupListFragment as its content.
 */
package com.lorbenix.admin;

import android.support.v4.app.Fragment;

import com.lorbenix.admin.fragment.AdminUserGroupListFragment;
import com.lorbenix.fascinated.base.CommonFragmentActivity;

/*
管理员分组列表
 */
public class AdminGroupListActivity extends CommonFragmentActivity {

	@Override
	protected String getTitleText() {
		return  "马甲号分组";
	}

	@Override
	protected Fragment createContentFragment() {
		return new AdminUserGroupListFragment();
	}



}
