// Stand-in for the 360 account SDK's obfuscated device helper (name kept as called by ParamCatalog):
// a(context) gives the device value, here the Android id.
package com.qihoo360.b.a;

import android.content.Context;
import android.provider.Settings;

public class a_2 {
    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
