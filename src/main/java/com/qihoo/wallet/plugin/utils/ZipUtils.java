package com.qihoo.wallet.plugin.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * ZIP文件工具类
 */
public class ZipUtils {

	/**
	 * Adds files recursively, with names relative to the zip root joined by File.separator.
	 * Directories get no entry of their own, so empty ones are left out.
	 */
	private static void addToZip(File source, ZipOutputStream zos, String base) throws IOException {
		FileInputStream is = null;
		base += (base.length() == 0 ? "" : File.separator) + source.getName();
		// Reinterprets the name's ISO-8859-1 bytes as GB2312.
		base = new String(base.getBytes("8859_1"), "GB2312");
		try {
			if (source.isDirectory()) {
				for (File file : source.listFiles()) {
					addToZip(file, zos, base);
				}
			} else {
				ZipEntry zipEntry = new ZipEntry(base);
				zos.putNextEntry(zipEntry);
				is = new FileInputStream(source);
				StreamUtils.copy(is, zos);
				is.close();
				zos.flush();
				zos.closeEntry();
			}
		} finally {
			CloseUtils.close(is);
		}
	}

	/**
	 * 解压zip文件
	 * 
	 * @param zipFile
	 *            压缩文件
	 * @param outputDirectory
	 *            解压目的路径
	 * @throws IOException
	 */
	public static void unzipFile(File zipFile, String outputDirectory) throws IOException {
		// Skips entries containing "../" and entries that resolve outside outputDirectory. Creates
		// the output directory first.
		ZipFile zip = null;
		FileOutputStream os = null;
		InputStream is = null;
		File outFile = null;
		File directory = new File(outputDirectory);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		String basePath = new File(new String((outputDirectory + File.separator).getBytes("8859_1"), "GB2312")).getCanonicalPath();
		// The trailing separator keeps "/out" from accepting "/outside/x".
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		try {
			zip = new ZipFile(zipFile);
			for (Enumeration<?> entryEnum = zip.entries(); entryEnum.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entryEnum.nextElement();
				String zipEntryName = entry.getName();
				if (zipEntryName.contains("../")) {
					continue;
				}
				// Converts entry separators to the platform's separator before building the path.
				if (File.separator.equals("\\")) {
					zipEntryName = zipEntryName.replace('/', '\\');
				} else {
					zipEntryName = zipEntryName.replace('\\', '/');
				}
				String outPath = outputDirectory + File.separator + zipEntryName;
				outPath = new String(outPath.getBytes("8859_1"), "GB2312");
				outFile = new File(outPath);
				String outCanonical = outFile.getCanonicalPath();
				if (!outCanonical.equals(basePath) && !outCanonical.startsWith(basePrefix)) {
					continue;
				}
				if (entry.isDirectory()) {
					outFile.mkdirs();
				} else {
					outFile.getParentFile().mkdirs();
					is = zip.getInputStream(entry);
					os = new FileOutputStream(outFile);
					StreamUtils.copy(is, os);
					is.close();
					os.close();
				}
			}
		} finally {
			CloseUtils.close(os);
			CloseUtils.close(is);
			CloseUtils.close(zip);
		}
	}

	public static void zipFile(File src, File dest) throws IOException {
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new FileOutputStream(dest));
			addToZip(src, zos, "");
		} finally {
			CloseUtils.close(zos);
		}
	}

	/**
	 * Each file or directory goes in at the zip root under its own name.
	 */
	public static void zipFiles(Collection<File> files, File dest) throws IOException {
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new FileOutputStream(dest));
			for (File file : files) {
				addToZip(file, zos, "");
			}
		} finally {
			CloseUtils.close(zos);
		}
	}
}
