/*
 * Base activity that, whenever a layout resource is set, finds that layout's toolbar, gives it the
 * player title and installs it as the support action bar, and routes options-menu creation through
 * an overridable hook.
 */
package com.galvolix.videoplayer.player;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.ViewIds;
import lib.player.core.StringIds;

public class BaseVideoActivity extends AppCompatActivity {

    Toolbar toolbar;

    private void setupToolbar() {
        toolbar.setTitle(getString(StringIds.vp_title));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Subclasses override this to fill the menu; onCreateOptionsMenu is final, so this is the only
     * hook, and the default false leaves no options menu shown.
     */
    public boolean buildOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return buildOptionsMenu(menu);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout must contain a view with ViewIds.toolbar. setupToolbar uses it without a null
        // check.
        toolbar = findViewById(ViewIds.toolbar);
        setupToolbar();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
