/*
 * An activity base that, each time a layout resource is set, finds the toolbar by ViewIds.toolbar,
 * titles it with the avc_title string and installs it as the support action bar.
 * onCreateOptionsMenu is final and delegates to createOptionsMenu, which subclasses override
 * instead.
 */
package com.galvolix.audiovideoconfig;

import android.view.Menu;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ToolbarActivity extends AppCompatActivity {
    Toolbar toolbar;

    private void setupToolbar() {
        this.toolbar.setTitle(getString(StringResourceIds.avc_title));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        // The null check allows this call before any setContentView has run.
        if (toolbar != null)
            toolbar.setTitle(title);
    }
    public boolean createOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The toolbar is looked up only in this overload, so setupToolbar runs only for layouts
        // set by resource id.
        toolbar = findViewById(ViewIds.toolbar);
        setupToolbar();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return createOptionsMenu(menu);
    }


}
