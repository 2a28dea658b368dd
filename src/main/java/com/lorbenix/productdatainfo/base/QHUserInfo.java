/*
 * Holds one user's profile, counters, relation flags and push settings, filled from a JSON object
 * and passed between components as a Parcelable. fromJson reads the top level, a nested "extra"
 * object, an "action" object, a typed "list" of counters, permissions and a push list. Identity is
 * by qid alone, for both equals and hashCode. Only part of the fields go into a Parcel, so header,
 * is_black, identity_info, mapVal, topicPublishPermission, levelBean and pushPowerBeans come back
 * at their defaults after unparceling.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 圈圈用户信息
 */
public class QHUserInfo implements Parcelable {
    public String header = "";
    //昵称
    public String nick_name;

    public String avator;
    //性别
    public int gender;
    //圈圈号
    public String qid;
    //签名
    public String signature;
    //背景图
    public ArrayList<String> back_imgs;
    //用户身份
    public int identity;
    public String userType;
    //粉丝数量
    public long fansCount;
    public long magicCount;
    public long magicVoucherCount;
    //话题数量
    public long topicCount;
    //评论数量
    public long commentCount;
    //关注数量
    public long careCount;
    public int isOpe;
    //**  是否关注
    public int isCare;
    //**  是否黑名单
    public int is_black;
    //头标地址
    public String headbd;
    //头标 goods_id
    public String headbd_goods_id;
    public Map<String, String> mapVal;

    public String identity_info;
    //手机号
    public String mMobile;

    /**
     * 话题发布权限
     */
    public ArrayList<String> topicPublishPermission;

    public LevelBean levelBean;

    public List<PushPowerBean> pushPowerBeans;

