/*
 * Models one ranked entry with a nested topic, user and goods list, read from a server JSONObject
 * and passed between components as a Parcelable. parseJson fills the fields in place and returns
 * this, so it can be chained after the no-argument constructor. writeToParcel and the Parcel
 * constructor share one fixed field order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 欧气模块的bean
 */
public class EuropeanGasBean implements Parcelable {
    public String id;
    public String jumpurl;
    public String val;
    public String title;
    public String ctime;
    public String mtime;
    public int isAgree;
    public int position;
    public TopicBean topic;
    public QHUserInfo user;
    public List<GoodsBean> goods;
    public int agree;
    public String msg;
    public int rank;
    public String titleBackColor;
    public int repeat;
    public String historyId;
    public String rankstr;
    public String backImg;

    /**
     * Does nothing when j is null. Most scalar fields pass their current value as fallback, so
     * keys missing from j leave earlier values in place.
     */
    public EuropeanGasBean parseJson(JSONObject j) {
        if (j != null) {
            id = j.optString("id", id);
            ctime = j.optString("ctime", ctime);
            isAgree = j.optInt("is_agree", isAgree);
            agree = j.optInt("agree", agree);
            rank = j.optInt("rank", rank);
            mtime = j.optString("mtime", mtime);
            historyId = j.optString("history_id", historyId);
            rankstr = j.optString("rankstr", rankstr);
            if (j.has("position")) {
                position = j.optInt("position", position);
            }
            // The has check matters: optString without a fallback gives "" for a missing key and
            // would wipe a jumpurl set earlier.
            if(j.has("jumpurl")){
                jumpurl = j.optString("jumpurl");
            }
            JSONObject ouqij = j.optJSONObject("ouqi");
            if (ouqij != null) {
                title = ouqij.optString("title", title);
                msg = ouqij.optString("msg", msg);
                backImg = ouqij.optString("back_img", backImg);
                val = ouqij.optString("val", val);
                titleBackColor = ouqij.optString("title_back_color", titleBackColor);
                // Unlike the fields around it, repeat has no fallback, so an ouqi object without
                // repeat resets it to 0.
                repeat = ouqij.optInt("repeat");
            }
            // goods, topic and user are always replaced by new objects, even when j lacks their
            // keys; a missing goods_info leaves an empty list, not null.
            goods = new ArrayList<>();
            JSONArray ja = j.optJSONArray("goods_info");
            if (ja != null) {
                for (int i = 0; i < ja.length(); i++) {
                    GoodsBean b = new GoodsBean();
                    // A null array element still adds a GoodsBean with default fields, because
                    // GoodsBean.parseJson skips null input.
                    b.parseJson(ja.optJSONObject(i));
                    goods.add(b);
                }
            }
            topic = new TopicBean();
            topic.fillFromJson(j.optJSONObject("topic"));

            user = new QHUserInfo();
            user.fromJson(j.optJSONObject("user"));
        }
        return this;
    }

    public EuropeanGasBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor's read order one to one. topic
        // and user go in as nested Parcelables, and goods goes in as a typed list that is read
        // back with GoodsBean.CREATOR.
        dest.writeString(this.id);
        dest.writeString(this.val);
        dest.writeString(this.title);
        dest.writeString(this.ctime);
        dest.writeInt(this.isAgree);
        dest.writeParcelable(this.topic, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeTypedList(this.goods);
        dest.writeInt(this.agree);
        dest.writeString(this.msg);
        dest.writeInt(this.rank);
        dest.writeString(this.titleBackColor);
        dest.writeInt(this.repeat);
        dest.writeString(this.historyId);
        dest.writeString(this.rankstr);
        dest.writeString(this.jumpurl);
        dest.writeString(this.mtime);
        dest.writeInt(this.position);
        dest.writeString(this.backImg);
    }

    protected EuropeanGasBean(Parcel in) {
        this.id = in.readString();
        this.val = in.readString();
        this.title = in.readString();
        this.ctime = in.readString();
        this.isAgree = in.readInt();
        // Uses each nested class's own loader so that its Parcelable type can be resolved while
        // unparcelling.
        this.topic = in.readParcelable(TopicBean.class.getClassLoader());
        this.user = in.readParcelable(QHUserInfo.class.getClassLoader());
        this.goods = in.createTypedArrayList(GoodsBean.CREATOR);
        this.agree = in.readInt();
        this.msg = in.readString();
        this.rank = in.readInt();
        this.titleBackColor = in.readString();
        this.repeat = in.readInt();
        this.historyId = in.readString();
        this.rankstr = in.readString();
        this.jumpurl = in.readString();
        this.mtime = in.readString();
        this.position = in.readInt();
        this.backImg = in.readString();
    }

    public static final Parcelable.Creator<EuropeanGasBean> CREATOR = new Parcelable.Creator<EuropeanGasBean>() {
        @Override
        public EuropeanGasBean createFromParcel(Parcel source) {
            return new EuropeanGasBean(source);
        }

        @Override
        public EuropeanGasBean[] newArray(int size) {
            return new EuropeanGasBean[size];
        }
    };
}
