/*
 * Lists audio files from the device's media store so the user can pick one, then hands the pick
 * back to whoever opened the screen. start() stores a listener statically and passes the prior
 * choice and display flags through the Intent. onCreate reads those flags, builds the views and
 * asks for storage read permission; only a granted permission leads to loadAudios. A background
 * task restores the prior choice into chosenAudio, queries and filters the rows, and marks the
 * matching row selected, after which the adapter reports taps through onItemClick.
 * finishWithResult writes any cover bitmap to a JPEG file and delivers chosenAudio either to the
 * listener or as the activity result.
 */
package com.lorbetia.localaudio;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorbenix.permission.PermissionCallback;
import com.lorbenix.permission.PermissionManager;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.base.AudioBean;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.localaudio.adapter.AudioGridAdapter;
import com.lorbetia.localaudio.bean.AudioItem;
import com.lorbetia.localimg.view.LocalTopBar;
import com.yalantis.ucrop.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class LocalAudioGridAty extends StatFragmentActivity implements View.OnClickListener,ImagePicker.Callback,AudioGridAdapter.ItemSelectListener{

    private ArrayList<AudioItem> audioItems;
    private AudioGridAdapter adapter;

    private AudioBean chosenAudio;


    private View emptyView;
    private RecyclerView recyclerView;

    private LocalTopBar topBar;

    /**
     * Held statically because a listener cannot travel in an Intent. Each start() replaces it, so
     * only the latest caller is notified. It is cleared after delivery and in a finishing onDestroy.
     */
    private static OnAudioChosenListener callback;
    private boolean needRecorder;
    private boolean showOkBtn;
    private String okBtnText;
    private ImagePicker resultHelper;

    /**
     * The three flags and the prior choice travel as Intent extras that readIntentExtras and
     * loadAudios read back, so the key names here must match those reads.
     */
    public static void start(Context context, AudioBean choosedAudio, boolean needRecorder, boolean showOkBtn, String okBtnText, OnAudioChosenListener listener) {
        LocalAudioGridAty.callback = listener;

        Intent intent = new Intent(context, LocalAudioGridAty.class);
        intent.putExtra("choosed_audio", choosedAudio);
        intent.putExtra("needRecorder", needRecorder);
        intent.putExtra("showOkBtn", showOkBtn);
        intent.putExtra("okBtnText", okBtnText);
        // Without a listener the result goes back through setResult, so the screen is started for
        // a result with request code 40 and the caller reads the "choosed_audio" extra. With a
        // listener, finishWithResult calls it directly and a plain launch is enough.
        if (LocalAudioGridAty.callback == null) {
            ActivityRouter.startActivityForResultThrottled(context, intent, 40, false);
        } else {
            ActivityRouter.launchActivityMaybeThrottled(context, intent, false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be read before initViews, because the right button label comes from
        // okBtnText.
        readIntentExtras();

        setContentView(R.layout.local_audio_grid);

        initViews();

        // Loading waits on the permission result; if it is refused, only a toast is shown and no
        // audio rows are ever loaded.
        PermissionManager.getInstance().requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback(){
            @Override
            public void onPermissionResult(String permission, int result) {
                if(result == PackageManager.PERMISSION_GRANTED){
                    loadAudios();
                }else{
                    ToastUtils.showShortRes(LocalAudioGridAty.this, R.string.sdcard_no_premi);
                }

            }
        });
    }

    private void readIntentExtras() {
        // Both flags default to true when the caller passed none, so a bare Intent gets the
        // adapter's extra leading position and the OK button.
        needRecorder = getIntent().getBooleanExtra("needRecorder", true);
        showOkBtn = getIntent().getBooleanExtra("showOkBtn", true);
        okBtnText = getIntent().getStringExtra("okBtnText");

        // A missing or empty label falls back to the standard OK string.
        if (TextUtils.isEmpty(okBtnText)) {
            okBtnText = getString(R.string.local_image_ok);
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView)findViewById(R.id.gridview);
        topBar = (LocalTopBar)findViewById(R.id.topbar);
        topBar.setLeftButton(getString(R.string.Cancel),this);
        topBar.setRightButton(okBtnText, this);
        emptyView = findViewById(R.id.common_not_content);

    }

    /**
     * onPathChosen is given a status string before the work starts, and hideLoading runs once the
     * rows are shown. The task writes chosenAudio and audioItems on a background thread, and
     * onPostExecute reads them back on the main thread.
     */
    private void loadAudios(){
        if(isFinishing()){
            return;
        }
        onPathChosen(getString(R.string.Downloading));
        // Builds the picker helper once; onActivityResult also calls initResultHelper, so
        // whichever runs first creates it.
        initResultHelper();
        new AsyncTask<Object,Object,Object>(){

            @Override
            protected Object doInBackground(Object... params) {
                // isFinishing is checked again because the user may have left while the task
                // waited to run.
                if (isFinishing()) {
                    return null;
                }
                // chosenAudio is seeded only when it is still null, so a choice made on screen is
                // not overwritten. With no prior choice it becomes an empty AudioBean rather than
                // null, so confirming without a pick delivers that empty bean.
                if (chosenAudio == null) {
                    //---如果之前已经选取了音频,则要选出来，保存到chosenAudio
                    AudioBean audio = (AudioBean) LocalAudioGridAty.this.getIntent().getSerializableExtra("choosed_audio");
                    chosenAudio = new AudioBean();
                    if (audio != null)
                        chosenAudio = audio;
                }

                audioItems = queryLocalAudios(LocalAudioGridAty.this);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if(isFinishing()){
                    return;
                }
                // A null or empty list shows the empty view. The adapter and layout manager are
                // set up only on the first non-empty load; later loads just swap the items.
                if (audioItems != null && audioItems.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    if(adapter == null){
                        adapter = new AudioGridAdapter(LocalAudioGridAty.this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(LocalAudioGridAty.this));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemSelectListener(LocalAudioGridAty.this);
                    }
                    adapter.setItems(audioItems);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
                hideLoading();
            }
        }.execute();
    }

    private void initResultHelper() {
        if (resultHelper == null) {
            resultHelper = new ImagePicker();
            resultHelper.setCallback(this);
        }
    }

    /**
     * 查询本地音乐
     */
    private ArrayList<AudioItem> queryLocalAudios(Context context) {
        // Rows are walked in TITLE_KEY order and kept only if they pass every filter below: a
        // non-empty path outside two system folders, an accepted extension, a positive size or
        // duration, and a rename probe on the file. Any exception while walking ends the loop and
        // returns the rows gathered so far, and the cursor is closed in every case.
        ArrayList<AudioItem> audioBeanList = new ArrayList<>();

        ContentResolver musicResolver = context.getContentResolver();
        Cursor cursor = musicResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null,
                null, MediaStore.Audio.Media.TITLE_KEY/*升序排序*/);

        if(cursor == null){
            return audioBeanList;
        }
        try{
            while(cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                if(!TextUtils.isEmpty(filePath)){
                    // Rows with no path, or with a path under either of these system folders, are
                    // never listed.
                    if(filePath.startsWith("/system/media") || filePath.startsWith("/data/system")){
                        continue;
                    }
                }else{
                    continue;
                }

                // This is a plain, case-sensitive suffix match: "song.mp3" passes, while
                // "SONG.MP3" and "clip.m4a" do not.
                if(!(filePath.endsWith("flac") || filePath.endsWith("wav") || filePath.endsWith("mp3") || filePath.endsWith("aac") || filePath.endsWith("amr") || filePath.endsWith("3gpp"))){
                    continue;
                }

                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));

                AudioItem audioItem = new AudioItem();
                AudioBean audioBean = new AudioBean();

                // Duration is read with getInt and widened to long.
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                audioBean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                audioBean.setLocalPath(filePath);
                audioBean.setTime(duration);
                audioBean.setFileSize(fileSize);

                // A row is dropped only when both size and duration are zero or less; one positive
                // value is enough to keep it. For example, size 0 with duration 5000 passes.
                if(fileSize <= 0 && duration <= 0){
                    continue;
                }
                // Skip files that cannot be renamed away and back again
                try{
                    String extension = FileUtils2.getFileExtension(filePath);
                    File oldFile = new File(filePath);
                    // The probe name is a new file made in the same folder, so no file of the user's
                    // is replaced. A folder that takes no new file throws here, and the catch skips
                    // that row.
                    File tempFile = File.createTempFile("test", "." + extension, oldFile.getParentFile());
                    // If the file cannot be moved onto the probe name, the empty probe file is
                    // deleted and the row skipped, and the original stays where it was.
                    if(!oldFile.renameTo(tempFile)){
                        tempFile.delete();
                        continue;
                    }
                    // This second rename restores the original path; only a file that makes both
                    // moves is listed.
                    if(!tempFile.renameTo(oldFile)){
                        continue;
                    }
                }catch (Exception e){
                    continue;
                }

                // Album art is decoded for every listed row here, still on the background thread,
                // and kept in the bean as a Bitmap.
                int albumId = cursor.getInt(cursor
                        .getColumnIndex("album_id"));
                Bitmap bitmap = loadAlbumArt(albumId);
                audioBean.setBitmapCover(bitmap);

                audioItem.audioBean = audioBean;
                // A row is preselected when it equals the prior choice; AudioBean.equals decides
                // what counts as the same audio.
                if(chosenAudio != null && chosenAudio.equals(audioBean)){
                    audioItem.isSelected = true;
                }else{
                    audioItem.isSelected = false;
                }

                audioBeanList.add(audioItem);
            }
        }catch (Exception e){
        }finally{
            cursor.close();

        }
        return audioBeanList;

    }

    /**
     * Looks up the album's art path through the media store albums URI and decodes it at full
     * size, reading only the first column of the first row. It returns null when the album has no
     * row or no art path.
     */
    private Bitmap loadAlbumArt(int albumId) {
        String[] cols = new String[] {"album_art"};
        Cursor cursor = this.getContentResolver().query(
                Uri.parse("content://media/external/audio/albums/" + Integer.toString(albumId)),
                cols, null, null, null);
        String path = null;
        if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
            cursor.moveToNext();
            path = cursor.getString(0);
        }
        cursor.close();
        Bitmap bitmap = null;

        if(path != null){
            bitmap = BitmapFactory.decodeFile(path);
        }

        return bitmap;
    }

    /**
     * The adapter reads this to decide whether its list has an extra leading position.
     */
    public boolean isNeedRecorder() {
        return needRecorder;
    }


    /**
     * Routes top-bar and preview taps by view id. The preview opens only when the current choice
     * has a URL or a local path.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left_text) {
            onBackPressed();
        }  else if (v.getId() == R.id.btn_preview) {
            if (chosenAudio != null && (!TextUtils.isEmpty(chosenAudio.getUrl()) || !TextUtils.isEmpty(chosenAudio.getLocalPath()))) {
                ActivityRouter.previewAudio(this, chosenAudio);
            }
        } else if (v.getId() == R.id.top_right_text) {
            onConfirmClicked();
        }
    }


    public void onConfirmClicked() {
        confirmSelection();
    }

    private void confirmSelection() {
        finishWithResult();
    }

    /**
     * Saving the cover puts a file path into the bean's cover field for the receiver. chosenAudio
     * can be null here if the user cleared the selection, and null is then what gets delivered.
     * The listener takes priority over setResult and is cleared after the call, so it is notified
     * once.
     */
    private void finishWithResult() {
        hideLoading();

        if (chosenAudio != null) {
            File coverFile = saveCoverFile(this, chosenAudio.getBitmapCover());
            if (coverFile != null) {
                chosenAudio.setCover(coverFile.getAbsolutePath());
            }
        }

        if (callback != null) {
            callback.onAudioChosen(chosenAudio);

            callback = null;
        } else {
            Intent data = new Intent();
            data.putExtra("choosed_audio", chosenAudio);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onItemClick(AudioItem lastItem,AudioItem currentItem) {
        if (isOkButtonHidden()) {
            setChosenAudio(currentItem);

            onConfirmClicked();
        }else{
            currentItem.isSelected = !currentItem.isSelected;
            if(lastItem != null){
                lastItem.isSelected = !currentItem.isSelected;
            }
            if(currentItem.isSelected){
                setChosenAudio(currentItem);
            }else{
                chosenAudio = null;
            }
            updateOkButton();
        }
    }

    private boolean isOkButtonHidden() {
        return !showOkBtn;
    }

    /**
     * Reapplies the right button's visibility and label from showOkBtn alone, whether or not a row
     * is chosen.
     */
    private void updateOkButton() {

        if (!showOkBtn) {
            topBar.rightText.setVisibility(View.GONE);
        } else {
            topBar.rightText.setVisibility(View.VISIBLE);
            topBar.rightText.setText(okBtnText);
        }
    }

    @Override
    public void onPicked(int index, File file) {

    }

    /**
     * Writes the bitmap as a quality-100 JPEG named "audio" plus the current milliseconds. Any
     * exception while writing is caught and the File is still returned; null comes back only for a
     * null bitmap.
     */
    public static File saveCoverFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        String name = "audio" + System.currentTimeMillis() + ".jpg";
        File file = ImagePicker.createImageFile("pic", name);

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
        }

        return file;
    }

    /**
     * Keeps only the item's bean; the item's isSelected flag is handled by onItemClick and the
     * adapter.
     */
    public void setChosenAudio(AudioItem chosenAudio) {
        this.chosenAudio = chosenAudio.audioBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        initResultHelper();
        resultHelper.onActivityResult(this, requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the static listener so it does not outlive this screen; a recreated screen keeps it.
        if (isFinishing()) {
            callback = null;
        }
        super.onDestroy();
    }
}
