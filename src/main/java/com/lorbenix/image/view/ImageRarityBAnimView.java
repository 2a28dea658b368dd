/*
 * Shows an image's rarity as a badge that plays in over a rotating background. The constructor
 * inflates the layout, hides every part and starts the rotation. bindRarity then picks the icons
 * for one of four rarity values and reveals them one after another. The last animated rarity is
 * remembered, so a repeated bind with the same value does nothing.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ImageFullBean;

import java.util.ArrayList;

/**
 * 图片详情，星级动画展现
 */

public class ImageRarityBAnimView extends FrameLayout {
    private View backgroundView;
    private View ssrIcon;
    private View ssrSpark;
    private View rIcon;
    private View srIcon;
    private View nIcon;
    private ImageFullBean image;
    private String rarity;

    public ImageRarityBAnimView(Context context) {
        this(context, null);
    }

    public ImageRarityBAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageRarityBAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
        findViews();
    }

    public void inflateView() {
        inflate(getContext(), R.layout.image_rarity_b_anim, this);
    }

    public void findViews() {
        backgroundView = findViewById(R.id.bg);
        ssrIcon = findViewById(R.id.iv_b_s);
        ssrSpark = findViewById(R.id.iv_s_s);
        rIcon = findViewById(R.id.iv_b_r);
        nIcon = findViewById(R.id.iv_b_n);
        srIcon = findViewById(R.id.iv_s_r);

        // All parts start hidden; only bindRarity reveals them.
        backgroundView.setVisibility(GONE);
        ssrIcon.setVisibility(GONE);
        ssrSpark.setVisibility(GONE);
        rIcon.setVisibility(GONE);
        nIcon.setVisibility(GONE);
        srIcon.setVisibility(GONE);

        // The rotation is started once here, while the background is still hidden, so it is
        // already running when bindRarity makes the background visible.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rorate_self);
        backgroundView.startAnimation(operatingAnim);
    }

    public void bindRarity(ImageFullBean image, boolean animate) {
        // The image is stored before the null checks, so even a bind that returns early replaces
        // the previous one.
        this.image = image;
        if (this.image == null
                || this.image.rarity == null
                || this.image.getRarityAnswer() == null) {
            return;
        }

        // Runs only when animate is true and the rarity differs from the last one animated; with
        // animate false nothing on screen changes and the remembered rarity is kept.
        if (animate && (this.rarity == null
                || !TextUtils.equals(image.getRarityAnswer(), this.rarity))) {
            this.rarity = image.getRarityAnswer();
            final ArrayList<View> entryViews = new ArrayList<>();
            backgroundView.setVisibility(VISIBLE);
            // Matching ignores case, so SSR and ssr both take this branch. Entry views are added
            // in the order they will be revealed.
            if (image.getRarityAnswer().toLowerCase().equals("ssr")) {
                ssrIcon.setVisibility(VISIBLE);
                ssrSpark.setVisibility(VISIBLE);
                srIcon.setVisibility(VISIBLE);
                nIcon.setVisibility(GONE);
                rIcon.setVisibility(GONE);

                entryViews.add(srIcon);
                entryViews.add(ssrSpark);
                entryViews.add(ssrIcon);
            } else if (image.getRarityAnswer().toLowerCase().equals("sr")) {
                ssrIcon.setVisibility(GONE);
                ssrSpark.setVisibility(VISIBLE);
                srIcon.setVisibility(VISIBLE);
                nIcon.setVisibility(GONE);
                rIcon.setVisibility(GONE);

                entryViews.add(srIcon);
                entryViews.add(ssrSpark);
            } else if (image.getRarityAnswer().toLowerCase().equals("r")) {
                ssrIcon.setVisibility(GONE);
                ssrSpark.setVisibility(GONE);
                srIcon.setVisibility(GONE);
                nIcon.setVisibility(GONE);
                rIcon.setVisibility(VISIBLE);

                entryViews.add(rIcon);
            } else if (image.getRarityAnswer().toLowerCase().equals("n")) {
                ssrIcon.setVisibility(GONE);
                ssrSpark.setVisibility(GONE);
                srIcon.setVisibility(GONE);
                nIcon.setVisibility(VISIBLE);
                rIcon.setVisibility(GONE);

                entryViews.add(nIcon);
            } else {
                // Any other value hides everything, including the background, and leaves
                // entryViews empty, so nothing is scheduled; the value is still remembered above.
                backgroundView.setVisibility(GONE);
                ssrIcon.setVisibility(GONE);
                ssrSpark.setVisibility(GONE);
                srIcon.setVisibility(GONE);
                nIcon.setVisibility(GONE);
                rIcon.setVisibility(GONE);
            }

            // Each listed view was just made visible, so each one is hidden and then revealed 50
            // ms after the previous one; for ssr, srIcon appears at 50 ms, ssrSpark at 100 ms and
            // ssrIcon at 150 ms.
            int delay = 50;
            for (int i = 0; i < entryViews.size(); i++) {
                if (entryViews.get(i).getVisibility() == VISIBLE) {
                    entryViews.get(i).setVisibility(INVISIBLE);
                    final int pos = i;
                    // Posted on backgroundView so the reveal runs on the UI thread after the
                    // delay; pos is copied into a final local for the anonymous Runnable.
                    backgroundView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            entryViews.get(pos).setVisibility(VISIBLE);
                            entryViews.get(pos).startAnimation(
                                    getEntryAnimation(entryViews.get(pos)));
                        }
                    }, delay);

                    delay += 50;
                }
            }
        }
    }

    protected Animation getEntryAnimation(View view) {
        // Reuses the animation already attached to the view from an earlier reveal, otherwise
        // loads the entry animation resource.
        if (view.getAnimation() != null) {
            return view.getAnimation();
        } else {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ssr_in);
            return anim;
        }
    }
}
