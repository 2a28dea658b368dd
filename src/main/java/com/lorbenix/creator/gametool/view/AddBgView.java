/*
 * Picker tile for a single background image that switches between an empty state with an add
 * button and an image state with a delete button. setData chooses the state from the given
 * ImageBean, and for local files it sizes the image from the file's own dimensions. Taps are
 * reported through one Listener; the image itself and the add button both raise onAddClick, so
 * replacing and adding share a callback.
 */
package com.lorbenix.creator.gametool.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.DrawableUtils;

/**
 * @组件功能: 添加背景
 * @组件使用: 用于 游戏工具箱 创建
 */
public class AddBgView extends RelativeLayout{
    public WebImageView imageView;
    public View deleteView;
    public View addView;

    /**
     * Read at click time, so a listener set after setData still receives taps.
     */
    private Listener listener;
    public AddBgView(Context context) {
        this(context, null);
    }

    public AddBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.creator_gametool_bg_layout, this, true);
        imageView = (WebImageView) findViewById(R.id.img);
        addView = findViewById(R.id.add);
        deleteView = findViewById(R.id.delete);
    }

    public void setData(ImageBean bgimg) {
        if (bgimg==null || TextUtils.isEmpty(bgimg.url)) {
            showEmptyState();
        } else {
            // A url not starting with http is treated as a local file path; decoding with
            // inJustDecodeBounds reads only its width and height, which are written back into the
            // caller's bean.
            if (!TextUtils.isEmpty(bgimg.url) && !bgimg.url.startsWith("http")) {
                String imagePath = bgimg.url;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, opts);
                bgimg.width = opts.outWidth;
                bgimg.height = opts.outHeight;
            }
            // At density 3 the height bounds are 210px and 366px and the width is the screen width
            // minus 138px, e.g. 942px on a 1080px screen; the bean's width and height feed the
            // aspect fit.
            int imageMinHeight = DensityUtils.dip2px(70.0F);
            int imageMaxHeight = DensityUtils.dip2px(122.0F);
            int imageWidth = DensityUtils.getDisplayMetrics().widthPixels - DensityUtils.dip2px(46.0F);
            DrawableUtils.fitImageAspect(imageView, imageMinHeight, imageWidth, imageMinHeight, imageMaxHeight, bgimg.width, bgimg.height);
            imageView.setImageUrl2(bgimg.url, false);
            showImageState();
        }
    }

    private void showEmptyState() {
        // INVISIBLE keeps each child's space in the layout, so the tile size does not change
        // between states.
        imageView.setVisibility(View.INVISIBLE);
        deleteView.setVisibility(View.INVISIBLE);
        addView.setVisibility(View.VISIBLE);

        // Clearing the other listeners stops taps from acting as they did in the previous state.
        imageView.setOnClickListener(null);
        deleteView.setOnClickListener(null);
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onAddClick(AddBgView.this);
                }
            }
        });
    }

    private void showImageState() {
        imageView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
        addView.setVisibility(View.INVISIBLE);

        addView.setOnClickListener(null);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onAddClick(AddBgView.this);
                }
            }
        });
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onDeleteClick(AddBgView.this);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAddClick(AddBgView view);
        void onDeleteClick(AddBgView view);
    }
}
