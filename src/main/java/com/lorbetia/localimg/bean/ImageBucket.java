package com.lorbetia.localimg.bean;

import java.util.List;

/**
 * One media folder: its display name, image count, list-selection flag and its images.
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public boolean isSelected = false;
	public List<ImageItem> imageList;
}
