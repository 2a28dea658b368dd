/*
 * Writes timestamped text to log files in a fixed directory on external storage, and uploads that
 * directory's files as one zip to a feedback endpoint. uploadLogFile allows at most ten upload
 * attempts per window, tracked by a window-start time and a counter in SharedPreferences, then
 * delegates to uploadLogFileImmediately. That method zips every file present, posts them with a
 * signed form, and deletes the logs only when the reply's errno is "0". log and dd have empty
 * bodies.
 */
package com.qihoo.wallet.plugin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 日志输出
 *
 */
public final class PluginLogger {
	public static final boolean DBG_S = false;

	/**
	 * Throws even if reached by reflection, so the class is never instantiated.
	 */
	private PluginLogger() {
		throw new AssertionError();
	}

	// 保存当前时间+内容到外部存储的360Wallet目录中
	public static void logToFile(String content) {
		// One Date feeds both the file name and the header line, so the two always agree.
		Date time = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		String date = sdf.format(time);
		// Names have one-second resolution, and the stream opens in append mode, so calls within
		// the same second share one file.
		String fileName = date + ".log";

		FileOutputStream os = null;
		SimpleDateFormat sdf_file = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String file_time = sdf_file.format(time);

		content = file_time + "\n" + content + "\n";
		try {
			// When external storage is not mounted the content is silently dropped; no directory
			// is created here.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File dir = new File(Environment.getExternalStorageDirectory(), "360Wallet");
				os = new FileOutputStream(new File(dir, fileName), true);
				os.write(content.getBytes());
				os.flush();
			}
		} catch (Exception e) {
			// ignore
		} finally {
			CloseUtils.close(os);
		}
	}

	public static void log(String msg) {
	}

	public static void dd(String tag, String msg) {
	}

	/**
	 * commit() writes synchronously, so the next read in uploadLogFile sees the new count.
	 */
	private static void setUploadCount(Context context, int count) {
		SharedPreferences prefs = context.getSharedPreferences("sp.name.upload.log", Context.MODE_PRIVATE);
		prefs.edit().putInt("key.upload.count", count).commit();
	}

	public static synchronized void uploadLogFile(final Context context, final String text) {
		{
			// The start defaults to 0, so the first call always opens a new window; a day is
			// 86,400,000 ms, which fits in an int.
			long first = context.getSharedPreferences("sp.name.upload.log", Context.MODE_PRIVATE).getLong("key.first.upload.time", 0);
			if (System.currentTimeMillis() - first >= 1000 * 60 * 60 * 24) {
				context.getSharedPreferences("sp.name.upload.log", Context.MODE_PRIVATE).edit().putLong("key.first.upload.time", System.currentTimeMillis()).commit();
				setUploadCount(context, 0);
			}
		}
		// The count rises whether or not the upload succeeds, so it caps attempts, not successes;
		// synchronized keeps two callers from reading the same count.
		int count = context.getSharedPreferences("sp.name.upload.log", Context.MODE_PRIVATE).getInt("key.upload.count", 0);
		if (count < 10) {
			uploadLogFileImmediately(context, text);
			++count;
			setUploadCount(context, count);
		}
	}

	public static synchronized boolean uploadLogFileImmediately(Context context, String text) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(Environment.getExternalStorageDirectory(), "360Wallet");
			dir.mkdirs();
			// 1024 * 1024 * 5 is 5,242,880 bytes, passed as both limits before the directory is
			// listed.
			FileUtils.limitDirectorySize(dir, 1024 * 1024 * 5, 1024 * 1024 * 5);
			// listFiles returns null if the directory cannot be read; with nothing to send, no
			// request is made.
			File[] files = dir.listFiles();
			if (files == null || files.length == 0)
				return false;
			// A null text becomes "" so the verify digest and the content field hash and send the
			// same value.
			if (text == null) {
				text = "";
			}
			String project = "360Wallet";

			String verify = Md5Utils.encode(project + text + "FEEDBACK_SALT_PLACEHOLDER").toLowerCase(Locale.getDefault());
			String sys = String.format(Locale.getDefault(), "%s Android%s", Build.MODEL, Build.VERSION.RELEASE);

			KeyValueList params = KeyValueList.get("project", project);
			params.add("tag", "feedback");
			params.add("content", text);
			params.add("verify", verify);
			params.add("sys", sys);
			params.add("ver", "14");

			// The zip goes in the storage root rather than the log directory, so later listings do
			// not pick it up.
			String zipName = "360Wallet" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".zip";
			File zip = new File(Environment.getExternalStorageDirectory(), zipName);
			try {
				ZipUtils.zipFiles(Arrays.asList(files), zip);

				String url = "https://feedback.example/upload";
				KeyValueList files_postfiles = KeyValueList.get("file1", zip.getAbsolutePath());

				String retStr = NetworkUtils.post(context, url, params.list(), files_postfiles.list());

				// 上传成功（errno为0）后删除本地日志文件
				JSONObject jsonObj = new JSONObject(retStr);
				// optString yields "" for a missing errno, and non-JSON replies throw and are
				// caught, so both count as failure.
				if ("0".equals(jsonObj.optString("errno"))) {
					for (File file : files) {
						// Only files from the earlier listing are deleted; logs written after
						// listFiles are kept.
						file.delete();
					}
					return true;
				}
			} catch (Exception e) {
				// ignore
			} finally {
				// The temporary zip is removed on success and on failure alike.
				if (zip.exists()) {
					zip.delete();
				}
			}

		}
		return false;
	}
}
