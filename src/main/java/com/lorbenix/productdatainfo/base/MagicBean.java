/*
 * Holds one record of goods, users, a topic and counters. It is filled from a JSON object and
 * passed between Android components as a Parcelable. fromJson merges scalar fields into the
 * current values but replaces every nested object and list with fresh instances. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MagicBean implements Parcelable {

    public String ctime;
    public String activeTime;
    public long used;
    public long have;
    public long total;
    public String guKey;
    public String jumpUrl;
    public GoodsBean goods;
    public List<GoodsBean> fromGoods;
    public List<GoodsBean> toGoods;
    public QHUserInfo user;
    public TopicBean topic;
    public int rank;

    /**
     * A missing key keeps the field's current value, so calling this on a filled bean only
     * overwrites what the JSON carries. A null argument leaves the bean untouched and still
     * returns this.
     */
    public MagicBean fromJson(JSONObject jo) {
        if (jo != null) {
            activeTime = jo.optString("active_time", activeTime);
            used = jo.optLong("used", used);
            total = jo.optLong("total", total);
            have = jo.optLong("have", have);
            guKey = jo.optString("gu_key", guKey);
            ctime = jo.optString("ctime", ctime);
            rank = jo.optInt("rank", rank);
            jumpUrl=jo.optString("jump",jumpUrl);
            // goods, fromGoods, toGoods, topic and user are rebuilt on every non-null call, so
            // earlier nested data is dropped even when the JSON lacks those keys.
            goods=new GoodsBean();
            goods.parseJson(jo.optJSONObject("goods"));
            // A missing "from_goods" array leaves an empty list rather than null; "to_goods" below
            // behaves the same way.
            fromGoods=new ArrayList<GoodsBean>();
            JSONArray fromArray=jo.optJSONArray("from_goods");
            if(fromArray!=null){
                // Each array slot becomes one GoodsBean in source order; a slot that is not an
                // object is passed to parseJson as whatever optJSONObject returns for it.
                for(int i=0;i<fromArray.length();i++){
                    GoodsBean goodsBean=new GoodsBean();
                    goodsBean.parseJson(fromArray.optJSONObject(i));
                    fromGoods.add(goodsBean);
                }
            }
            toGoods=new ArrayList<GoodsBean>();
            JSONArray toArray=jo.optJSONArray("to_goods");
            if(toArray!=null){
                for(int i=0;i<toArray.length();i++){
                    GoodsBean goodsBean=new GoodsBean();
                    goodsBean.parseJson(toArray.optJSONObject(i));
                    toGoods.add(goodsBean);
                }
            }
            topic=new TopicBean();
            topic.fillFromJson(jo.optJSONObject("topic"));
            // Runs after fillFromJson, so "des" replaces any title the topic object set; when
            // "des" is absent optString yields an empty string.
            topic.title=jo.optString("des");
            user=new QHUserInfo();
            user.fromJson(jo.optJSONObject("user"));
        }
        return this;
    }

    public MagicBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings and longs, then
     * nested beans, rank and finally jumpUrl. A new field must go at the same position in both.
     */
    protected MagicBean(Parcel in) {
        activeTime = in.readString();
        ctime = in.readString();
        used = in.readLong();
        total = in.readLong();
        have = in.readLong();
        guKey = in.readString();
        goods = (GoodsBean) in.readParcelable(GoodsBean.class.getClassLoader());
        fromGoods = in.createTypedArrayList(GoodsBean.CREATOR);
        toGoods = in.createTypedArrayList(GoodsBean.CREATOR);
        topic = in.readParcelable(TopicBean.class.getClassLoader());
        user = in.readParcelable(QHUserInfo.class.getClassLoader());
        rank=in.readInt();
        jumpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activeTime);
        dest.writeString(ctime);
        dest.writeLong(used);
        dest.writeLong(total);
        dest.writeLong(have);
        dest.writeString(guKey);
        // Nested beans and lists go through their own Parcelable code, so GoodsBean, TopicBean and
        // QHUserInfo must stay Parcelable.
        dest.writeParcelable(goods, flags);
        dest.writeTypedList(fromGoods);
        dest.writeTypedList(toGoods);
        dest.writeParcelable(topic, flags);
        dest.writeParcelable(user, flags);
        dest.writeInt(rank);
        dest.writeString(jumpUrl);
    }

    public static final Creator<MagicBean> CREATOR = new Creator<MagicBean>() {
        @Override
        public MagicBean createFromParcel(Parcel in) {
            return new MagicBean(in);
        }

        @Override
        public MagicBean[] newArray(int size) {
            return new MagicBean[size];
        }
    };
}
