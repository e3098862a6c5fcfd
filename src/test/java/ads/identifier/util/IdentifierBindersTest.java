/*
 * Exercises two binder pairs in process. BundleReceiverStub must unpack a bundle sent under code 1
 * and refuse other codes. InstallReferrerServiceStub.asInterface must return a proxy that sends
 * the request bundle and reads back the reply bundle. When the binder is a local stub, it must
 * return that stub itself.
 */
package ads.identifier.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentifierBindersTest {
    /**
     * The descriptor both sides must agree on; it is written as the interface token.
     */
    private static final String RECEIVER = "com.google.android.gms.measurement.api.internal.IBundleReceiver";

    @Test
    public void bundleReceiverStubHandsCodeOneToOnBundleReceived() throws Exception {
        List<Bundle> received = new ArrayList<>();
        BundleReceiverStub stub = new BundleReceiverStub() {
            @Override
            public void onBundleReceived(Bundle bundle) {
                received.add(bundle);
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Written in the layout the stub reads: interface token first, then the bundle as
        // ParcelHelper lays it out.
        data.writeInterfaceToken(RECEIVER);
        ParcelHelper.writeBundle(data, bundle);
        data.setDataPosition(0);
        // Code 1 is handled, so transact returns true and the decoded bundle reaches
        // onBundleReceived.
        assertTrue(stub.transact(1, data, reply, 0));
        assertEquals("v", received.get(0).getString("k"));
        // Rewind so the same request can be replayed under another code.
        data.setDataPosition(0);
        // An unrecognized code makes transact return false.
        assertFalse(stub.transact(2, data, reply, 0));
        data.recycle();
        reply.recycle();
    }

    @Test
    public void installReferrerProxyReturnsTheReplyBundleAndStubsAreFoundLocally() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The remote checks the token the proxy must send before the request bundle.
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                Bundle in = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                Bundle out = new Bundle();
                // Echoes the package name and the transaction code so one assertion can check
                // both; package p under code 1 gives p@1.
                out.putString("install_referrer", in.getString("package_name") + "@" + code);
                reply.writeNoException();
                ParcelHelper.writeBundle(reply, out);
                return true;
            }
        };
        InstallReferrerService proxy = InstallReferrerServiceStub.asInterface(remote);
        Bundle request = new Bundle();
        request.putString("package_name", "p");
        // p@1 shows that getInstallReferrer is sent as code 1 and that the request bundle reached
        // the remote intact.
        assertEquals("p@1", proxy.getInstallReferrer(request).getString("install_referrer"));

        InstallReferrerServiceStub local = new InstallReferrerServiceStub() {
            @Override
            public Bundle getInstallReferrer(Bundle bundle) {
                return bundle;
            }
        };
        // A local stub is returned as is, with no proxy in between.
        assertSame(local, InstallReferrerServiceStub.asInterface(local));
    }
}
