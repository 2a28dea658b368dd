/*
 * Screen that shows the admin user list inside the shared fragment-activity frame, titled from a
 * string resource. It adds a top-bar button that leaves this screen and opens the group list.
 */
package com.lorbenix.admin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.admin.fragment.AdminUserListFragment;
import com.lorbenix.fascinated.session.RangoSettings;
import com.lorbenix.fascinated.session.R;
import com.lorbenix.fascinated.base.CommonFragmentActivity;

/*
管理员列表
 */
public class AdminListActivity extends CommonFragmentActivity {

	@Override
	protected String getTitleText() {
		return  getString(R.string.admin_top);
	}

	@Override
	protected Fragment createContentFragment() {
		return new AdminUserListFragment();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topBar.setRightButton("分组>>", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen is finished before the group list opens, so going back from the
				// group list does not return to it.
				finish();
				RangoSettings.getInstance().openGroupList(AdminListActivity.this);
			}
		});
	}

	

}
