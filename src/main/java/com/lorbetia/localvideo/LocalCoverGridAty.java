/*
 * Lets the user pick images from the media store, grouped into folders, with an optional camera
 * tile, crop step and orientation fix before returning. Launching goes through start(), which
 * stores an optional callback statically and passes the options as extras. onCreate reads those
 * options, asks for storage read permission and, once it is granted, builds the folders on a
 * background task and shows the first one. Grid taps arrive in onItemSelected, which either
 * finishes at once or toggles paths in selectedPaths. The result reaches the caller through the
 * callback or as an activity result.
 */
package com.lorbetia.localvideo;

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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.permission.PermissionCallback;
import com.lorbenix.permission.PermissionManager;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.localimg.ImageSelectCallback;
import com.lorbetia.localimg.adapter.BucketListAdapter;
import com.lorbetia.localimg.bean.ImageBucket;
import com.lorbetia.localimg.bean.ImageItem;
import com.lorbetia.localimg.view.LocalTopBar;
import com.lorbetia.localvideo.adapter.VideoGridAdapter;
import com.yalantis.ucrop.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalCoverGridAty extends StatFragmentActivity implements View.OnClickListener, ImagePicker.ResultListener, VideoGridAdapter.ImageSelectListener {
	private LocalTopBar topBar;
    private View mcView;
    private ListView bucketListView;
    private RecyclerView gridView;
    private VideoGridAdapter gridAdapter;
    private TextView bucketNameText;
    private ImagePicker cameraHelper;
    private List<ImageBucket> buckets;
    /**
     * The bucket shown in the grid. Its isSelected flag stays true until another bucket is chosen,
     * which drives the check mark in the folder list.
     */
    public ImageBucket currentBucket;
    /**
     * Chosen file paths in the order they were picked. The list stays null until the first load or
     * a state restore fills it.
     */
    private ArrayList<String> selectedPaths;

    /**
     * Static so start() can hand it over before the activity exists. It is cleared in
     * deliverResult, finish and a finishing onDestroy, so a later launch never reuses it.
     */
    private static ImageSelectCallback resultCallback;
    /**
     * When false, the screen is in immediate mode: a single tap finishes or crops with no confirm
     * step.
     */
    private boolean showOkBtn;
    private boolean needCrop;
    private boolean needCamera;
    private boolean needCompress;
    private String okBtnText;
    private int action;
    /**
     * Bits ORed in by taps and camera results; only the callback path receives them.
     */
    private int resultFlags;
    /**
     * A value of 1 means single-select: a new pick replaces the old one instead of adding to it.
     */
    public int maxCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.local_image_grid);
        bindViews();
        PermissionManager.getInstance().requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void onPermissionResult(String permission, int result) {
                if(result == PackageManager.PERMISSION_GRANTED){
                    loadImages();
                }else {
                    ToastUtils.showShortRes(LocalCoverGridAty.this, R.string.sdcard_no_premi);
                }
            }
        });
    }

    private void readIntentExtras() {
        // Defaults are crop on, camera on, action 33 and the OK button shown. start() never sets
        // "action", so launches made through it always use 33.
        needCrop = getIntent().getBooleanExtra("needCrop", true);
        needCamera = getIntent().getBooleanExtra("needCamera", true);
        maxCount = getIntent().getIntExtra("max", maxCount);
        action = getIntent().getIntExtra("action", 33);
        showOkBtn = getIntent().getBooleanExtra("showOkBtn", true);
        okBtnText = getIntent().getStringExtra("okBtnText");
        if(TextUtils.isEmpty(okBtnText)){
            okBtnText = getString(R.string.local_image_ok);
        }
        
        // Crop mode forces single selection and hides the OK button. Through isImmediateMode, the
        // first tap then goes straight to cropping.
        if (needCrop) {
        	maxCount = 1;
        	showOkBtn = false;
        }
    }

    private void loadImages() {
        if (isFinishing()) {
            return;
        }

        // hideLoading in onPostExecute ends the state this message starts.
        onPathChosen(getString(R.string.Downloading));

        ensureCameraHelper();

        new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... objs) {
                if (isFinishing()) {
                    return null;
                }
                // The list is seeded from the intent extra only while it is null. Paths restored
                // in onRestoreInstanceState, or kept from an earlier load, survive a reload after
                // taking a photo. The copy means later adds and removes leave the extra's list
                // untouched.
                if (selectedPaths == null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<String> choosedImage = (ArrayList<String>) getIntent().getSerializableExtra("choosed_image");
                    selectedPaths = new ArrayList<String>();
                    if(choosedImage != null && !choosedImage.isEmpty()){
                        for(String path : choosedImage){
                            selectedPaths.add(path);
                        }
                    }
                }
                // Replaces buckets off the main thread; onPostExecute reads the new list only
                // after this returns.
                buildBucketList();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (isFinishing()) {
                    return;
                }
                // Index 0 is always the all-images bucket, which queryImageBuckets creates even
                // when the query finds nothing. This branch therefore runs even with no images.
                // selectBucket clears currentBucket's flag and then sets it again, leaving bucket
                // 0 selected.
                if(buckets.size() > 0){
                    updateOkButton();
                    currentBucket = buckets.get(0);
                    selectBucket(0);
                }
                hideLoading();

            }
        }.execute();
    }

    private void bindViews() {
        gridView = (RecyclerView) findViewById(R.id.gridview);
        bucketListView = (ListView) findViewById(R.id.listview);
        mcView = findViewById(R.id.mc_view);
        bucketNameText = (TextView) findViewById(R.id.change);
        topBar = (LocalTopBar) findViewById(R.id.topbar);
        // Tapping a folder refreshes the list's check marks, shows that folder in the grid, and
        // then toggles the list, which hides it because it is open.
        bucketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((BaseAdapter) bucketListView.getAdapter()).notifyDataSetChanged();
                selectBucket(position);
                toggleBucketList();
            }

        });
        mcView.setOnClickListener(this);
        bucketNameText.setOnClickListener(this);
        // Cancel and the OK text both route to this activity's onClick.
        topBar.setLeftTextWithListener(getString(R.string.Cancel), this);
        topBar.setRightTextWithListener(okBtnText, this);
        if(showOkBtn){
        	topBar.setPreviewClickListener(this);
        }
    }
    
    public static void start(Context context, ArrayList<String> selectedPaths, boolean needCamera, boolean needCrop, int maxCount, boolean showOkBtn, String okBtnText, ImageSelectCallback callback){
    	// The callback is stored before launching. Without one, the activity is started for a
    	// result with request code 30; with one, it is simply launched and the result goes through
    	// the callback.
    	resultCallback = callback;
    	Intent i = new Intent(context, LocalCoverGridAty.class);
    	i.putExtra("choosed_image", selectedPaths);
    	i.putExtra("needCrop", needCrop);
    	i.putExtra("needCamera", needCamera);
    	i.putExtra("max", maxCount);
    	i.putExtra("showOkBtn", showOkBtn);
    	i.putExtra("okBtnText", okBtnText);
    	if(resultCallback == null){
    		ActivityRouter.startActivityForResultThrottled(context, i, 30, false);
    	}else{
            ActivityRouter.launchActivityMaybeThrottled(context, i, false);
    	}
    }

    private void selectBucket(int pos) {
        bucketNameText.setText(buckets.get(pos).bucketName);
        // Moves the selection flag from the old bucket to the new one, so exactly one folder row
        // shows a check.
        if (currentBucket != null) {
            currentBucket.isSelected = false;
        }
        buckets.get(pos).isSelected = true;
        currentBucket = buckets.get(pos);
        // The grid adapter is created on the first call with a three-column layout. Later calls
        // only swap its item list.
        if(gridAdapter == null){
            gridAdapter = new VideoGridAdapter(LocalCoverGridAty.this, buckets.get(pos).imageList);
            gridView.setLayoutManager(new GridLayoutManager(this, 3));
            gridView.setAdapter(gridAdapter);
            gridAdapter.setListener(this);
        }else{
        	gridAdapter.updateItems(buckets.get(pos).imageList);
        }
    }

    private void toggleBucketList() {
        // The folder list adapter is created the first time the list opens and uses the buckets
        // list that exists at that moment.
        if (bucketListView != null && bucketListView.getAdapter() == null) {
            bucketListView.setAdapter(new BucketListAdapter(this, this.buckets));
        }

        if (bucketListView.getVisibility() == View.GONE) {
            bucketListView.setVisibility(View.VISIBLE);
            mcView.setVisibility(View.VISIBLE);
            bucketListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom));
        } else {
            hideBucketList();
        }
    }

    /**
     * Returns whether the list was open and has now been hidden. onBackPressed uses this so Back
     * closes the list before leaving.
     */
    private boolean hideBucketList() {
        if (bucketListView.getVisibility() == View.VISIBLE) {
            bucketListView.setVisibility(View.GONE);
            mcView.setVisibility(View.GONE);
            bucketListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_to_bottom));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemSelected(ImageItem previous, final ImageItem item) {
        // The flag is read before any toggling, so 0x90 is ORed in only when the tap is about to
        // select an item that was not selected.
        if (!item.isSelected) { // click to seleted
            resultFlags |= 0x90;
        }
        // In immediate mode the path is recorded and the flow goes straight to cropping or
        // finishing; item.isSelected is not toggled.
        if(isImmediateMode()){
            addSelectedPath(item.imagePath);
            cropOrFinish();
        }else {
            String tmpPath = item.imagePath;
            // At the limit in multi-select, taps can only deselect. With maxCount 9 and 9 chosen,
            // tapping a chosen item removes it and tapping any other shows the max tip. maxCount 1
            // skips this branch, so a single-select pick always replaces.
            if (selectedPaths.size() >= maxCount && maxCount != 1) {
                if (item.isSelected) {
                    item.isSelected = !item.isSelected;
                    selectedPaths.remove(tmpPath);
                } else {
                    ToastUtils.showShort(AppContext.getContext(), getString(R.string.local_image_max_tip, maxCount));
                }
            } else {
                item.isSelected = !item.isSelected;
                // In single-select the previous item gets the opposite of the new flag, so picking
                // B clears A. If the tapped item is the previous one, the two assignments cancel
                // and it stays selected.
                if (maxCount == 1 && previous != null) {
                    previous.isSelected = !item.isSelected;
                }
                if (item.isSelected) {
                    addSelectedPath(tmpPath);
                } else {
                    selectedPaths.remove(tmpPath);
                }
            }
            updateOkButton();
        }
    }

    private boolean isImmediateMode() {
        return !showOkBtn;
    }

    private void updateOkButton(){
        if(!showOkBtn){
            topBar.rightText.setVisibility(View.GONE);
        }else{
            topBar.rightText.setVisibility(View.VISIBLE);
            // The count appears only in multi-select with at least one path chosen. For example, 3
            // chosen fills the label resource with okBtnText and 3; otherwise the plain text is
            // shown.
            if((selectedPaths.size() > 0 && maxCount != 1)){
                topBar.rightText.setText(getString(R.string.local_image_ok_c, okBtnText, selectedPaths.size()));
            }else{
                topBar.rightText.setText(okBtnText);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_left_text) {
            onBackPressed();
        } else if ((view.getId() == R.id.mc_view)
                || (view.getId() == R.id.change)) {
            toggleBucketList();
        } else if(view.getId() == R.id.btn_preview){
        	// Preview opens only when something is chosen and starts at the first chosen path.
        	if(selectedPaths != null && !selectedPaths.isEmpty()){
        		ImageBrowerActivity.startImgBrower(this, selectedPaths, 0, null, null);
        	}
        } else if(view.getId() == R.id.top_right_text){
            cropOrFinish();
        }
    }

    public boolean isAllImagesBucket() {
        // True only when the camera is enabled and the shown bucket has the name queryImageBuckets
        // gives the all-images bucket; the match is by name.
        return currentBucket != null && (needCamera && "全部图片".equals(currentBucket.bucketName));
    }


    public boolean isNeedCrop(){
        return needCrop;
    }

    public void cropOrFinish(){
        // Only the first chosen path is cropped. With crop on and nothing chosen, the flow falls
        // through to compressThenFinish and returns an empty list.
        if(needCrop && selectedPaths != null && selectedPaths.size() > 0){
            cameraHelper.cropImage(this, new File(selectedPaths.get(0)));
        }else{
            compressThenFinish();
        }
    }

    private void compressThenFinish(){
        if(needCompress){
            new AsyncTask<Object, Object, Object>() {
                @Override
                protected void onPreExecute() {
                    onPathChosen(getString(R.string.local_image_compressing));
                }

                @Override
                protected Object doInBackground(Object... params) {
                    if (selectedPaths != null && !selectedPaths.isEmpty()) {
                        // Each path is replaced in place by what ImagePicker.fixOrientation
                        // returns, so the result keeps the selection order. deliverResult then
                        // runs on the main thread in onPostExecute.
                        for (int index = 0; index < selectedPaths.size(); index++) {
                            String path = selectedPaths.get(index);
                            path = ImagePicker.fixOrientation(path);
                            selectedPaths.set(index, path);
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object result) {
                    deliverResult();
                }
            }.execute();
        }else{
            deliverResult();
        }
    }


    private void deliverResult() {
    	hideLoading();
        // The callback is cleared right after use, so it fires at most once. Without a callback,
        // the paths go back as RESULT_OK data under the same key the launch used.
        if(resultCallback != null){
        	resultCallback.onImagesSelected(resultFlags, selectedPaths);
        	resultCallback = null;
        }else{
        	Intent data = new Intent();
        	data.putExtra("choosed_image", selectedPaths);
        	setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!hideBucketList()) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Clearing the static callback here means an activity closed by Cancel or Back never calls
        // it and leaves no reference for a later launch.
        resultCallback = null;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only when finishing, so an instance recreated after a
        // configuration change still finds it.
        if (isFinishing()) {
            resultCallback = null;
        }
        super.onDestroy();
    }

    public void addSelectedPath(String path) {
        // Single-select replaces the list. Otherwise the path is appended without a duplicate
        // check.
        if(maxCount == 1){
            selectedPaths.clear();
        }
        selectedPaths.add(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper can still be null here, for example after the activity is recreated, so it
        // is created before the result is handed on.
        ensureCameraHelper();
        cameraHelper.handleActivityResult(this, requestCode, resultCode, data);
        // A successful result for request code 9 queries the media store again and rebuilds the
        // folders.
        if(resultCode == Activity.RESULT_OK && requestCode == 9){
        	loadImages();
        }
    }

    /**
     * Called by the grid's camera tile.
     */
    public void openCamera(){
        ensureCameraHelper();
        cameraHelper.takePhoto(this);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(cameraHelper != null)
            cameraHelper.saveState(outState);
        if(outState != null) {
            // Saved under the same key as the launch extra. Restoring it makes selectedPaths
            // non-null, so loadImages keeps it instead of seeding again from the intent.
            outState.putStringArrayList("choosed_image", selectedPaths);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(cameraHelper != null)
            cameraHelper.restoreState(savedInstanceState);
        if(savedInstanceState != null){
            selectedPaths = savedInstanceState.getStringArrayList("choosed_image");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }


    public void ensureCameraHelper() {
        // Created lazily and only once, with the crop and action options and this activity as the
        // result listener. Every caller goes through here before touching cameraHelper.
        if (cameraHelper == null) {
            cameraHelper = new ImagePicker();
            cameraHelper.setNeedCrop(needCrop);
            cameraHelper.setAction(action);
            cameraHelper.setResultListener(this);
        }
    }

    @Override
    public void onResult(int requestCode, File file) {
        // A null file is ignored.
        if(file != null){
            // Only files from request code 9 are added to the gallery before their path is
            // recorded.
            if(requestCode == 9){
                ensureCameraHelper();
                cameraHelper.insertImageToGallery(this, file.getAbsolutePath());
            }
            resultFlags |= cameraHelper.resultFlags;
            addSelectedPath(file.getAbsolutePath());
            // Immediate mode goes straight to compressThenFinish without calling cropOrFinish, so
            // no crop is started from here.
            if(isImmediateMode()){
                compressThenFinish();
            }
        }
    }

    // 建议异步调用
    private HashMap<String, ImageBucket> queryImageBuckets() {
        ensureCameraHelper();

        // Rows are sorted newest first, with ties ordered by folder name in descending order. Each
        // bucket's list and the all-images list keep that newest-first order because items are
        // appended in cursor order.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
        	cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED
        			+ " DESC, " + MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        			+ " DESC");
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
        HashMap<String, ImageBucket> bucketMap = new HashMap<String, ImageBucket>();
        // "###" holds the bucket that collects every image
        ImageBucket allImages = new ImageBucket();
        bucketMap.put("###", allImages);
        allImages.imageList = new ArrayList<ImageItem>();
        // isAllImagesBucket compares against this exact name.
        allImages.bucketName = "全部图片";
        allImages.count = 0;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                String modfyDate = cursor.getString(cursor.getColumnIndexOrThrow(projection[3]));
                // Rows missing a path or a folder name are skipped, so they count toward neither
                // their folder nor the all-images bucket.
                if(TextUtils.isEmpty(path) || TextUtils.isEmpty(bucketName)){
                	continue;
                }

                // Buckets are keyed by display name, so two folders with the same display name
                // merge into one bucket.
                ImageBucket bucket = bucketMap.get(bucketName);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucketMap.put(bucketName, bucket);
                    bucket.imageList = new ArrayList<ImageItem>();
                    bucket.bucketName = bucketName;
                }
                bucket.count++;
                ImageItem item = new ImageItem();
                item.imagePath = path;
                item.modfyDate = modfyDate;
                // A row is marked selected when its path is already in selectedPaths. This is how
                // picks from the launch extra or saved state show as checked.
                if(selectedPaths != null && selectedPaths.size() != 0 && selectedPaths.contains(path)){
                    item.isSelected = true;
                }
                // The same ImageItem object goes into both its folder and the all-images bucket,
                // so selecting it in one view shows as selected in the other.
                bucket.imageList.add(item);

                allImages.count++;
                allImages.imageList.add(item);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return bucketMap;
    }

    

    /**
     * Builds a new buckets list each time with the all-images bucket first. The other folders
     * follow in HashMap iteration order, which is not defined. For example, if the map yields
     * Camera, ###, Screenshots, the result is ###, Camera, Screenshots.
     */
    public void buildBucketList() {
        buckets = new ArrayList<ImageBucket>();
        HashMap<String, ImageBucket> bucketMap = queryImageBuckets();
        if (bucketMap != null) {
            for (Map.Entry<String, ImageBucket> entry : bucketMap.entrySet()) {
                if (entry.getKey().equals("###")) {
                	buckets.add(0, entry.getValue());
                } else {
                	buckets.add(entry.getValue());
                }
            }
        }
    }

}
