/*
 * Provides a square tile for adding a file. It has two states, chosen by loadImage and setBitmap.
 * In the add state only the add icon is visible, and tapping it calls onSelect. In the image state
 * the thumbnail and delete button are visible: tapping the thumbnail calls onSelect and tapping
 * delete calls onRemove. Each state clears the click handlers of views it hides, so a hidden view
 * never fires. Until one of the two methods runs, no click handlers are attached at all.
 */
package com.lorbenix.creator.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norretro.imageview.Click2DarkImage;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.creator.R;

public class AddFileView extends FrameLayout {
    public ImageView thumbnail;
    public Click2DarkImage addIcon;
    public Click2DarkImage tipIcon;
    public View deleteView;

    private FileActionListener listener;

    public AddFileView(Context context) {
        this(context, null);
    }

    public AddFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The inflated layout is attached to this FrameLayout, so the four child lookups below
        // search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.creator_normal_edit_img_item, this, true);

        thumbnail = (ImageView) findViewById(R.id.img);
        addIcon = (Click2DarkImage) findViewById(R.id.add);
        deleteView = findViewById(R.id.delete);
        tipIcon = (Click2DarkImage) findViewById(R.id.tip);
    }

    public void loadImage(String url) {
        // Null and "" both give the add state. Any other string, including "null", goes to the
        // image loader at 300x300 and switches to the image state.
        if (TextUtils.isEmpty(url)) {
            showAddState();
        } else {
            ImageLoaderImpl.getInstance().loadSized(thumbnail, url, 300, 300);
            showImageState();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            showAddState();
        } else {
            thumbnail.setImageBitmap(bitmap);
            showImageState();
        }
    }

    private void showAddState() {
        thumbnail.setVisibility(View.INVISIBLE);
        deleteView.setVisibility(View.INVISIBLE);
        addIcon.setVisibility(View.VISIBLE);

        thumbnail.setOnClickListener(null);
        deleteView.setOnClickListener(null);
        addIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called before or after
                // a state is chosen. With no listener, clicks are ignored.
                if (listener != null) {
                    listener.onSelect(AddFileView.this);
                }
            }
        });
    }

    private void showImageState() {
        thumbnail.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
        addIcon.setVisibility(View.INVISIBLE);

        addIcon.setOnClickListener(null);
        thumbnail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(AddFileView.this);
                }
            }
        });

        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemove(AddFileView.this);
                }
            }
        });
    }

    /**
     * The icons are returned directly so the host screen can restyle them and change the tip's
     * image and visibility. The tip's visibility is never changed by this class itself.
     */
    public Click2DarkImage getAddView() {
        return addIcon;
    }

    public Click2DarkImage getTipView() {
        return tipIcon;
    }

    public void setListener(FileActionListener listener) {
        this.listener = listener;
    }

    public interface FileActionListener {
        void onSelect(AddFileView addFileView);

        void onRemove(AddFileView addFileView);
    }
}
