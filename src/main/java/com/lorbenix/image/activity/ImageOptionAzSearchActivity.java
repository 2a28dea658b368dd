/*
 * Wraps ImageOptionAzSearchFragment in the common fragment host with a white top bar, a back icon
 * and an OK action. Pressing OK puts the fragment's bindStubViews value into the launching intent
 * under result, returns RESULT_OK and finishes. Back is ignored while isZlenSelected is true.
 */
package com.lorbenix.image.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.fragment.ImageOptionAzSearchFragment;

/**
 * @ClassName: ImageOptionAzSearchActivity
 */
public class ImageOptionAzSearchActivity extends CommonFragmentActivity {

    private ImageOptionAzSearchFragment azSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If createContentFragment has not set the field, the fragment is taken from
        // getCurrentFragment, and the cast assumes it is an ImageOptionAzSearchFragment.
        if (azSearchFragment == null) {
            azSearchFragment = (ImageOptionAzSearchFragment) getCurrentFragment();
        }
        topBar.setBg(R.drawable.common_toobar_white_bg);
        // The bar itself is the click listener for its back icon.
        topBar.setLeftImgWithListener(R.drawable.common_toobar_icon_back, topBar);
        topBar.setRightTextWithListener(getString(R.string.picker_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (azSearchFragment != null) {
                    // Reuses the launching intent, so its original extras go back along with
                    // result.
                    Intent intent = getIntent();
                    intent.putExtra("result", azSearchFragment.bindStubViews());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    protected Fragment createContentFragment() {
        azSearchFragment = new ImageOptionAzSearchFragment();
        return azSearchFragment;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the fragment reports isZlenSelected; otherwise normal back
        // handling runs.
        if (azSearchFragment != null && azSearchFragment.isZlenSelected()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }
}
