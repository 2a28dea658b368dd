/*
 * Deprecated host for ImageRecommendMainFragment. onCreate inflates the layout and adds the
 * fragment from createFragment. createFragment also stores it so that onActivityResult can forward
 * results to it.
 */
package com.lorbenix.image.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.fragment.ImageRecommendMainFragment;

@Deprecated
public class ImageListActivity extends StatFragmentActivity {
	private ImageRecommendMainFragment mainFragment;

	@Override
	protected boolean isStatIgnored() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_list_aty);
		Fragment fragment = createFragment();
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.common_content_layout, fragment).commitAllowingStateLoss();
		}
	}

	protected Fragment createFragment() {
		// The assignment is what lets onActivityResult reach the fragment; an override that skips
		// it leaves mainFragment null and results are not forwarded.
		return mainFragment = new ImageRecommendMainFragment();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mainFragment != null) {
			mainFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
