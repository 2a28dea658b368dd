/*
 * Orders files by last-modified time, oldest first, reducing the long difference to -1, 0 or 1 and
 * treating any exception as equal.
 */
package com.qihoo.wallet.plugin.utils;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator<File> {
	private static int compareLastModified(File lhs, File rhs) {
		int value = 0;
		try {
			final long diff = lhs.lastModified() - rhs.lastModified();
			if (diff > 0)
				value = 1;
			else if (diff < 0)
				value = -1;
		} catch (Exception e) {
			// ignore
		}
		return value;
	}

	@Override
	public final int compare(File lhs, File rhs) {
		return compareLastModified(lhs, rhs);
	}
}
