// Stand-in for the Holmes SDK: init is accepted and nothing is recorded.
package com.qihoo.holmes;

import android.content.Context;

public class HolmesSdk {

    public static void init(Context context, Config config) {
    }
}
