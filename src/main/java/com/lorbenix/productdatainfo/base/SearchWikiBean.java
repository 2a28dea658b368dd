/*
 * Holds one search-center result, filled from a JSON object and passed between Android components
 * as a Parcelable. fillFromJson copies the title, type, link and is_ope keys and wraps the
 * wiki_name key in a new TagBean. writeToParcel and the Parcel constructor must keep the same
 * field order: tag first, then title, type, link and isOpe.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 搜索中心详情页面内容
 */
public class SearchWikiBean implements Parcelable {

    public String title;
    public String wikiType;
    public String link;
    public int isOpe;
    public TagBean tagBean;

    public SearchWikiBean fillFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The string keys fall back to the current field, so an absent key keeps the earlier
            // value.
            title = jsonObject.optString("title", title);
            wikiType = jsonObject.optString("wiki_type", wikiType);
            link = jsonObject.optString("link", link);
            // Unlike the string keys, is_ope has no fallback, so a missing key resets isOpe to 0.
            isOpe = jsonObject.optInt("is_ope");
            // Each call replaces any earlier TagBean, and its name is null when wiki_name is
            // absent.
            tagBean = new TagBean();
            tagBean.name= jsonObject.optString("wiki_name",null);
        }
        return this;
    }

    public SearchWikiBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tagBean, flags);
        dest.writeString(this.title);
        dest.writeString(this.wikiType);
        dest.writeString(this.link);
        dest.writeInt(this.isOpe);
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * field.
     */
    protected SearchWikiBean(Parcel in) {
        this.tagBean = in.readParcelable(TagBean.class.getClassLoader());
        this.title = in.readString();
        this.wikiType = in.readString();
        this.link = in.readString();
        this.isOpe = in.readInt();
    }

    public static final Creator<SearchWikiBean> CREATOR = new Creator<SearchWikiBean>() {
        @Override
        public SearchWikiBean createFromParcel(Parcel source) {
            return new SearchWikiBean(source);
        }

        @Override
        public SearchWikiBean[] newArray(int size) {
            return new SearchWikiBean[size];
        }
    };
}
