/*
 * Binds the nativeAd field to the R.id.native_content view when ButterKnife.bind runs, and fails
 * if that view is missing; unbind clears the field and throws when called twice.
 */
package com.galvolix.Grabi.activity;

import android.view.View;

import butterknife.Unbinder;

import com.adutils.nativeadloader.NativeAdFrameLayout;
import com.galvolix.Grabi.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.nativeAd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.native_content, "field 'nativeAd'", NativeAdFrameLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.nativeAd = null;
    }
}
