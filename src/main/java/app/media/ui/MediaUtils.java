/*
 * Static helpers with no shared state. They look up a media title through the content resolver,
 * falling back to the file name, and format a timestamp in UTC. They also show toasts, hand a path
 * to a viewer app and check whether a network connection is up.
 */
package app.media.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import app.io.file.util.FileCleaner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Media 지원유틸리티 클라스
 */
public class MediaUtils  {

	/**
	 * 미디어의 제목을 질문한다.
	 */
	public static String queryMediaTitle(Context context, String path) {
		// An empty or null path gives "", and a null context gives the path back unchanged, before
		// any query is attempted.
		if(TextUtils.isEmpty(path))
			return "";
		if(context == null)
			return path;
		String[] projection = {"title"};
		
		String columnName = "title";
		if(FileCleaner.isContentUri(path))
		{
			int mt = FileCleaner.getUriType(path);
			switch(mt)
			{
			case 1:
				projection = new String[] {columnName};
				break;
			case 2:
				projection = new String[] {columnName};
				break;
			case 3:
				projection = new String[] {columnName};
				break;
			default:
				break;
			}
		}
		// If the path cannot be turned into a Uri, the file name is returned and no query runs.
		Uri mediaUri = FileCleaner.parseUri(path);
		if(mediaUri == null)
			return FileCleaner.getFileName(path);
		String title = null;
		Cursor cursor = null;
		try {

			// Matches rows whose _data column equals the path, and reads only column 0 of the
			// first row.
			cursor = context.getContentResolver().query(mediaUri, projection, "_data=?", new String[] {path}, null);
			if(cursor != null && cursor.moveToFirst()) 
			{
				title = cursor.getString(0);
			}
		} catch(Exception e) {} finally {
			if(cursor != null) 
			{
				cursor.close();
			}
		}

		// A null or empty title falls back to the file name taken from the path.
		return TextUtils.isEmpty(title) ? FileCleaner.getFileName(path) : title;
	}
	
	public static String formatDate(String format, long timestamp) {
		// Locale.ENGLISH keeps month and day names in English. Formatting in UTC keeps a duration
		// free of any zone or daylight-saving shift.
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return formatter.format(timestamp);
	}

	public static void showToastRes(Context context, int resId, boolean centered) {
		String text = context.getString(resId);
		showToast(context, text, centered);
	}

	public static void openInViewer(Context context, String path) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
			// Picks FLAG_ACTIVITY_NEW_DOCUMENT from API 21 and FLAG_ACTIVITY_NEW_TASK below it, so
			// the viewer opens apart from the caller's task.
			if (Build.VERSION.SDK_INT >= 21) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception ignore) {
			// Failures, such as no app handling the Uri, are printed and not rethrown.
			ignore.printStackTrace();
		}
	}

	public static void showToast(Context context, String text, boolean centered) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		if(centered)
			toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, and the result is false.
		return nInfo != null && nInfo.isConnectedOrConnecting();
	}

}
