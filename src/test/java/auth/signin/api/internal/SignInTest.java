/*
 * Tests the sign-in parcelables and binder classes. roundTrip writes a value, reads it back
 * through its CREATOR, and requires both that the whole parcel was consumed and that the copy
 * writes out to identical bytes. Other tests do three things: build a safe-parcel header by hand
 * to check that unknown fields are skipped; run SignInServiceProxy against a fake service Binder
 * that calls back into the callbacks it is given; and feed hand-written transactions to
 * SignInCallbacksStub subclasses to check argument order, unknown codes and the interface-token
 * check.
 */
package auth.signin.api.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.core.common.api.status.SignInStatusResult;
import ads.identifier.util.ParcelHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.ResolveAccountResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * This is the interface token the callbacks stub expects at the start of each transaction, and
     * the fake service writes it before calling back.
     */
    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";

    /**
     * Flattens a parcelable to raw bytes so that two objects can be compared by their serialized
     * form.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] out = parcel.marshall();
        parcel.recycle();
        return out;
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        // A reader that stops early or reads too far leaves the position away from the end of the
        // data.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        // Writing out the copy again and comparing it byte for byte catches any field that was
        // lost or altered while reading.
        assertArrayEquals(bytes(value), bytes(read));
        return read;
    }

    @Test
    public void parcelsRoundTrip() {
        SignInRequest request = roundTrip(new SignInRequest(3, new SignInStatusResult(8, null), new ResolveAccountResponse()), SignInRequest.CREATOR);
        assertNotNull(request.getResult());
        assertNotNull(request.getCallback());
        // The request built from a single argument comes back with a null callback, so the creator
        // has to accept a missing value.
        assertNull(roundTrip(new SignInRequest(0), SignInRequest.CREATOR).getCallback());
        roundTrip(new AuthAccountRequest(new ResolveAccountRequest()), AuthAccountRequest.CREATOR);
        // Both statuses are compared by identity with the shared Status constants.
        assertSame(Status.RESULT_SUCCESS, roundTrip(new SignInResult(), SignInResult.CREATOR).getStatus());
        assertSame(Status.RESULT_INTERNAL_ERROR, roundTrip(new SignInResult(2, 8, new Intent("x")), SignInResult.CREATOR).getStatus());
    }

    @Test
    public void creatorSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // Field 9 comes first and the creator does not use it, so the creator must skip it by its
        // length; field 2 with value 7 still gives the internal-error status.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "extra", false);
        SafeParcelWriter.writeInt(parcel, 2, 7);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        SignInResult result = SignInResult.CREATOR.createFromParcel(parcel);
        assertSame(Status.RESULT_INTERNAL_ERROR, result.getStatus());
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    /**
     * Keeps every request delivered to onSignInResponse so the test can inspect it after the
     * binder call returns.
     */
    static final class RecordingCallbacks extends NoOpSignInCallbacks {
        final List<Object> seen = new ArrayList<>();

        @Override
        public void onSignInResponse(SignInRequest request) {
            seen.add(request);
        }
    }

    @Test
    public void proxyAndCallbacksStubTalkOverBinders() throws RemoteException {
        List<Object> service = new ArrayList<>();
        // Stands in for the remote service: it checks the service token, records the transaction
        // code and the request, then calls back through the received binder with code 8 before it
        // replies.
        Binder serviceBinder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
                service.add(code);
                service.add(ParcelHelper.readParcelable(data, AuthAccountRequest.CREATOR));
                IBinder callback = data.readStrongBinder();
                Parcel call = Parcel.obtain();
                call.writeInterfaceToken(CALLBACKS);
                ParcelHelper.writeParcelable(call, new SignInRequest(0));
                Parcel answer = Parcel.obtain();
                // transact returns true only if the callbacks stub handled the code.
                service.add(callback.transact(8, call, answer, 0));
                answer.readException();
                reply.writeNoException();
                return true;
            }
        };
        RecordingCallbacks callbacks = new RecordingCallbacks();
        new SignInServiceProxy(serviceBinder).signIn(new AuthAccountRequest(new ResolveAccountRequest()), callbacks);
        // signIn must send code 12, a non-null request, and a callback binder that accepts code 8.
        assertEquals(12, service.get(0));
        assertNotNull(service.get(1));
        assertEquals(true, service.get(2));
        assertNotNull(((SignInRequest) callbacks.seen.get(0)).getResult());
    }

    @Test
    public void callbacksStubReadsArgumentsInOrderAndRefusesOthers() throws RemoteException {
        List<Object> seen = new ArrayList<>();
        // Only onSignInResponse is overridden here; the other callbacks come from
        // NoOpSignInCallbacks.
        SignInCallbacksStub stub = new NoOpSignInCallbacks() {
            @Override
            public void onSignInResponse(SignInRequest request) {
                seen.add(request);
            }
        };
        SignInCallbacksStub resolved = new SignInCallbacksStub() {
            public void onSignOutCompleted(Status status) { seen.add(status); }
            public void onAuthAccountResolved(SignInStatusResult status, SignInResult result) { seen.add(status); seen.add(result); }
            public void onSignInResponse(SignInRequest request) { }
            public void onRevokeAccessCompleted(Status status) { }
            public void onSignInCompleted(Status status, GoogleSignInAccount account) { seen.add(status); seen.add(account); }
        };

        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        ParcelHelper.writeParcelable(data, new SignInStatusResult(4, null));
        ParcelHelper.writeParcelable(data, new SignInResult());
        Parcel reply = Parcel.obtain();
        // Code 3 must read a SignInStatusResult and then a SignInResult, in that order, and pass
        // both to onAuthAccountResolved.
        resolved.transact(3, data, reply, 0);
        reply.readException();
        assertEquals(SignInStatusResult.class, seen.get(0).getClass());
        assertSame(Status.RESULT_SUCCESS, ((SignInResult) seen.get(1)).getStatus());

        data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        ParcelHelper.writeParcelable(data, Status.RESULT_SUCCESS);
        ParcelHelper.writeParcelable(data, new GoogleSignInAccount());
        // Code 7 reads a Status and then an account for onSignInCompleted, so the status lands at
        // index 2 and the account at index 3, after the two entries from code 3.
        resolved.transact(7, data, reply = Parcel.obtain(), 0);
        assertEquals(GoogleSignInAccount.class, seen.get(3).getClass());

        data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        reply = Parcel.obtain();
        // An unknown code such as 5 is refused with false and writes nothing into the reply.
        assertFalse(stub.transact(5, data, reply, 0));
        assertEquals(0, reply.dataSize());

        data = Parcel.obtain();
        // A wrong interface token must make the stub throw SecurityException instead of
        // dispatching the call.
        data.writeInterfaceToken("other");
        try {
            // Robolectric's local Binder.transact hands the stub's exception back in the reply.
            stub.transact(8, data, reply = Parcel.obtain(), 0);
            reply.readException();
            fail();
        } catch (SecurityException expected) {
        }
    }
}
