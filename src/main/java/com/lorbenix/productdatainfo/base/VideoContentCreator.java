/*
 * Adds a video id and a cover id to the ContentCreator fields.
 */
package com.lorbenix.productdatainfo.base;

public class VideoContentCreator extends ContentCreator{
    /**
     * 视频id
     */
    public String vid;
    /**
     * 视频封面id
     */
    public String cover;
}
