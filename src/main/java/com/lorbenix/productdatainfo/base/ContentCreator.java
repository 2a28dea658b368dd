/*
 * Plain holder of post text, image URLs and related fields; CommentCreateBean.toJson2 serializes
 * it with Gson.
 */
package com.lorbenix.productdatainfo.base;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentCreator {
    public String describe;
    public ArrayList<String> images;
    public String gid;
    public HashMap<String, String> told;
    public String bgimg;
    public String bgWfimg;
}
