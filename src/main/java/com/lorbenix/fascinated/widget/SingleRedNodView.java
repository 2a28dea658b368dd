/*
 * A small red dot that stays hidden until refreshState finds its key unread in preferences;
 * markRead stores the key as read and hides the dot.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorbenix.res.R;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.PrefUtils;

/**
 * description : 单个的小红点
 */
public class SingleRedNodView extends ImageView {

    private String redNodKey;

    public SingleRedNodView(Context context) {
        this(context, null);
    }

    public SingleRedNodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden, so nothing shows until refreshState decides.
        initView();
    }




    public void initView() {
        this.setBackgroundResource(R.drawable.common_red_small_nod);
        this.setVisibility(GONE);
    }

    /**
     * 刷新状态
     */
    public void refreshState(String key) {
        // Only acts when the value returned by ApiUrls.getVersionCodeValue() equals 65; otherwise
        // the key and visibility are left unchanged.
        if (ApiUrls.getVersionCodeValue() == 65) {
            redNodKey = key;
            // A stored 0, or no stored value, means unread; markRead writes 1 under the same
            // prefixed key.
            if (!TextUtils.isEmpty(redNodKey) && PrefUtils.getInt(null, getContext(), "sp_key_srnv_" + key, 0) == 0) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }


    /**
     * 标记已读
     */
    public void markRead() {
        // Does nothing unless refreshState set a key and the dot is showing, so it never writes
        // for a hidden dot.
        if (!TextUtils.isEmpty(redNodKey) && getVisibility() == VISIBLE) {
            PrefUtils.putInt(null, getContext(), "sp_key_srnv_" + redNodKey, 1);
            setVisibility(GONE);
        }
    }
}
