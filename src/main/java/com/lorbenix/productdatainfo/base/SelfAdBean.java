/*
 * Holds a self-served ad with a main set and a "v" set of image, size, link and title fields;
 * parseVimgs turns the comma-separated vimg string into the vimgs list.
 */
package com.lorbenix.productdatainfo.base;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自有广告数据类
 */
public class SelfAdBean {
    public String id;
    public String type;
    public String img;
    public int width;
    public int height;
    public String jumpUrl;
    public String title;
    public String vtype;
    public String vimg;
    public int vwidth;
    public int vheight;
    public String vjumpUrl;
    public String vtitle;
    public String vid;
    public List<String> vimgs;

    /**
     * Reuses and clears the same vimgs list on each call. Example: "a.jpg,b.jpg" gives [a.jpg,
     * b.jpg], and a null or empty vimg gives an empty list.
     */
    public List<String> parseVimgs(){
        if(vimgs ==null){
            vimgs = new ArrayList<String>();
        }
        vimgs.clear();
        if(!TextUtils.isEmpty(vimg)){
            if(vimg.contains(","))
            {
                String[] imgArray = vimg.split(",");
                if(imgArray !=null && imgArray.length>0){
                    for (String s:imgArray){
                        vimgs.add(s);
                    }
                }else{
                    vimgs.add(vimg);
                }
            }else{
                vimgs.add(vimg);
            }
        }
        return vimgs;
    }
}
