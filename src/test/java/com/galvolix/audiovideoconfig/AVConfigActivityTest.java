/*
 * Robolectric tests for AVConfigActivity, the summary screen for audio or video output options.
 * ARG_MEDIA_TYPE selects the mode: 1 is video, 2 is audio, and 3 is rejected. In the video flow,
 * the raw string extras are shown formatted, and edit starts AVUpdateConfigActivity with the same
 * extras for result. The editor checks the bitrate range and clamps the frame rate, then returns
 * JSON in its result intent's data. Once that result comes back, the summary's done action
 * appears, and done returns the final JSON with encoder names and unit suffixes.
 */
package com.galvolix.audiovideoconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvolix.Grabi.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AVConfigActivityTest {

    /**
     * Media type 1 is video, 2 is audio, and 3 is refused in the second test.
     */
    private static Intent config(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), AVConfigActivity.class).putExtra("ARG_MEDIA_TYPE", type);
    }

    /**
     * Reads the shown text of a TextView by its id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void videoSummaryEditedAndSaved() throws Exception {
        Intent start = config(1).putExtra("ARG_VIDEO_FORMAT", "webm").putExtra("ARG_VIDEO_CODEC", "vp8")
                .putExtra("ARG_VIDEO_FRAME_SIZE", "640x360").putExtra("ARG_VIDEO_BITRATE", "800")
                .putExtra("ARG_VIDEO_FRAME_RATE", "25").putExtra("ARG_VIDEO_ROTATION", "90")
                .putExtra("ARG_VIDEO_HAS_AUDIO", true).putExtra("ARG_AUDIO_FORMAT", "ogg")
                .putExtra("ARG_BITRATE_MODE", "cbr").putExtra("ARG_BITRATE", "128")
                .putExtra("ARG_AUDIO_SAMPLE_RATE", "44100").putExtra("ARG_AUDIO_CHANNEL", "2")
                .putExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE", "640x360").putExtra("ARG_ORIGINAL_VIDEO_FRAME_RATE", "25")
                .putExtra("ARG_VIDEO_MAIN_BITRATE", "800");
        AVConfigActivity summary = Robolectric.buildActivity(AVConfigActivity.class, start).setup().get();
        // The extras are formatted for display: "640x360" gains "(360p)", "25" becomes "25.0 fps",
        // "90" gains a degree sign, and 2 channels shows as "stereo".
        assertEquals("webm|vp8|640x360 (360p)|800 kb/s|25.0 fps|90°|ogg|128 kb/s|44100 Hz|stereo", String.join("|",
                text(summary, R.id.txt_video_format_value), text(summary, R.id.txt_video_codec_value),
                text(summary, R.id.txt_frame_size_value), text(summary, R.id.txt_video_bitrate_value),
                text(summary, R.id.txt_video_frame_rate_value), text(summary, R.id.txt_video_rotation_value),
                text(summary, R.id.txt_audio_codec_value), text(summary, R.id.txt_audio_bitrate_value),
                text(summary, R.id.txt_audio_sample_rate_value), text(summary, R.id.txt_audio_channels_value)));
        // Done stays hidden until an edited result has come back.
        assertEquals(View.GONE, summary.findViewById(R.id.done_action).getVisibility());

        summary.findViewById(R.id.edit_action).performClick();
        ShadowActivity.IntentForResult request = shadowOf(summary).getNextStartedActivityForResult();
        assertEquals(AVUpdateConfigActivity.class.getName(), request.intent.getComponent().getClassName());
        // The edit request uses request code 100.
        assertEquals(100, request.requestCode);

        // The editor is built from the very intent the summary sent, so it sees the same extras.
        AVUpdateConfigActivity editor = Robolectric.buildActivity(AVUpdateConfigActivity.class, request.intent).setup().get();
        EditText bitrate = editor.findViewById(R.id.video_bitrate_edit);
        EditText fps = editor.findViewById(R.id.video_frame_rate_edit);
        assertEquals("800", bitrate.getText().toString());
        bitrate.setText("60000");
        editor.findViewById(R.id.done_action).performClick();
        // 60000 is above the 50000 maximum, so a toast shows the 5 to 50000 hint and the editor
        // stays open.
        assertEquals(editor.getString(R.string.avc_video_bitrate_hint, 5, 50000), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        fps.setText("31"); // out of range: the editor puts the highest rate back
        assertEquals(MediaOptionFormatter.maxFpsText, fps.getText().toString());
        fps.setText("20");
        bitrate.setText("500");
        editor.findViewById(R.id.done_action).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result travels as a JSON string in the intent's data, not as an extra.
        JSONObject edited = new JSONObject(shadowOf(editor).getResultIntent().getDataString()).getJSONObject("video_info");
        assertEquals("20", edited.getString("frame_rate"));
        // The editor reports scale as "N/A", yet the summary's saved JSON further down carries
        // 640x360.
        assertEquals("N/A", edited.getString("scale"));

        // Hands the editor's result back to the summary as the answer to request code 100.
        shadowOf(summary).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.done_action).getVisibility());
        summary.findViewById(R.id.done_action).performClick();
        assertTrue(summary.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
        String json = shadowOf(summary).getResultIntent().getDataString();
        JSONObject saved = new JSONObject(json);
        // Worked values: codec vp8 is saved as encoder libvpx, bitrate 500 as "500k", and frame
        // rate 20 as "20.0". The unchanged 640x360 size is kept as scale.
        assertEquals("{\"format\":\"webm\",\"codec\":\"libvpx\",\"has_audio\":true,\"bitrate\":\"500k\",\"frame_rate\":\"20.0\",\"rotation\":\"90\",\"scale\":\"640x360\"}",
                saved.getJSONObject("video_info").toString());
        // On the audio side, the ogg format maps to the libvorbis codec and 128 is saved as
        // "128k".
        assertEquals("libvorbis", saved.getJSONObject("audio_info").getString("codec"));
        assertEquals("128k", saved.getJSONObject("audio_info").getString("bitrate"));
    }

    @Test
    public void audioSummaryAndInvalidType() {
        AVConfigActivity summary = Robolectric.buildActivity(AVConfigActivity.class, config(2)
                .putExtra("ARG_AUDIO_FORMAT", "mp3").putExtra("ARG_BITRATE_MODE", "vbr").putExtra("ARG_AUDIO_QUALITY", "2")
                .putExtra("ARG_AUDIO_SAMPLE_RATE", "44100").putExtra("ARG_AUDIO_CHANNEL", "1")).setup().get();
        // With vbr, the mode shows as "VBR", quality 2 shows with its bitrate bound, and the
        // bitrate label reads "Quality". One channel shows as "mono".
        assertEquals("mp3|VBR|2 ( < 210 kbps)|44100 Hz|mono|Quality", String.join("|",
                text(summary, R.id.txt_audio_codec_value), text(summary, R.id.txt_audio_bitrate_mode_value),
                text(summary, R.id.txt_audio_bitrate_value), text(summary, R.id.txt_audio_sample_rate_value),
                text(summary, R.id.txt_audio_channels_value), text(summary, R.id.audio_bitrate_txt)));
        summary.findViewById(R.id.cancel_action).performClick();
        assertTrue(summary.isFinishing());
        // Cancel finishes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(summary).getResultCode());
        // In audio mode the whole video section is hidden.
        assertEquals(View.GONE, summary.findViewById(R.id.video_settings).getVisibility());

        AVConfigActivity invalid = Robolectric.buildActivity(AVConfigActivity.class, config(3)).setup().get();
        // Media type 3 is refused: a toast is shown and the screen finishes at once.
        assertEquals(invalid.getString(R.string.avc_invalid_media_type_format), ShadowToast.getTextOfLatestToast());
        assertTrue(invalid.isFinishing());
    }
}
