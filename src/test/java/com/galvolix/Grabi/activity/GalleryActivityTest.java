package com.galvolix.Grabi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.galvolix.Grabi.R;
import com.galvolix.Grabi.TestMedia;
import com.galvolix.savefiledialog.ExternalStorageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private static String[] frames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "GrabFrames");
        TestMedia.ffmpeg(new File(dir, "frame%03d.jpg"), "-f", "lavfi", "-i", "testsrc=d=0.3:s=64x48:r=10");
        return new String[]{new File(dir, "frame001.jpg").getPath(), new File(dir, "frame002.jpg").getPath(), new File(dir, "frame003.jpg").getPath()};
    }

    private static GalleryActivity open(String[] paths, int position) {
        Intent intent = GalleryActivity.newIntent(RuntimeEnvironment.getApplication(), paths, position);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String title(GalleryActivity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void opensAtTheTappedFrameNamedByItsFile() throws Exception {
        String[] paths = frames();
        GalleryActivity second = open(paths, 1);
        assertEquals(1, ((ViewPager) second.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("frame002.jpg", title(second));
        assertEquals("frame001.jpg", title(open(paths, 0)));
        assertTrue(open(new String[0], 0).isFinishing());
    }

    @Test
    public void saveCopiesIntoTheGrabiFolderAndSharesAContentUri() throws Exception {
        GalleryActivity activity = open(frames(), 2);
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.gallery_save)));
        File[] saved = new File(ExternalStorageDialog.storageRoot, "Grabi").listFiles();
        assertEquals(1, saved.length);
        assertEquals(new File(frames()[2]).length(), saved[0].length());
        assertEquals(activity.getString(R.string.grab_frame_saved_successfull), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.gallery_share)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.galvolix.Grabi.fileprovider", stream.getAuthority());
    }
}
