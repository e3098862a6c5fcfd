package com.galvolix.videotrimmer.scale;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    private static float getDensityScale(Context context) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The logical density, with 160 dpi as the 1:1 baseline. Example: density 2 gives
        // 10 dp = 20 px.
        return dm.density;
    }

    public static int toPixels(Context context, int dp) {
        return Math.round(dp * getDensityScale(context));
    }

} /* end DensityUtils */
