/*
 * Tests for the static helpers of MediaOptionFormatter, which turn raw option strings into display
 * text or normalized values. Numbers out of range either fall back to a default or are clamped to
 * a limit. Codec, channel, bitrate-mode and sample-rate choices are forced to what the container
 * or codec allows, and sizes are capped and matched to the codec.
 */
package com.galvolix.audiovideoconfig;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaOptionFormatterTest {

    @Test
    public void numbersOutOfRangeFallBackOrClamp() {
        assertEquals("800 kb/s", MediaOptionFormatter.formatKbps("800"));
        // Bitrates outside the accepted range, and null, fall back to 1000 rather than being
        // clamped; "4" and "60000" both take the fallback.
        assertEquals("1000 kb/s", MediaOptionFormatter.formatKbps("4"));
        assertEquals("1000 kb/s", MediaOptionFormatter.formatKbps("60000"));
        assertEquals("1000 kb/s", MediaOptionFormatter.formatKbps(null));
        assertEquals("25.0 fps", MediaOptionFormatter.formatFrameRate("25"));
        assertEquals("23.976 fps", MediaOptionFormatter.formatFrameRate("23.976"));
        // Frame rates are clamped instead: "0.5" gives the minimum and "60" gives the maximum.
        assertEquals(MediaOptionFormatter.minFpsText + " fps", MediaOptionFormatter.formatFrameRate("0.5"));
        assertEquals(MediaOptionFormatter.maxFpsText + " fps", MediaOptionFormatter.formatFrameRate("60"));
        // Rotation is reduced modulo 360, so 450 gives 90. Text that is not a number gives "0".
        assertEquals("90", MediaOptionFormatter.normalizeRotation("450"));
        assertEquals("0", MediaOptionFormatter.normalizeRotation("up"));
        assertEquals("90°", MediaOptionFormatter.formatRotation(RuntimeEnvironment.getApplication(), 90));
    }

    @Test
    public void codecsAndAudioFollowTheContainer() {
        // The webm container forces vp8 even when h264 is asked for.
        assertEquals("vp8", MediaOptionFormatter.normalizeVideoCodec("webm", "h264"));
        assertEquals("libvpx", MediaOptionFormatter.VideoSupportTable.encoderName("vp8"));
        assertEquals("stereo", MediaOptionFormatter.normalizeChannels("mp3", "2"));
        // A null format gives "mono" even when 2 channels are requested.
        assertEquals("mono", MediaOptionFormatter.normalizeChannels(null, "2"));
        assertEquals("h264", MediaOptionFormatter.VideoSupportTable.encoderName("h.264"));
        assertEquals("[ogg]", MediaOptionFormatter.VideoSupportTable.audioCodecsFor("webm", "vp8").toString());
        assertEquals("VBR", MediaOptionFormatter.normalizeBitrateMode("mp3", "vbr"));
        // VBR is kept for mp3 but turned into CBR for aac.
        assertEquals("CBR", MediaOptionFormatter.normalizeBitrateMode("aac", "vbr"));
        // amr forces 8000 Hz whatever rate is asked for.
        assertEquals("8000 Hz", MediaOptionFormatter.formatSampleRate("amr", "44100"));
        // For flac, a 20-bit request becomes 24 Bit.
        assertEquals("24 Bit", MediaOptionFormatter.formatBitDepth("flac", "20"));
        assertEquals("300 kb/s", MediaOptionFormatter.formatAudioBitrate("mp3", "300", "cbr"));
        // A bitrate of "N/A" with an empty mode falls back to 128 kb/s.
        assertEquals("128 kb/s", MediaOptionFormatter.formatAudioBitrate("mp3", "N/A", ""));
    }

    @Test
    public void sizesAreCappedAndMatchedToTheCodec() {
        // h263 accepts only its fixed sizes, so 4000x3000 becomes QCIF.
        assertEquals("176x144 (QCIF)", MediaOptionFormatter.formatResolution("4000x3000", "h263"));
        // h264 caps the width at 1920 and keeps the 2:1 shape: 4000x2000 becomes 1920x960.
        assertEquals("1920x960", MediaOptionFormatter.formatResolution("4000x2000", "h264"));
        Point big = new Point(3840, 2160);
        // clampSize changes the Point in place: 3840 wide is halved to 1920, so 2160 becomes 1080.
        MediaOptionFormatter.clampSize(big, 1920);
        assertEquals(new Point(1920, 1080), big);
        assertEquals(new Point(640, 360), MediaOptionFormatter.parseSize("640x360"));
        // A frame taller than it is wide counts as portrait.
        assertEquals(MediaOptionFormatter.VideoSupportTable.Orientation.PORTRAIT, MediaOptionFormatter.getOrientation("360x640"));
    }
}
