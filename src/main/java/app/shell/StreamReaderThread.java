/*
 * Reads a process output stream line by line on its own thread, passing each line to a
 * LineListener, until the stream ends or a read fails, then closes the reader.
 */
package app.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * @internal
 */
class StreamReaderThread extends Thread {

    private BufferedReader reader = null;
    private List<String> collectedLines = null;
    private LineListener listener = null;

    public StreamReaderThread(String command, InputStream inputStream) {
        this.reader = new BufferedReader(new InputStreamReader(inputStream));

        // Only a subclass can pass this check, because this class does not implement LineListener
        // itself.
        if (this instanceof LineListener) {
            listener = (LineListener) this;
        }
    }

    @Override
    public void run() {
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                if (collectedLines != null) {
                    collectedLines.add(line);
                }
                if (listener != null) {
                    listener.onLine(line);
                }
            }
        } catch (IOException e) {
        }

        try {
            reader.close();
        } catch (IOException e) {
        }
    }

    public interface LineListener {
        void onLine(String line);
    }
}