    /**
     * Most string and int keys fall back to the current value when absent, so this can merge into
     * an existing bean. A null argument changes nothing and still returns this.
     */
    public QHUserInfo fromJson(JSONObject jo) {
        if (jo != null) {
            qid = jo.optString("qid", qid);
            nick_name = jo.optString("nick_name", nick_name);
            avator = jo.optString("face_url", avator);
            gender = jo.optInt("sex", gender);
            signature = jo.optString("signature", signature);
            identity_info = jo.optString("identity_info", identity_info);
            identity = jo.optInt("identity", identity);
            // These four use optLong/optInt without a fallback, so a missing key resets the count
            // to 0 rather than keeping the old value.
            careCount=jo.optLong("care_count");
            fansCount=jo.optLong("fans_count");
            magicCount=jo.optLong("magic");
            isOpe=jo.optInt("is_ope");
            // headbd and levelBean change only when "extra" is present; an empty headbd key then
            // yields an empty string.
            JSONObject extra = jo.optJSONObject("extra");
            if(null != extra){
                headbd=extra.optString("headbd");
                headbd_goods_id=extra.optString("headbd_goods_id");
                levelBean = new LevelBean().parseJson(extra);
            }
            // The top-level flags are read first and then overridden by a nested "action" object.
            // For example, is_care 0 at the top and 1 inside "action" ends as 1.
            isCare = jo.optInt("is_care", isCare);
            is_black = jo.optInt("is_black", is_black);
            if (jo.has("action")) {
                JSONObject actionObj = jo.optJSONObject("action");
                if (null != actionObj) {
                    isCare = actionObj.optInt("is_care", isCare);
                    is_black = actionObj.optInt("is_black", is_black);
                }
            }
            // Each entry's type picks the counter its "sum" goes to. For example,
            // [{type:1,sum:5},{type:3,sum:2}] sets topicCount to 5 and boardCount to 2 and leaves
            // commentCount as it was. Any other type is ignored.
            if (jo.has("list")) {
                JSONArray listArr = jo.optJSONArray("list");
                if (null != listArr) {
                    for (int i = 0; i < listArr.length(); i++) {
                        JSONObject tmp = listArr.optJSONObject(i);
                        int type = tmp.optInt("type");
                        if (type == 1) {
                            topicCount = tmp.optLong("sum");
                        } else if (type == 2) {
                            commentCount = tmp.optLong("sum");
                        } else if (type == 3) {
                            boardCount = tmp.optLong("sum");
                        }
                    }
                }
            }
            // back_imgs is always replaced with a new list holding at most one image, and it stays
            // empty when back_img is missing or empty.
            String back_img = jo.optString("back_img");
            back_imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(back_img)) {
                back_imgs.add(back_img);
            }

            // topic_type2 is a JSON string parsed by GsonUtils into a list of strings, and
            // topicPublishPermission is left unchanged when "permissions" is absent.
            JSONObject permission_jo = jo.optJSONObject("permissions");
            if (permission_jo != null) {
                String topic_type2_arr = permission_jo.optString("topic_type2");
                topicPublishPermission = (ArrayList<String>) GsonUtils.fromJson2(topic_type2_arr, new TypeToken<ArrayList<String>>() {
                }.getType());
            }

            if (jo.has("push_power_list")) {
                JSONArray pushPowerJa = jo.optJSONArray("push_power_list");
                // The list is replaced only when the array has at least one entry, so an empty or
                // missing array keeps the previous pushPowerBeans.
                if (pushPowerJa != null && pushPowerJa.length() > 0) {
                    pushPowerBeans = new ArrayList<PushPowerBean>();
                    for (int i = 0; i < pushPowerJa.length(); i++) {
                        JSONObject pushPowerJo = pushPowerJa.optJSONObject(i);
                        PushPowerBean pushPowerBean = new PushPowerBean();
                        // Slots that are not objects are skipped, so the list can be shorter than
                        // the array.
                        if (pushPowerJo != null) {
                            pushPowerBean.fromJson(pushPowerJo);
                            pushPowerBeans.add(pushPowerBean);
                        }
                    }
                }
            }

        }
        return this;
    }

    public long boardCount;

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null qids as equal, so two users without a qid compare equal
        // and share hash 0.
        return o == this || (o instanceof QHUserInfo && TextUtils.equals(qid, ((QHUserInfo) o).qid));
    }

    @Override
    public int hashCode() {
        return qid == null ? 0 : qid.hashCode();
    }

    public QHUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field; fields not written
        // here are lost across a Parcel.
        dest.writeString(this.nick_name);
        dest.writeString(this.avator);
        dest.writeInt(this.identity);
        dest.writeString(this.mMobile);
        dest.writeInt(this.gender);
        dest.writeString(this.qid);
        dest.writeString(this.signature);
        dest.writeStringList(this.back_imgs);
        dest.writeString(this.userType);
        dest.writeInt(this.isCare);
        dest.writeLong(this.careCount);
        dest.writeLong(this.fansCount);
        dest.writeLong(this.magicCount);
        dest.writeLong(this.magicVoucherCount);
        dest.writeLong(this.topicCount);
        dest.writeLong(this.commentCount);
        dest.writeLong(this.boardCount);
        dest.writeInt(this.isOpe);
        dest.writeString(this.headbd);
        dest.writeString(this.headbd_goods_id);
    }

    /**
     * Field initializers still run, so header is "" here while the fields not written stay null or
     * 0.
     */
    protected QHUserInfo(Parcel in) {
        this.nick_name = in.readString();
        this.avator = in.readString();
        this.identity = in.readInt();
        this.mMobile = in.readString();
        this.gender = in.readInt();
        this.qid = in.readString();
        this.signature = in.readString();
        this.back_imgs = in.createStringArrayList();
        this.userType = in.readString();
        this.isCare = in.readInt();
        this.careCount = in.readLong();
        this.fansCount = in.readLong();
        this.magicCount = in.readLong();
        this.magicVoucherCount = in.readLong();
        this.topicCount = in.readLong();
        this.commentCount = in.readLong();
        this.boardCount = in.readLong();
        this.isOpe = in.readInt();
        this.headbd = in.readString();
        this.headbd_goods_id = in.readString();
    }

    public static final Creator<QHUserInfo> CREATOR = new Creator<QHUserInfo>() {
        @Override
        public QHUserInfo createFromParcel(Parcel source) {
            return new QHUserInfo(source);
        }

        @Override
        public QHUserInfo[] newArray(int size) {
            return new QHUserInfo[size];
        }
    };
}
