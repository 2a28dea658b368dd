// Stand-in for the 360 account SDK's resource setup.
package com.qihoo360.accounts.config;

import android.content.Context;

public class ResourceManager {
    public static void init(Context context) {
    }
}
