/*
 * Holds data only: public mutable fields with no logic or validation.
 */
package com.belvarex.bean;

/**
 * One GIF of the search API's "images" list, or of a preset keyword in the cloud config.
 */
public class GifSearchBean {
    public String url;
    public String title;
    public int width;
    public int height;
}
