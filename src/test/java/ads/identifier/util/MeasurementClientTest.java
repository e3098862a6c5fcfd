/*
 * Tests the client side of the measurement Dynamite service against FakeService. The proxy from
 * AppMeasurementDynamiteServiceStub must send each MeasurementService call under its own code,
 * with arguments in a fixed order. ClientConnectTask and Logger, run through a ReferrerConnection,
 * must reach the service registered for ReferrerConnection.MODULE. When a task has no service, it
 * answers the callback with null, and a remote error while connecting clears the connection's
 * service.
 */
package ads.identifier.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import app.dynamic.ActivityUtils;
import app.dynamic.ObjectWrapper;
import com.google.android.gms.measurement.internal.lPT3;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementClientTest {
    /** In-process Dynamite service: records each code and decodes the layouts checked below. */
    static final class FakeService extends Binder {
        /**
         * Every code that gets past the fail check, in call order.
         */
        final List<Integer> codes = new ArrayList<>();
        /**
         * A flat list of decoded arguments for codes 1, 2, 5 and 17 only; other codes add nothing,
         * so positions depend on which of these codes were called.
         */
        final List<Object> args = new ArrayList<>();
        /**
         * When set, every call throws after the token check.
         */
        boolean fail;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
            if (fail) {
                // Thrown before the code is recorded, so a failing call leaves codes unchanged.
                throw new DeadObjectException();
            }
            codes.add(code);
            if (code == 1) {
                // Unwraps the strong binder back to the wrapped object so it can be compared with
                // the original context.
                args.add(ActivityUtils.unwrap(ObjectWrapper.Stub.asInterface(data.readStrongBinder())));
                // When no parcelable was sent this yields null, as the first test's expected
                // arguments show.
                args.add(ParcelHelper.readParcelable(data, lPT3.CREATOR));
                args.add(data.readLong());
            } else if (code == 2) {
                args.add(data.readString() + data.readString());
                args.add(ParcelHelper.readParcelable(data, Bundle.CREATOR).getString("k"));
                // Reading both booleans in sequence checks that the proxy kept their order; true
                // then false prints as true,false.
                args.add(ParcelHelper.createBoolean(data) + "," + ParcelHelper.createBoolean(data));
            } else if (code == 5) {
                args.add(data.readString() + data.readString());
                args.add(ParcelHelper.createBoolean(data));
                args.add(data.readStrongBinder());
            } else if (code == 17) {
                args.add(data.readStrongBinder());
            }
            // Every recorded code, including those not decoded, gets a no-exception reply, so void
            // calls return normally.
            reply.writeNoException();
            return true;
        }
    }

    /**
     * Shared callback, passed wherever a receiver is needed and compared by identity after
     * crossing the fake.
     */
    private static final ReferrerConnection.Callback CALLBACK = new ReferrerConnection.Callback() {
        @Override
        public void onBundleReceived(Bundle bundle) {
            answers.add(bundle);
        }
    };
    /**
     * Static so the callback can reach it. It outlives each test, so a test that reads it clears
     * it first.
     */
    static final List<Bundle> answers = new ArrayList<>();

    @Test
    public void proxySendsEachCallUnderItsCodeWithItsArgumentsInOrder() throws Exception {
        FakeService fake = new FakeService();
        MeasurementService s = AppMeasurementDynamiteServiceStub.asInterface(fake);
        ObjectWrapper w = ActivityUtils.asContext(RuntimeEnvironment.getApplication());
        Bundle b = new Bundle();
        b.putString("k", "v");
        // Calls are made in a fixed order, so the code list below maps one to one onto them. For
        // example, sendObjectAndTime is 28, onActivityCreated is 1 and getCachedAppInstanceId is
        // 16.
        s.sendObjectAndTime(w, 1); s.unregisterCallback(CALLBACK); s.endSession("n", 1);
        s.logEventWithArgs(1, "m", w, w, w); s.setDefaultParams(b, 1); s.logEventWithCallback(b, CALLBACK, 1);
        s.onSessionEnded(w, 1); s.onActivityStopped(w, b, 1); s.onActivityCreated(w, null, 1);
        s.registerActivityCallback(w, CALLBACK, 1); s.setUserPropertyForObject(w, "a", "b", 1); s.registerConsumer(CALLBACK);
        s.beginSession("n", 1); s.fetchValue("k", CALLBACK); s.logEvent("o", "n", b);
        s.logEventAndFlush("o", "n", b, true, false, 1); s.setUserProperty("o", "n", w, true, 1);
        s.getUserProperties("o", "n", CALLBACK); s.getUserPropertyByName("o", "n", false, CALLBACK);
        s.onScreenChanged(w, 1); s.getSessionId(CALLBACK); s.onActivityPaused(w, 1);
        s.getAppInstanceId(CALLBACK); s.onActivityStarted(w, 1); s.getCachedAppInstanceId(CALLBACK);
        // Twenty-five calls give twenty-five codes; a missing or reordered code means a call was
        // sent under the wrong code.
        assertEquals("[28, 21, 24, 33, 8, 32, 30, 27, 1, 31, 15, 17, 23, 6, 9, 2, 4, 10, 5, 26, 22, 25, 19, 29, 16]",
                fake.codes.toString());
        // code 1: wrapper, absent parcelable, time; 17: receiver; 2: strings, bundle, true before false; 5: flag before receiver
        assertArrayEquals(new Object[] {RuntimeEnvironment.getApplication(), null, 1L, CALLBACK, "on", "v", "true,false", "on", false, CALLBACK},
                fake.args.toArray());
    }

    @Test
    public void tasksRunThroughTheConnectionReachTheDynamiteService() {
        Context context = RuntimeEnvironment.getApplication();
        FakeService fake = new FakeService();
        // Registers the fake as the module's service with version 7, which later appears in the
        // sent parcel's boolean__2.
        DynamiteModules.register(ReferrerConnection.MODULE, fake, 7);
        ReferrerConnection connection = new ReferrerConnection("tag");
        Bundle params = new Bundle();
        params.putString("k", "v");
        // Both tasks run synchronously on the test thread; the connect call is recorded first,
        // then the Logger's code 17.
        new ClientConnectTask(connection, context, "name", "origin", params).run();
        new Logger(connection, CALLBACK).run();

        // args holds three values from code 1 followed by the receiver from code 17, hence indices
        // 0 to 3.
        assertEquals("[1, 17]", fake.codes.toString());
        assertSame(context, fake.args.get(0));
        lPT3 sent = (lPT3) fake.args.get(1);
        // 13001L and false come from the connect task, not from this test's inputs; 7 is the
        // version passed to register.
        assertEquals(13001L, sent.case__2);
        assertEquals(7L, sent.boolean__2);
        assertEquals(false, sent.class__2);
        // The strings are the connection tag, then the task's name and origin, then the params
        // bundle value.
        assertEquals("tag name origin v", sent.goto_ + " " + sent.public_ + " " + sent.interface_ + " " + sent.if_.getString("k"));
        assertSame(CALLBACK, fake.args.get(3));
    }

    @Test
    public void failedTasksAnswerNullAndARemoteErrorOnConnectDropsTheService() {
        answers.clear();
        ReferrerConnection unconnected = new ReferrerConnection("tag");
        // The connection has no service, so the task answers the callback with a null bundle.
        new FlagTask(unconnected, "n", "v", true, CALLBACK).run();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        FakeService fake = new FakeService();
        fake.fail = true;
        DynamiteModules.register(ReferrerConnection.MODULE, fake, 7);
        ReferrerConnection connection = new ReferrerConnection("tag");
        // With fail set, the connect call throws DeadObjectException, a RemoteException, and the
        // connection ends up with no service.
        new ClientConnectTask(connection, RuntimeEnvironment.getApplication(), null, null, null).run();
        assertNull(connection.service);
    }
}
