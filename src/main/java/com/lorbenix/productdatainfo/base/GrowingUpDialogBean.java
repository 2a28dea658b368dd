/*
 * Builds the content of a weekly growth-points dialog from a JSON string and carries it as a
 * Parcelable. fromJson flattens the nested jump, goodsList and levels objects into flat fields and
 * uses only the first entry of each data array. localResType does not come from JSON and marks
 * display from local resources.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc   : 成长任务周积分对话框
 */
public class GrowingUpDialogBean implements Parcelable {

    public String _id;
    public String type;
    public String title;
    public String msg;
    public String jumpTxt;
    public String jumpUrl;
    public String bgimg;
    public String levelTips;
    public String levelIcon;
    public String levelName;
    public String levelBkey;
    public int level;
    public String goodsTips;
    public String goodsIcon;
    public String goodsName;

    //没有网络请求 通过本地资源进行展示
    public int localResType = 0;


    /**
     * Always returns a bean, never null. Top-level strings missing from the JSON become "" because
     * optString has no fallback. If any step throws, including on a malformed string, the stack
     * trace is printed and the bean is returned with whatever was filled before the failure. For
     * input that cannot be parsed at all, every string stays null and level stays 0.
     */
    public static GrowingUpDialogBean fromJson(String jsonStr) {
        GrowingUpDialogBean m = new GrowingUpDialogBean();
        try {
            JSONObject o = new JSONObject(jsonStr);
            m._id = o.optString("_id");
            m.type = o.optString("type");
            m.msg = o.optString("msg");
            m.title = o.optString("title");
            JSONObject jump = o.optJSONObject("jump");
            if (jump != null) {
                // Both text and url come from the "T" object inside jump.
                m.jumpTxt = jump.optJSONObject("T").optString("text");
                m.jumpUrl = jump.optJSONObject("T").optString("url");
            }
            m.bgimg = o.optString("bgimg");
            JSONObject goodsListJson = o.optJSONObject("goodsList");
            if(goodsListJson != null ){
                m.goodsTips = goodsListJson.optString("tips");
                JSONArray goodsDatas = goodsListJson.optJSONArray("data");
                // Only index 0 of data is used, so two goods entries still give the first one's
                // icon and name; an empty array leaves both null.
                if(goodsDatas != null && goodsDatas.length() >0){
                    JSONObject goodsData = goodsDatas.getJSONObject(0);
                    m.goodsIcon = goodsData.optString("icon");
                    m.goodsName = goodsData.optString("name");
                }
            }
            JSONObject levels = o.optJSONObject("levels");
            if(levels != null) {
                m.levelTips = levels.optString("tips");
                JSONArray levelsData = levels.optJSONArray("data");
                if (levelsData != null && levelsData.length() > 0) {
                    JSONObject levelData = levelsData.getJSONObject(0);
                    m.levelIcon = levelData.optString("icon");
                    m.levelName = levelData.optString("name");
                    // level is 0 when the key is absent or not a number.
                    m.level = levelData.optInt("level");
                    m.levelBkey = levelData.optString("bk");
                }
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
        return m;
    }

    public GrowingUpDialogBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the Parcel constructor field for field, ending with
        // localResType.
        dest.writeString(this._id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.msg);
        dest.writeString(this.jumpTxt);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.bgimg);
        dest.writeString(this.levelTips);
        dest.writeString(this.levelIcon);
        dest.writeString(this.levelName);
        dest.writeString(this.levelBkey);
        dest.writeInt(this.level);
        dest.writeString(this.goodsTips);
        dest.writeString(this.goodsIcon);
        dest.writeString(this.goodsName);
        dest.writeInt(this.localResType);
    }

    protected GrowingUpDialogBean(Parcel in) {
        this._id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.msg = in.readString();
        this.jumpTxt = in.readString();
        this.jumpUrl = in.readString();
        this.bgimg = in.readString();
        this.levelTips = in.readString();
        this.levelIcon = in.readString();
        this.levelName = in.readString();
        this.levelBkey = in.readString();
        this.level = in.readInt();
        this.goodsTips = in.readString();
        this.goodsIcon = in.readString();
        this.goodsName = in.readString();
        this.localResType = in.readInt();
    }

    public static final Parcelable.Creator<GrowingUpDialogBean> CREATOR = new Parcelable.Creator<GrowingUpDialogBean>() {
        @Override
        public GrowingUpDialogBean createFromParcel(Parcel source) {
            return new GrowingUpDialogBean(source);
        }

        @Override
        public GrowingUpDialogBean[] newArray(int size) {
            return new GrowingUpDialogBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
