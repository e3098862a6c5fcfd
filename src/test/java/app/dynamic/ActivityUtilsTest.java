/*
 * Checks that ActivityUtils wraps a View or an Activity in an ObjectWrapper whose binder, passed
 * back through Stub.asInterface, yields the same object on unwrap. A binder that the stub did not
 * create comes back as a Proxy, and unwrap answers it with null.
 */
package app.dynamic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Binder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void wrapperCrossesABinderAndUnwrapsToTheSameObject() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        View view = new View(activity);
        ObjectWrapper wrapper = ActivityUtils.getClickData(view);
        ObjectWrapper received = ObjectWrapper.Stub.asInterface(wrapper.asBinder());
        // Within one process asInterface returns the stub object itself, not a proxy.
        assertSame(wrapper, received);
        assertSame(view, ActivityUtils.unwrap(received));
        assertSame(activity, ActivityUtils.unwrap(ObjectWrapper.Stub.asInterface(ActivityUtils.wrapActivity(activity).asBinder())));

        ObjectWrapper foreign = ObjectWrapper.Stub.asInterface(new Binder());
        assertTrue(foreign instanceof ObjectWrapper.Stub.Proxy);
        assertNull(ActivityUtils.unwrap(foreign));
        // A null binder gives a null interface rather than an exception.
        assertNull(ObjectWrapper.Stub.asInterface(null));
    }
}
