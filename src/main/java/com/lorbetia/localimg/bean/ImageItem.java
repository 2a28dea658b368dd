package com.lorbetia.localimg.bean;

/**
 * One image in the picker: its path, a date value from the media store and its selection flag.
 */
public class ImageItem {
	public String imageId;
	public String imagePath;
	public String modfyDate;
	public String thumbnailPath;
	public boolean isSelected = false;
	
}
