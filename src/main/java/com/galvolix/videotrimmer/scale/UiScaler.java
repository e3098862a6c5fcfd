/*
 * Resizes view layout sizes, margins, paddings and text sizes in proportion to a 1080x1920 screen
 * at 420 dpi. initialize reads the real screen size, density and orientation into static ratios,
 * and scaleWidth and scaleHeight multiply a size by the fitting ratio and the density ratio.
 * scaleViewTree walks a view hierarchy depth first and applies scaleViewLayout to every view.
 * initialize must run first, or the defaults of 1.0 leave every size unchanged.
 */
package com.galvolix.videotrimmer.scale;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Scales android view layouts, margins, paddings and text sizes percentage wise to a reference
 * screen size and pixel density, so they look the same regardless of screen resolution and density.
 */
@SuppressWarnings( {"deprecation", "webapi" } )
public class UiScaler {

    private final static double referenceScreenWidth = 1080;
    private final static double referenceScreenHeight = 1920;
    private final static double referenceDensityDpi = 420.0;

    private static double screenWidth = referenceScreenWidth;
    private static double screenHeight = referenceScreenHeight;
    private static double densityDpi = referenceDensityDpi;

    // In landscape, scaleHeight uses the width ratio and scaleWidth uses the height ratio.
    private static boolean portrait = true;

    private static double densityScale = 1.0;
    private static double heightScale = 1.0;
    private static double widthScale = 1.0;

    // Example: a 720x1280 portrait screen at 320 dpi gives heightScale 0.667 and densityScale
    // 1.3125, so 100 becomes about 87.5.
    public static double scaleHeight( double size ) {
        return size * ( portrait ? heightScale : widthScale ) * densityScale;
    }
    public static double scaleWidth( double size ) {
        return size * ( portrait ? widthScale : heightScale ) * densityScale;
    }

    public static void initialize( Activity activity ) {
        initialize( activity.getApplicationContext() );
    }
    // All state is static, so the last call decides the ratios for every later scaling.
    public static void initialize( Context c ) {

        final int[] iPointVer = getScreenSize(c);
        screenWidth = iPointVer[0];
        screenHeight = iPointVer[1];

        densityDpi = (double) c.getResources().getDisplayMetrics().densityDpi;

        // At 420 dpi the ratio is 1.0, and a lower dpi gives a ratio above 1.
        densityScale = referenceDensityDpi / densityDpi;
        portrait = c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // The reference screen is turned with the device, so in landscape its long side is the
        // width.
        widthScale = screenWidth / ( portrait ? referenceScreenWidth : referenceScreenHeight );
        heightScale = screenHeight / ( portrait ? referenceScreenHeight : referenceScreenWidth );
    }

    public static void scaleView(View v) {
        scaleViewTree(v);
    }


    private static int[] getScreenSize(Context c) {
        final WindowManager windowManager = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE));
        final Display display = windowManager.getDefaultDisplay();
        final Point size = new Point();
        try {
            // Some platform versions lack Display.getSize, so the error is caught and the older
            // width and height getters are used.
            display.getSize(size);
        } catch ( NoSuchMethodError ignore ) {
            // older android versions do not support Display.getSize
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return new int[]{ size.x, size.y };
    }


    // The pass changes sizes in place, so running it twice on the same tree scales it twice.
    public static void scaleViewTree( View v ) {
        scaleViewLayout(v);
        if ( v instanceof ViewGroup ) {
            ViewGroup vg = (ViewGroup)v;
            View child;
            for ( int i=0; i < vg.getChildCount(); i++ ) {
                child = vg.getChildAt(i);
                scaleViewTree(child);
            }
        }
    }

    public static void scaleViewLayout(View v) {
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        // The special constants are negative, so lp.width > 0 alone already excludes them. A width
        // of 0 is left as it is.
        if ( lp.width != ViewGroup.LayoutParams.MATCH_PARENT && lp.width != ViewGroup.LayoutParams.FILL_PARENT &&
                lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.width > 0 ) {
            // The cast truncates. Example: 99.9 becomes 99.
            lp.width = (int) scaleWidth(lp.width);
        }
        if ( lp.height != ViewGroup.LayoutParams.MATCH_PARENT && lp.height != ViewGroup.LayoutParams.FILL_PARENT &&
                lp.height != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height > 0 ) {
            lp.height = (int) scaleHeight(lp.height);
        }
        if ( lp instanceof ViewGroup.MarginLayoutParams ) {
            final ViewGroup.MarginLayoutParams vglp = (ViewGroup.MarginLayoutParams) lp;
            if ( vglp.leftMargin > 0 ) {
                vglp.leftMargin = (int) scaleWidth( vglp.leftMargin );
            }
            if ( vglp.rightMargin > 0 ) {
                vglp.rightMargin = (int) scaleWidth( vglp.rightMargin );
            }
            if ( vglp.topMargin > 0 ) {
                vglp.topMargin = (int) scaleHeight( vglp.topMargin );
            }
            if ( vglp.bottomMargin > 0 ) {
                vglp.bottomMargin = (int) scaleHeight( vglp.bottomMargin );
            }
            // Any exception from the relative margin calls is ignored, which leaves the left and
            // right margins already scaled.
            try {
                // Start and end margins take precedence over left and right when set, so they are
                // scaled as well.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && vglp.isMarginRelative() ) {
                    vglp.setMarginStart( (int) scaleWidth( vglp.getMarginStart() ) );
                    vglp.setMarginEnd( (int) scaleWidth( vglp.getMarginEnd() ) );
                }
            }
            catch( Exception ignore ) {}
        }
        v.setLayoutParams(lp);
        // Padding is scaled on every side. A padding of 0 stays 0.
        v.setPadding( (int)scaleWidth( v.getPaddingLeft() ), (int)scaleHeight( v.getPaddingTop() ),
                (int)scaleWidth( v.getPaddingRight() ), (int)scaleHeight( v.getPaddingBottom() ) );
        if ( v instanceof TextView ) {
            TextView tv = (TextView)v;
            // getTextSize returns pixels, so the scaled value is set back in px so that no sp
            // conversion is applied a second time.
            tv.setTextSize( TypedValue.COMPLEX_UNIT_PX, (int)scaleHeight( tv.getTextSize() ) );
        }
    }
}
