/*
 * Robolectric tests that drive MediaPickActivity against MediaStore rows inserted through the
 * content resolver, with storage permissions granted unless a test denies them. Each test builds
 * the picker with open(), which sets the activity field that every page, list and text helper
 * reads, so open must come first. Loads finish on worker threads, so waitFor pumps the main looper
 * until the first page's adapter holds the expected count and its loading view is hidden. A pick
 * is checked either as the target activity started with ARG_RETURN_DATA and a path, or as the
 * picker's own result when there is no target.
 */
package com.galvolix.mediapicker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.mediapicker.fragment.BaseMediaFragment;
import com.galvolix.Grabi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MediaPickActivityTest {
    private Application app;
    /**
     * Rebound by every open() call, so a second open in one test points all helpers at the new
     * picker.
     */
    private MediaPickActivity activity;

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granting both up front lets the picker load at once instead of starting
        // PermissionsRequestActivity; the permission test denies read access again on purpose.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void insert(Uri table, String title, String name, long size, long duration, String artist) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.TITLE, title);
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.SIZE, size);
        v.put(MediaStore.MediaColumns.DURATION, duration);
        // DATE_MODIFIED reuses the size, so a date sort follows size order: alpha (2048) is newer
        // than beta (100).
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, size);
        // Only audio rows pass an artist; they also get the fixed album "Album" that the audio
        // test expects.
        if (artist != null) {
            v.put(MediaStore.Audio.Media.ARTIST, artist);
            v.put(MediaStore.Audio.Media.ALBUM, "Album");
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, v);
    }

    /**
     * The two rows disagree on each key: alpha is first by title and by longest duration (65000
     * ms), and beta is first by shortest duration (2000 ms). 2048 bytes should show as "2.0 KB"
     * and 65000 ms as "1:05".
     */
    private static void videos() {
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "alpha", "a.mp4", 2048, 65000, null);
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "beta", "b.mp4", 100, 2000, null);
    }

    private MediaPickActivity open(int mediaType, Class<?> target) {
        // A plain started activity serves as the context passed to buildPickIntent; mediaType 0 is
        // used for the video tests and 1 for the audio ones.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = MediaPickActivity.buildPickIntent(caller, mediaType, 0, target, null, "unit");
        ActivityController<MediaPickActivity> c = Robolectric.buildActivity(MediaPickActivity.class, intent);
        activity = c.setup().get();
        // Runs work posted during creation so that the fragments and their views exist before a
        // test looks them up.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads run on the loader's worker threads: let them finish and deliver. */
    private static void waitFor(BooleanSupplier done) {
        // At most 300 rounds of idle plus a 10 ms sleep, about three seconds; the sleep gives the
        // loader threads time to post their results.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checking once more here makes a stuck load fail with "timed out" instead of a confusing
        // assertion later on.
        assertTrue("timed out", done.getAsBoolean());
    }

    private BaseMediaFragment page(int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pager fragments carry tags ending in ":" plus their position, so ":1" picks page 1
            // and not page 11.
            if (f instanceof BaseMediaFragment && f.getTag() != null && f.getTag().endsWith(":" + position)) {
                return (BaseMediaFragment) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private RecyclerView list() {
        // Always the first page's list, which the count and text helpers both rely on.
        RecyclerView rv = page(0).getView().findViewById(R.id.recycler_view);
        // The layout is redone on every call so that new adapter contents get bound to view
        // holders; without it findViewHolderForAdapterPosition returns null and text() throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private String text(int position, int id) {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private BooleanSupplier count(int n) {
        // Needing the loading view hidden as well means count(0) is not met by an empty adapter
        // before the load has finished.
        return () -> list().getAdapter().getItemCount() == n && page(0).getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE;
    }

    @Test public void videoTabListsVideosAndATapStartsTheTargetWithThePath() {
        videos();
        open(0, Activity.class);
        waitFor(count(2));
        assertEquals("beta", text(1, R.id.video_title));
        assertEquals("2.0 KB", text(0, R.id.video_size));
        assertEquals("1:05", text(0, R.id.video_duration));

        // Row 0 is alpha, because the default order is by title.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ARG_RETURN_DATA", false));
        assertTrue(next.getDataString().endsWith(".mp4"));
        // A leading "/" shows the target gets a file path rather than a content URI.
        assertTrue(next.getDataString().startsWith("/"));
    }

    @Test public void emptyStoreShowsNoDataAndWithoutTargetThePickIsTheResult() {
        // A null target makes the picker return the pick as its own result instead of starting
        // another activity.
        open(0, null);
        waitFor(count(0));
        assertEquals(View.VISIBLE, page(0).getView().findViewById(R.id.no_data).getVisibility());
        // Called directly because the empty list has no row to tap.
        activity.onMediaClick("/sdcard/x.mp4");
        ShadowActivity sa = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        assertEquals("/sdcard/x.mp4", sa.getResultIntent().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test public void searchFiltersByTitleAndPercentGivesAnEmptyList() {
        videos();
        open(0, Activity.class);
        waitFor(count(2));
        EditText search = page(0).getView().findViewById(R.id.ed_search);
        // Padding and a part of the word must still match, so the query is expected to be trimmed
        // and matched as a substring of the title.
        search.setText(" lph ");
        waitFor(count(1));
        assertEquals("alpha", text(0, R.id.video_title));
        // Pull to refresh is expected to be switched off while a search is active.
        assertTrue(!page(0).getView().<SwipeRefreshLayout>findViewById(R.id.refresh_layout).isEnabled());
        // No title contains "5%", so the list must become empty.
        search.setText("5%");
        waitFor(count(0));
    }

    @Test public void sortDialogReordersAndTheLayoutToggleSwitchesToAGrid() {
        videos();
        open(0, Activity.class);
        waitFor(count(2));
        assertEquals("alpha", text(0, R.id.video_title));
        page(0).onOptionsItemSelected(new RoboMenuItem(R.id.mpick_action_sort));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The sort dialog is expected to offer eight choices.
        assertEquals(8, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(4); // duration, longest first
        // Longest first puts alpha (65000 ms) ahead of beta (2000 ms).
        waitFor(() -> list().getAdapter().getItemCount() == 2 && "alpha".equals(text(0, R.id.video_title)));
        page(0).onOptionsItemSelected(new RoboMenuItem(R.id.mpick_action_sort));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(5); // shortest first
        // Shortest first reverses that, so beta (2000 ms) comes first.
        waitFor(() -> list().getAdapter().getItemCount() == 2 && "beta".equals(text(0, R.id.video_title)));

        RoboMenuItem toggle = new RoboMenuItem(R.id.mpick_action_change_layout);
        // Returning true shows the fragment handled the toggle; its title now offers the way back
        // to the list.
        assertTrue(page(0).onOptionsItemSelected(toggle));
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);
        assertEquals(app.getString(R.string.mpick_change_layout_list), toggle.getTitle());
        assertTrue(page(0).onOptionsItemSelected(toggle));
        assertTrue(!(list().getLayoutManager() instanceof GridLayoutManager));
    }

    @Test public void pullToRefreshShowsNewRows() throws Exception {
        videos();
        open(0, Activity.class);
        waitFor(count(2));
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "gamma", "c.mp4", 10, 1000, null);
        SwipeRefreshLayout refresh = page(0).getView().findViewById(R.id.refresh_layout);
        // The listener is read through reflection and called directly, because setRefreshing(true)
        // does not notify it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        waitFor(count(3));
    }

    @Test public void audioTabListsTitleArtistAndAlbum() {
        // An artist of "<unknown>" is expected to be shown as the localized unknown string.
        insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song", "s.mp3", 10, 5000, "<unknown>");
        open(1, Activity.class);
        waitFor(count(1));
        assertEquals("song", text(0, R.id.tv_audio_title));
        assertEquals(app.getString(R.string.mpick_unknown), text(0, R.id.tv_audio_artist));
        assertEquals("Album", text(0, R.id.tv_audio_album));
    }

    private BaseMediaFragment showTab(int position) {
        // Position 1 taps the Browse tab and any other value taps the Record tab; the pager must
        // then show that position.
        activity.<View>findViewById(position == 1 ? R.id.mpick_tab_browse : R.id.mpick_tab_record).performClick();
        idle();
        assertEquals(position, activity.<ViewPager>findViewById(R.id.mpick_pager).getCurrentItem());
        return page(position);
    }

    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An empty file is enough, because only the file's existence is checked; the missing path
        // later in the tests produces the not-found toast.
        new FileOutputStream(f).close();
        return f;
    }

    /** Taps the Browse button and answers the chooser with the given result. */
    private Intent browse(int resultCode, Intent result) {
        // The Browse button sits on page 1, so showTab(1) must run first.
        page(1).getView().findViewById(R.id.select_file).performClick();
        ShadowActivity sa = shadowOf(activity);
        Intent chooser = sa.getNextStartedActivityForResult().intent;
        sa.receiveResult(chooser, resultCode, result);
        return chooser;
    }

    /** The path handed to the target since the last call, or null. */
    private String picked() {
        String path = null;
        // Drains every started activity and keeps the last one flagged ARG_RETURN_DATA, which also
        // clears the queue for the next call.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getBooleanExtra("ARG_RETURN_DATA", false)) path = i.getDataString();
        }
        return path;
    }

    @Test public void browseHandsOnTheChosenFileAndRefusesMissingOrNonAudioFiles() throws Exception {
        open(0, Activity.class);
        showTab(1);
        File clip = file("clip.mp4");
        Intent chooser = browse(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertEquals(clip.getPath(), picked());

        browse(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nope/gone.mp4"))));
        assertEquals(app.getString(R.string.mpick_file_not_found), ShadowToast.getTextOfLatestToast());
        // A result with no data must hand nothing on.
        browse(Activity.RESULT_OK, null);
        assertEquals(null, picked());

        // Reopened with media type 1, where the chooser's result must be audio; a PNG is refused
        // with a dialog.
        open(1, Activity.class);
        showTab(1);
        browse(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("pic.png"))));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, picked());
    }

    @Test public void recordHandsOnTheCapturedFile() throws Exception {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "cam";
        info.activityInfo.name = "Cam";
        // Registers a handler for ACTION_VIDEO_CAPTURE so that the capture intent resolves when
        // Record is tapped.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), info);
        open(0, Activity.class);
        showTab(2).getView().findViewById(R.id.record).performClick();
        ShadowActivity sa = shadowOf(activity);
        Intent chooser = sa.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        File clip = file("rec.mp4");
        sa.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(clip.getPath(), picked());
    }

    @Test public void storagePermissionGrantedLoadsRefusedClosesThePicker() {
        videos();
        // With read access denied, opening the picker starts PermissionsRequestActivity for a
        // result instead of loading.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open(0, Activity.class);
        ShadowActivity sa = shadowOf(activity);
        Intent ask = sa.getNextStartedActivityForResult().intent;
        assertEquals(PermissionsRequestActivity.class.getName(), ask.getComponent().getClassName());
        // Granted before the result is delivered so that the picker's check after the result
        // passes and the load goes ahead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        sa.receiveResult(ask, Activity.RESULT_OK, null);
        waitFor(count(2));

        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open(0, Activity.class);
        sa = shadowOf(activity);
        // A canceled request must close the picker with the not-granted toast.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.mpick_storage_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
