/*
 * Static helpers for screen measurement: one fills a DisplayMetrics from the window service's
 * default display, one reads the LCD density system property through reflection, and one turns
 * pixel counts and dots per inch into a diagonal in inches.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics(Context ctx) {
        DisplayMetrics res = new DisplayMetrics();
        WindowManager window = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay().getMetrics(res);
        return res;
    }

    // Reads the "ro.sf.lcd_density" system property via reflection; -1 on failure
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static int getLcdDensity() {
        int ret = -1;
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            Object objectInstance = null;
            java.lang.reflect.Method method = classType.getMethod("get", new Class[] { String.class, String.class });
            // A null target works because SystemProperties.get is static; the "0" default makes an
            // absent property parse to 0, while a non-numeric value or lookup failure leaves -1.
            String realSize = method.invoke(objectInstance, "ro.sf.lcd_density", "0").toString();
            ret = Integer.parseInt(realSize);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return ret;
    }

    public static double getDiagonalInches(int heightPixels, int widthPixels, float xdpi, float ydpi) {
        return computeDiagonalInches(heightPixels, widthPixels, xdpi, ydpi);
    }

    private static double computeDiagonalInches(int heightPixels, int widthPixels, float xdpi, float ydpi) {
        float width = heightPixels / xdpi;
        float height = widthPixels / ydpi;
        // With 1080 by 1920 pixels at 480 dpi on both axes, the sides are 2.25 and 4.0 inches, and
        // sqrt(21.0625) is about 4.59.
        return Math.sqrt(width * width + height * height);
    }

}
