package app.shell;

/**
 * Callbacks for a process: start, output lines and exit code.
 */
public class ProcessCallbacks {

    /**
     * Empty defaults, so subclasses override only the callbacks they need.
     */
    public void onProcessStarted(Process process) {
    }

    public void onOutputLine(String line) {
    }

    public void onExitCode(int exitValue) {
    }
}
