/*
 * Handler that only forwards its constructors, running work on the given looper with an optional
 * callback.
 */
package ads.identifier.stub;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
