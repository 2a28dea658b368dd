/*
 * Models a tag or block that can be collected, built from one of two JSON shapes and passed
 * between components as a Parcelable. fillFromBlockJson reads the richer block response: a linked
 * game with its tabs, default search keywords, a level and a today flag. fillFromTagJson reads the
 * lighter tag response. Both keep the current value for most absent keys. The ICollectionBean
 * methods key collection on name and keep its state in is_collected as 1 or 0. Two tags count as
 * equal when their ids match or their names match ignoring case.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbenix.productdatainfo.base.ibean.ICollectionBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标签信息
 */
public class TagBean implements Parcelable,ICollectionBean {



    public static final int TYPE_BLOCK = 1;//标签
    public static final int TYPE_DEFAULT = 2;//默认标签
    public String id;
    public String icon;
    /**
     * Gson maps this field to the tag_name key, the same key fillFromTagJson reads by hand.
     */
    @SerializedName("tag_name")
    public String name;
    public String bg;
    @SerializedName("tag_desc")
    public String desc;
    @Expose(deserialize = false,serialize = false)
    public GameWikiBean game;//关联游戏
    public int topic_count;
    /**
     * Starts as TYPE_DEFAULT (2); TYPE_BLOCK (1) marks a block.
     */
    public int type = TYPE_DEFAULT;
    @Expose(deserialize = false,serialize = false)
    public boolean isSeleted = true;
    public int is_collected;//是否已收藏
    public String tagKey;
    public String tag_flag;//标签标识
    public int turnon;
    public int today;//今日新增 0 不高亮 非0高亮
    public ArrayList<String> search_default_keywords;//默认搜索关键字列表
    //等级信息
    public LevelBean levelBean;
    public TagBean() {

    }

    /**
     * Reads in the order writeToParcel writes. tag_flag, turnon, today, the keyword list and
     * levelBean are not carried, and isSeleted comes back true from its initializer.
     */
    protected TagBean(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.game = in.readParcelable(GameWikiBean.class.getClassLoader());
        this.icon = in.readString();
        this.bg = in.readString();
        this.desc = in.readString();
        this.topic_count = in.readInt();
        this.type = in.readInt();
        this.is_collected = in.readInt();
        this.tagKey = in.readString();
    }

    public boolean isToday() {
        // Any non-zero today value counts, not only 1.
        return today != 0;
    }

    @Override
    public String getCollectionId() {
        // The collection id is the tag name, not the id.
        return name;
    }

    @Override
    public boolean isCollected() {
        // Only exactly 1 means collected; any other value reads as not collected.
        return is_collected == 1;
    }

    @Override
    public void setCollected(boolean collected) {
        is_collected = collected ? 1 : 0;
    }

    @Override
    public void setExtras(Map<String, String> extras) {
        // Puts "type" as "98" and "key" as the tag name into the caller's map, replacing earlier
        // entries under those keys.
        extras.put("type", "98");
        extras.put("key", this.name);
    }

    public TagBean(String name, boolean isSeleted) {
        this.name = name;
        this.isSeleted = isSeleted;
    }

    /**
     * 填充BLOCK标签数据
     */
    public TagBean fillFromBlockJson(JSONObject result) {
        if (result != null) {
            // The JSON is_like key feeds is_collected, and each of these reads falls back to the
            // current value when the key is absent.
            id = result.optString("id", this.id);
            type = result.optInt("type", this.type);
            is_collected = result.optInt("is_like", this.is_collected);

            // game is replaced by a new object on every call, so an earlier game is dropped even
            // when jump_game_id is absent.
            game = new GameWikiBean();
            game.id = result.optString("jump_game_id", game.id);
            //读取 游戏的 tab
            JSONArray tabArray = result.optJSONArray("game_tab");
            if (tabArray != null) {
                game.tab_list = new ArrayList<BannerBean>();
                for (int i = 0; i < tabArray.length(); i++) {
                    JSONObject tabJson = tabArray.optJSONObject(i);
                    BannerBean tab = new BannerBean();
                    // Each entry's title becomes the tab name and its link the jump URL; a missing
                    // key gives an empty string.
                    tab.name = tabJson.optString("title");//tab 的名字
                    tab.jumpurl = tabJson.optString("link");//tab的 链接
                    game.tab_list.add(tab);
                }
            }
            icon = result.optString("block_icon", icon);
            name = result.optString("block_name", name);
            desc = result.optString("block_desc", desc);
            bg = result.optString("block_img", bg);
            topic_count = result.optInt("topics", topic_count);
            tag_flag = result.optString("tag_flag", tag_flag);

            JSONArray keywords = result.optJSONArray("search_default_keywords");
            // An absent or empty array leaves the previous keyword list in place rather than
            // clearing it.
            if (keywords != null && keywords.length() != 0) {
                search_default_keywords = new ArrayList<>();
                for (int i = 0; i < keywords.length(); i++) {
                    search_default_keywords.add(keywords.optString(i));
                }
            }
            JSONObject levelJson = result.optJSONObject("level");
            // levelBean is replaced only when a level object is present.
            if (levelJson !=null) {
                this.levelBean=new LevelBean().parseJson(levelJson);
            }
            // today has no fallback, so a missing key resets it to 0.
            today=result.optInt("today");
        }
        return this;
    }

    /**
     * 填充TAG数据
     */
    public TagBean fillFromTagJson(JSONObject result) {
        if (result != null) {
            type = result.optInt("type", this.type);
            is_collected = result.optInt("is_like", this.is_collected);
            // is_select defaults to 1, so an absent key selects the tag, and any value other than
            // 1 deselects it.
            isSeleted = result.optInt("is_select", 1) == 1;

            icon = result.optString("tag_icon", icon);
            name = result.optString("tag_name", name);
            tagKey = result.optString("tag_key",tagKey);
            tag_flag = result.optString("tag_flag", tag_flag);
        }

        return this;
    }

    /**
     * Copies the core fields and shares the same game object. tagKey, tag_flag, keywords, level,
     * today and isSeleted keep this tag's own values. A null source leaves this tag unchanged.
     */
    public TagBean copyFrom(TagBean from) {
        if (from != null) {
            this.id = from.id;
            this.game = from.game;
            this.icon = from.icon;
            this.name = from.name;
            this.desc = from.desc;
            this.bg = from.bg;
            this.topic_count = from.topic_count;
            this.type = from.type;
            this.is_collected = from.is_collected;
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field by field.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeParcelable(this.game, flags);
        dest.writeString(this.icon);
        dest.writeString(this.bg);
        dest.writeString(this.desc);
        dest.writeInt(this.topic_count);
        dest.writeInt(this.type);
        dest.writeInt(this.is_collected);
        dest.writeString(this.tagKey);
    }
    /**
     * 判断是否相同：id相同或名称忽略大小写相同
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TagBean) {
            //判断id是否相同
            TagBean objTag = (TagBean) obj;
            // Both ids must be non-null and equal for the id check to match.
            if (id != null && objTag.id != null && TextUtils.equals(id, objTag.id)) {
                return true;
            }
            // The name check runs even when the ids differ. Example: id "7" with name "News"
            // equals id "9" with name "news". Without a match it falls back to identity.
            if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(objTag.name)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
