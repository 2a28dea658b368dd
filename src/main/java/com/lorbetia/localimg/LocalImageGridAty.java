/*
 * Lets the user pick one or several images from the device's media store, grouped by folder, with
 * an optional camera shot or a crop of a single choice. A static launcher stores an optional
 * callback and passes the options as Intent extras, which readIntentExtras turns into fields
 * before the views are built. Once storage permission is granted, loadImages builds the bucket
 * list on a background thread and shows the all-images bucket first. Taps arrive through onSelect
 * and picker results through onResult. confirmSelection then either crops or hands the path list
 * to deliverResult, which answers the stored callback or the caller's activity result and
 * finishes.
 */
package com.lorbetia.localimg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.permission.PermissionCallback;
import com.lorbenix.permission.PermissionManager;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.localimg.adapter.BucketListAdapter;
import com.lorbetia.localimg.adapter.ImageGridAdapter;
import com.lorbetia.localimg.bean.ImageBucket;
import com.lorbetia.localimg.bean.ImageItem;
import com.lorbetia.localimg.view.LocalTopBar;
import com.yalantis.ucrop.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as click listener for its own top bar and mask, as the picker helper's result listener,
 * and as the grid adapter's selection listener.
 */
public class LocalImageGridAty extends StatFragmentActivity implements View.OnClickListener, ImagePicker.ResultListener, ImageGridAdapter.ItemSelectListener {
    private RecyclerView recyclerView;
    private LocalTopBar topBar;
    private View maskView;
    private ListView bucketListView;
    private TextView changeText;
    private boolean needCrop;
    private boolean needCamera;
    /**
     * Upper bound on selected paths; 1 means single mode, where a new pick replaces the old one.
     * It is forced to 1 when cropping.
     */
    public int maxCount = 1;

    /**
     * Bucket whose images fill the grid; shouldShowCamera reads it.
     */
    public ImageBucket currentBucket;
    private ImageGridAdapter imageAdapter;

    /**
     * Chosen file paths in selection order; null until loadImages or a state restore fills it, and
     * sent back as the result.
     */
    private ArrayList<String> selectedImages;

    /**
     * Folder buckets with the all-images bucket always at index 0; rebuilt on every load.
     */
    private List<ImageBucket> buckets;

    private ImagePicker cameraHelper;

    private int action;

    private boolean showOkButton;
    private String okBtnText;

