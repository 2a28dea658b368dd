/*
 * Shows the device's videos in a three-column grid, lets the user pick one or record a new one,
 * and returns the pick to the caller. start stores an optional static callback and launches the
 * screen. onCreate reads the extras and builds the top bar; once storage read permission is
 * granted, it queries the media store on a background task and hands the list to VideoAdapter.
 * Taps come back through onItemSelected, which updates choosedVideo, and confirming sends that
 * video either to the callback or as the activity result before finishing. Recorded videos arrive
 * through onActivityResult and VideoPicker's onResult and are put at the front of the list the
 * adapter shares.
 */
package com.lorbetia.localvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.permission.PermissionCallback;
import com.lorbenix.permission.PermissionManager;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.camera.VideoPicker;
import com.lorbetia.localimg.view.LocalTopBar;
import com.lorbetia.localvideo.adapter.VideoAdapter;
import com.lorbetia.localvideo.bean.VideoItem;
import com.yalantis.ucrop.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class LocalVideoGridAty extends StatFragmentActivity implements View.OnClickListener, VideoPicker.ResultListener, VideoAdapter.VideoSelectListener {
    private VideoAdapter            adapter;
    private RecyclerView            recyclerView;
    private boolean needCamera;
    private boolean showOkBtn;
    private String okBtnText;

    /**
     * The same list object the adapter holds after updateItems, so items added here in onResult
     * appear once the adapter is notified.
     */
    private ArrayList<VideoItem> videoItems;
    /**
     * Created lazily by initHelper, and null until the first load, camera tap or activity result.
     */
    private VideoPicker cameraHelper;

    /**
     * 已选中的视频
     */
    private VideoBean choosedVideo;

    /**
     * result callback
     */
    private static VideoChooseListener callback;
    private LocalTopBar topBar;

    /**
     * Chooses how the pick comes back. With a callback, it is kept in the static field and the
     * screen is launched without a request code. With null, the screen is started for a result
     * under requestCode, and deliverResult answers with setResult. The static field is shared by
     * every instance, so a second call replaces the first callback.
     */
    public static void start(Context activity, VideoBean choosedVideo, boolean needCamera, int requestCode, boolean showOkBtn, String okBtnText, VideoChooseListener callback) {
        LocalVideoGridAty.callback = callback;

        Intent intent = new Intent(activity, LocalVideoGridAty.class);
        intent.putExtra("choosed_video", choosedVideo);
        intent.putExtra("needCamera", needCamera);
        intent.putExtra("showOkBtn", showOkBtn);
        intent.putExtra("okBtnText", okBtnText);
        if (LocalVideoGridAty.callback == null) {
            ActivityRouter.startActivityForResultThrottled(activity, intent, requestCode, false);
        } else {
            ActivityRouter.launchActivityMaybeThrottled(activity, intent, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be read before initViews, which uses okBtnText and showOkBtn to set up the
        // top bar.
        readIntentExtras();
        setContentView(R.layout.local_video_grid);
        initViews();

        // The grid is only filled after READ_EXTERNAL_STORAGE is granted. On denial only a toast
        // is shown and no adapter is ever attached, so the grid stays blank.
        PermissionManager.getInstance().requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void onPermissionResult(String permission, int result) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    loadVideos();
                } else {
                    ToastUtils.showShortRes(LocalVideoGridAty.this, R.string.sdcard_no_premi);
                }
            }
        });
    }

    private void readIntentExtras() {
        // Both flags default to true when the extra is missing, and an empty or absent okBtnText
        // falls back to the local_image_ok string.
        this.needCamera = getIntent().getBooleanExtra("needCamera", true);
        this.showOkBtn = getIntent().getBooleanExtra("showOkBtn",true);
        this.okBtnText = getIntent().getStringExtra("okBtnText");
        if (TextUtils.isEmpty(this.okBtnText)) {
            this.okBtnText = getString(R.string.local_image_ok);
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.gridview);
        topBar = (LocalTopBar) findViewById(R.id.topbar);
        topBar.setLeftTextWithListener(getString(R.string.Cancel), this);
        topBar.setRightText(okBtnText, this);
        // The preview button only gets this listener when the OK button is shown, that is in
        // multi-select mode; otherwise this activity never receives its clicks.
        if (showOkBtn) {
            topBar.setPreviewClickListener(this);
        }
    }

    private void loadVideos() {
        // The permission callback can arrive after the user has left, and no query is started for
        // a finishing screen.
        if (isFinishing()) {
            return;
        }

        onPathChosen(getString(R.string.Downloading));

        // Registers this activity as the VideoPicker result listener before the grid can offer the
        // camera tile.
        initHelper();

        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                // Runs off the main thread. choosedVideo is taken from the choosed_video extra
                // only on the first load, and becomes an empty VideoBean when the extra is absent,
                // so it is non-null after loading.
                if (!isFinishing()) {
                    if (choosedVideo == null) {
                        // get the chosen video from the intent
                        VideoBean videoBean = (VideoBean) getIntent().getSerializableExtra("choosed_video");
                        choosedVideo = new VideoBean();
                        if (videoBean != null) {
                            choosedVideo = videoBean;
                        }
                    }

                    // query local videos
                    videoItems = queryVideos(LocalVideoGridAty.this);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Back on the main thread. The adapter, its three-column layout and the select
                // listener are created once, and later loads only swap the list.
                if (!isFinishing()) {
                    if (adapter == null) {
                        adapter = new VideoAdapter(LocalVideoGridAty.this);
                        recyclerView.setLayoutManager(new GridLayoutManager(LocalVideoGridAty.this, 3));
                        recyclerView.setAdapter(adapter);
                        adapter.setSelectListener(LocalVideoGridAty.this);
                    }
                    adapter.updateItems(videoItems);
                    hideLoading();
                }
            }
        }.execute();
    }

    private void initHelper() {
        if (cameraHelper == null) {
            cameraHelper = new VideoPicker();
            cameraHelper.setResultListener((VideoPicker.ResultListener) this);
        }
    }

    private ArrayList<VideoItem> queryVideos(Context appCxt) {

        // Only the columns read below are fetched; SIZE and DURATION decide whether a row is kept.
        final String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
        };
        String[] categories = {"video/mp4",
                "video/3gp",
                "video/avi",
                "video/rmvb",
                "video/vob",
                "video/flv",
                "video/mkv",
                "video/mov",
                "video/mpg"};
        ArrayList<VideoItem> items = new ArrayList<VideoItem>();
        VideoItem item;
        // The nine placeholders in the selection bind in order to the nine entries of categories,
        // so both must change together. Rows come newest first by DATE_ADDED.
        Cursor cursor = appCxt.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Video.Media.MIME_TYPE + "=? or "
                        + MediaStore.Video.Media.MIME_TYPE + "=? or "
                        + MediaStore.Video.Media.MIME_TYPE + "=? or "
                        + MediaStore.Video.Media.MIME_TYPE + "=? or "
                        + MediaStore.Video.Media.MIME_TYPE + "=? or "
                        + MediaStore.Video.Media.MIME_TYPE + "=? or "
                        + MediaStore.Video.Media.MIME_TYPE + "=? or "
                        + MediaStore.Video.Media.MIME_TYPE + "=? or "
                        + MediaStore.Video.Media.MIME_TYPE + "=?",
                categories,
                MediaStore.Video.Media.DATE_ADDED + " DESC ");
        // A null cursor yields an empty list. Any exception while reading stops the loop and
        // returns the rows collected so far, and the cursor is closed either way.
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                    item = new VideoItem();
                    VideoBean video = new VideoBean();

                    String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                    video.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                    // The cover is the video file path itself, which the adapter passes to the
                    // image loader as the thumbnail source.
                    video.setCover(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
                    video.setLocalPath(videoPath);
                    video.setTime(duration);
                    video.setFileSize(fileSize);

                    // skip entries with neither size nor duration
                    if (fileSize > 0 || duration > 0) {
                        item.videoBean = video;

                        // Marks the row matching the previously chosen video so the grid opens
                        // with it highlighted; the match depends on VideoBean.equals.
                        if (choosedVideo != null && choosedVideo.equals(video)) {
                            item.isSelected = true;
                        } else {
                            item.isSelected = false;
                        }

                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return items;
    }

    /**
     * Read by VideoAdapter to decide whether position 0 is the camera tile.
     */
    public boolean getNeedCamera() {
        return needCamera;
    }

    public void openCamera() {
        // Creates the helper if no earlier call has done so, before starting the recording.
        initHelper();
        cameraHelper.takeVideo(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left_text) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_preview) {
            // Preview opens only when the chosen video has a URL or a local path to play.
            if (choosedVideo != null && (!TextUtils.isEmpty(choosedVideo.getUrl()) || !TextUtils.isEmpty(choosedVideo.getLocalPath()))) {
                ActivityRouter.openFullScreenVideo(LocalVideoGridAty.this,choosedVideo);
            }
        } else if (v.getId() == R.id.top_right_text) {
            onConfirm();
        }
    }

    public void onConfirm() {
        confirmSelection();
    }

    private void confirmSelection() {
        deliverResult();
    }

    /**
     * deliver the selected video
     */
    private void deliverResult() {
        // The screen always finishes after this. When there is a callback, the result goes there
        // and the callback is cleared, so setResult is not called in that mode.
        hideLoading();

        if (callback != null) {
            callback.onVideoChosen(choosedVideo);
            //clear callback to avoid memory leak
            callback = null;
        } else {
            Intent intent = new Intent();
            intent.putExtra("choosed_video", choosedVideo);
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }


    @Override
    public void onItemSelected(VideoItem lastSelectedItem, VideoItem videoItem) {

        if (!videoItem.isSelected) {

        }
        // Without the OK button, a tap selects and returns the video at once.
        if (isSingleSelect()) {
            selectItem(videoItem);
            onConfirm();
        } else {
            // Multi mode toggles the tapped item and gives the previously selected item the
            // opposite state. Tapping B while A is selected leaves B selected, A cleared and
            // choosedVideo set to B. If the tapped item is itself lastSelectedItem, both
            // assignments hit one object and it ends up selected again.
            videoItem.isSelected = !videoItem.isSelected;
            if (lastSelectedItem != null) {
                lastSelectedItem.isSelected = videoItem.isSelected ? false : true;
            }

            if (videoItem.isSelected) {
                selectItem(videoItem);
            } else {
                // Nothing is selected now, so confirming delivers null.
                choosedVideo = null;
            }

            updateOkButton();
        }
    }

    /**
     * Single selection is tied to the OK button being hidden.
     */
    private boolean isSingleSelect() {
        return !showOkBtn;
    }

    private void updateOkButton() {
        if (!showOkBtn) {
            topBar.rightText.setVisibility(View.GONE);
        } else {
            topBar.rightText.setVisibility(View.VISIBLE);
            topBar.rightText.setText(okBtnText);
        }
    }

    @Override
    public void onResult(int requestCode, File takeFile) {
        // Results that arrive before the first load has built the list and adapter are dropped.
        if (takeFile != null && videoItems != null && adapter != null) {
            VideoItem item = new VideoItem();
            VideoBean video = new VideoBean();

            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(takeFile.getPath());

                // A frame of the recording is saved as a JPEG and used as the cover. If reading
                // the file fails, cover and time stay unset and the item is still added.
                video.setCover(saveCover(this, media.getFrameAtTime()).getAbsolutePath());

                String time = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration metadata is a string in milliseconds. An empty value is stored as 0,
                // which hides the time label in the grid.
                video.setTime(TextUtils.isEmpty(time) ? 0 : Long.parseLong(time));
            } catch (Exception e) {
            } finally {
                try { media.release(); } catch (IOException e) { }
            }

            String name = takeFile.getName();
            // For example, VID_1.mp4 becomes VID_1.
            video.setTitle(name.endsWith(".mp4") ? name.replace(".mp4", "") : name);
            video.setLocalPath(takeFile.getPath());

            try {
                // If the size cannot be read, it is left unset.
                video.setFileSize(getFileSize(new File(takeFile.getPath())));
            } catch (Exception e) {
            }

            item.videoBean = video;
            item.isSelected = false;
            // Put first so the new recording leads the list, as in the newest-first query order;
            // it is not marked selected.
            this.videoItems.add(0, item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a file named with the current time. The file is
     * returned even when writing fails, so callers may get a path that holds no image.
     */
    public static File saveCover(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = ImagePicker.createImageFile("pic", "video" + System.currentTimeMillis() + ".jpg");

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(appDir));
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

            return appDir;
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return appDir;
    }

    /**
     * The size comes from available() on a fresh stream over the file. A missing file is created
     * empty, logged, and reported as 0. Errors opening or creating the file are thrown to the
     * caller.
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Only records the bean; the isSelected flags on items are set by onItemSelected.
     */
    public void selectItem(VideoItem videoItem) {
        choosedVideo = videoItem.videoBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper field is null after the activity is recreated, so it is rebuilt before
        // VideoPicker handles the result and calls back onResult.
        initHelper();
        cameraHelper.handleActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops the static callback when the screen is finishing, including on cancel, so it is never
        // called afterwards.
        if (isFinishing()) {
            callback = null;
        }
        super.onDestroy();
    }

}
