/*
 * Shows a swipeable pager of image files passed in by path and lets the user share or save the one
 * on screen. newIntent packs the paths and the start index. onCreate checks them, gives each path
 * a fresh cache key, then posts the adapter setup so the pager opens on the chosen page. A
 * page-change listener keeps the toolbar title set to the current file name, and the menu actions
 * read photoPaths at the pager's current item.
 */
package com.galvolix.Grabi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

import app.io.file.util.FileCleaner;
import app.media2.ShareUtils;
import app.media.ui.MediaUtils;

import com.galvolix.Grabi.R;
import com.galvolix.savefiledialog.ExternalStorageDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

public class GalleryActivity extends BaseToolbarActivity {

    ViewPager mPager;

    String[] photoPaths;

    // Per-photo cache keys, taken when the gallery opens
    Map<String, String> photoStamps;

    /**
     * Builds one page per path and loads the file with Glide into a PhotoView; the inflated page
     * layout itself serves as the page key checked by isViewFromObject.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoPaths == null ? 0 : photoPaths.length;
        }


        @Override
        public View instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(GalleryActivity.this);
            // The page is inflated unattached and then added by hand below, because PagerAdapter
            // expects instantiateItem to add its own view to the container.
            View layout = inflater.inflate(R.layout.gallery_item, collection, false);
            PhotoView photoView = layout.findViewById(R.id.photo);
            if (photoPaths != null && position < photoPaths.length) {
                RequestBuilder<Drawable> request = Glide.with(GalleryActivity.this).load(photoPaths[position]);
                // Using the per-opening timestamp as the signature stops Glide from reusing an
                // image it cached for the same path during an earlier opening.
                request.signature(new ObjectKey(photoStamps.get(photoPaths[position])));
                request.into(photoView);
            }
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * A null context is rejected at once; a null or empty path array is accepted here, but
     * onCreate then finishes.
     */
    public static Intent newIntent(Context context, String[] photoPaths, int defaultPhoto) {
        if (context == null) {
            throw new IllegalArgumentException("GalleryActivity: context=null");
        }
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("ARG_PHOTOS_LIST", photoPaths);
        intent.putExtra("ARG_DEFAULT_PHOTO", defaultPhoto);
        return intent;
    }

    @Override
    public boolean buildOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.grab_gallery_menu, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        // The title stays empty until the first page is shown.
        setToolbarTitle(null);

        final Intent intent = getIntent();
        // Without a non-empty path list there is nothing to page through, so the screen closes
        // immediately.
        if (!intent.hasExtra("ARG_PHOTOS_LIST")) {
            finish();
            return;
        }
        final String[] files = intent.getStringArrayExtra("ARG_PHOTOS_LIST");
        if (files == null || files.length == 0) {
            finish();
            return;
        }
        photoPaths = files;
        photoStamps = new HashMap<>();
        // Duplicate paths share one map entry, so they end up with the same key.
        for (String path : photoPaths) {
            photoStamps.put(path, String.valueOf(System.nanoTime()));
        }
        final int mDefaultPage = intent.getIntExtra("ARG_DEFAULT_PHOTO", 0);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // position always indexes photoPaths, since the adapter has exactly photoPaths.length pages.
            @Override
            public void onPageSelected(int position) {
                setToolbarTitle(FileCleaner.fileNameOf(photoPaths[position]));
            }
        });
        this.initialPosition = mDefaultPage;
        // Adapter setup is posted so it runs after onCreate returns. ViewPager clamps an
        // out-of-range start index to a valid page, and the title below reads the page it actually
        // chose.
        this.mPager.post(new Runnable() {
            @Override
            public void run() {
                mPager.setAdapter(new PhotoPagerAdapter());
                mPager.setCurrentItem(initialPosition, false);
                // A fresh pager reports no selection for its first page, so name it here.
                setToolbarTitle(FileCleaner.fileNameOf(photoPaths[mPager.getCurrentItem()]));
            }
        });
    }

    /**
     * createShareIntent may return null, and then nothing is launched; otherwise the user picks
     * the target app from a chooser.
     */
    private void shareFrame(String framePath) {
        Intent intent = ShareUtils.createShareIntent(GalleryActivity.this, framePath);
        if (intent != null) {
            startActivity(Intent.createChooser(intent, getString(R.string.share_intent_title)));
        }
    }

    /**
     * Start page taken from ARG_DEFAULT_PHOTO, kept in a field so the posted runnable can read it.
     */
    private int initialPosition;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both actions use the page showing now, not the page originally requested.
        if (item.getItemId() == R.id.gallery_share) {
            shareFrame(photoPaths[mPager.getCurrentItem()]);
            return true;
        } else if (item.getItemId() == R.id.gallery_save) {
            saveFrame(photoPaths[mPager.getCurrentItem()]);
            return true;
        }
        return false;
    }

    /**
     * Copies the file to frame_<current millis>.jpg under a Grabi folder in the storage root and
     * shows a toast for the outcome. On success it asks the media scanner to index the copy so
     * other apps can see it.
     */
    private void saveFrame(String framePath) {
        String targetPath = new File(ExternalStorageDialog.storageRoot, "Grabi").getPath();
        File destFile = new File(targetPath, "frame_" + System.currentTimeMillis() + ".jpg");
        boolean saved = FileCleaner.copyFile(this, framePath, destFile.getAbsolutePath());
        MediaUtils.showToastRes(getApplicationContext(),
                saved ? R.string.grab_frame_saved_successfull : R.string.grab_frame_saved_fail, true);
        if (saved) {
            ShareUtils.scanMediaFile(GalleryActivity.this, destFile.getAbsolutePath());
        }
    }
}
