/*
 * Checks the advertising-id binder pair. For a remote binder, AdvertisingIdStub.asInterface must
 * return an AdvertisingIdProxy that writes the interface token and sends each call under its own
 * code. For a local stub, it must return the stub itself. The file also round-trips booleans
 * through ParcelBooleans.
 */
package ads.identifier.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTest {
    private final List<Integer> codes = new ArrayList<>();
    private final List<Integer> sentInts = new ArrayList<>();

    /**
     * The fake remote records each code and checks the interface token. It answers code 1 with a
     * string, code 2 with a remote exception, and any other code with the int 1.
     */
    private final Binder remote = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            codes.add(code);
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (code == 1) {
                reply.writeNoException();
                reply.writeString("abc");
            } else if (code == 2) {
                // The boolean argument travels as an int, so false arrives as 0.
                sentInts.add(data.readInt());
                // writeException makes the proxy's readException rethrow IllegalStateException in
                // the caller, which the try block below expects.
                reply.writeException(new IllegalStateException("remote"));
            } else {
                reply.writeNoException();
                reply.writeInt(1);
            }
            return true;
        }
    };

    @Test
    public void asInterfaceAndProxyCalls() throws Exception {
        assertNull(AdvertisingIdStub.asInterface(null));
        AdvertisingIdService proxy = AdvertisingIdStub.asInterface(remote);
        assertTrue(proxy instanceof AdvertisingIdProxy);
        assertSame(remote, proxy.asBinder());
        assertEquals("abc", proxy.getId());
        // isAdTrackingLimited lands in the default branch, so the reply int 1 reads as true.
        assertTrue(proxy.isAdTrackingLimited());
        try {
            proxy.setAdTrackingLimited(false);
            fail();
        } catch (IllegalStateException expected) {
        }
        // The codes show that getId is 1, isAdTrackingLimited is 6 and setAdTrackingLimited is 2,
        // recorded in call order.
        assertEquals(List.of(1, 6, 2), codes);
        assertEquals(List.of(0), sentInts);
        AdvertisingIdStub local = new AdvertisingIdStub() {
            @Override
            public String getId() {
                return null;
            }

            @Override
            public boolean setAdTrackingLimited(boolean limited) {
                return false;
            }

            @Override
            public boolean isAdTrackingLimited() {
                return false;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // With the same descriptor attached, queryLocalInterface finds the stub itself, so
        // asInterface skips creating a proxy.
        local.attachInterface(local, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        assertSame(local, AdvertisingIdStub.asInterface(local));
    }

    @Test
    public void parcelBooleansWriteTheValue() {
        Parcel parcel = Parcel.obtain();
        ParcelBooleans.writeBoolean(parcel, false);
        ParcelBooleans.writeBoolean(parcel, true);
        // Rewind before reading; the values come back in the order they were written.
        parcel.setDataPosition(0);
        assertEquals(false, ParcelBooleans.readBoolean(parcel));
        assertEquals(true, ParcelBooleans.readBoolean(parcel));
        parcel.recycle();
    }
}
