/*
 * Gives every activity that extends it a toolbar set up on each setContentView(int) call: the
 * toolbar is looked up, given a default title and zero start inset, and installed as the action
 * bar. The options menu comes from the buildOptionsMenu hook, which shows no menu unless
 * overridden, and setTitle(int) is sent to the toolbar.
 */
package com.galvolix.fmpegmediaconverter.activity;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.StringIds;
import app.media.ViewIds;

public class BaseActivity extends AppCompatActivity {
    Toolbar toolbar;

    private void setupToolbar() {
        toolbar.setTitle(getString(StringIds.fmc_title));
        toolbar.setContentInsetStartWithNavigation(0);

        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        // Before setContentView has bound the toolbar the field is null, so a title set that early
        // is dropped.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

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

        toolbar = findViewById(ViewIds.toolbar);
        setupToolbar();
    }

    @Override
    public void setTitle(int titleId) {
        setToolbarTitle(getString(titleId));
    }
}
