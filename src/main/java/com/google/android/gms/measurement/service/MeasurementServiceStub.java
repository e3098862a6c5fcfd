/*
 * Receives raw Binder transactions for the measurement service and turns each one into a typed
 * method call. handleTransaction picks a branch by transaction code, reads that call's arguments
 * from the data parcel in a fixed order, invokes the handler and writes the reply. Four handlers
 * are declared abstract here and the rest come from the ServiceClient interface, so a concrete
 * subclass supplies all the behaviour while this class only does the marshalling.
 */
package com.google.android.gms.measurement.service;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import ads.identifier.stub.ServiceBinderStub;
import ads.identifier.util.ParcelHelper;

public abstract class MeasurementServiceStub extends ServiceBinderStub implements ServiceClient {
    public MeasurementServiceStub() {
        // The descriptor names the remote interface that this stub serves.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Shared by every branch that returns a list, since each one writes its result the same
        // way.
        List list;
        switch (code) {
            case 1:
                // Arguments are read strictly in the order the caller wrote them; swapping two
                // reads would mis-decode the rest of the parcel.
                logEvent(ParcelHelper.createParcelable(data, EventParams.CREATOR), ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                break;
            case 2:
                setUserAttribute(ParcelHelper.createParcelable(data, UserAttributeParcel.CREATOR), ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                break;
            case 4:
                resetClient(ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                break;
            case 5:
                logEventWithOrigin(ParcelHelper.createParcelable(data, EventParams.CREATOR), data.readString(), data.readString());
                break;
            case 6:
                resetAppData(ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                break;
            case 7:
                list = getUserAttributes(ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR), ParcelHelper.createBoolean(data));
                reply.writeNoException();
                // Parcel.writeTypedList writes a length of -1 for a null list, so a handler may
                // return null and the caller reads back null rather than an empty list.
                reply.writeTypedList(list);
                // Branches with a result return here directly because the result must follow the
                // no-exception marker; falling through to the shared marker below would write that
                // marker twice.
                return true;
            case 9:
                byte[] bArr = serializeEvent(ParcelHelper.createParcelable(data, EventParams.CREATOR), data.readString());
                reply.writeNoException();
                reply.writeByteArray(bArr);
                return true;
            case 10:
                setConditionalTimeToLive(data.readLong(), data.readString(), data.readString(), data.readString());
                break;
            case 11:
                String appInstanceId = getAppInstanceId(ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            case 12:
                sendConditionalProperty(ParcelHelper.createParcelable(data, ConditionalUserProperty.CREATOR), ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                break;
            case 13:
                clearConditionalProperty(ParcelHelper.createParcelable(data, ConditionalUserProperty.CREATOR));
                break;
            case 14:
                list = queryUserAttributesWithMetadata(data.readString(), data.readString(), ParcelHelper.createBoolean(data), ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 15:
                list = queryUserAttributes(data.readString(), data.readString(), data.readString(), ParcelHelper.createBoolean(data));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 16:
                list = queryConditionalUserPropertiesForApp(data.readString(), data.readString(), ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 17:
                list = queryConditionalUserProperties(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 18:
                onAppUpdated(ParcelHelper.createParcelable(data, ConditionalUserPropertyParcel.CREATOR));
                break;
            // Codes with no branch, including 3 and 8, return false and write nothing to the
            // reply.
            default:
                return false;
        }
        // Every void-result branch breaks to here, so the caller still receives the no-exception
        // marker before the call is reported as handled.
        reply.writeNoException();
        return true;
    }

    /**
     * Subclasses must implement these four; a RemoteException from any of them leaves
     * handleTransaction before anything is written to the reply.
     */
    protected abstract void resetAppData(ConditionalUserPropertyParcel metadata) throws RemoteException;
    protected abstract List<UserAttributeParcel> getUserAttributes(ConditionalUserPropertyParcel metadata, boolean includeAll) throws RemoteException;
    protected abstract byte[] serializeEvent(EventParams event, String packageName) throws RemoteException;
    protected abstract void onAppUpdated(ConditionalUserPropertyParcel metadata) throws RemoteException;
}
