/*
 * Hosts ImageOptionChooseFragment under a white top bar with a back icon and an OK action. OK
 * returns the fragment's retryIfError value under content with RESULT_OK, then finishes. The
 * tv_reset view calls the fragment's bindStubViews, and activity results are forwarded to the
 * fragment. Subclasses can supply a title through getTitleText and another fragment through
 * createFragment.
 */
package com.lorbenix.image.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.image.fragment.ImageOptionChooseFragment;

public class ImageOptionChooseActivity extends StatFragmentActivity implements View.OnClickListener {
	protected TopBar topBar;
	private ImageOptionChooseFragment chooseFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_option_choose_aty);
		topBar = (TopBar) findViewById(R.id.common_toolbar);
		// getTitleText returns null here, so only a subclass gives the bar a title.
		topBar.setTitle(getTitleText());
		findViewById(R.id.tv_reset).setOnClickListener(this);
		Fragment fragment = createFragment();
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.common_content_layout, fragment).commitAllowingStateLoss();
		}

		topBar.setBg(R.drawable.common_toobar_white_bg);
		topBar.setLeftImgWithListener(R.drawable.common_toobar_icon_back, topBar);
		topBar.setRightTextWithListener(getString(R.string.picker_ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a fragment, OK still finishes but sets no result, so the caller gets the
				// default canceled result.
				if (chooseFragment != null) {
					// A fresh Intent, so the caller receives only the content extra.
					Intent intent = new Intent();
					intent.putExtra("content", chooseFragment.retryIfError());
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		});
	}

	protected Fragment createFragment() {
		// Stores the fragment so OK, reset and activity results can reach it; an override that
		// does not assign the field leaves those paths doing nothing.
		return chooseFragment = new ImageOptionChooseFragment();
	}

	protected String getTitleText() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (chooseFragment != null) {
			chooseFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_reset) {
			if (chooseFragment != null) {
				chooseFragment.bindStubViews();
			}
		}
	}
}
