/*
 * Lets the user edit video and/or audio conversion settings that arrive as intent extras, and
 * returns the choices as JSON. launch puts the media type into the extras. onCreate reads the
 * flags, binds the views and fills the spinners from the MediaOptionFormatter support tables.
 * Selection listeners then cascade: a container choice refills the video codecs, a codec choice
 * refills frame sizes, rotations and audio codecs, and an audio codec choice refills bitrate
 * modes, sample rates and channels. Frame-rate and frame-size changes re-estimate the video
 * bitrate. Done validates the inputs and puts the JSON string into the result Intent's data; every
 * other exit leaves the result as RESULT_CANCELED.
 */
package com.galvolix.audiovideoconfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AVUpdateConfigActivity extends ToolbarActivity {

	/**
	 * Media kind from ARG_MEDIA_TYPE: 1 turns on the video section and the video title; any other
	 * value is handled as audio-only, and 2 is the value the audio branches test for.
	 */
	private int mediaType;

	/**
	 * From ARG_VIDEO_Can_HAS_AUDIO; when false, the user cannot toggle audio for a video.
	 */
	private boolean videoCanHaveAudio = true;
	/**
	 * From ARG_FORMAT_EDITABLE; when false, the container or audio-codec spinner is replaced by a
	 * read-only text view.
	 */
	private boolean formatEditable = true;

	private NestedScrollView videoSettingsScroll;
	private Spinner videoFormatSpinner;
	private TextView videoFormatValueText;
	private Spinner videoCodecSpinner;
	private Spinner frameSizeSpinner;
	private EditText videoFrameRateEdit;
	private EditText videoBitrateEdit;
	private Spinner rotationSpinner;

	private LinearLayout audioSettingsContainer;
	private CheckBox audioCheckBox;
	private TextView audioCodecValueText;
	private Spinner audioCodecSpinner;
	private LinearLayout lossyBitrateContainer;
	private RadioGroup bitrateModeGroup;
	private RadioButton cbrModeRadio;
	private RadioButton vbrModeRadio;
	private Spinner audioBitrateSpinner;
	private LinearLayout bitDepthContainer;
	private Spinner bitDepthSpinner;
	private Spinner sampleRateSpinner;
	private Spinner audioChannelsSpinner;


	/**
	 * Called when the audio codec selection changes. Shows either the bit depth or the bitrate mode
	 * settings for the codec and refills the sample rate and channel spinners.
	 */
	private void onAudioCodecChanged() {
		// Mirrors the selection into the read-only text view, so both show the same codec
		// whichever one is visible.
		String codec = (String) audioCodecSpinner.getSelectedItem();
		audioCodecValueText.setText(codec);
		// Codecs with bit depths get the bit-depth spinner; all others get the CBR/VBR bitrate
		// controls. submitResult uses the same test to decide whether the output is lossless.
		if (MediaOptionFormatter.CodecSupportTable.hasBitDepths(codec)) {
			lossyBitrateContainer.setVisibility(View.GONE);
			bitDepthContainer.setVisibility(View.VISIBLE);
			List<String> vals = MediaOptionFormatter.CodecSupportTable.bitDepthsFor(codec);
			if (vals == null) vals = new ArrayList<>();
			// "No change" is always at index 0, and submitResult maps it to "N/A".
			vals.add(0, getString(StringResourceIds.avc_no_change));
			ArrayAdapter<String> adapter = new ArrayAdapter<>(AVUpdateConfigActivity.this, LayoutIds.avc_spinner_item, android.R.id.text1, vals);
			bitDepthSpinner.setAdapter(adapter);
			bitDepthSpinner.setSelection(0);
		} else {
			lossyBitrateContainer.setVisibility(View.VISIBLE);
			bitDepthContainer.setVisibility(View.GONE);
			List<String> modes = MediaOptionFormatter.CodecSupportTable.bitrateModesFor(codec);
			String optionBitrateMode = getIntent().getStringExtra("ARG_BITRATE_MODE");
			int radioButton = ViewIds.cbr_mode_radio;
			// VBR is preselected only when ARG_BITRATE_MODE equals "vbr" (ignoring case) and the
			// codec lists that mode; every other case falls back to CBR.
			if (!TextUtils.isEmpty(optionBitrateMode) && modes.contains(optionBitrateMode.toLowerCase().trim())) {
				if ("vbr".equalsIgnoreCase(optionBitrateMode)) {
					radioButton = ViewIds.vbr_mode_radio;
				}
			}
			if (modes != null && modes.contains("vbr")) {
				vbrModeRadio.setVisibility(View.VISIBLE);
			} else {
				vbrModeRadio.setVisibility(View.GONE);
			}
			// RadioGroup.check does nothing when the id is already checked, so its listener would
			// not fire; updateBitrateOptions is therefore called directly in that case, and
			// otherwise the listener calls it.
			if (radioButton == bitrateModeGroup.getCheckedRadioButtonId()) {
				updateBitrateOptions();
			} else {
				bitrateModeGroup.check(radioButton);
			}
		}

		// Sample rates and channels are rebuilt on every codec change, with "No change" first and
		// selected, so a value chosen for the previous codec is dropped.
		List<String> rates = MediaOptionFormatter.CodecSupportTable.sampleRatesFor(codec);
		if (rates == null) rates = new ArrayList<>();
		rates.add(0, getString(StringResourceIds.avc_no_change));
		ArrayAdapter<String> adapter1 = new ArrayAdapter<>(AVUpdateConfigActivity.this, LayoutIds.avc_spinner_item, android.R.id.text1, rates);
		sampleRateSpinner.setAdapter(adapter1);
		sampleRateSpinner.setSelection(0);

		List<String> channels = MediaOptionFormatter.CodecSupportTable.channelsFor(codec);
		if (channels == null) channels = new ArrayList<>();
		channels.add(0, getString(StringResourceIds.avc_no_change));
		ArrayAdapter<String> adapter2 = new ArrayAdapter<>(AVUpdateConfigActivity.this, LayoutIds.avc_spinner_item, android.R.id.text1, channels);
		audioChannelsSpinner.setAdapter(adapter2);
		audioChannelsSpinner.setSelection(0);
	}

	/**
	 * Builds the frame-size options for the given codec.
	 * <ul>
	 * <li>The first element is always the localized "No change".</li>
	 * <li>For H.263, or when the original frame size is unknown, only the codec's resolutions follow.</li>
	 * <li>For a 16:9 original, the original size is added at index 1.</li>
	 * <li>Otherwise each resolution is followed by a variant scaled to the original aspect ratio
	 * (even dimensions for H.264), and the original size is added at index 1.</li>
	 * </ul>
	 *
	 * @param rawCodec codec name, normalized before use
	 * @return ordered frame-size options
	 */
	private List<String> buildFrameSizeList(String rawCodec) {
		// A null codec becomes "" before normalizing, so the h.263 and h.264 comparisons below see
		// the normalized name.
		rawCodec = MediaOptionFormatter.VideoSupportTable.normalizeCodec(rawCodec == null ? "" : rawCodec);
		List<String> base = new ArrayList<>(
				MediaOptionFormatter.VideoSupportTable.resolutionsFor(
						rawCodec,
						MediaOptionFormatter.getOrientation(getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE"))
				)
		);
		// H.263 gets only "No change" plus the codec's fixed resolutions, with no original-size or
		// aspect-scaled entries.
		if ("h.263".equalsIgnoreCase(rawCodec)) {
			base.add(0, getString(StringResourceIds.avc_no_change));
			return base;
		}
		String originalVideoFrameSize = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE");
		if (TextUtils.isEmpty(originalVideoFrameSize)) {
			base.add(0, getString(StringResourceIds.avc_no_change));
			return base;
		}
		// An original size that cannot be parsed gives the same short list as a missing one.
		if (MediaOptionFormatter.parseSize(originalVideoFrameSize) == null) {
			base.add(0, getString(StringResourceIds.avc_no_change));
			return base;
		}
		Point origPoint = MediaOptionFormatter.parseSize(MediaOptionFormatter.formatResolution(originalVideoFrameSize, (String) videoCodecSpinner.getSelectedItem()));
		if (origPoint == null) {
			base.add(0, getString(StringResourceIds.avc_no_change));
			return base;
		}
		int w = origPoint.x, h = origPoint.y;
		// aspect is longer side over shorter side, so it is always at least 1 and does not depend
		// on orientation.
		double major = Math.max(w, h);
		double minor = Math.min(w, h);
		double aspect = major / minor;
		// The aspect is compared at two decimals. 16/9 gives "1.78"; 1920x1080 (1.777…) and
		// 854x480 (1.779…) both give "1.78", so they count as 16:9 and get no scaled variants.
		if (String.format(Locale.US, "%.2f", 16f / 9f).equals(String.format(Locale.US, "%.2f", aspect))) {
			base.add(0, getString(StringResourceIds.avc_no_change));
			base.add(1, String.format(Locale.US, getString(StringResourceIds.avc_main_frame_size), origPoint.x, origPoint.y));
			return base;
		}
		// Otherwise: scaled list
		List<String> scaled = new ArrayList<>();
		// Each base resolution keeps its short side: a portrait entry keeps its width, a landscape
		// entry keeps its height, and the other side is the short side times aspect. For example,
		// with a 640x480 original (aspect 1.333…), a landscape 1280x720 entry gives height 720 and
		// width (int)(720*1.333…) = 960, so 960x720.
		for (String entry : base) {
			String resolution = MediaOptionFormatter.formatResolution(entry, (String) videoCodecSpinner.getSelectedItem());
			Point pt = MediaOptionFormatter.parseSize(resolution);
			if (pt == null) continue;
			int width = 0;
			int height = 0;
			MediaOptionFormatter.VideoSupportTable.Orientation ori = MediaOptionFormatter.getOrientation(resolution);
			if (ori == MediaOptionFormatter.VideoSupportTable.Orientation.PORTRAIT) {
				width = pt.x;
				height = (int) (width * aspect);
			} else {
				height = pt.y;
				width = (int) (height * aspect);
			}
			// For H.264, odd dimensions are rounded down to the next even number, e.g. 853 becomes
			// 852.
			if ("h.264".equalsIgnoreCase(rawCodec)) {
				if (width % 2 != 0) width = (width / 2) * 2;
				if (height % 2 != 0) height = (height / 2) * 2;
			}
			scaled.add(String.format(Locale.US, "%dx%d", width, height));
		}
		List<String> merged = new ArrayList<>();
		// Interleaves each base entry with its scaled variant by index, e.g. [A, B] gives [A, A',
		// B, B'], before "No change" and the original size are put in front.
		for (int i = 0; i < base.size(); i++) {
			merged.add(base.get(i));
			merged.add(scaled.get(i));
		}
		merged.add(0, getString(StringResourceIds.avc_no_change));
		merged.add(1, String.format(Locale.US, getString(StringResourceIds.avc_main_frame_size), origPoint.x, origPoint.y));
		return merged;
	}


	/**
	 * Writes ARG_MEDIA_TYPE into args, so a Bundle passed in by the caller is changed. A null args
	 * is replaced by an empty Bundle, and a null activity throws IllegalArgumentException. The
	 * result comes back through the caller's onActivityResult with requestCode.
	 */
	static void launch(Activity activity, int mediaType, Bundle args, int requestCode) {
		if (activity == null) {
			throw new IllegalArgumentException();
		}
		if (args == null) {
			args = new Bundle();
		}
		args.putInt("ARG_MEDIA_TYPE", mediaType);
		Intent intent = new Intent(activity, AVUpdateConfigActivity.class);
		intent.putExtras(args);
		activity.startActivityForResult(intent, requestCode);
	}

	private void showToast(String message) {
		// Empty or null messages show nothing; any other message is shown briefly at the screen
		// center.
		if (TextUtils.isEmpty(message)) return;
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


	/**
	 * Fills the video bitrate field with an estimate for the selected frame size and frame rate.
	 */
	private void fillVideoBitrate() {
		String codec = (String) videoCodecSpinner.getSelectedItem();
		// H.263 leaves the bitrate field untouched. A zero estimate, which means an empty frame
		// rate, leaves the field as computeVideoBitrate set it.
		if (!TextUtils.isEmpty(codec) && codec.equalsIgnoreCase("h.263")) return;
		int estimate = computeVideoBitrate();
		if (estimate > 0) {
			videoBitrateEdit.setText(String.valueOf(estimate));
		}
	}

	/**
	 * Estimates a video bitrate from the original bitrate, original frame rate and original size,
	 * plus the chosen frame rate and size. It returns 0 for an empty frame rate and 1000 when any
	 * input fails to parse, e.g. a missing ARG_VIDEO_MAIN_BITRATE; otherwise the result is clamped
	 * to 5..50000, the same range submitResult accepts.
	 */
	private int computeVideoBitrate() {
		String mainVal = getIntent().getStringExtra("ARG_VIDEO_MAIN_BITRATE");
		String origSize = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE");
		String origFps = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_RATE");
		String selSize = (String) frameSizeSpinner.getSelectedItem();
		String selFps = videoFrameRateEdit.getText().toString().trim();
		// Clears the bitrate field as a side effect so an empty frame rate leaves no stale
		// estimate.
		if (TextUtils.isEmpty(selFps)) {
			videoBitrateEdit.setText(null);
			return 0;
		}
		// With "No change", the estimate uses ARG_VIDEO_FRAME_SIZE formatted for the current codec
		// as the target size.
		if (getString(StringResourceIds.avc_no_change).equalsIgnoreCase(selSize)) {
			selSize = MediaOptionFormatter.formatResolution(getIntent().getStringExtra("ARG_VIDEO_FRAME_SIZE"), (String) videoCodecSpinner.getSelectedItem());
		}
		Log.i("VideoBitrate::", mainVal + ", " + origSize + ", " + origFps + ", " + selSize + ", " + selFps);
		int newRate;
		try {
			// The original bitrate is divided by 1.1 before estimating, e.g. 2200 becomes 2000.
			float mainBr = Float.parseFloat(mainVal) / 1.1f;
			float origFr = Float.parseFloat(origFps);
			float newFr = Float.parseFloat(selFps);
			newRate = MediaOptionFormatter.estimateBitrate(mainBr, origFr, newFr, origSize, selSize);
			Log.i("VideoBitrate::", "" + newRate);
		} catch (Throwable ignored) { // intentional
			return 1000;
		}
		// Clamping example: 60000 becomes 50000 and 3 becomes 5.
		if (newRate < 5) newRate = 5;
		else if (newRate > 50000) newRate = 50000;
		return newRate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.avc_media_config);
		if (null != getSupportActionBar()) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Set first, so back, up, cancel and any early finish report RESULT_CANCELED unless
		// submitResult replaces it.
		setResult(RESULT_CANCELED);
		Bundle args = getIntent().getExtras();
		if (args != null) {
			// Flags are read before the views are initialized, because initVideoViews and
			// initAudioViews branch on mediaType and formatEditable.
			formatEditable = args.getBoolean("ARG_FORMAT_EDITABLE", true);
			mediaType = args.getInt("ARG_MEDIA_TYPE");
			videoCanHaveAudio = args.getBoolean("ARG_VIDEO_Can_HAS_AUDIO", true);
		}
		findViewById(ViewIds.done_action).setOnClickListener(v -> submitResult());
		findViewById(ViewIds.cancel_action).setOnClickListener(v -> {
			setResult(RESULT_CANCELED);
			finish();
		});
		// Both init methods bind every field, including audio views that the video setup below
		// reads, so they must run before initVideoFormatAndRate and initAudioCodecSpinner.
		initVideoViews();
		initAudioViews();
		findViewById(ViewIds.edit_action).setVisibility(View.GONE);
		findViewById(ViewIds.edit_divider).setVisibility(View.GONE);
		if (mediaType == 1) {
			setToolbarTitle(getString(StringResourceIds.avc_edit_video_settings_title));
			// In video mode the audio section starts hidden when ARG_VIDEO_HAS_AUDIO is false; the
			// audio checkbox listener toggles it afterwards.
			audioSettingsContainer.setVisibility(!getIntent().getBooleanExtra("ARG_VIDEO_HAS_AUDIO", true) ? View.GONE : View.VISIBLE);
			initVideoFormatAndRate();
			initAudioCodecSpinner();
		} else {
			setToolbarTitle(getString(StringResourceIds.avc_edit_audio_settings_title));
			initAudioCodecSpinner();
			audioSettingsContainer.setVisibility(View.VISIBLE);
			videoSettingsScroll.setVisibility(View.GONE);
		}
	}

	private void initAudioViews() {
		audioSettingsContainer = findViewById(ViewIds.audio_settings);
		audioCheckBox = findViewById(ViewIds.audio_check);
		audioCodecValueText = findViewById(ViewIds.txt_audio_codec_value);
		audioCodecSpinner = findViewById(ViewIds.audio_codec_spinner);
		lossyBitrateContainer = findViewById(ViewIds.lossy_bitrate_settings);
		bitrateModeGroup = findViewById(ViewIds.bitrate_mode_radio_group);
		cbrModeRadio = findViewById(ViewIds.cbr_mode_radio);
		vbrModeRadio = findViewById(ViewIds.vbr_mode_radio);
		audioBitrateSpinner = findViewById(ViewIds.audio_bitrate_spinner);
		bitDepthContainer = findViewById(ViewIds.bit_depth_container);
		bitDepthSpinner = findViewById(ViewIds.bit_depth_spinner);
		sampleRateSpinner = findViewById(ViewIds.sample_rate_spinner);
		audioChannelsSpinner = findViewById(ViewIds.audio_channels_spinner);
		// The checkbox itself is not clickable; toggling goes through the audio_check_toggle row,
		// which gets a listener only when the video may have audio and audio is not locked.
		audioCheckBox.setClickable(false);
		// Checking or unchecking shows or hides the whole audio section, and submitResult writes
		// audio_info for video only while it is checked.
		audioCheckBox.setOnCheckedChangeListener((compoundButton, b) -> audioSettingsContainer.setVisibility(b ? View.VISIBLE : View.GONE));
		if (mediaType == 1) {
			audioCheckBox.setChecked(getIntent().getBooleanExtra("ARG_VIDEO_HAS_AUDIO", true));
			boolean lock = getIntent().getBooleanExtra("ARG_AUDIO_IN_VIDEO_IS_LOCKED", false);
			if (videoCanHaveAudio && !lock) {
				findViewById(ViewIds.audio_check_toggle).setOnClickListener(v -> audioCheckBox.setChecked(!audioCheckBox.isChecked()));
			}
			audioCheckBox.setEnabled(videoCanHaveAudio && !lock);
		} else {
			// Audio-only media always has audio, so the box is checked and disabled.
			audioCheckBox.setChecked(true);
			audioCheckBox.setEnabled(false);
		}
		// Every change of bitrate mode rebuilds the bitrate or quality list for the current codec.
		bitrateModeGroup.setOnCheckedChangeListener((radioGroup, i) -> updateBitrateOptions());
		audioCodecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				onAudioCodecChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Only audio media with a fixed format shows the codec as read-only text; video mode
		// always shows the spinner.
		if (mediaType == 2 && !formatEditable) {
			audioCodecSpinner.setVisibility(View.GONE);
			audioCodecValueText.setVisibility(View.VISIBLE);
		} else {
			audioCodecSpinner.setVisibility(View.VISIBLE);
			audioCodecValueText.setVisibility(View.GONE);
		}
		// Shows all editable controls and hides their read-only text counterparts.
		bitrateModeGroup.setVisibility(View.VISIBLE);
		findViewById(ViewIds.audio_bitrate_settings).setVisibility(View.VISIBLE);
		bitDepthSpinner.setVisibility(View.VISIBLE);
		sampleRateSpinner.setVisibility(View.VISIBLE);
		audioChannelsSpinner.setVisibility(View.VISIBLE);
		findViewById(ViewIds.txt_audio_bitrate_mode_value).setVisibility(View.GONE);
		findViewById(ViewIds.txt_audio_bitrate_value).setVisibility(View.GONE);
		findViewById(ViewIds.txt_audio_bit_depth_value).setVisibility(View.GONE);
		findViewById(ViewIds.txt_audio_sample_rate_value).setVisibility(View.GONE);
		findViewById(ViewIds.txt_audio_channels_value).setVisibility(View.GONE);
	}

	private void initVideoFormatAndRate() {
		Bundle payload = getIntent().getExtras();
		if (payload == null) payload = new Bundle();
		// The container from ARG_VIDEO_FORMAT is preselected when it is in the supported list;
		// otherwise the first container is used.
		String optFormat = payload.getString("ARG_VIDEO_FORMAT");
		List<String> formats = MediaOptionFormatter.VideoSupportTable.getVideoContainers();
		int currentFormatIndex = 0;
		if (!TextUtils.isEmpty(optFormat) && formats.indexOf(optFormat) != -1) {
			currentFormatIndex = formats.indexOf(optFormat);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(AVUpdateConfigActivity.this, LayoutIds.avc_spinner_item, android.R.id.text1, formats);
		videoFormatSpinner.setAdapter(adapter);
		videoFormatSpinner.setSelection(currentFormatIndex);
		String optFps = getIntent().getStringExtra("ARG_VIDEO_FRAME_RATE");
		optFps = MediaOptionFormatter.formatFrameRate(optFps);
		// Keeps only the text before the first space of the formatted frame rate, so the edit
		// field holds a bare number.
		optFps = optFps.split(" ")[0];
		videoBitrateEdit.setText(null);
		// Setting the text fires the frame-rate watcher, which may already write a bitrate
		// estimate.
		videoFrameRateEdit.setText(optFps);
		videoFrameRateEdit.clearFocus();
		videoBitrateEdit.clearFocus();
		// Refills codecs, frame sizes, rotations and audio codecs, and then sets the final bitrate
		// estimate for those selections.
		onVideoFormatChanged();
		updateFrameSizeOptions();
		fillVideoBitrate();
	}

	/**
	 * Builds {"is_video", "video_info"?, "audio_info"?}. A bitrate outside 5..50000 or a frame
	 * rate outside 1..30 (or not a number) shows a hint toast and returns without finishing, so
	 * the user can correct it.
	 */
	private void submitResult() {
		JSONObject out = new JSONObject();
		try {
			out.put("is_video", mediaType == 1);
			if (mediaType == 1) {
				String cf = (String) videoFormatSpinner.getSelectedItem();
				String cc = MediaOptionFormatter.VideoSupportTable.encoderName((String) videoCodecSpinner.getSelectedItem());
				boolean withAudio = audioCheckBox.isChecked();
				String fs = (String) frameSizeSpinner.getSelectedItem();
				String fsize;
				if (!getString(StringResourceIds.avc_no_change).equalsIgnoreCase(fs)) {
					// The "current" label is replaced by the original frame size, lowercased, up
					// to its first space; other entries keep the text before their first space.
					if (getString(StringResourceIds.avc_current).equalsIgnoreCase(fs)) {
						fs = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE").toLowerCase().split(" ")[0];
					} else {
						fs = fs.split(" ")[0];
					}
					fsize = fs.trim();
				} else {
					fsize = "N/A";
				}
				String bitrateStr = videoBitrateEdit.getText().toString().trim();
				try {
					int target = Integer.parseInt(bitrateStr);
					if (target < 5 || target > 50000) {
						showToast(getString(StringResourceIds.avc_video_bitrate_hint, 5, 50000));
						return;
					}
				} catch (NumberFormatException ex) {
					showToast(getString(StringResourceIds.avc_video_bitrate_hint, 5, 50000));
					return;
				}
				// Validated bitrates get a "k" suffix, e.g. "2500" becomes "2500k".
				bitrateStr = String.format(Locale.US, "%sk", bitrateStr);
				String frameRate = videoFrameRateEdit.getText().toString().trim();
				try {
					float target = Float.parseFloat(frameRate);
					if (target < 1f || target > 30f) {
						showToast(getString(StringResourceIds.avc_frame_rate_hint, MediaOptionFormatter.minFpsText, MediaOptionFormatter.maxFpsText));
						return;
					}
				} catch (NumberFormatException ex) {
					showToast(getString(StringResourceIds.avc_frame_rate_hint, MediaOptionFormatter.minFpsText, MediaOptionFormatter.maxFpsText));
					return;
				}
				String rot = (String) rotationSpinner.getSelectedItem();
				// "No change" becomes "N/A"; other entries keep their first token with any degree
				// sign removed. H.263 lists have no "No change", so a rotation is always sent for
				// them.
				String rotation = getString(StringResourceIds.avc_no_change).equals(rot) ? "N/A" : rot.split(" ")[0].replace("°", "").trim();
				JSONObject obj = new JSONObject();
				obj.put("format", cf);
				obj.put("codec", cc);
				obj.put("has_audio", withAudio);
				obj.put("bitrate", bitrateStr);
				obj.put("frame_rate", frameRate);
				obj.put("rotation", rotation);
				obj.put("scale", fsize);
				out.put("video_info", obj);
			}
			// Audio info is written for audio media, or for video when the audio checkbox is
			// checked.
			if (mediaType == 2 || (mediaType == 1 && audioCheckBox.isChecked())) {
				String fmtSel = (String) audioCodecSpinner.getSelectedItem();
				boolean lossless = MediaOptionFormatter.CodecSupportTable.hasBitDepths(fmtSel);
				String codSel = MediaOptionFormatter.CodecSupportTable.encoderFor(fmtSel);
				String rateSel = (String) sampleRateSpinner.getSelectedItem();
				String sr = !getString(StringResourceIds.avc_no_change).equals(rateSel) ? rateSel.split(" ")[0].trim() : "N/A";
				String chSel = (String) audioChannelsSpinner.getSelectedItem();
				// Only "mono" (1) and "stereo" (2) map to counts; "No change" or any other label
				// gives -1.
				int cnt = "mono".equals(chSel) ? 1 : ("stereo".equals(chSel) ? 2 : -1);
				JSONObject ai = new JSONObject();
				ai.put("is_lossless", lossless);
				ai.put("codec", codSel);
				ai.put("format", fmtSel);
				if (lossless) {
					String bd = bitDepthSpinner.getSelectedItem().toString().trim();
					String bitD = getString(StringResourceIds.avc_no_change).equalsIgnoreCase(bd) ? "N/A" : bd.split(" ")[0].trim();
					ai.put("bit_depth", bitD);
				} else {
					// VBR sends the first token of the entry as "quality"; CBR removes spaces and
					// turns "kbps" into "k", e.g. "128 kbps" becomes "128k".
					boolean isVbr = bitrateModeGroup.getCheckedRadioButtonId() == ViewIds.vbr_mode_radio;
					String brSel;
					String br;
					if (isVbr) {
						brSel = (String) audioBitrateSpinner.getSelectedItem();
						br = !getString(StringResourceIds.avc_no_change).equals(brSel) ? brSel.split(" ")[0] : "N/A";
						ai.put("bitrate_mode", "vbr".toUpperCase());
						ai.put("quality", br);
					} else {
						brSel = (String) audioBitrateSpinner.getSelectedItem();
						br = !getString(StringResourceIds.avc_no_change).equals(brSel) ? brSel.replace(" ", "").replace("kbps", "k") : "N/A";
						ai.put("bitrate_mode", "cbr".toUpperCase());
						ai.put("bitrate", br);
					}
				}
				ai.put("sample_rate", sr);
				ai.put("channels", cnt);
				out.put("audio_info", ai);
			}
		} catch (JSONException e) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent result = new Intent();
		// The JSON text is carried as the result Intent's data URI, so the caller reads it back
		// from getData().
		result.setData(Uri.parse(out.toString()));
		setResult(RESULT_OK, result);
		finish();
	}

	private void initAudioCodecSpinner() {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		String codecOption = extras.getString("ARG_AUDIO_FORMAT");
		List<String> codecs = MediaOptionFormatter.CodecSupportTable.getAudioCodecs();
		if (mediaType == 1) {
			// For video, the audio codecs are limited to those the selected container and video
			// codec allow.
			codecs = MediaOptionFormatter.VideoSupportTable.audioCodecsFor((String) videoFormatSpinner.getSelectedItem(), (String) videoCodecSpinner.getSelectedItem());
		}
		int index = 0;
		if (!TextUtils.isEmpty(codecOption)) {
			// The requested format is matched lowercased and trimmed; without a match the first
			// codec is selected.
			if (codecs.indexOf(codecOption.toLowerCase().trim()) != -1) {
				index = codecs.indexOf(codecOption.toLowerCase().trim());
			}
		}
		audioCodecSpinner.setAdapter(new ArrayAdapter<>(this, LayoutIds.avc_spinner_item, android.R.id.text1, codecs == null ? new ArrayList<>() : codecs));
		audioCodecSpinner.setSelection(index);
		// Called directly so the dependent spinners are refilled right away for the selected
		// codec.
		onAudioCodecChanged();
	}

	private void updateBitrateOptions() {
		int id = bitrateModeGroup.getCheckedRadioButtonId();
		// -1 means no radio is checked, so there is nothing to fill.
		if (id == -1) return;
		String codec = (String) audioCodecSpinner.getSelectedItem();
		List<String> options;
		if (id == ViewIds.cbr_mode_radio) {
			options = MediaOptionFormatter.CodecSupportTable.bitratesFor(codec);
			TextView txt = findViewById(ViewIds.audio_bitrate_txt);
			txt.setText(getString(StringResourceIds.avc_audio_bitrate));
		} else {
			options = MediaOptionFormatter.CodecSupportTable.qualityLevelsFor(codec);
			TextView audio_quality_txt = findViewById(ViewIds.audio_bitrate_txt);
			audio_quality_txt.setText(getString(StringResourceIds.avc_audio_quality));
		}
		if (null == options) options = new ArrayList<>();
		TextView txt = findViewById(ViewIds.audio_quality_hint);
		// The range hint appears only for VBR with at least two levels, using the first and last
		// level. It is computed before "No change" is inserted, so the range leaves that entry
		// out.
		txt.setText(id == ViewIds.cbr_mode_radio || options.size() < 2 ? null : getString(StringResourceIds.avc_audio_quality_hint, options.get(0), options.get(options.size() - 1)));
		audioBitrateSpinner.setAdapter(new ArrayAdapter<>(this, LayoutIds.avc_spinner_item, android.R.id.text1, options));
		// Inserted into the list the adapter already holds, so "No change" becomes entry 0, which
		// is then selected.
		options.add(0, getString(StringResourceIds.avc_no_change));
		audioBitrateSpinner.setSelection(0);
	}

	/**
	 * Runs on every video codec change: rebuilds the frame sizes, resets the rotations, then
	 * refills the audio codecs allowed for the new codec.
	 */
	private void updateFrameSizeOptions() {
		String codec = (String) videoCodecSpinner.getSelectedItem();
		List<String> opts = buildFrameSizeList(codec);
		if (opts == null) opts = new ArrayList<>();
		frameSizeSpinner.setAdapter(new ArrayAdapter<>(this, LayoutIds.avc_spinner_item, android.R.id.text1, opts));
		frameSizeSpinner.setSelection(0);
		List<String> rotVals;
		// H.263 offers only 0° and 180° without "No change"; other codecs offer "No change", 0°,
		// 90°, 180° and 270°.
		if ("h.263".equalsIgnoreCase(codec)) {
			rotVals = new ArrayList<>(Arrays.asList(MediaOptionFormatter.formatRotation(this, 0) + " (" + getString(StringResourceIds.avc_no_rotation) + ")", MediaOptionFormatter.formatRotation(this, 180)));
		} else {
			rotVals = new ArrayList<>(Arrays.asList(getString(StringResourceIds.avc_no_change), MediaOptionFormatter.formatRotation(this, 0) + " (" + getString(StringResourceIds.avc_no_rotation) + ")",
					MediaOptionFormatter.formatRotation(this, 90), MediaOptionFormatter.formatRotation(this, 180), MediaOptionFormatter.formatRotation(this, 270)));
		}
		rotationSpinner.setAdapter(new ArrayAdapter<>(this, LayoutIds.avc_spinner_item, android.R.id.text1, rotVals));
		rotationSpinner.setSelection(0);
		initAudioCodecSpinner();
	}

	private void initVideoViews() {
		videoSettingsScroll = findViewById(ViewIds.video_settings);
		videoFormatSpinner = findViewById(ViewIds.video_format_spinner);
		videoFormatValueText = findViewById(ViewIds.txt_video_format_value);
		videoCodecSpinner = findViewById(ViewIds.video_codec_spinner);
		frameSizeSpinner = findViewById(ViewIds.frame_size_spinner);
		videoFrameRateEdit = findViewById(ViewIds.video_frame_rate_edit);
		rotationSpinner = findViewById(ViewIds.video_rotation_spinner);
		videoBitrateEdit = findViewById(ViewIds.video_bitrate_edit);
		videoFrameRateEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// An empty field clears the bitrate. A value outside 1..30 or not a number is
				// replaced by maxFpsText, and that setText runs this watcher again with the new
				// text.
				String value = charSequence.toString();
				if (TextUtils.isEmpty(value)) {
					videoBitrateEdit.setText(null);
					return;
				}
				try {
					float num = Float.parseFloat(value);
					if (num < 1f || num > 30f) {
						videoFrameRateEdit.setText(MediaOptionFormatter.maxFpsText);
						return;
					}
				} catch (NumberFormatException e) {
					videoFrameRateEdit.setText(MediaOptionFormatter.maxFpsText);
					return;
				}
				String codec = (String) videoCodecSpinner.getSelectedItem();
				// H.263 leaves the bitrate untouched, as fillVideoBitrate does.
				if (!TextUtils.isEmpty(codec) && codec.equalsIgnoreCase("h.263")) return;
				int est = computeVideoBitrate();
				if (est > 0) {
					videoBitrateEdit.setText(String.valueOf(est));
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		// A container change cascades through onVideoFormatChanged into the codec, frame-size and
		// audio-codec spinners.
		videoFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				onVideoFormatChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		frameSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				fillVideoBitrate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// A codec change rebuilds the frame sizes, which in turn triggers a bitrate estimate
		// through the frame-size listener.
		videoCodecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				updateFrameSizeOptions();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// A fixed format for video shows the container as read-only text instead of the spinner.
		if (mediaType == 1 && !formatEditable) {
			videoFormatSpinner.setVisibility(View.GONE);
			videoFormatValueText.setVisibility(View.VISIBLE);
		} else {
			videoFormatSpinner.setVisibility(View.VISIBLE);
			videoFormatValueText.setVisibility(View.GONE);
		}
		videoCodecSpinner.setVisibility(View.VISIBLE);
		frameSizeSpinner.setVisibility(View.VISIBLE);
		findViewById(ViewIds.video_bitrate_config).setVisibility(View.VISIBLE);
		findViewById(ViewIds.frame_rate_settings).setVisibility(View.VISIBLE);
		rotationSpinner.setVisibility(View.VISIBLE);
		findViewById(ViewIds.txt_video_codec_value).setVisibility(View.GONE);
		findViewById(ViewIds.txt_frame_size_value).setVisibility(View.GONE);
		findViewById(ViewIds.txt_video_bitrate_value).setVisibility(View.GONE);
		findViewById(ViewIds.txt_video_frame_rate_value).setVisibility(View.GONE);
		findViewById(ViewIds.txt_video_rotation_value).setVisibility(View.GONE);
	}

	private void onVideoFormatChanged() {
		String container = (String) videoFormatSpinner.getSelectedItem();
		videoFormatValueText.setText(container);
		List<String> codecs = MediaOptionFormatter.VideoSupportTable.codecsFor(container);
		if (codecs == null) codecs = new ArrayList<>();
		String current = getIntent().getStringExtra("ARG_VIDEO_CODEC");
		// The ARG_VIDEO_CODEC extra is normalized for this container and matched lowercased;
		// without a match the first codec is selected.
		int sel = codecs.indexOf(MediaOptionFormatter.normalizeVideoCodec(container, current).toLowerCase().trim());
		if (sel < 0) sel = 0;
		videoCodecSpinner.setAdapter(new ArrayAdapter<>(this, LayoutIds.avc_spinner_item, android.R.id.text1, codecs));
		videoCodecSpinner.setSelection(sel);
		List<String> sizes = buildFrameSizeList((String) videoCodecSpinner.getSelectedItem());
		if (sizes == null) sizes = new ArrayList<>();
		frameSizeSpinner.setAdapter(new ArrayAdapter<>(this, LayoutIds.avc_spinner_item, android.R.id.text1, sizes));
		frameSizeSpinner.setSelection(0);
		List<String> audios = MediaOptionFormatter.VideoSupportTable.audioCodecsFor(container, (String) videoCodecSpinner.getSelectedItem());
		// The audio codec list is reset here to index 0 without reading ARG_AUDIO_FORMAT; that
		// extra is applied only in initAudioCodecSpinner.
		audioCodecSpinner.setAdapter(new ArrayAdapter<>(this, LayoutIds.avc_spinner_item, android.R.id.text1, audios == null ? new ArrayList<>() : audios));
		audioCodecSpinner.setSelection(0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes with the RESULT_CANCELED set in onCreate.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
