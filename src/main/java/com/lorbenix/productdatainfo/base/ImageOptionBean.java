/*
 * Groups the image filter option lists by field and turns their current selections into a request
 * JSON string. getActiveLists picks the non-empty lists in a fixed order. toJson, resetSelection
 * and getListByField all work only on that set, so feedtype and empty lists are never included.
 * Each list is parceled on its own in a fixed order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageOptionBean implements Parcelable {
    public static final String FD_HD = "hd";
    public static final String FD_RATE = "rate";
    public static final String FD_TAGCATE = "tags_cate";
    public static final String FD_TAGROLE = "tags_role";
    public static final String FD_TAGMULT = "tags_mult";
    public static final String STR_HD = "像素";
    public static final String STR_RATE = "评级";
    public static final String STR_TAGCATE = "作品";
    public static final String STR_TAGROLE = "角色";
    public static final String STR_ALL = "全部";
    /**
     * Single-character separator; joinSelected trims by exactly one character, which relies on
     * this length.
     */
    public static final String SPLIT_STR = ",";
    public HandBookOptionListBean feedtype;
    public HandBookOptionListBean hd;
    public HandBookOptionListBean rate;
    public HandBookOptionListBean tags_cate;
    public HandBookOptionListBean tags_mult;
    public HandBookOptionListBean tags_role;

    /**
     * Produces one entry per active list, mapping its field to the joined selection, which may be
     * an empty string; returns "" when no list is active or when put throws, for example for a
     * null field name.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            List<HandBookOptionListBean> lists = getActiveLists();
            for (HandBookOptionListBean listBean : lists) {
                json.put(listBean.field, joinSelected(listBean));
            }
            if (json.length() > 0)
                return json.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    /**
     * Joins getIdOrName of each option in getSelected order, with the catch-all last; for example,
     * ids 3 and 7 build "3,7," and removing the final comma gives "3,7".
     */
    public static String joinSelected(HandBookOptionListBean optionListBean) {
        StringBuilder res = new StringBuilder();
        List<HandBookOptionBean> selected = optionListBean.getSelected();
        for (HandBookOptionBean option : selected) {
            res.append(option.getIdOrName());
            res.append(ImageOptionBean.SPLIT_STR);
        }
        if (res.length() > 0) {
            res.deleteCharAt(res.length() - 1);
        }
        return res.toString();
    }

    /**
     * 即存在选择项的filter
     */
    public List<HandBookOptionListBean> getActiveLists() {
        // This order fixes the key order in toJson and the search order of getListByField.
        List<HandBookOptionListBean> lists = new ArrayList<>();
        if (rate != null && rate.getSize() != 0) lists.add(rate);
        if (hd != null && hd.getSize() != 0) lists.add(hd);
        if (tags_cate != null && tags_cate.getSize() != 0) lists.add(tags_cate);
        if (tags_role != null && tags_role.getSize() != 0) lists.add(tags_role);
        if (tags_mult != null && tags_mult.getSize() != 0) lists.add(tags_mult);
        return lists;
    }

    /**
     * Every active list ends with no list entry selected and its catch-all selected when it has
     * one; tags_role is then dropped entirely, so it leaves getActiveLists and is written as null
     * to the parcel.
     */
    public void resetSelection() {
        List<HandBookOptionListBean> activeLists = getActiveLists();
        for (HandBookOptionListBean handBookOptionListBean : activeLists) {
            handBookOptionListBean.clearListSelection();
            if (handBookOptionListBean.all != null)
                handBookOptionListBean.all.isSelected = true;
        }
        tags_role = null;
    }

    /**
     * Returns null for feedtype's field or for an empty list's field, because only active lists
     * are searched.
     */
    public HandBookOptionListBean getListByField(String field) {
        List<HandBookOptionListBean> activeLists = getActiveLists();
        for (HandBookOptionListBean activeList : activeLists) {
            if (TextUtils.equals(activeList.field, field)) {
                return activeList;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order feedtype, rate, hd, tags_cate, tags_role, tags_mult differs from the
        // field declarations but matches the reads in the Parcel constructor.
        dest.writeParcelable(this.feedtype, flags);
        dest.writeParcelable(this.rate, flags);
        dest.writeParcelable(this.hd, flags);
        dest.writeParcelable(this.tags_cate, flags);
        dest.writeParcelable(this.tags_role, flags);
        dest.writeParcelable(this.tags_mult, flags);
    }

    public ImageOptionBean() {
    }

    protected ImageOptionBean(Parcel in) {
        this.feedtype = in.readParcelable(HandBookOptionListBean.class.getClassLoader());
        this.rate = in.readParcelable(HandBookOptionListBean.class.getClassLoader());
        this.hd = in.readParcelable(HandBookOptionListBean.class.getClassLoader());
        this.tags_cate = in.readParcelable(HandBookOptionListBean.class.getClassLoader());
        this.tags_role = in.readParcelable(HandBookOptionListBean.class.getClassLoader());
        this.tags_mult = in.readParcelable(HandBookOptionListBean.class.getClassLoader());
    }

    public static final Creator<ImageOptionBean> CREATOR = new Creator<ImageOptionBean>() {
        @Override
        public ImageOptionBean createFromParcel(Parcel source) {
            return new ImageOptionBean(source);
        }

        @Override
        public ImageOptionBean[] newArray(int size) {
            return new ImageOptionBean[size];
        }
    };
}
