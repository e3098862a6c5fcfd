/*
 * Every factory method boxes its argument in a fresh Holder, a local ObjectWrapper binder stub.
 * unwrap reverses this by asking the binder for its local interface and reading Holder.value.
 * asContext, wrapActivity and resolveActivity all do the same thing for an Activity.
 */
package app.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.IInterface;
import android.view.View;

/**
 * Wraps activities, contexts and views in an ObjectWrapper binder for the service calls that take
 * them; unwrap gives the object back from a wrapper of this process.
 */
public final class ActivityUtils {

    /**
     * The value sits in a private final field, and unwrap is the only way back to it. That works
     * only when queryLocalInterface hands this same Holder back.
     */
    private static final class Holder extends ObjectWrapper.Stub {
        private final Object value;

        Holder(Object value) {
            this.value = value;
        }
    }

    private ActivityUtils() {
    }

    public static ObjectWrapper asContext(Activity activity) {
        return new Holder(activity);
    }

    public static ObjectWrapper asContext(Context context) {
        return new Holder(context);
    }

    public static ObjectWrapper wrapActivity(Activity activity) {
        return new Holder(activity);
    }

    public static ObjectWrapper resolveActivity(Activity activity) {
        return new Holder(activity);
    }

    public static ObjectWrapper getClickData(View view) {
        return new Holder(view);
    }

    /**
     * Null for a wrapper whose binder lives in another process.
     */
    public static Object unwrap(ObjectWrapper wrapper) {
        IInterface local = wrapper.asBinder().queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return local instanceof Holder ? ((Holder) local).value : null;
    }
}