    /**
     * Bits ORed together from taps and picker results, handed to the callback unchanged.
     */
    private int resultFlags;
    private boolean needCompress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read first, because initViews uses okBtnText and showOkButton when wiring
        // the top bar.
        readIntentExtras();
        setContentView(R.layout.local_image_grid);
        initViews();
        // Images load only after read access is granted; on refusal a toast appears and the grid
        // stays empty.
        PermissionManager.getInstance().requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void onPermissionResult(String p, int result) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    ToastUtils.showShortRes(LocalImageGridAty.this, R.string.sdcard_no_premi);
                }
            }
        });

    }

    /**
     * Static so the listener outlives the launching call. deliverResult, finish and a finishing
     * onDestroy clear it, so each set callback fires at most once.
     */
    private static ImageSelectCallback callback;

    public static void launch(Context context, boolean needCamera, boolean needCrop, int maxImage, boolean showOkBtn, String okBtnText, ImageSelectCallback callback) {
        launchWithSelection(context, null, needCamera, needCrop, maxImage, showOkBtn, okBtnText, callback);
    }

    /**
     * A null selectedImages list is allowed; loadImages then starts with nothing selected.
     */
    public static void launchWithSelection(Context context, ArrayList<String> selectedImages, boolean needCamera, boolean needCrop, int maxImage, boolean showOkBtn, String okBtnText, ImageSelectCallback callback) {
        LocalImageGridAty.callback = callback;
        Intent intent = new Intent(context, LocalImageGridAty.class);
        intent.putExtra("choosed_image", selectedImages);
        intent.putExtra("needCrop", needCrop);
        intent.putExtra("needCamera", needCamera);
        intent.putExtra("max", maxImage);
        intent.putExtra("showOkBtn", showOkBtn);
        intent.putExtra("okBtnText", okBtnText);
        // Without a callback the caller receives the paths through its activity result, so the
        // screen is started for a result; with one, deliverResult calls the callback instead.
        if (callback == null) {
            ActivityRouter.startActivityForResultThrottled(context, intent, 30, false);
        } else {
            ActivityRouter.launchActivityMaybeThrottled(context, intent, false);
        }
    }

    private void readIntentExtras() {
        // Absent extras mean crop and camera on, the max kept at 1, the OK button shown and action
        // 33; a missing or empty label falls back to a string resource.
        needCrop = getIntent().getBooleanExtra("needCrop", true);
        needCamera = getIntent().getBooleanExtra("needCamera", true);
        maxCount = getIntent().getIntExtra("max", maxCount);
        action = getIntent().getIntExtra("action", 33);
        showOkButton = getIntent().getBooleanExtra("showOkBtn", true);
        okBtnText = getIntent().getStringExtra("okBtnText");
        if (TextUtils.isEmpty(okBtnText)) {
            okBtnText = getString(R.string.local_image_ok);
        }
        // Cropping works on one image, so it forces single selection and hides the OK button,
        // which puts onSelect into quick mode: the first tap confirms and starts the crop.
        if (needCrop) {
            maxCount = 1;
            showOkButton = false;
        }
    }

    private void loadImages() {
        // Guards against a permission answer that arrives after the screen began closing.
        if (isFinishing()) {
            return;
        }
        showLoading(getString(R.string.Downloading));
        // The helper is created on the main thread before the task runs, because queryImageBuckets
        // also calls initCameraHelper from the background thread.
        initCameraHelper();
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                if (!(isFinishing())) {
                    // Only the first load takes the intent's list; after a restore or a camera
                    // reload the current selection is kept, so earlier picks stay marked.
                    if (selectedImages == null) {
                        ArrayList<String> temp = (ArrayList<String>) getIntent().getSerializableExtra("choosed_image");
                        selectedImages = new ArrayList<>();
                        if (temp != null && !temp.isEmpty()) {
                            for (String item : temp) {
                                selectedImages.add(item);
                            }
                        }
                    }
                    // Builds the buckets off the main thread and marks items already present in
                    // selectedImages.
                    buildBucketList();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if (!(isFinishing())) {
                    // This holds whenever buildBucketList ran, since the all-images bucket is
                    // added even when the query finds nothing.
                    if (buckets.size() > 0) {
                        updateOkButton();
                        // Index 0 is the all-images bucket, so every load, including the reload
                        // after a camera shot, returns the grid to all images.
                        currentBucket = buckets.get(0);
                        showBucket(0);
                    }
                    hideLoading();
                }
            }
        }.execute();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.gridview);
        bucketListView = (ListView) findViewById(R.id.listview);
        maskView = findViewById(R.id.mc_view);
        changeText = (TextView) findViewById(R.id.change);
        topBar = (LocalTopBar) findViewById(R.id.topbar);
        bucketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((BaseAdapter) bucketListView.getAdapter()).notifyDataSetChanged();
                showBucket(position);
                toggleBucketList();
            }
        });
        maskView.setOnClickListener(this);
        changeText.setOnClickListener(this);
        // The left and right top-bar texts route to onClick; the preview listener is attached only
        // when the OK button is shown.
        topBar.setLeftTextWithListener(getString(R.string.Cancel), this);
        topBar.setRightTextWithListener(okBtnText, this);
        if (showOkButton)
            topBar.setPreviewClickListener(this);
    }

    private void showBucket(int position) {
        changeText.setText(buckets.get(position).bucketName);
        // Moves the flag so only the bucket being shown carries isSelected.
        if (currentBucket != null)
            currentBucket.isSelected = false;
        buckets.get(position).isSelected = true;
        currentBucket = buckets.get(position);
        // The first call builds a three-column grid adapter and registers this as its select
        // listener; later calls only swap the image list.
        if (imageAdapter == null) {
            imageAdapter = new ImageGridAdapter(this, buckets.get(position).imageList);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(imageAdapter);
            imageAdapter.setSelectListener(this);
        } else {
            imageAdapter.setItems(buckets.get(position).imageList);
        }
    }

    private void toggleBucketList() {
        // The bucket list adapter is created on first open, once buckets exist.
        if (bucketListView != null && bucketListView.getAdapter() == null) {
            bucketListView.setAdapter(new BucketListAdapter(this, buckets));
        }
        // Shows the list and mask with an entry animation, or hides them if they are already
        // showing.
        if (bucketListView.getVisibility() == View.GONE) {
            bucketListView.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
            bucketListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom));
        } else {
            hideBucketList();
        }
    }

    /**
     * Returns true only when the list was visible and has now been hidden, which lets
     * onBackPressed close the list instead of the screen.
     */
    private boolean hideBucketList() {
        boolean ret = false;
        if (bucketListView.getVisibility() == View.VISIBLE) {
            bucketListView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            bucketListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_to_bottom));
            ret = true;
        }
        return ret;
    }

    /**
     * Called by the grid adapter for a tap, with the previously tapped item, which may be null,
     * and the tapped one.
     */
    @Override
    public void onSelect(ImageItem oldSelectedItem, ImageItem selectedItem) {
        // Checked before any toggle, so 0x90 is ORed in whenever a not-yet-selected item is
        // tapped, and it stays set.
        if (!selectedItem.isSelected) {
            resultFlags |= 0x90;
        }
        // Quick mode skips toggling: the path replaces the single selection and the result is
        // confirmed at once, which leads to a crop when needCrop is set.
        if (isQuickMode()) {
            addSelectedPath(selectedItem.imagePath);
            confirmSelection();
        } else {
            final String item = selectedItem.imagePath;
            // The full check is skipped in single mode, where a new pick replaces the old one.
            // Example: with maxCount 9 and 9 chosen, tapping a chosen item unselects and removes
            // it, and tapping any other shows the limit toast.
            if (selectedImages.size() >= maxCount && maxCount != 1) {
                if (selectedItem.isSelected) {
                    selectedItem.isSelected = !selectedItem.isSelected;
                    selectedImages.remove(item);
                } else {
                    ToastUtils.showShort(AppContext.getContext(), getString(R.string.local_image_max_tip, maxCount));
                }
            } else {
                selectedItem.isSelected = !selectedItem.isSelected;
                // In single mode the earlier item takes the opposite flag, so selecting a new
                // image clears the old one's mark; addSelectedPath likewise replaces the stored
                // path.
                if (maxCount == 1 && oldSelectedItem != null) {
                    oldSelectedItem.isSelected = !selectedItem.isSelected;
                }
                if (selectedItem.isSelected) {
                    addSelectedPath(item);
                } else {
                    // Removes the first list entry equal to the path.
                    selectedImages.remove(item);
                }
            }
            // Refreshes the count on the OK label after every change in multi mode.
            updateOkButton();
        }
    }

    /**
     * Quick mode means there is no OK button, so the tap or the camera result itself ends the
     * selection.
     */
    private boolean isQuickMode() {
        return !showOkButton;
    }

    private void updateOkButton() {
        if (!showOkButton) {
            topBar.rightText.setVisibility(View.GONE);
        } else {
            topBar.rightText.setVisibility(View.VISIBLE);
            // An empty selection shows the plain label; otherwise a formatted label combines the
            // label text with the count, such as three for three chosen images.
            if (selectedImages.size() <= 0) {
                topBar.rightText.setText(okBtnText);
            } else {
                topBar.rightText.setText(getString(R.string.local_image_ok_c, okBtnText, selectedImages.size()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left_text) {
            // Cancel behaves like back, so it first closes an open bucket list.
            onBackPressed();
        } else if (v.getId() == R.id.mc_view || v.getId() == R.id.change) {
            toggleBucketList();
        } else if (v.getId() == R.id.btn_preview) {
            // Preview opens the image browser at the first selected image; nothing happens on an
            // empty selection.
            if (selectedImages != null && !selectedImages.isEmpty()) {
                ImageBrowerActivity.startImgBrower(this, selectedImages, 0, null, null);
            }
        } else if (v.getId() == R.id.top_right_text) {
            confirmSelection();
        }
    }

    public boolean shouldShowCamera() {
        // Compares with the name queryImageBuckets gives the all-images bucket, so it returns true
        // only for that bucket name, only when needCamera is set and a bucket is shown.
        if (currentBucket != null && needCamera && ("\u5168\u90e8\u56fe\u7247".equals(currentBucket.bucketName))) {
            return true;
        }

        return false;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public void confirmSelection() {
        // Only the first path is cropped, which single mode makes the only one; with needCrop but
        // nothing selected, the empty list is delivered directly.
        if (needCrop && selectedImages != null && selectedImages.size() > 0) {
            cameraHelper.cropImage(this, new File(selectedImages.get(0)));
        } else {
            compressSelected();
        }
    }

    private void compressSelected() {
        // When enabled, each path is replaced in place by the path fixOrientation returns, on a
        // background thread, and the result is then delivered on the main thread; otherwise the
        // list goes out as it is.
        if (needCompress) {
            new AsyncTask() {
                @Override
                protected void onPreExecute() {
                    showLoading(getString(R.string.local_image_compressing));
                }

                @Override
                protected Object doInBackground(Object... params) {
                    if (selectedImages != null && !selectedImages.isEmpty()) {
                        for (int i = 0; i < selectedImages.size(); i++) {
                            selectedImages.set(i, ImagePicker.fixOrientation(selectedImages.get(i)));
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    deliverResult();
                }
            }.execute();
        } else {
            deliverResult();
        }
    }

    private void deliverResult() {
        // Clears the loading indicator that compression may have shown.
        hideLoading();
        // A callback takes precedence and is cleared after its single call; without one the list
        // goes into the activity result under the same key used for the incoming selection.
        if (callback != null) {
            callback.onImagesSelected(resultFlags, selectedImages);
            callback = null;
        } else {
            Intent data = new Intent();
            data.putExtra("choosed_image", selectedImages);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The first back closes the bucket list; the next one finishes without setting a result,
        // and finish clears the callback, so the caller's callback is not called on cancel.
        boolean hide = hideBucketList();
        if (!hide) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Clearing here covers every exit, including cancel, so the static field no longer holds
        // the listener once this screen closes.
        callback = null;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Only a finishing destroy clears it; a destroy for recreation, such as a rotation, keeps
        // the callback for the new instance.
        if (isFinishing()) {
            callback = null;
        }
        super.onDestroy();
    }

    public void addSelectedPath(String path) {
        // Single mode keeps one path by clearing first; no duplicate check is made here.
        if (maxCount == 1) {
            selectedImages.clear();
        }
        selectedImages.add(path);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is created lazily, so it is made here in case nothing has created it on this
        // instance yet, before the result is passed on.
        initCameraHelper();
        cameraHelper.handleActivityResult(LocalImageGridAty.this, requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 9: photo taken with the camera, reload the gallery
            if (requestCode == 9) {
                loadImages();
            }
        }
    }

    public void openCamera() {
        initCameraHelper();
        cameraHelper.takePhoto(LocalImageGridAty.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the helper's state and the selection so both survive recreation; the selection
        // uses the same key as the intent extra.
        if (cameraHelper != null) {
            cameraHelper.saveState(outState);
        }
        if (outState != null) {
            outState.putStringArrayList("choosed_image", selectedImages);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (cameraHelper != null) {
            cameraHelper.restoreState(savedInstanceState);
        }
        // A restored list makes loadImages keep it instead of reading the intent extra.
        if (savedInstanceState != null) {
            selectedImages = savedInstanceState.getStringArrayList("choosed_image");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Creates the helper once, configured with the crop mode, the action and this activity as
     * result listener; every helper use calls this first.
     */
    public void initCameraHelper() {
        if (cameraHelper == null) {
            cameraHelper = new ImagePicker();
            cameraHelper.setNeedCrop(needCrop);
            cameraHelper.setAction(action);
            cameraHelper.setResultListener(LocalImageGridAty.this);
        }
    }

    @Override
    public void onResult(int requestCode, File file) {
        // Null files are ignored; for request 9, the camera one, the new photo is also added to
        // the gallery.
        if (file != null) {
            if (requestCode == 9) {
                initCameraHelper();
                ImagePicker.insertImageToGallery(this, file.getAbsolutePath());
            }
            // Merges the helper's flags and then records the file; quick mode delivers at once,
            // otherwise the selection waits for the OK button.
            resultFlags |= cameraHelper.resultFlags;
            addSelectedPath(file.getAbsolutePath());
            if (isQuickMode()) {
                compressSelected();
            }
        }

    }

    private HashMap<String, ImageBucket> queryImageBuckets() {
        initCameraHelper();
        String columns[] = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cur = null;
        try {
            // Newest images come first, with ties ordered by bucket name descending, and that
            // order carries into every bucket's list.
            cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC");
        } catch (Exception exception) {
            exception.printStackTrace();
            cur = null;
        }
        HashMap<String, ImageBucket> result = new HashMap<>();
        // "###" is the key of the bucket that holds every image
        ImageBucket allPhoto = new ImageBucket();
        result.put("###", allPhoto);
        allPhoto.imageList = new ArrayList<>();
        allPhoto.bucketName = "\u5168\u90e8\u56fe\u7247";
        allPhoto.count = 0;
        if (cur != null && cur.moveToFirst()) {
            do {
                String _id = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String name = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String date = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                // Rows lacking a path or a bucket name are skipped; buckets are keyed by display
                // name, so folders sharing a name share a bucket.
                if (!TextUtils.isEmpty(_id) && !TextUtils.isEmpty(name)) {
                    ImageBucket bucket = result.get(name);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        result.put(name, bucket);
                        bucket.imageList = new ArrayList<>();
                        bucket.bucketName = name;
                    }
                    bucket.count++;
                    // One ImageItem goes into both its folder bucket and the all-images bucket, so
                    // its selection flag shows in both views. Example: two rows in folder A and
                    // one in B give counts of A 2, B 1 and all-images 3.
                    ImageItem image = new ImageItem();
                    image.imagePath = _id;
                    image.modfyDate = date;
                    // Paths that are already chosen are pre-marked as selected.
                    if (selectedImages != null && selectedImages.size() != 0
                            && selectedImages.contains(_id)) {
                        image.isSelected = true;
                    }
                    bucket.imageList.add(image);

                    allPhoto.count++;
                    allPhoto.imageList.add(image);
                }
            } while (cur.moveToNext());
        }

        if (cur != null)
            cur.close();
        return result;
    }


    public void buildBucketList() {
        // Replaces the list on each call; it runs on the background thread of loadImages.
        buckets = new ArrayList<>();
        HashMap<String, ImageBucket> bucketHashMap = queryImageBuckets();
        if (bucketHashMap != null) {
            // HashMap order is unspecified, so folder buckets appear in no set order, but the
            // all-images bucket is always inserted at index 0.
            for (Map.Entry<String, ImageBucket> entry : bucketHashMap.entrySet()) {
                if (entry.getKey().equals("###")) {
                    buckets.add(0, entry.getValue());
                } else {
                    buckets.add(entry.getValue());
                }

            }
        }
    }
}
