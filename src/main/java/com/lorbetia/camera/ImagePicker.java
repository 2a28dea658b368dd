/*
 * Drives the camera and crop activities for one screen and stores image files under the app's
 * external files directory. takePhoto records a target path and starts the camera. The host
 * activity forwards its result to handleActivityResult, which either starts cropImage on that
 * photo or delivers the file, and a crop result delivers the cropped file. The paths live only in
 * this instance, so saveState and restoreState must carry them across activity recreation. The
 * static helpers copy, save and rotate images into the "pic" and "rotate" folders and report
 * through ImageLoadCallback.
 */
package com.lorbetia.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.bratenix.ImageLoadCallback;
import com.lorbenix.fascinated.config.ImageUtils;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 拍照、裁剪，以及把图片存到 "pic" 目录。结果码 0 成功，-1 失败。
 */
public class ImagePicker {

    public interface ResultListener {
        void onResult(int requestCode, File file);
    }

    public interface Callback {
        void onPicked(int index, File file);
    }

    // 9: 拍照, 10: 裁剪
    private static final int TAKE_PHOTO = 9;
    private static final int CROP = 10;

    /**
     * Collects the action value of every successful photo as bit flags; for example, action 2 on
     * top of an existing 1 gives 3. This class never clears it.
     */
    public int resultFlags;
    /**
     * ORed into resultFlags on each successful camera result; this class gives it no other
     * meaning.
     */
    private int action;
    private boolean needCrop;
    /**
     * Where the camera and crop activities are told to write. Each is null until its start call,
     * and a result that arrives while the path is still null is ignored.
     */
    private String cameraPath;
    private String cropPath;
    private ResultListener resultListener;
    private Callback callback;

    public void setAction(int action) {
        this.action = action;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The camera runs in another activity, so the host may be recreated before the result comes
     * back; without restoring these paths the result would be dropped.
     */
    public void saveState(Bundle outState) {
        outState.putString("camera_path", cameraPath);
        outState.putString("crop_path", cropPath);
    }

    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            cameraPath = savedState.getString("camera_path");
            cropPath = savedState.getString("crop_path");
        }
    }

    public void takePhoto(Activity activity) {
        // The name is "IMG" plus the current time in milliseconds, inside the "camera" folder.
        File file = createImageFile("camera", "IMG" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(activity, file, intent));
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    public void cropImage(Activity activity, File file) {
        File out = createImageFile("crop", "crop" + System.currentTimeMillis() + ".jpg");
        cropPath = out.getAbsolutePath();
        // Asks for a 1:1 area. With return-data false, the result is written to EXTRA_OUTPUT
        // instead of coming back as a bitmap in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(toUri(activity, file, intent), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(activity, out, intent));
        activity.startActivityForResult(intent, CROP);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleActivityResult(activity, requestCode, resultCode, data);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results deliver nothing and call no listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A crop after a photo reuses this flow: the CROP result then reaches the second branch
        // and delivers the cropped file, so listeners get requestCode CROP rather than TAKE_PHOTO.
        if (requestCode == TAKE_PHOTO && cameraPath != null) {
            resultFlags |= action;
            if (needCrop) {
                cropImage(activity, new File(cameraPath));
            } else {
                deliver(requestCode, new File(cameraPath));
            }
        } else if (requestCode == CROP && cropPath != null) {
            deliver(requestCode, new File(cropPath));
        }
    }

    private void deliver(int requestCode, File file) {
        if (resultListener != null) {
            resultListener.onResult(requestCode, file);
        }
        if (callback != null) {
            // The Callback always gets index 0; when both listeners are set, both are called.
            callback.onPicked(0, file);
        }
    }

    private static Uri toUri(Context context, File file, Intent intent) {
        // Up to API 23 a file Uri is passed. From API 24 other apps may not be handed file Uris,
        // so a FileProvider content Uri with the authority packageName + ".provider" is used, and
        // the intent grants the receiving app read and write access.
        if (Build.VERSION.SDK_INT <= 23) {
            return Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static File createImageFile(String dir, String name) {
        // Only the folder is created; the returned file itself is not, since it is just a path for
        // another component or helper to write. An already existing folder is fine.
        File folder = new File(AppContext.getContext().getExternalFilesDir(null), dir);
        folder.mkdirs();
        return new File(folder, name);
    }

    public static void clearCropCache() {
        FileUtils2.deleteDir(createImageFile("crop", "").getAbsolutePath());
    }

    public static boolean isPicCached(String url) {
        // True when the "pic" folder already holds a file under the name ImageUtils derives from
        // url.
        return createImageFile("pic", ImageUtils.getImageFileName(url)).exists();
    }

    public static void insertImageToGallery(Context context, String path) {
        // Asks the media scanner to index the file so gallery apps list it; no completion callback
        // is used.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void copyImage(Activity activity, String path, String suffix, ImageLoadCallback callback) {
        // The copy is named with the current time in milliseconds followed by suffix, and path
        // itself is reported as the url.
        copyImageAs(activity, path, System.currentTimeMillis() + suffix, path, callback);
    }

    public static void copyImageAs(Activity activity, String path, String name, String url, ImageLoadCallback callback) {
        File target = createImageFile("pic", name);
        // The gallery scan runs only after a successful copy. The callback is told of a failure
        // too, with -1 and a target path that may not exist.
        boolean ok = FileUtils2.copyFile(new File(path), target);
        if (ok) {
            insertImageToGallery(activity, target.getAbsolutePath());
        }
        if (callback != null) {
            callback.onLoadResult(ok ? 0 : -1, url, target.getAbsolutePath());
        }
    }

    public static void saveBitmap(Activity activity, Bitmap bitmap, String suffix, ImageLoadCallback callback) {
        saveBitmapFile(activity, bitmap, suffix, true, callback);
    }

    public static void saveBitmapFile(Activity activity, Bitmap bitmap, String suffix, boolean toGallery, ImageLoadCallback callback) {
        File target = createImageFile("pic", System.currentTimeMillis() + suffix);
        // PNG is used only when suffix is exactly ".png"; anything else, including ".PNG", is
        // written as JPEG. A null bitmap fails without opening a file.
        boolean ok = bitmap != null && writeBitmap(bitmap, target, ".png".equals(suffix)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        if (ok && toGallery) {
            insertImageToGallery(activity, target.getAbsolutePath());
        }
        if (callback != null) {
            // Both path arguments are the saved file, since there is no source url here.
            callback.onLoadResult(ok ? 0 : -1, target.getAbsolutePath(), target.getAbsolutePath());
        }
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100, which PNG ignores. Any exception, such as an unwritable folder, reads
            // as failure.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 按 EXIF 方向把图片转正，另存到 "rotate" 目录并返回新路径；不用转或失败时返回原路径。
     */
    public static String fixOrientation(String path) {
        // Only pure 90, 180 and 270 degree rotations are handled. Normal, undefined and mirrored
        // orientations fall to default and keep the original path, as does an unreadable file.
        int degrees;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return path;
            }
        } catch (Exception e) {
            return path;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The last argument turns on filtering. For 90 or 270 degrees the width and height swap,
        // so a 4000x3000 image comes out as 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // The copy keeps the source file name, so rotating two files of the same name from
        // different folders overwrites the first copy.
        File target = createImageFile("rotate", new File(path).getName());
        return writeBitmap(rotated, target, Bitmap.CompressFormat.JPEG) ? target.getAbsolutePath() : path;
    }
}
