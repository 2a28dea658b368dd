/*
 * Holds one filter group: a list of options plus an optional catch-all option, with each option's
 * isSelected flag as the shared selection state. select enforces the group's rules on those flags
 * by way of findOption, getSelectedCount and the clear methods. The other readers turn the current
 * selection into lists, counts, display text or JSON entries. The fields are parceled in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandBookOptionListBean implements Parcelable {
    /**
     * Separator placed after each name in getSelectedNames; its two-character length is also how
     * much trailing text is trimmed there.
     */
    public static final String SPLIT_STR = "  ";
    public HandBookOptionBean all;
    public List<HandBookOptionBean> list;
    /**
     * Selection limit used by select: above 1 it caps how many options may be selected at once,
     * and exactly 1 makes each new choice replace the previous one.
     */
    public int max;
    public String field;

    public String title;

    /**
     * option must be non-null, because equals is called on it.
     */
    public boolean isAll(HandBookOptionBean option) {
        return option.equals(this.all);
    }

    public int getSize() {
        return list == null ? 0 : list.size();
    }

    /**
     * 获取选择项
     */
    public List<HandBookOptionBean> getSelected() {
        // List entries come first, in list order, and the catch-all option is appended last when
        // it is selected.
        List<HandBookOptionBean> res = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (HandBookOptionBean option : list) {
                if (option.isSelected)
                    res.add(option);
            }
        }
        if (all != null && all.isSelected) {
            res.add(all);
        }
        return res;
    }

    /**
     * Unlike getSelected, this names only list entries, so a selected catch-all option adds
     * nothing and the result can be empty while getSelectedCount is 1.
     */
    public String getSelectedNames() {
        StringBuilder sb = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            for (HandBookOptionBean option : list) {
                if (option.isSelected) {
                    sb.append(option.name);
                    sb.append(SPLIT_STR);
                }
            }
        }
        if (sb.length() > 0) {
            // Each name was followed by SPLIT_STR, so the last separator is cut off; for example,
            // names A and B build "A  B  " and end as "A  B".
            sb.delete(sb.length() - SPLIT_STR.length(), sb.length());
        }
        return sb.toString();
    }

    /**
     * Adds nothing when the catch-all option is selected or when no list entry is selected;
     * otherwise it puts a JSON array of the selected names under a key derived from all.name.
     */
    public JSONObject putSelected(JSONObject json) throws JSONException {
        if (all != null && all.isSelected) {
            return json;
        }
        JSONArray values = new JSONArray();
        if (list != null && !list.isEmpty()) {
            for (HandBookOptionBean option : list) {
                if (option.isSelected) {
                    values.put(option.name);
                }
            }
        }
        if (values.length() > 0 && all != null) {
            // The key is all.name without its first two characters, so all.name must be at least
            // two characters long; when all is null, no entry is written even if entries are
            // selected.
            json.put(all.name.substring(2), values);
        }
        return json;
    }

    /**
     * The catch-all option counts as one selection alongside the list entries; select compares
     * this total against max and against 1.
     */
    public int getSelectedCount() {
        int count = 0;
        if (list != null) {
            for (HandBookOptionBean option : list) {
                if (option.isSelected) ++count;
            }
        }
        if (all != null && all.isSelected) ++count;
        return count;
    }

    /**
     * Leaves every option unselected, the catch-all included.
     */
    public void clearSelection() {
        clearAll();
        clearListSelection();
    }

    private void clearAll() {
        if (all != null) all.isSelected = false;
    }

    public void clearListSelection() {
        if (list != null) {
            for (HandBookOptionBean option : list) {
                option.isSelected = false;
            }
        }
    }

    /**
     * Matches by equals rather than identity, so an equal copy of an option resolves to the
     * instance held here; the catch-all is checked first, and null list entries are skipped.
     */
    public HandBookOptionBean findOption(HandBookOptionBean option2) {
        if (option2 == null) return null;
        if (all != null && all.equals(option2)) {
            return all;
        }
        if (list == null) return null;
        for (HandBookOptionBean option : list) {
            if (option == null) continue;
            if (option.equals(option2))
                return option;
        }
        return null;
    }

    /**
     * Returns false only when a selection is refused because max is above 1 and the limit has been
     * reached; every other path returns true, even when nothing changes.
     */
    public boolean select(HandBookOptionBean option, boolean isSelected) {
        if (isSelected) {
            HandBookOptionBean option2 = findOption(option);
            // The limit check runs before the lookup result is used, so with max above 1 and the
            // limit reached, even re-selecting an already selected option returns false.
            if (max > 1 && getSelectedCount() >= max) {
                return false;
            } else if (option2 != null) {
                // With max 1, everything is cleared first; the isAll branch below still runs
                // afterwards and clears its own side again.
                if (max == 1) {
                    clearSelection();
                    option2.isSelected = isSelected;
                }
                // Selecting the catch-all deselects every list entry, and selecting a list entry
                // deselects the catch-all, so this method never leaves both kinds selected
                // together.
                if (isAll(option2)) {
                    clearListSelection();
                    option2.isSelected = isSelected;
                } else {
                    clearAll();
                    option2.isSelected = isSelected;
                }
            }
        } else {
            // The refusal still returns true, and because the count includes the catch-all, a lone
            // selected catch-all cannot be deselected either.
            if (getSelectedCount() == 1) {
                // 最后一个选择项不能取消
                return true;
            }
            // Deselection acts on the passed object itself, not on the instance findOption would
            // return, so it changes this group only when the caller passes the held instance.
            option.isSelected = isSelected;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order list, all, max, field, title must match the reads in the Parcel
        // constructor.
        dest.writeTypedList(list);
        dest.writeParcelable(this.all, flags);
        dest.writeInt(this.max);
        dest.writeString(this.field);
        dest.writeString(this.title);
    }

    public HandBookOptionListBean() {
    }

    protected HandBookOptionListBean(Parcel in) {
        this.list = in.createTypedArrayList(HandBookOptionBean.CREATOR);
        this.all = in.readParcelable(HandBookOptionBean.class.getClassLoader());
        this.max = in.readInt();
        this.field = in.readString();
        this.title = in.readString();
    }

    public static final Creator<HandBookOptionListBean> CREATOR = new Creator<HandBookOptionListBean>() {
        @Override
        public HandBookOptionListBean createFromParcel(Parcel source) {
            return new HandBookOptionListBean(source);
        }

        @Override
        public HandBookOptionListBean[] newArray(int size) {
            return new HandBookOptionListBean[size];
        }
    };
}
