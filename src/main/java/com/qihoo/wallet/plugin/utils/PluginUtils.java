package com.qihoo.wallet.plugin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.qihoo.wallet.QihooPayWalletPlugin;
import com.qihoo.wallet.plugin.core.Plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 插件工具类
 *
 */
@SuppressLint("NewApi")
public final class PluginUtils {

	private PluginUtils() {
		throw new AssertionError();
	}

	/**
	 * The exception is caught in getPlugin, turning a blank field into a null result.
	 */
	private static void checkNotEmpty(CharSequence chars) {
		if (TextUtils.isEmpty(chars))
			throw new RuntimeException();
	}

	/**
	 * Slashes make a whole-directory match: "/armeabi/" does not match "lib/armeabi-v7a/libx.so".
	 */
	private static void addAbi(String abi) {
		if (!TextUtils.isEmpty(abi))
			abiPatterns.add("/" + abi + "/");
	}

	/**
	 * 获取插件信息
	 *
	 * @param pluginArchivePath
	 *            插件压缩包路径
	 */
	@SuppressWarnings("deprecation")
	public static Plugin getPlugin(Context context, String pluginArchivePath) {
		Plugin plugin = null;
		try {
			PackageManager pm = context.getPackageManager();
			// Returns null for an unparsable archive, which leaves plugin null.
			PackageInfo info = pm.getPackageArchiveInfo(pluginArchivePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
			if (null != info) {
				// Pointing both source paths at the archive lets loadLabel read resources from an
				// uninstalled APK.
				info.applicationInfo.sourceDir = pluginArchivePath;
				info.applicationInfo.publicSourceDir = pluginArchivePath;
				String name = info.applicationInfo.loadLabel(pm).toString();
				checkNotEmpty(name);
				if (info.versionCode <= 0)
					throw new RuntimeException();
				checkNotEmpty(info.versionName);
				checkNotEmpty(info.packageName);
				Signature[] signs = info.signatures;
				if (null == signs || signs.length <= 0)
					signs = getPluginSignature(pluginArchivePath);
				if (null == signs || signs.length <= 0)
					throw new RuntimeException();
				// Only the first signature is hashed and stored.
				String signature = Md5Utils.encode(signs[0].toByteArray());
				plugin = new Plugin();
				plugin.setName(name);
				plugin.setVersionCode(info.versionCode);
				plugin.setVersionName(info.versionName);
				plugin.setPackageName(info.packageName);
				plugin.setSignature(signature);
			}
		} catch (Exception e) {}
		return plugin;
	}

	/**
	 * 获取插件签名
	 */
	@SuppressLint("DefaultLocale")
	public static Signature[] getPluginSignature(String apkPath) {
		Signature[] result = null;
		try {
			Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
			Class<?>[] parameterTypes = new Class<?>[] { String.class };
			Object[] parameterValues = new Object[] { apkPath };
			Object packageParser;
			// Above KitKat (API 19) the parser has a no-arg constructor and parsePackage(File,
			// int); at or below it takes the path in its constructor and a four-argument
			// parsePackage that needs the DisplayMetrics.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				packageParser = packageParserClass.newInstance();
			} else {
				Constructor<?> parserConstructor = packageParserClass.getConstructor(parameterTypes);
				packageParser = parserConstructor.newInstance(parameterValues);
			}
			DisplayMetrics displayMetrics = new DisplayMetrics();
			displayMetrics.setToDefaults();
			final Object pkg;
			final Method parsePackageMethod;
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				parameterTypes = new Class<?>[] { File.class, int.class };
				parameterValues = new Object[] { new File(apkPath), PackageManager.GET_SIGNATURES };
				parsePackageMethod = packageParserClass.getDeclaredMethod("parsePackage", parameterTypes);
				parsePackageMethod.setAccessible(true);
				pkg = parsePackageMethod.invoke(packageParser, parameterValues);
			} else {
				parsePackageMethod = packageParserClass.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
				parsePackageMethod.setAccessible(true);
				pkg = parsePackageMethod.invoke(packageParser, new File(apkPath), apkPath, displayMetrics, PackageManager.GET_SIGNATURES);
			}
			// collectCertificates fills the parsed package's mSignatures field, which is then read
			// back directly.
			final Method collectCertificatesMethod = packageParserClass.getDeclaredMethod("collectCertificates", pkg.getClass(), int.class);
			collectCertificatesMethod.invoke(packageParser, pkg, PackageManager.GET_SIGNATURES);
			Field mSigningDetailsField = pkg.getClass().getDeclaredField("mSignatures");
			result = (Signature[]) mSigningDetailsField.get(pkg);
		} catch (Exception e) {}
		return result;
	}

	/**
	 * 解压so文件
	 * 
	 */
	public static void extractSoFile(String assetZipFile, String libPath) {
		ZipFile zipFile = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			zipFile = new ZipFile(assetZipFile);
			Enumeration<?> entries = zipFile.entries();
			Map<String, Set<String>> soNames = new HashMap<String, Set<String>>();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String name = entry.getName();
				// Skips entries containing "../", directories, and anything outside lib/ or not
				// ending in .so.
				if (name.contains("../"))
					continue;
				else if (entry.isDirectory())
					continue;
				else if (name.contains("../"))
					continue;
				else if (!name.startsWith("lib/"))
					continue;
				else if (!name.endsWith(".so"))
					continue;
				// Keys are bare names, so "lib/arm64-v8a/libx.so" and "lib/armeabi/libx.so" land
				// in one set under "libx.so".
				String fileName = name.substring(name.lastIndexOf('/') + 1);
				Set<String> sos = soNames.get(fileName);
				if (null == sos) {
					sos = new HashSet<String>();
					soNames.put(fileName, sos);
				}
				sos.add(name);
			}
			byte[] buffer = new byte[512];
			for (String fileName : soNames.keySet()) {
				Set<String> sos = soNames.get(fileName);
				String soName = pickMatchingSoPath(sos);
				if (null == soName)
					continue;
				File file = new File(libPath, fileName);
				// An existing file is deleted first, so the copy always starts from an empty file.
				if (file.exists())
					file.delete();
				ZipEntry entry = zipFile.getEntry(soName);
				in = zipFile.getInputStream(entry);
				out = new FileOutputStream(file);
				while (true) {
					int count = in.read(buffer);
					if (count == -1)
						break;
					out.write(buffer, 0, count);
				}
				out.flush();
				// Each stream pair is closed before the next entry reopens them; the finally block
				// closes whatever an IOException leaves open.
				out.close();
				in.close();
			}
		} catch (IOException e) {
			// ignore
		} finally {
			CloseUtils.close(in);
			CloseUtils.close(out);
			CloseUtils.close(zipFile);
		}
	}

	/**
	 * Prefers a path containing sCpuAbi, matched as a whole directory name. Next it tries abiPatterns
	 * in order. Returns null for a null or empty set.
	 */
	private static String pickMatchingSoPath(Set<String> sos) {
		{
			String cpuAbi = QihooPayWalletPlugin.sCpuAbi;
			if (!TextUtils.isEmpty(cpuAbi) && null != sos && !sos.isEmpty()) {
				for (String path : sos) {
					if (path.contains("/" + cpuAbi + "/")) {
						Log.d("rjv683", "BuildAbi copy " + cpuAbi);
						return path;
					}
				}
			}
		}
		if (null == sos || sos.isEmpty() || abiPatterns.isEmpty())
			return null;
		// Patterns form the outer loop, so list order sets priority, not HashSet order: with
		// ["/arm64-v8a/", "/armeabi/"] and both paths present, the arm64-v8a path wins.
		for (String abi : abiPatterns) {
			for (String path : sos) {
				if (path.contains(abi))
					return path;
			}
		}
		return null;
	}

	/**
	 * Insertion order is match priority in pickMatchingSoPath.
	 */
	private final static List<String> abiPatterns = new ArrayList<String>();

	static {
		abiPatterns.clear();
		// From API 21, SUPPORTED_ABIS is in the device's preference order; older releases expose
		// only the two CPU_ABI fields.
		if (Build.VERSION.SDK_INT >= 21) {
			for (String abi : Build.SUPPORTED_ABIS)
				addAbi(abi);
		} else {
			addAbi(Build.CPU_ABI);
			addAbi(Build.CPU_ABI2);
		}
		// Always appended last, so the list is never empty and "armeabi" is the final fallback; a
		// duplicate is harmless because the first match returns.
		addAbi("armeabi");
	}
}
