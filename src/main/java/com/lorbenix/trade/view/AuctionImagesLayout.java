/*
 * Displays a swipeable gallery of auction images with an n/total position label. setImages
 * installs a new ImagePagerAdapter that reads the images field directly. The page-change listener
 * updates the label and sends a flick stat event. Tapping a page opens the image browser at that
 * index, and a null or empty list hides the whole view.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.base.view.BaseFrameItemView;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DensityUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;

import java.util.List;

/**
 * 竞拍商品图片视图
 */
public class AuctionImagesLayout extends BaseFrameItemView implements View.OnClickListener {
    public List<String> images;
    public ViewPager viewPager;
    public TextView positionView;
    public ImagePagerAdapter adapter;

    public AuctionImagesLayout(Context context) {
        super(context);

        initView();
    }

    public AuctionImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        inflate(getContext(), AppResources.layout.auction_images_layout, this);
        viewPager = (ViewPager) findViewById(AppResources.id.viewpager);
        positionView = (TextView) findViewById(AppResources.id.tv_pos);
        // Height keeps a 720:866 ratio to screen width; on a 1080 px wide screen that is 1080 *
        // 866 / 720 = 1299 px.
        viewPager.getLayoutParams().height = DensityUtils.getDisplayMetrics().widthPixels * 866 / 720;

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            public void onPageSelected(int position) {
                if (images != null && position < images.size()) {
                    // Casts the context to StatPageProvider, so the hosting context must implement
                    // it or this line throws.
                    StatHelper.onEventWithRefer("auctiondetail", "flick", null, ((StatPageProvider) getContext()).getPageInfo());
                    positionView.setText((position + 1) + "/" + images.size());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A new adapter is set on each call so the pager rereads the page count from the current list.
     */
    public void setImages(List<String> images) {
        this.images = images;
        if (this.images != null && this.images.size() > 0) {
            adapter = new ImagePagerAdapter();
            viewPager.setAdapter(adapter);
            // The position label is one-based, current item plus one over the list size.
            positionView.setText((viewPager.getCurrentItem() + 1)+"/" + this.images.size());
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the WebImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String url = images.get(position);
            WebImageView imageView = new WebImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Placeholder shown until the URL loads.
            imageView.setImageResource(AppResources.drawable.icon_img_default);
            imageView.setImageUrl(url);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bounds check covers a list replaced by setImages after this page was
                    // created.
                    if (images != null && position < images.size()) {
                        ImageBrowerActivity.startImgBrower(getContext(), images, position, view, null);
                    }
                }
            });
            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
