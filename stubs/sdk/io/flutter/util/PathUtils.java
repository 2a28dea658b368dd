// Stand-in for the Flutter engine's PathUtils.
package io.flutter.util;

import android.content.Context;

public class PathUtils {
    public static String getDataDirectory(Context context) {
        return context.getDir("flutter", Context.MODE_PRIVATE).getPath();
    }
}
