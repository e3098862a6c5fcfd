package app.shell;

public class CommandOptions {

    public String label;
    public String workingDir;

    public String name;
    public String outputPath;
    public String outputDir;
    public String outputUrl;
    public String outputUri;

    public String inputPath;
    public String inputUrl;
    public String inputUri;

    public String runAsUser;

    /**
     * Defaults to 0 unless set.
     */
    public long timeout = 0;

    public CommandOptions(String label) {
        this.label = label;
    }

    /**
     * Any non-null field counts, including an empty string, since only null is checked.
     */
    public boolean hasInput() {
        return (inputPath != null || inputUrl != null || inputUri != null);
    }

    public boolean hasOutput() {
        return (outputPath != null || outputUrl != null || outputUri != null || outputDir != null);
    }
}
