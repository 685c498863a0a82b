package al.inovacion.fastfresh.engine;

import android.os.Build;

/**
 * Checks of the Android release the app runs on.
 */
public class Functions {

    /**
     * True on Android 4.2 (API 17) and later.
     */
    public static boolean hasJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
