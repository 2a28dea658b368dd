/*
 * Reads routing hints from the host activity's launch intent and consumes them. A URL comes from
 * the "intent_url" extra, or failing that from the data URI's "intent_url" query parameter, and
 * goes to ActivityDispatcher.dispatchUrl. A "target" extra re-launches the same intent with that
 * class name. Consumed keys and data are removed, so a later route() on the same intent does not
 * act on them again.
 */
package com.lorbenix.fascinated.main.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.lorbenix.fascinated.config.ActivityHandler;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;

public class IntentRouter {
    private ActivityHandler mHost;

    public IntentRouter(ActivityHandler host) {
        mHost = host;
    }

    public void route() {
        if (mHost != null && mHost.getActivity() != null) {
            Intent intent = mHost.getActivity().getIntent();
            if (intent != null) {
                String url = intent.getStringExtra("intent_url");
                if (TextUtils.isEmpty(url) && intent.getData() != null) {
                    url = intent.getData().getQueryParameter("intent_url");
                    // The data is cleared once read, even when it had no such query parameter.
                    intent.setData(null);
                }
                if (!TextUtils.isEmpty(url)) {
                    intent.removeExtra("intent_url");
                    ActivityDispatcher.dispatchUrl(mHost.getActivity(), url);
                }
                String target = intent.getStringExtra("target");
                if (!TextUtils.isEmpty(target)) {
                    intent.removeExtra("target");
                    intent.setClassName(mHost.getActivity(), target);
                    try {
                        mHost.getActivity().startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

}
