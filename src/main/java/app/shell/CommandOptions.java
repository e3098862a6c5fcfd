/*
 * Holds the description of one media file as raw strings, with durationMs as its only numeric
 * field; hasVideo and hasAudio report a stream whenever any of that stream's fields is non-null.
 */
package app.shell;

public class CommandOptions {

    public String path;
    public String frameRate;

    public String durationText;
    public String audioCodec;
    public String channels;
    public String audioBitrate;
    public String sampleRate;

    public String videoCodec;
    public String resolution;
    public String videoBitrate;

    public String rotation;

    public long durationMs = 0;

    public CommandOptions(String path) {
        this.path = path;
    }

    public boolean hasVideo() {
        return (videoCodec != null || resolution != null || videoBitrate != null);
    }

    public boolean hasAudio() {
        return (audioCodec != null || audioBitrate != null || sampleRate != null || channels != null);
    }
}
