/*
 * Holds one weapon tab: its name, a list of tag option groups and one attribute option group.
 * parseTagMap and parseAttrList build those groups from JSON, and the bean can be passed through a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, or
 * reading a parcel back would misalign the fields.
 */
package com.lorbenix.block.list.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GPWeaponTabBean implements Parcelable {

    public String tab_name;

    public List<HandBookOptionListBean> tagList;
    public HandBookOptionListBean attrList;

    public GPWeaponTabBean() {

    }

    /**
     * Returns 0 when attrList or its list is null; parseAttrList leaves list null for a null or
     * empty array.
     */
    public int getAttrCount() {
        if (attrList != null && attrList.list != null) {
            return attrList.list.size();
        }
        return 0;
    }

    public static List<HandBookOptionListBean> parseTagMap(JSONObject jsonObj) {
        List<HandBookOptionListBean> result = new ArrayList<>();
        if (jsonObj != null) {
            // One option group is produced per key, in the order jsonObj.keys() yields them.
            Iterator<String> iterator = jsonObj.keys();
            String key = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                HandBookOptionListBean tagListClassBean = new HandBookOptionListBean();
                tagListClassBean.all = new HandBookOptionBean();
                // Each group gets a preselected "all" option named after its key; for example key
                // "类型" gives "全部类型".
                tagListClassBean.all.name = "全部" + key;
                tagListClassBean.all.isSelected = true;

                JSONArray array = jsonObj.optJSONArray(key);
                tagListClassBean.list = new ArrayList<>();
                // A key whose value is not an array still adds a group, with an empty list.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        HandBookOptionBean optionBean = new HandBookOptionBean();
                        // Non-string entries are stored in their string form.
                        optionBean.name = array.optString(i);
                        tagListClassBean.list.add(optionBean);
                    }
                }
                result.add(tagListClassBean);
            }
        }
        return result;
    }

    public static HandBookOptionListBean parseAttrList(JSONArray attrListArray) {
        HandBookOptionListBean result = new HandBookOptionListBean();
        // For a null or empty array the group is returned with list null and max unset.
        if (attrListArray != null && attrListArray.length() != 0) {
            // Sets max to 1 and preselects only the first entry; for example ["a","b","c"] gives
            // three options with only "a" selected.
            result.max = 1;
            result.list = new ArrayList<>();
            for (int i = 0; i < attrListArray.length(); i++) {
                String attr = attrListArray.optString(i);
                HandBookOptionBean tagBean = new HandBookOptionBean();
                tagBean.name = attr;
                if (i == 0) {
                    tagBean.isSelected = true;
                }
                result.list.add(tagBean);
            }
        }
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order tab_name, tagList, attrList must match the read order in the Parcel
        // constructor.
        dest.writeString(this.tab_name);
        dest.writeTypedList(this.tagList);
        dest.writeParcelable(this.attrList, flags);
    }

    protected GPWeaponTabBean(Parcel in) {
        this.tab_name = in.readString();
        // createTypedArrayList pairs with writeTypedList, so a null tagList is read back as null.
        this.tagList = in.createTypedArrayList(HandBookOptionListBean.CREATOR);
        this.attrList = in.readParcelable(HandBookOptionListBean.class.getClassLoader());
    }

    public static final Creator<GPWeaponTabBean> CREATOR = new Creator<GPWeaponTabBean>() {
        @Override
        public GPWeaponTabBean createFromParcel(Parcel source) {
            return new GPWeaponTabBean(source);
        }

        @Override
        public GPWeaponTabBean[] newArray(int size) {
            return new GPWeaponTabBean[size];
        }
    };
}
