package com.galvolix.videotrimmer.scale;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    private static float getDensityScale(Context context) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the physical horizontal dpi, with 160 as the 1:1 baseline. Example: xdpi 320 gives
        // 10 dp = 20 px.
        return dm.xdpi / 160f;
    }

    public static int toPixels(Context context, int dp) {
        return Math.round(dp * getDensityScale(context));
    }

} /* end DensityUtils */
