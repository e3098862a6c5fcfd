package app.media2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import app.shell.CommandOptions;
import app.shell.FfmpegManager;

import java.util.List;

/**
 * Get files infos for specific paths.
 * <p>
 * This runnable will get result options for {@code paths} and when finished deliver by {@link Handler#post(Runnable)}.
 * When any exception occurs it will call {@link ThumbnailLoader.FileInfoListener#onFailure()}.
 * Finally it will dismiss the progress dialog.
 */
final class FileInfoTask implements Runnable {
	final int count;
	final String[] paths;
	final List<CommandOptions> results;
	final Handler handler;
	final ThumbnailLoader.FileInfoListener listener;
	final ProgressDialog dialog;
	final Activity activity;

	FileInfoTask(Activity activity, int count, String[] paths, List<CommandOptions> results, Handler handler, ThumbnailLoader.FileInfoListener listener, ProgressDialog dialog) {
		this.activity = activity;
		this.count = count;
		this.paths = paths;
		this.results = results;
		this.handler = handler;
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			FfmpegManager fm = FfmpegManager.getInstance(activity);
			CommandOptions options;
			for (int i = 0; i < count; i++) {
				options = new CommandOptions(paths[i]);
				fm.probeMedia(options);
				// Only entries with a video or an audio stream and a positive duration are kept. The
				// others are dropped without notice.
				if ((options.hasVideo() || options.hasAudio()) && options.durationMs > 0) {
					results.add(options);
				}
			}
			// If nothing passes, one entry built from an empty path is added. onSuccess therefore
			// never receives an empty array.
			if (results.isEmpty()) {
				results.add(new CommandOptions(""));
			}
			handler.post(new DeliverResultTask(this));
		}
		catch (Throwable x) {
			// Any Throwable discards the results gathered so far and reports onFailure on the
			// handler's thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					final ThumbnailLoader.FileInfoListener listener = FileInfoTask.this.listener;
					if (listener != null) {
						listener.onFailure();
					}
				}
			});
		}
		finally {
			// This dismiss runs on the worker thread and can happen before the posted success or
			// failure callback runs. It is skipped while the activity is finishing.
			if (!activity.isFinishing()) {
				dialog.dismiss();
			}
		}
	}
}
