/*
 * Links the gallery's pager field to the R.id.pager view when ButterKnife.bind runs, and fails if
 * that view is absent; unbind clears the field and throws if the bindings were already cleared.
 */
package com.galvolix.Grabi.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.galvolix.Grabi.R;

public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;

    public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
        this.target = target;
        target.mPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPager = null;
    }
}
