package app.media2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.media.StringIds;
import app.shell.CommandOptions;
import app.shell.FfmpegManager;
import app.shell.ProcessCallbacks;
import app.shell.StringListParcel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThumbnailLoader {

	public interface FileInfoListener {
		void onSuccess(CommandOptions... infos);

		void onFailure();
	}

	/**
	 * Throws on a null context. Any Throwable from the manager becomes exit code 1, and
	 * callbacks.onExitCode(1) is called here. Otherwise the manager's own exit code is returned.
	 */
	public static int runFfmpeg(Context context, StringListParcel args, ProcessCallbacks callbacks) {
		if (context == null) {
			throw new IllegalArgumentException("context should not be null");
		}
		int exitCode = 0;
		try {
			FfmpegManager fm = FfmpegManager.getInstance(context);
			exitCode = fm.runFfmpeg(args, callbacks);
		}
		catch (Throwable x) {
			exitCode = 1;
			if (callbacks != null) {
				callbacks.onExitCode(exitCode);
			}
		}
		return exitCode;
	}

	private static Bitmap extractFrameWithFfmpeg(Context context, String videoPath, long time) {
		if (context == null) {
			throw new IllegalArgumentException("context = null");
		}
		File cache = context.getFilesDir();
		// Every call writes to this one fixed file in the files directory, so each run overwrites
		// the frame left by the previous run.
		File id = new File(cache, "vidthumb.jpg");
		String path = id.getPath();
		Bitmap bitmap = null;
		StringListParcel.Builder builder = new StringListParcel.Builder();
		// -y lets FFmpeg overwrite an existing output file instead of stopping to ask.
		builder.addFlag("-y");
		// A time of zero or less is replaced by 1000, so the seek offset is always positive.
		builder.addOption("-ss", ShareUtils.formatDate("HH:mm:ss.SSS", time <= 0 ? 1000 : time) + "");
		builder.addOption("-i", videoPath);
		builder.addOption("-vsync", "0");
		builder.addOption("-frames:v", "1");
		builder.addOption("-strict", "experimental");
		builder.addRaw(path);
		ProcessCallbacks callbacks = new ProcessCallbacks();
		ThumbnailLoader.runFfmpeg(context, builder.build(), callbacks);
		try {
			bitmap = BitmapFactory.decodeFile(path);
		}
		catch (Throwable x) {
			x.printStackTrace();
		}
		finally {
			// The frame file is deleted even when decoding fails. A later run whose FFmpeg call
			// produces nothing then cannot decode a stale frame.
			id.delete();
		}
		return bitmap;
	}


	/**
	 * Returns null for a null or empty path. The time is in microseconds, the unit
	 * MediaMetadataRetriever.getFrameAtTime expects.
	 */
	public static Bitmap getThumbnail(Context context, String videoPath, long time, int thumbnailWidth, int thumbnailHeight) throws IOException {
		if (TextUtils.isEmpty(videoPath)) {
			return null;
		}
		Bitmap bitmap = getFrameWithRetriever(videoPath, time);
		// Fall back to FFmpeg when the retriever gives no frame.
		if (bitmap == null) {
			// The FFmpeg path gets the time in milliseconds, e.g. 2,500,000 µs becomes 2500.
			long timeMillis = time / 1000;
			bitmap = extractFrameWithFfmpeg(context, videoPath, timeMillis);
		}
		return ThumbnailUtils.extractThumbnail(bitmap, thumbnailWidth, thumbnailHeight);
	}

	private static Bitmap getFrameWithRetriever(String videoPath, long time) throws IOException {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			// Without an option, getFrameAtTime returns a sync frame near the time, not
			// necessarily the exact frame.
			return retriever.getFrameAtTime(time);
		}
		catch (RuntimeException ex) {
			return null;
		}
		finally {
			// A failure while releasing is ignored, so it cannot replace the frame already being
			// returned.
			try {
				retriever.release();
			}
			catch (RuntimeException ex) {}
		}
	}

	/**
	 * Call this on the main thread, because the progress dialog is created and shown here. Throws
	 * on a null activity or on null or empty paths. The probing runs on a new thread, and the
	 * result is posted back to the main looper.
	 */
	public static void getFilesInfo(final Activity activity, final FileInfoListener listener, final String... paths) {
		if (activity == null) {
			throw new IllegalArgumentException("activity should not be null");
		}
		if (paths == null || paths.length == 0) {
			throw new IllegalArgumentException("paths should not be null or empty");
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		final ProgressDialog dialog = new ProgressDialog(activity);
		// Picks the singular message for one path and the plural message for several.
		final int mediaResId = (paths.length == 1) ? StringIds.fmc_getting_file_info : StringIds.fmc_getting_files_info;
		dialog.setMessage(activity.getString(mediaResId));
		dialog.setCancelable(false);
		dialog.setTitle(null);
		// The dialog is not shown while the activity is finishing.
		if (!activity.isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}
		final int count = paths.length;
		List<CommandOptions> results = new ArrayList<>();
		new Thread(new FileInfoTask(activity, count, paths, results, handler, listener, dialog)).start();
	}
}
