/*
 * Client-side binder proxy for the measurement service interface named in the constructor. Each
 * method writes its arguments into a parcel in a fixed order and sends it with a numeric
 * transaction code through transactAndRead. It then either recycles the reply or reads a typed
 * list or a string from it before recycling. The parcel carries no field names, so argument order
 * and codes must match the service side exactly.
 */
package com.google.android.gms.measurement.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import ads.identifier.aidl.ParcelProxyBase;
import ads.identifier.util.ParcelHelper;

public final class MeasurementServiceProxy extends ParcelProxyBase implements ServiceClient {
    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor given to the base names the remote interface these transactions target.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final List<ConditionalUserProperty> queryConditionalUserProperties(String packageName, String origin, String name) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        obtainParcel.writeString(packageName);
        obtainParcel.writeString(origin);
        obtainParcel.writeString(name);
        // Code 17 reads back a list built with ConditionalUserProperty.CREATOR;
        // createTypedArrayList gives null when the reply holds a negative count.
        obtainParcel = transactAndRead(17, obtainParcel);
        List createTypedArrayList = obtainParcel.createTypedArrayList(ConditionalUserProperty.CREATOR);
        obtainParcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetClient(ConditionalUserPropertyParcel metadata) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        ParcelHelper.writeParcelable(obtainParcel, metadata);
        // Code 4 carries only the metadata parcelable, and its reply is recycled unread.
        transactAndRead(4, obtainParcel).recycle();
    }

    @Override
    public final List<ConditionalUserProperty> queryConditionalUserPropertiesForApp(String origin, String name, ConditionalUserPropertyParcel metadata) throws RemoteException {
        // Code 16 differs from code 17 by sending the metadata parcelable last in place of a
        // package name.
        Parcel obtainParcel = obtainWriteToken();
        obtainParcel.writeString(origin);
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, metadata);
        obtainParcel = transactAndRead(16, obtainParcel);
        List createTypedArrayList = obtainParcel.createTypedArrayList(ConditionalUserProperty.CREATOR);
        obtainParcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<UserAttributeParcel> queryUserAttributes(String packageName, String origin, String name, boolean includeAll) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        obtainParcel.writeString(packageName);
        obtainParcel.writeString(origin);
        obtainParcel.writeString(name);
        // The boolean goes through ParcelHelper after the three strings; code 15 answers with user
        // attributes.
        ParcelHelper.writeBoolean(obtainParcel, includeAll);
        obtainParcel = transactAndRead(15, obtainParcel);
        List createTypedArrayList = obtainParcel.createTypedArrayList(UserAttributeParcel.CREATOR);
        obtainParcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<UserAttributeParcel> queryUserAttributesWithMetadata(String origin, String name, boolean includeAll, ConditionalUserPropertyParcel metadata) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        obtainParcel.writeString(origin);
        obtainParcel.writeString(name);
        ParcelHelper.writeBoolean(obtainParcel, includeAll);
        ParcelHelper.writeParcelable(obtainParcel, metadata);
        // Code 14 is like code 15 but drops the package name and appends metadata after the
        // boolean.
        obtainParcel = transactAndRead(14, obtainParcel);
        List createTypedArrayList = obtainParcel.createTypedArrayList(UserAttributeParcel.CREATOR);
        obtainParcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setConditionalTimeToLive(long timeToLive, String name, String origin, String packageName) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        // Code 10 writes the long first, then name, origin and package name, the reverse of the
        // string order used by codes 15 and 17.
        obtainParcel.writeLong(timeToLive);
        obtainParcel.writeString(name);
        obtainParcel.writeString(origin);
        obtainParcel.writeString(packageName);
        transactAndRead(10, obtainParcel).recycle();
    }

    @Override
    public final void setUserAttribute(UserAttributeParcel userAttributeParcel, ConditionalUserPropertyParcel metadata) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        ParcelHelper.writeParcelable(obtainParcel, userAttributeParcel);
        ParcelHelper.writeParcelable(obtainParcel, metadata);
        // Code 2 writes the attribute before the metadata; swapping them would misalign the
        // service's reads.
        transactAndRead(2, obtainParcel).recycle();
    }

    @Override
    public final void logEvent(EventParams event, ConditionalUserPropertyParcel metadata) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        ParcelHelper.writeParcelable(obtainParcel, event);
        ParcelHelper.writeParcelable(obtainParcel, metadata);
        // Code 1 logs an event with metadata; code 5 below sends package name and origin strings
        // instead.
        transactAndRead(1, obtainParcel).recycle();
    }

    @Override
    public final void logEventWithOrigin(EventParams event, String packageName, String origin) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        ParcelHelper.writeParcelable(obtainParcel, event);
        obtainParcel.writeString(packageName);
        obtainParcel.writeString(origin);
        transactAndRead(5, obtainParcel).recycle();
    }

    @Override
    public final void clearConditionalProperty(ConditionalUserProperty property) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        ParcelHelper.writeParcelable(obtainParcel, property);
        // Code 13 clears and code 12 sends; both begin with the property parcelable, and only the
        // send adds metadata.
        transactAndRead(13, obtainParcel).recycle();
    }

    @Override
    public final void sendConditionalProperty(ConditionalUserProperty property, ConditionalUserPropertyParcel metadata) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        ParcelHelper.writeParcelable(obtainParcel, property);
        ParcelHelper.writeParcelable(obtainParcel, metadata);
        transactAndRead(12, obtainParcel).recycle();
    }

    @Override
    public final String getAppInstanceId(ConditionalUserPropertyParcel metadata) throws RemoteException {
        Parcel obtainParcel = obtainWriteToken();
        ParcelHelper.writeParcelable(obtainParcel, metadata);
        // Code 11 is the one call whose reply is a single string, such as the app instance id.
        obtainParcel = transactAndRead(11, obtainParcel);
        String readString = obtainParcel.readString();
        obtainParcel.recycle();
        return readString;
    }
}
