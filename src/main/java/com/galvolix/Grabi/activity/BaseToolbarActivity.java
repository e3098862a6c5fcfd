/*
 * Installs a toolbar as the action bar for each subclass screen and routes menu creation through
 * an overridable hook. The toolbar is looked up when setContentView(int) runs, so that layout must
 * contain R.id.toolbar, and setToolbarTitle does nothing before that call.
 */
package com.galvolix.Grabi.activity;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.Grabi.R;

public class BaseToolbarActivity extends AppCompatActivity {

    Toolbar toolbar;

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * The default false shows no options menu; subclasses inflate their own menu and return true.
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
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }
}
