/*
 * Handler bound to a given looper. Its dispatchMessage is final, so subclasses cannot change how
 * messages reach the callback or handleMessage.
 */
package ads.identifier.suppress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadHandler extends Handler {

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public MainThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
