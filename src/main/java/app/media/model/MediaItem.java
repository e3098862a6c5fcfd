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
	 * Android needs this static CREATOR to rebuild a MediaItem from a Parcel. Both methods must
	 * stay in step with the Parcel constructor.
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
	public void setCodec(String val) {
		// A null value or the literal text "null" in any letter case is stored as "". The other
		// string setters here follow the same rule, except setPath and setDisplayName, which keep
		// the value as given.
		this.codec = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public enum Orientation {
		LANDSCAPE,
		PORTRAIT,
		SQUARE
	}
	private String album;
	private String artist;
	private String name;
	private String mimeType;
	private String resolution;
	private String dateAdded;

	private String rotationText;
	private String codec;
	private String dimensions;
	private int rotation;
	private boolean selected;
	private String displayName;
	private long timestamp;
	private long size;
	private int flags;
	private String path;
	private String caption;
	private boolean favorite;

	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setRotationText(String val) {
		this.rotationText = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setArtist(String val)
	{
		this.artist = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public void setAlbum(String val)
	{
		this.album = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setRotation(String val)
	{
		try
		{
			// Integer.parseInt also throws NumberFormatException for null, so a null value ends up
			// as rotation 0.
			this.rotation = Integer.parseInt(val);
			// Folds the angle into one turn. For example, 450 becomes 90 and -90 becomes -90 + 360
			// = 270.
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
	private String label;
	public void setLabel(String val)
	{
		this.label = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setDateAdded(String val)
	{
		this.dateAdded = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setName(String val)
	{
		this.name = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	/**
	 * Reads must follow writeToParcel field for field and type for type. Booleans travel as one
	 * byte, with nonzero meaning true.
	 */
	protected MediaItem(Parcel in) {
		album = in.readString();
		artist = in.readString();
		name = in.readString();
		mimeType = in.readString();
		resolution = in.readString();
		dateAdded = in.readString();
		rotationText = in.readString();
		codec = in.readString();
		dimensions = in.readString();
		rotation = in.readInt();
		selected = in.readByte() != 0;
		displayName = in.readString();
		timestamp = in.readLong();
		size = in.readLong();
		flags = in.readInt();
		path = in.readString();
		caption = in.readString();
		favorite = in.readByte() != 0;
		label = in.readString();
	}
	public void setPath(String val)
	{
		this.path = val;
	}
	public void setDisplayName(String val)
	{
		this.displayName = val;
	}
	public void setMimeType(String val)
	{
		this.mimeType = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setDimensions(String val)
	{
		this.dimensions = val != null && !val.equalsIgnoreCase("null") ? val : "";
	}
	public void setResolution(String val)
	{
		this.resolution = val != null && !val.equalsIgnoreCase("null") ? val : "";
		// The call also rewrites resolution in place (lowercased and cut at the first space), so
		// the stored text can differ from the argument.
		computeOrientation();
	}
	/**
	 * Gives PORTRAIT when w < h, SQUARE when w == h and LANDSCAPE otherwise. A zero, negative or
	 * non-numeric side gives LANDSCAPE. Text without exactly one 'x', including "", falls through
	 * with both sides -1 and gives SQUARE.
	 */
	private Orientation computeOrientation()
	{
		if(resolution == null)
			resolution = "";
		// Splitting "" still yields one empty element, so index 0 exists. For example, "1920X1080
		// (HD)" becomes "1920x1080".
		resolution = resolution.toLowerCase().split(" ")[0];
		int w = -1, h = -1;
		if (resolution != null) {
			String[] strings = resolution.split("x");
			if (strings.length == 2) {
				try {
					w = Integer.parseInt(strings[0]);
					h = Integer.parseInt(strings[1]);
					if(w > 0 && h > 0) {
						return w < h ? Orientation.PORTRAIT : w == h ? Orientation.SQUARE : Orientation.LANDSCAPE;
					} else
						return Orientation.LANDSCAPE;
				} catch (NumberFormatException ex) {
					return Orientation.LANDSCAPE;
				}
			}
		}
		return w < h ? Orientation.PORTRAIT : w == h ? Orientation.SQUARE : Orientation.LANDSCAPE;
	}
	public MediaItem()
	{
	}

	/**
	 * Returns null when options is null. options.label must be non-null, because new File(null)
	 * throws NullPointerException further down.
	 */
	public static MediaItem fromRaw(Context context, CommandOptions options) {
		if(options == null)
			return null;
		MediaItem item = new MediaItem();
		item.setPath(options.label);
		item.setDisplayName(MediaUtils.queryMediaTitle(context, options.label));
		item.setTimestamp(options.timeout);
		item.setRotationText(options.outputUrl);
		item.setArtist(options.outputPath);
		item.setTimestamp(options.timeout);
		item.setMimeType(options.name);
		item.setDateAdded(options.workingDir);
		item.setDimensions(options.inputUri);
		item.setLabel(options.outputUri);

		item.setCodec(options.outputDir);
		item.setAlbum(options.inputPath);
		// 앞의 점을 뺀 확장자
		String name = FileCleaner.getExtension(options.label);
		// A one-character extension is kept as it is rather than becoming empty.
		item.setName(TextUtils.isEmpty(name) || name.length() <= 1 ? name : name.substring(1));
		// Rotation must be set before resolution, because swapResolution reads the normalized
		// angle from getRotation.
		item.setRotation(options.runAsUser);
		item.setResolution(swapResolution(options.inputUrl, item.getRotation()));
		// 파일크기들을 얻기 위하여
		File file = new File(options.label);
		// File.length returns 0 when nothing exists at that path, so the size is 0 for such a
		// label.
		item.setSize(file.length());
		item.setSelected(options.hasOutput());

		return item;
	}

	/**
	 * Swaps width and height for 90 and 270 degrees. For example, "1920x1080" at 90 becomes
	 * "1080x1920". Text that parseSize cannot read comes back unchanged.
	 */
	protected static String swapResolution(String resolution, int rotation) {
		int degree = rotation >= 0 ? rotation % 360 : rotation % 360 + 360;
		if(degree == 0 || degree == 180)
			return resolution;
		Point size = MediaOptionFormatter.parseSize(resolution);
		if(size == null)
			return resolution;
		// Locale.US keeps the digits ASCII whatever the device locale.
		resolution = String.format(Locale.US, "%dx%d",size.y,size.x);
		return resolution;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(album);
		dest.writeString(artist);
		dest.writeString(name);
		dest.writeString(mimeType);
		dest.writeString(resolution);
		dest.writeString(dateAdded);
		dest.writeString(rotationText);
		dest.writeString(codec);
		dest.writeString(dimensions);
		dest.writeInt(rotation);
		dest.writeByte((byte) (selected ? 1 : 0));
		dest.writeString(displayName);
		dest.writeLong(timestamp);
		dest.writeLong(size);
		dest.writeInt(this.flags);
		dest.writeString(path);
		dest.writeString(caption);
		dest.writeByte((byte) (favorite ? 1 : 0));
		dest.writeString(label);
	}

}
