/*
 * A one-time tip dialog anchored at the top right of the window; tapping its image logs a "submit"
 * stat and closes it. showFirstTip shows it only when the stored "VERSION_NOW" is positive, the
 * version code equals 90 and the "s_k_f_b_s_t" preference is still 0. It sets that flag to 1 right
 * before showing, so the tip appears once per stored preference.
 */
package com.lorbenix.block.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lorbenix.block.R;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;

public class SearchFirstTipDialog extends Dialog {

    protected Context context;

    public SearchFirstTipDialog(Context context) {
        this(context, R.style.common_dialog_theme);
    }

    public SearchFirstTipDialog(Context context,int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The dialog is always built cancelable here, so the back key and taps outside close it.
        setupViews(true);
    }


    protected void setupViews(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setContentView(R.layout.block_search_first_tip_dialog);
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        findViewById(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the dialog's context to implement StatPageProvider.
                StatHelper.onEventWithRefer("blockdetail", "click", "submit", ((StatPageProvider)context).getPageInfo());
                dismiss();
            }
        });
    }


    public static SearchFirstTipDialog showFirstTip(Activity activity) {
        SearchFirstTipDialog dialog = null;
        if (PrefUtils.getInt(null, AppContext.getContext(), "VERSION_NOW", 0) > 0) {
            if (ApiUrls.getVersionCodeValue() == 90) {
                if (PrefUtils.getInt(null, AppContext.getContext(), "s_k_f_b_s_t", 0) == 0) {
                    // The flag is written before show(), so closing the dialog any way, even
                    // without tapping the image, still counts as seen.
                    PrefUtils.putInt(null, AppContext.getContext(), "s_k_f_b_s_t", 1);
                    dialog = new SearchFirstTipDialog(activity);
                    dialog.show();
                    StatHelper.onEventWithRefer("blockdetail", "bubbleshow", null, ((StatPageProvider)activity).getPageInfo());
                }
            }
        }
        // Returns null whenever a condition fails, so callers have to check for null before using
        // the dialog.
        return dialog;
    }
}
