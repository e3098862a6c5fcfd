/*
 * Shows a read-only summary of a video or audio encoding configuration passed in Intent extras,
 * lets the user open an editor activity to change it, and returns the settings as a JSON string.
 * onCreate binds the value text views, hides the editing widgets, and fills the summary through
 * updateVideoViews, which ends by calling updateAudioViews, or through updateAudioViews alone. The
 * edit button launches AVUpdateConfigActivity with request code 100. Its JSON result is turned
 * back into a Bundle by parseConfigJson and re-rendered through the same update methods.
 * savedConfig holds the last normalized values and is the fallback whenever the returned JSON
 * reports "N/A". The Done button, shown only after an edit returns, reads the displayed text back
 * and serializes it in saveConfigResult.
 */
package com.galvolix.audiovideoconfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AVConfigActivity extends ToolbarActivity {
	/**
	 * 1 means video and 2 means audio; onCreate finishes the activity for any other value, so
	 * every later method sees only those two.
	 */
	private int mediaType;
	CheckBox videoCheck;
	TextView videoFormatText;
	TextView videoCodecText;
	TextView videoFrameSizeText;
	TextView videoBitrateText;
	TextView videoFrameRateText;
	TextView videoRotationText;
	CheckBox audioCheck;
	TextView audioCodecText;
	TextView audioBitrateModeText;
	TextView audioBitrateText;
	TextView audioSampleRateText;
	TextView audioChannelsText;
	/**
	 * Filled by updateVideoViews and updateAudioViews with unit-stripped values; parseConfigJson
	 * reads it to replace "N/A" fields, so an update must run before any edit result is parsed.
	 */
	Bundle savedConfig;
    /**
     * Taken from the ARG_VIDEO_Can_HAS_AUDIO extra and only forwarded to the editor;
     * updateVideoViews uses its own local variable of the same name instead.
     */
    private boolean canHaveAudio;
    TextView audioBitDepthText;
    LinearLayout audioSettings ;

    /**
     * Converts the editor's JSON into a Bundle that uses the same keys as the launch extras, so
     * the update methods can render it. Units are removed by keeping only the first
     * space-separated token of each formatted value. Returns null for null input. On a
     * JSONException it returns whatever keys were put before the failure.
     */
    private Bundle parseConfigJson(String jsonStr){
        Bundle bundle = new Bundle();
        if(jsonStr == null){
            return null;
        }
        try {
            JSONObject object = new JSONObject(jsonStr);
            boolean isVideo = object.getBoolean("is_video");
            // audio-only configs always carry audio info
            boolean hasAudio = true;
            if(isVideo)
            {
                JSONObject videoInfo = object.getJSONObject("video_info");
                bundle.putString("ARG_VIDEO_FORMAT", videoInfo.getString("format"));
                String videoCodec = videoInfo.getString("codec");
                bundle.putString("ARG_VIDEO_CODEC",videoCodec);
                // When has_audio is false, hasAudio stays false and audio_info is never read, so
                // an audio-free video config needs no audio object.
                hasAudio = videoInfo.getBoolean("has_audio");
                bundle.putBoolean("ARG_VIDEO_HAS_AUDIO",hasAudio);
                // Every "k" is removed, so "2500k" becomes "2500".
                String bitrate = videoInfo.getString("bitrate").replace("k","");
                bundle.putString("ARG_VIDEO_BITRATE", bitrate);
                String frameRate = MediaOptionFormatter.formatFrameRate(videoInfo.getString("frame_rate"));
                // The formatted rate may carry a unit after a space; only the leading token is
                // stored.
                bundle.putString("ARG_VIDEO_FRAME_RATE",frameRate.split(" ")[0]);

                String rotation = videoInfo.getString("rotation");
                // "N/A" means the editor left the value unset, so the previously shown rotation
                // from savedConfig is reused.
                if("N/A".equalsIgnoreCase(rotation))
                {
                    rotation = savedConfig.getString("ARG_VIDEO_ROTATION");
                }
                rotation = MediaOptionFormatter.normalizeRotation(rotation);
                // Stores only the number: the first token with any degree sign removed.
                bundle.putString("ARG_VIDEO_ROTATION",rotation.split(" ")[0].replace("\u00b0","").trim());
                String scale = videoInfo.getString("scale");
                if("N/A".equalsIgnoreCase(scale))
                {
                    scale = savedConfig.getString("ARG_VIDEO_FRAME_SIZE");
                }
                scale = MediaOptionFormatter.formatResolution(scale,videoCodec);
                bundle.putString("ARG_VIDEO_FRAME_SIZE",scale.split(" ")[0].trim());
            }
            if(hasAudio)
            {
                JSONObject audioInfo = object.getJSONObject("audio_info");
                boolean isLossLess = audioInfo.getBoolean("is_lossless");
                String audioCodec = audioInfo.getString("codec");
                bundle.putString("ARG_AUDIO_CODEC", audioCodec);
                String audioFormat = audioInfo.getString("format");
                bundle.putString("ARG_AUDIO_FORMAT", audioFormat);
                // A lossless codec stores only a bit depth, while a lossy one stores a bitrate
                // mode plus either a bitrate or a quality, never both.
                if(isLossLess)
                {
                    String bitDepth = audioInfo.getString("bit_depth");
                    if("N/A".equalsIgnoreCase(bitDepth)){
                        bitDepth = savedConfig.getString("ARG_AUDIO_BIT_DEPTH");
                    }
                    bitDepth = MediaOptionFormatter.formatBitDepth(audioFormat,bitDepth);
                    bundle.putString("ARG_AUDIO_BIT_DEPTH", bitDepth.split(" ")[0]);
                }
                else
                {
                    String isCBR = audioInfo.getString("bitrate_mode");
                    bundle.putString("ARG_BITRATE_MODE", isCBR);
                    // Any mode other than "cbr", compared case-insensitively, takes the quality
                    // branch.
                    if("cbr".equalsIgnoreCase(isCBR))
                    {
                        String bitrate = audioInfo.getString("bitrate").replace("k","");
                        if("N/A".equalsIgnoreCase(bitrate)){
                            bitrate = savedConfig.getString("ARG_BITRATE");
                        }
                        bitrate = MediaOptionFormatter.formatAudioBitrate(audioFormat,bitrate,"cbr");
                        bundle.putString("ARG_BITRATE", bitrate.split(" ")[0]);
                    }
                    else
                    {
                        String quality = audioInfo.getString("quality");
                        if("N/A".equalsIgnoreCase(quality)){
                            quality = savedConfig.getString("ARG_AUDIO_QUALITY");
                        }
                        quality = MediaOptionFormatter.formatAudioBitrate(audioFormat,quality,"vbr");
                        bundle.putString("ARG_AUDIO_QUALITY", String.valueOf(quality.split(" ")[0]));
                    }
                }
                String sample_rate = audioInfo.getString("sample_rate");
                if("N/A".equalsIgnoreCase(sample_rate)){
                    sample_rate = savedConfig.getString("ARG_AUDIO_SAMPLE_RATE");
                }
                sample_rate =MediaOptionFormatter.formatSampleRate(audioFormat,sample_rate);
                bundle.putString("ARG_AUDIO_SAMPLE_RATE", sample_rate.split(" ")[0]);
                // A channel count of -1 means unknown and falls back to the saved channel text;
                // any other count is passed as its decimal string to normalizeChannels.
                int channel  = audioInfo.getInt("channels");
                String ch_text = String.valueOf(channel);
                if("-1".equals(ch_text))
                {
                    ch_text = savedConfig.getString("ARG_AUDIO_CHANNEL");
                }
                ch_text = MediaOptionFormatter.normalizeChannels(audioFormat,ch_text);
                bundle.putString("ARG_AUDIO_CHANNEL",ch_text);

            }

        } catch (JSONException e) {
            // A missing key ends parsing here; the partly filled bundle is still returned, and the
            // update methods default the absent keys.
            e.printStackTrace();
        }
        return bundle;
    }

	/**
	 * Normalizes the video extras, shows them, records them in savedConfig, shows or hides the
	 * audio section, and then always passes the same extras to updateAudioViews. The video text
	 * views must be set first because updateAudioViews reads them to choose an allowed audio
	 * codec.
	 */
	private void updateVideoViews(Bundle extras) {
        if(savedConfig == null)
        {
            savedConfig = new Bundle();
        }
		if (extras == null) {
			extras = new Bundle();
		}
		String format = extras.getString("ARG_VIDEO_FORMAT");
		String codec = extras.getString("ARG_VIDEO_CODEC");
		String frame_size = extras.getString("ARG_VIDEO_FRAME_SIZE");
		String bitrate = extras.getString("ARG_VIDEO_BITRATE");
		String frame_rate = extras.getString("ARG_VIDEO_FRAME_RATE");
		String rotation = extras.getString("ARG_VIDEO_ROTATION");
        // Absent keys become empty strings so the lowercase and trim calls below cannot hit null;
        // the formatters then decide what an empty value displays as.
        if(codec == null)
        {
            codec = "";
        }
        if(frame_size == null)
        {
            frame_size = "";
        }
        if(bitrate == null)
        {
            bitrate = "";
        }
        if(frame_rate == null)
        {
            frame_rate = "";
        }
        if(rotation == null)
        {
            rotation = "";
        }
        if(format == null)
        {
            format = "";
        }
		format = format.toLowerCase().trim();
		codec = codec.toLowerCase().trim();
		frame_size = frame_size.toLowerCase().trim();
		bitrate = bitrate.toLowerCase().trim();
		frame_rate = frame_rate.toLowerCase().trim();
		rotation = rotation.toLowerCase().trim();
		// Defaults to true when the key is absent. parseConfigJson stores this key as a boolean,
		// so getBoolean reads it.
		boolean canHaveAudio = extras.getBoolean("ARG_VIDEO_HAS_AUDIO", true);

        // Any container the support table does not recognise is replaced by "mp4".
        if(!MediaOptionFormatter.VideoSupportTable.isVideoContainer(format)) {
            format = "mp4"; // default if unknown
        }
        // The codec is normalized against the container before the resolution is formatted,
        // because formatResolution depends on the codec.
        codec = MediaOptionFormatter.normalizeVideoCodec( format,codec);
        frame_size = MediaOptionFormatter.formatResolution( frame_size,codec);
        bitrate = MediaOptionFormatter.formatKbps(bitrate);
        frame_rate = MediaOptionFormatter.formatFrameRate(frame_rate);
        rotation = MediaOptionFormatter.normalizeRotation(rotation);
        String display_rotation = "";
        // Integer.parseInt needs normalizeRotation to return plain digits. A rotation of "0" also
        // gets the no-rotation label appended in parentheses.
        if(rotation.equals("0"))
        {
            display_rotation = MediaOptionFormatter.formatRotation(this,Integer.parseInt(rotation))+" ("+getString(StringResourceIds.avc_no_rotation)+")";
        }
        else
        {
            display_rotation = MediaOptionFormatter.formatRotation(this,Integer.parseInt(rotation));
        }
		videoFormatText.setText(format);
		videoCodecText.setText(codec);
		videoBitrateText.setText(bitrate);
		videoFrameRateText.setText(frame_rate);
		videoFrameSizeText.setText(frame_size);
		videoRotationText.setText(display_rotation);
        savedConfig.putString("ARG_VIDEO_FORMAT",format);
        savedConfig.putString("ARG_VIDEO_CODEC",codec);
        savedConfig.putString("ARG_VIDEO_FRAME_SIZE",frame_size);
        // Units are removed so savedConfig matches the unit-free form parseConfigJson produces.
        savedConfig.putString("ARG_VIDEO_BITRATE",bitrate.split(" ")[0]);
        savedConfig.putString("ARG_VIDEO_FRAME_RATE",frame_rate.split(" ")[0]);
        // Keeps whatever precedes the first space of the displayed rotation, with any degree sign
        // removed.
        savedConfig.putString("ARG_VIDEO_ROTATION",display_rotation.split(" ")[0].replace("\u00b0","").trim());
        // Stored as a string here, whereas the bundles built by parseConfigJson and the edit
        // button hold a boolean under this key.
        savedConfig.putString("ARG_VIDEO_HAS_AUDIO",String.valueOf(canHaveAudio));

        CheckBox audio_check = audioCheck;
		// The checkbox is disabled, so only this branch sets it. Hiding the section also hides the
		// audio values that updateAudioViews still fills in below.
		if (!canHaveAudio) {
            audio_check.setChecked(false);
            audioSettings.setVisibility(View.GONE);
		} else {
            audio_check.setChecked(true);
            audioSettings.setVisibility(View.VISIBLE);
        }
        updateAudioViews(extras);
	}

	/**
	 * Normalizes the audio extras against the codec tables, shows either the bit-depth row or the
	 * bitrate rows, and writes unit-stripped values to savedConfig. In video mode it depends on
	 * the video text views already holding the normalized container and codec.
	 */
	private void updateAudioViews(Bundle extras) {
        if(savedConfig == null)
        {
            savedConfig = new Bundle();
        }
		if (extras == null) {
			extras = new Bundle();
		}
		String format = extras.getString("ARG_AUDIO_FORMAT");
		String bitrate_mode = extras.getString("ARG_BITRATE_MODE");
		String bitrate = extras.getString("ARG_BITRATE");
		String quality = extras.getString("ARG_AUDIO_QUALITY");
		String bit_depth = extras.getString("ARG_AUDIO_BIT_DEPTH");
		String sample_rate = extras.getString("ARG_AUDIO_SAMPLE_RATE");
		String channel = extras.getString("ARG_AUDIO_CHANNEL");
        if(format == null)
        {
            format = "";
        }
        if(bitrate_mode == null)
        {
            bitrate_mode = "";
        }
        if(bitrate == null)
        {
            bitrate = "";
        }
        if(sample_rate == null)
        {
            sample_rate = "";
        }
        if(channel == null)
        {
            channel = "";
        }
        if(bit_depth == null)
        {
            bit_depth = "";
        }
        if(quality == null)
        {
            quality = "";
        }

		format = format.toLowerCase().trim();
		bitrate_mode = bitrate_mode.toLowerCase().trim();
		bitrate = bitrate.toLowerCase().trim();
		sample_rate = sample_rate.toLowerCase().trim();
		channel = channel.toLowerCase().trim();
		bit_depth = bit_depth.toLowerCase().trim();

        // A codec the table does not support is replaced by "aac" before any later rule runs.
        if (!MediaOptionFormatter.CodecSupportTable.isSupportedAudioCodec(format)) {
            format = "aac"; // default
        }

        // In video mode the audio codec must be one the displayed container and video codec allow.
        // If it is not, the first allowed entry is chosen; for example, with allowed ["opus",
        // "vorbis"] and format "aac", "opus" is used.
        if (mediaType == 1) {
            String container = videoFormatText.getText().toString();
            String videoCodec = videoCodecText.getText().toString();
            List<String> allowed = MediaOptionFormatter.VideoSupportTable.audioCodecsFor(container, videoCodec);

            if (!allowed.isEmpty()) {
                if (!allowed.contains(format.toLowerCase().trim())) {
                    format = allowed.get(0);
                }
            } else if ("m4a".equalsIgnoreCase(format)) {
                // When the table gives no list for this pair, "m4a" is still rewritten to "aac".
                format = "aac";
            }
        }

        // A codec that has bit depths is treated as lossless, and bitrate mode, bitrate and
        // quality are ignored for it.
        boolean lossLess = MediaOptionFormatter.CodecSupportTable.hasBitDepths(format);
		if(lossLess)
        {
            bit_depth = MediaOptionFormatter.formatBitDepth(format,bit_depth);
        }
        else
        {
            bitrate_mode = MediaOptionFormatter.normalizeBitrateMode(format,bitrate_mode);
            // The label above the value row switches between bitrate and quality, and the unused
            // value is cleared, so exactly one of the two stays non-empty.
            if(bitrate_mode.equalsIgnoreCase("cbr"))
            {
                ((TextView) findViewById(ViewIds.audio_bitrate_txt)).setText(getString(StringResourceIds.avc_audio_bitrate));
                bitrate = MediaOptionFormatter.formatAudioBitrate(format,bitrate,"cbr");
                quality = "";
            }
            else
            {
                ((TextView) findViewById(ViewIds.audio_bitrate_txt)).setText(getString(StringResourceIds.avc_audio_quality));
                quality = MediaOptionFormatter.formatAudioBitrate(format,quality,"vbr");
                bitrate = "";
            }
        }
        sample_rate = MediaOptionFormatter.formatSampleRate(format, sample_rate);
        channel =MediaOptionFormatter.normalizeChannels(format,channel);


		audioCodecText.setText(format);
		audioSampleRateText.setText(sample_rate);
        audioChannelsText.setText(channel);
		if(lossLess)
        {
            audioBitDepthText.setText(bit_depth);
            findViewById(ViewIds.bit_depth_container).setVisibility(View.VISIBLE);
            findViewById(ViewIds.lossy_bitrate_settings).setVisibility(View.GONE);
        }
        else {
            audioBitrateModeText.setText(bitrate_mode.toUpperCase());
            // Shows the bitrate in CBR mode and the quality otherwise, because the branch above
            // empties the other value.
            audioBitrateText.setText(TextUtils.isEmpty(bitrate) ? quality : bitrate);
            findViewById(ViewIds.bit_depth_container).setVisibility(View.GONE);
            findViewById(ViewIds.lossy_bitrate_settings).setVisibility(View.VISIBLE);
        }
        savedConfig.putString("ARG_AUDIO_FORMAT", format);
        if(lossLess)
        {
            // Only the leading token is kept, so a value with a unit after a space is stored as
            // the bare number.
            savedConfig.putString("ARG_AUDIO_BIT_DEPTH",bit_depth.split(" ")[0]);
        }
        else
        {
            savedConfig.putString("ARG_BITRATE_MODE", bitrate_mode);
            if(bitrate_mode.equalsIgnoreCase("cbr"))
            {
                savedConfig.putString("ARG_BITRATE", bitrate.split(" ")[0]);
            }
            else
            {
                savedConfig.putString("ARG_AUDIO_QUALITY",quality.split(" ")[0]);
            }
        }
        savedConfig.putString("ARG_AUDIO_SAMPLE_RATE",sample_rate.split(" ")[0]);
        // The channel text is stored whole, because saveConfigResult compares the full text with
        // "mono" and "stereo".
        savedConfig.putString("ARG_AUDIO_CHANNEL", channel);


	}

	


	/**
	 * Empty or null messages are ignored. The toast is centred on the screen and uses the
	 * application context.
	 */
	private void showToast(String message) {
		if (TextUtils.isEmpty(message)) {
			return;
		}
		Context context = getApplicationContext();
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Shows the plain value text views and hides every editing widget, so this screen only
	 * displays values. The audio checkbox is disabled and not clickable, so only code changes its
	 * state.
	 */
	private void bindAudioViews() {
        audioSettings = findViewById(ViewIds.audio_settings);
		audioCheck = findViewById(ViewIds.audio_check);

		audioCodecText = findViewById(ViewIds.txt_audio_codec_value);
		audioBitrateModeText = findViewById(ViewIds.txt_audio_bitrate_mode_value);
		audioBitrateText = findViewById(ViewIds.txt_audio_bitrate_value);
        audioBitDepthText = findViewById(ViewIds.txt_audio_bit_depth_value);
		audioSampleRateText = findViewById(ViewIds.txt_audio_sample_rate_value);
		audioChannelsText = findViewById(ViewIds.txt_audio_channels_value);
        audioCodecText.setVisibility(View.VISIBLE);
        audioBitrateModeText.setVisibility(View.VISIBLE);
        audioBitrateText.setVisibility(View.VISIBLE);
        audioBitDepthText.setVisibility(View.VISIBLE);
        audioSampleRateText.setVisibility(View.VISIBLE);
        audioChannelsText.setVisibility(View.VISIBLE);
        findViewById(ViewIds.audio_codec_spinner).setVisibility(View.GONE);
        findViewById(ViewIds.bitrate_mode_radio_group).setVisibility(View.GONE);
        findViewById(ViewIds.audio_bitrate_settings).setVisibility(View.GONE);
        findViewById(ViewIds.bit_depth_spinner).setVisibility(View.GONE);
        findViewById(ViewIds.sample_rate_spinner).setVisibility(View.GONE);
        findViewById(ViewIds.audio_channels_spinner).setVisibility(View.GONE);

        audioCheck.setEnabled(false);
        audioCheck.setClickable(false);
	}

	/**
	 * The video counterpart of bindAudioViews: value text views are shown, editing widgets hidden,
	 * and the video checkbox locked.
	 */
	private void bindVideoViews() {
		videoCheck = findViewById(ViewIds.video_check);

		videoFormatText = findViewById(ViewIds.txt_video_format_value);
		videoCodecText = findViewById(ViewIds.txt_video_codec_value);
		videoFrameSizeText = findViewById(ViewIds.txt_frame_size_value);
		videoBitrateText = findViewById(ViewIds.txt_video_bitrate_value);
		videoFrameRateText = findViewById(ViewIds.txt_video_frame_rate_value);
		videoRotationText = findViewById(ViewIds.txt_video_rotation_value);
        videoFormatText.setVisibility(View.VISIBLE);
        videoCodecText.setVisibility(View.VISIBLE);
        videoFrameSizeText.setVisibility(View.VISIBLE);
        videoBitrateText.setVisibility(View.VISIBLE);
        videoFrameRateText.setVisibility(View.VISIBLE);
        videoRotationText.setVisibility(View.VISIBLE);
        findViewById(ViewIds.video_format_spinner).setVisibility(View.GONE);
        findViewById(ViewIds.video_codec_spinner).setVisibility(View.GONE);
        findViewById(ViewIds.frame_size_spinner).setVisibility(View.GONE);
        findViewById(ViewIds.video_bitrate_config).setVisibility(View.GONE);
        findViewById(ViewIds.frame_rate_settings).setVisibility(View.GONE);
        findViewById(ViewIds.video_rotation_spinner).setVisibility(View.GONE);

        videoCheck.setEnabled(false);
        videoCheck.setClickable(false);

	}

    /**
     * Rebuilds the configuration from the displayed text, undoing the display formatting: it
     * strips units, appends "k" to bitrates, and maps codec names to encoder names. The JSON goes
     * back as the result Intent's data string. A JSONException returns RESULT_CANCELED instead.
     */
    private void saveConfigResult(){
        JSONObject object = new JSONObject();
        try {
            object.put("is_video", mediaType == 1);
            if(mediaType == 1)
            {
                String format = videoFormatText.getText().toString();
                String codec=  videoCodecText.getText().toString();
                codec = MediaOptionFormatter.VideoSupportTable.encoderName(codec);
                boolean hasAudio = audioCheck.isChecked();
                String scale = videoFrameSizeText.getText().toString().split(" ")[0].trim();
                String bitrate = videoBitrateText.getText().toString().split(" ")[0];
                // A displayed "2500 kbps" becomes "2500" above and "2500k" here.
                bitrate = String.format(Locale.US,"%sk",bitrate);
                String fps = videoFrameRateText.getText().toString().replace("fps","").trim();
                String rotation 
						= videoRotationText.getText().toString().split(" ")[0];
                // If the first token is the no-rotation label itself, "0" is sent; otherwise any
                // degree sign is stripped from the token.
                if(!getString(StringResourceIds.avc_no_rotation).equals(rotation)){
                    rotation  = rotation.replace("\u00b0","").trim();
                } else {
                    rotation = "0";
                }

                JSONObject videoObject = new JSONObject();
                videoObject.put("format", format);
                videoObject.put("codec", codec);
                videoObject.put("has_audio", hasAudio);
                videoObject.put("bitrate", bitrate);
                videoObject.put("frame_rate", fps);
                videoObject.put("rotation", rotation);
                videoObject.put("scale", scale);
                object.put("video_info", videoObject);

            }
            // Audio is written for audio-only configs, and for video only while the audio checkbox
            // is checked; otherwise has_audio is false and audio_info is omitted.
            if(mediaType == 2
                    || (mediaType == 1 && audioCheck.isChecked()))
            {
                String format = audioCodecText.getText().toString();
                boolean lossless = MediaOptionFormatter.CodecSupportTable.hasBitDepths(format);
                String codec =MediaOptionFormatter.CodecSupportTable.encoderFor(format);
                String sample_rate = audioSampleRateText.getText().toString().split(" ")[0];
                String channel = audioChannelsText.getText().toString();
                // Only "mono" and "stereo" map to 1 and 2; any other text sends -1, the value
                // parseConfigJson treats as a request to use the saved channel.
                int ch = -1;
                if("mono".equals(channel))
                {
                    ch = 1;
                }
                else if("stereo".equals(channel))
                {
                    ch = 2;
                }



                JSONObject audioObj = new JSONObject();
                audioObj.put("is_lossless",lossless);
                audioObj.put("codec", codec);
                audioObj.put("format", format);
                if(lossless)
                {
                    String bitdepth = audioBitDepthText.getText().toString().trim();
                    bitdepth = bitdepth.split(" ")[0].trim();
                    audioObj.put("bit_depth", bitdepth);
                }
                else
                {
                    String bitrate_mode = audioBitrateModeText.getText().toString().toLowerCase();
                    audioObj.put("bitrate_mode", bitrate_mode);
                    if("vbr".equalsIgnoreCase(bitrate_mode))
                    {
                        // VBR quality is sent as an integer, so the displayed first token must be
                        // numeric; other text makes parseInt throw NumberFormatException, which
                        // the JSONException handler does not catch.
                        audioObj.put("quality", Integer.parseInt(audioBitrateText.getText().toString().split(" ")[0]));
                    }
                    else
                    {
                        String bitrate = audioBitrateText.getText().toString().split(" ")[0];
                        audioObj.put("bitrate", String.format(Locale.US,"%sk",bitrate));
                    }
                }

                audioObj.put("sample_rate",sample_rate);
                audioObj.put("channels", ch);
                object.put("audio_info", audioObj);
            }

        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent =new Intent();
        // The JSON text travels as the Intent's data string; onActivityResult here reads the
        // editor's result the same way, through getDataString.
        intent.setData(Uri.parse(object.toString()));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, the code the edit button uses, is handled here; all others go to
        // the superclass.
        if(requestCode == 100)
        {

            // A cancelled edit or empty data changes nothing. A successful one also reveals Done,
            // since only then is there something to save.
            if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getDataString())) {
                String str = data.getDataString();
                findViewById(ViewIds.done_action).setVisibility(View.VISIBLE);
                findViewById(ViewIds.done_divider).setVisibility(View.VISIBLE);
                // May be a partial bundle if the JSON was incomplete; the update methods fill the
                // gaps with defaults or normalized values.
                Bundle bundle = parseConfigJson(str);
                if(mediaType == 1)
                {
                    updateVideoViews(bundle);
                }
                else
                {
                    updateAudioViews(bundle);
                }
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.avc_media_config);
        // The result defaults to cancelled, so leaving by back, up or cancel returns nothing
        // unless Done ran saveConfigResult.
        setResult(RESULT_CANCELED);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
		bindVideoViews();
		bindAudioViews();
        // Read before the media type check so it is available to the edit button.
        canHaveAudio = getIntent().getBooleanExtra("ARG_VIDEO_Can_HAS_AUDIO", true);
        mediaType = getIntent().getIntExtra("ARG_MEDIA_TYPE",-1);
        // 1 = video, 2 = audio
        if(mediaType != 1 && mediaType != 2)
        {
            showToast(getString(StringResourceIds.avc_invalid_media_type_format));
            finish();
            return;
        }
		// Cancel discards any edits and finishes with RESULT_CANCELED.
		findViewById(ViewIds.cancel_action).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(ViewIds.done_action).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                saveConfigResult();
			}
		});
        findViewById(ViewIds.edit_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the currently displayed values with units stripped, plus the
                // original frame size, frame rate, lock flag and main bitrate passed through
                // unchanged from the launch intent.
                Bundle bundle = new Bundle();
                if(mediaType ==  1) {
                    bundle.putString("ARG_VIDEO_FORMAT", videoFormatText.getText().toString());
                    bundle.putString("ARG_VIDEO_CODEC", videoCodecText.getText().toString());
                    bundle.putString("ARG_VIDEO_BITRATE", videoBitrateText.getText().toString().split(" ")[0]);
                    bundle.putString("ARG_VIDEO_FRAME_RATE", videoFrameRateText.getText().toString().split(" ")[0]);
                    bundle.putString("ARG_VIDEO_FRAME_SIZE", videoFrameSizeText.getText().toString().split(" ")[0]);
					bundle.putString("ARG_ORIGINAL_VIDEO_FRAME_SIZE", getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE"));
					bundle.putString("ARG_ORIGINAL_VIDEO_FRAME_RATE", getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_RATE"));
					bundle.putBoolean("ARG_AUDIO_IN_VIDEO_IS_LOCKED", getIntent().getBooleanExtra("ARG_AUDIO_IN_VIDEO_IS_LOCKED", false));
					bundle.putString("ARG_VIDEO_MAIN_BITRATE", getIntent().getStringExtra("ARG_VIDEO_MAIN_BITRATE"));
                    bundle.putBoolean("ARG_VIDEO_HAS_AUDIO", audioCheck.isChecked());
                    bundle.putBoolean("ARG_VIDEO_Can_HAS_AUDIO", canHaveAudio);
                }
                // Audio format and bitrate mode are sent in both modes, so the editor always
                // starts from the displayed audio codec.
                bundle.putString("ARG_AUDIO_FORMAT", audioCodecText.getText().toString());
                bundle.putString("ARG_BITRATE_MODE", audioBitrateModeText.getText().toString());
                bundle.putBoolean("ARG_FORMAT_EDITABLE", getIntent().getBooleanExtra("ARG_FORMAT_EDITABLE",true));
                AVUpdateConfigActivity.launch(AVConfigActivity.this,mediaType,bundle,100);
            }
        });
        // Done stays hidden until an edit result arrives in onActivityResult.
        findViewById(ViewIds.done_action).setVisibility(View.GONE);
        findViewById(ViewIds.done_divider).setVisibility(View.GONE);
        ((TextView)findViewById(ViewIds.done_action)).setText(getString(StringResourceIds.avc_save));
        // In view-only mode the edit action is hidden and cancel is relabelled OK, so the user can
        // only close the screen, which still returns RESULT_CANCELED.
        if(getIntent().getBooleanExtra("ARG_VIEW_ONLY",false))
        {
            findViewById(ViewIds.edit_divider).setVisibility(View.GONE);
            findViewById(ViewIds.edit_action).setVisibility(View.GONE);
            ((TextView)findViewById(ViewIds.cancel_action)).setText(getString(android.R.string.ok));
        }
        if(mediaType ==  1) {
            setToolbarTitle(getString(StringResourceIds.avc_video_settings));
            updateVideoViews(getIntent().getExtras());
        }
        else
        {
            setToolbarTitle(getString(StringResourceIds.avc_audio_settings));
            findViewById(ViewIds.video_settings).setVisibility(View.GONE);
            // In audio mode the video section is hidden, and the audio checkbox and section are
            // forced on regardless of the extras.
            updateAudioViews(getIntent().getExtras());
            audioCheck.setChecked(true);
            audioSettings.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow finishes with whatever result was last set, which is RESULT_CANCELED unless
		// saveConfigResult ran.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
