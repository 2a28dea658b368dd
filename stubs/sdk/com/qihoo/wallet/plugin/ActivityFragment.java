// Stand-in for the wallet plugin's page fragment (the page hosted by the plugin host activity).
package com.qihoo.wallet.plugin;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

public class ActivityFragment extends Fragment {
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }
}
