// Stand-in for the Pangle/bytedance ad SDK (com.bytedance.sdk.openadsdk): no ad is ever served.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    String getTitle();

    String getSource();

    int getImageMode();

    List<TTImage> getImageList();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    View dislikeView, AdInteractionListener listener);
}
