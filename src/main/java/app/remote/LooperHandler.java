/*
 * Handler subclass that only forwards to Handler's constructors, requiring an explicit Looper and
 * optionally a Callback.
 */
package app.remote;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
