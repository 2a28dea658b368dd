/*
 * Starts the system video recorder with an mp4 target in the "video" folder under the app's
 * external files directory. On a successful result it hands that file to the ResultListener, so
 * the host activity must forward its results to handleActivityResult.
 */
package com.lorbetia.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 录像，录好的 mp4 交给 ResultListener。
 */
public class VideoPicker {

    public interface ResultListener {
        void onResult(int requestCode, File takeFile);
    }

    /**
     * Differs from ImagePicker's 9 and 10, so both pickers can read results forwarded from the
     * same activity.
     */
    private static final int TAKE_VIDEO = 11;

    private String videoPath;
    private ResultListener resultListener;

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void takeVideo(Activity activity) {
        File file = ImagePicker.createImageFile("video", "VID" + System.currentTimeMillis() + ".mp4");
        videoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri uri;
        // Chooses the Uri as ImagePicker.toUri does: a file Uri up to API 23, and after that a
        // FileProvider content Uri with read and write grants.
        if (Build.VERSION.SDK_INT <= 23) {
            uri = Uri.fromFile(file);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, TAKE_VIDEO);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The returned intent is not read; the file at videoPath is delivered, and nothing happens
        // when no listener is set.
        if (requestCode == TAKE_VIDEO && resultCode == Activity.RESULT_OK && videoPath != null
                && resultListener != null) {
            resultListener.onResult(requestCode, new File(videoPath));
        }
    }
}
