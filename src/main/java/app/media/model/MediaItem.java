/*
 * Holds the metadata of one media file (codecs, bitrates, resolution, rotation, duration, size,
 * path and display name) and carries it across Android parcels. fromRaw fills an item from
 * CommandOptions. Its string setters turn null or the text "null" into an empty string, and it
 * normalizes rotation, swaps the resolution for sideways rotations and reads the size from disk.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because a parcel holds values with no field names.
 */
package app.media.model;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.io.file.util.FileCleaner;
import app.media.ui.MediaUtils;
import app.shell.CommandOptions;
import com.galvolix.audiovideoconfig.MediaOptionFormatter;

import java.io.File;
import java.util.Locale;

/**
 * MediaItem Model Class
 */
public class MediaItem implements Parcelable {

	/**
	 * Android looks up this static CREATOR to rebuild items, and createFromParcel hands each
	 * parcel to the protected constructor, which reads the fields back.
	 */
	public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
		@Override
		public MediaItem createFromParcel(Parcel in) {
			return new MediaItem(in);
		}

		@Override
		public MediaItem[] newArray(int size) {
			return new MediaItem[size];
		}
	};
	public String getPath() {
		return path;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public void setChannels(String val) {
		// The same rule is used by most string setters here: null, "null" and "NULL" all store "",
		// while any other text, even blank, is kept as given.
		this.channels = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	/**
	 * Values that computeOrientation derives from the width and height in the resolution text.
	 */
	public enum Orientation {
		LANDSCAPE,
		PORTRAIT,
		SQUARE
	}
	private String videoCodec;
	private String audioCodec;
	private String extension;
	private String durationText;
	private String resolution;
	private String frameRate;

	private String audioBitrate;
	private String channels;
	private String videoBitrate;
	/**
	 * Degrees as normalized by setRotation, so a sideways value has already been brought into 0 to
	 * 359 from inputs such as -90 or 450.
	 */
	private int rotation;
	private boolean hasAudio;
	private String displayName;
	private long duration;
	private long size;
	private int flags;
	private String path;
	private String caption;
	private boolean favorite;

	public long getDuration() {
		return duration;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public void setAudioBitrate(String val) {
		this.audioBitrate = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setHasAudio(boolean hasAudio) {
		this.hasAudio = hasAudio;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setAudioCodec(String val)
	{
		this.audioCodec = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public void setVideoCodec(String val)
	{
		this.videoCodec = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	/**
	 * Parses degrees and folds them into one turn; for "-90", -90 % 360 is -90, and adding 360
	 * stores 270.
	 */
	public void setRotation(String val)
	{
		try
		{
			// A null, empty or non-numeric value throws NumberFormatException here, so the catch
			// stores 0 instead.
			this.rotation = Integer.parseInt(val);
			this.rotation = rotation >= 0 ? this.rotation % 360 : this.rotation % 360 + 360;
		}
		catch (NumberFormatException ex) {
			this.rotation = 0;
		}
	}
	public int getRotation()
	{
		return rotation;
	}
	private String sampleRate;
	public void setSampleRate(String val)
	{
		this.sampleRate = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setFrameRate(String val)
	{
		this.frameRate = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setExtension(String val)
	{
		this.extension = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	/**
	 * Reads in the exact order writeToParcel writes, and booleans come back as a byte compared
	 * with zero; any field added to one side must be added at the same position on the other, or
	 * every later read is shifted.
	 */
	protected MediaItem(Parcel in) {
		videoCodec = in.readString();
		audioCodec = in.readString();
		extension = in.readString();
		durationText = in.readString();
		resolution = in.readString();
		frameRate = in.readString();
		audioBitrate = in.readString();
		channels = in.readString();
		videoBitrate = in.readString();
		rotation = in.readInt();
		hasAudio = in.readByte() != 0;
		displayName = in.readString();
		duration = in.readLong();
		size = in.readLong();
		flags = in.readInt();
		path = in.readString();
		caption = in.readString();
		favorite = in.readByte() != 0;
		sampleRate = in.readString();
	}
	/**
	 * Unlike the other string setters, setPath and setDisplayName store the value as given,
	 * including null.
	 */
	public void setPath(String val)
	{
		this.path = val;
	}
	public void setDisplayName(String val)
	{
		this.displayName = val;
	}
	public void setDurationText(String val)
	{
		this.durationText = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setVideoBitrate(String val)
	{
		this.videoBitrate = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setResolution(String val)
	{
		this.resolution = val != null && !val.equalsIgnoreCase("null") ? val : "";
		// Called for its side effect: computeOrientation rewrites the resolution field itself.
		computeOrientation();
	}
	private Orientation computeOrientation()
	{
		if(resolution == null)
			resolution = "";
		// Keeps only the first space-separated token in lower case, so "1920X1080 HD" becomes
		// "1920x1080".
		resolution = resolution.toLowerCase().split(" ")[0];
		int w = -1, h = -1;
		if (resolution != null) {
			String[] strings = resolution.split("x");
			if (strings.length == 2) {
				try {
					w = Integer.parseInt(strings[0]);
					h = Integer.parseInt(strings[1]);
					// "1080x1920" gives PORTRAIT and "720x720" gives SQUARE, while "0x720" has a
					// zero side and falls to LANDSCAPE.
					if(w > 0 && h > 0) {
						return w < h ? Orientation.PORTRAIT : w == h ? Orientation.SQUARE : Orientation.LANDSCAPE;
					} else
						return Orientation.LANDSCAPE;
				} catch (NumberFormatException ex) {
					return Orientation.LANDSCAPE;
				}
			}
		}
		// Reached when the token does not split into exactly two parts, as with "" or "hd"; w and
		// h both stay -1, so the result is SQUARE.
		return w < h ? Orientation.PORTRAIT : w == h ? Orientation.SQUARE : Orientation.LANDSCAPE;
	}
	public MediaItem()
	{
	}

	/**
	 * Returns null when options is null. options.path must be non-null, because new File(null)
	 * throws NullPointerException further down.
	 */
	public static MediaItem fromRaw(Context context, CommandOptions options) {
		if(options == null)
			return null;
		MediaItem item = new MediaItem();
		item.setPath(options.path);
		// queryMediaTitle falls back to the file name when no title is found, and returns the path
		// itself when context is null.
		item.setDisplayName(MediaUtils.queryMediaTitle(context, options.path));
		item.setDuration(options.durationMs);
		item.setAudioBitrate(options.audioBitrate);
		item.setAudioCodec(options.audioCodec);
		item.setDurationText(options.durationText);
		item.setFrameRate(options.frameRate);
		item.setVideoBitrate(options.videoBitrate);
		item.setSampleRate(options.sampleRate);

		item.setChannels(options.channels);
		item.setVideoCodec(options.videoCodec);
		// 앞의 점을 뺀 확장자
		String extension = FileCleaner.getExtension(options.path);
		// Strips the first character only when the value is longer than one character, so ".mp4"
		// gives "mp4"; a null result passes through and setExtension turns it into "".
		item.setExtension(TextUtils.isEmpty(extension) || extension.length() <= 1 ? extension : extension.substring(1));
		// Rotation must be set before the resolution, because the next line reads the normalized
		// value back through getRotation.
		item.setRotation(options.rotation);
		item.setResolution(swapResolution(options.resolution, item.getRotation()));
		// 파일크기들을 얻기 위하여
		File file = new File(options.path);
		// File.length returns 0 when nothing exists at that path, so the size is 0 for such a
		// path.
		item.setSize(file.length());
		item.setHasAudio(options.hasAudio());

		return item;
	}

	protected static String swapResolution(String resolution, int rotation) {
		// Uses the same folding as setRotation; only 0 and 180 leave the resolution untouched,
		// while 90 and 270 swap it.
		int degree = rotation >= 0 ? rotation % 360 : rotation % 360 + 360;
		if(degree == 0 || degree == 180)
			return resolution;
		Point size = MediaOptionFormatter.parseSize(resolution);
		// When parseSize cannot read the text, the original string is returned unchanged.
		if(size == null)
			return resolution;
		// Writes y before x, so a Point with x 1920 and y 1080 becomes "1080x1920"; Locale.US
		// keeps the digits ASCII.
		resolution = String.format(Locale.US, "%dx%d",size.y,size.x);
		return resolution;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(videoCodec);
		dest.writeString(audioCodec);
		dest.writeString(extension);
		dest.writeString(durationText);
		dest.writeString(resolution);
		dest.writeString(frameRate);
		dest.writeString(audioBitrate);
		dest.writeString(channels);
		dest.writeString(videoBitrate);
		dest.writeInt(rotation);
		dest.writeByte((byte) (hasAudio ? 1 : 0));
		dest.writeString(displayName);
		dest.writeLong(duration);
		dest.writeLong(size);
		// Qualified with this because the parameter named flags hides the field.
		dest.writeInt(this.flags);
		dest.writeString(path);
		dest.writeString(caption);
		dest.writeByte((byte) (favorite ? 1 : 0));
		// Written last to match the constructor, which reads sampleRate last.
		dest.writeString(sampleRate);
	}

}
