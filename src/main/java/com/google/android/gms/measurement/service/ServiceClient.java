/*
 * Declares the remote calls of the measurement service. Every method can throw RemoteException.
 * Most calls identify the caller with a ConditionalUserPropertyParcel. The others take the package
 * name and origin as plain strings, so several calls come in pairs that differ only in that
 * respect.
 */
package com.google.android.gms.measurement.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The IMeasurementService calls that MeasurementServiceProxy sends; MeasurementServiceStub also
 * takes codes 6, 7, 9 and 18.
 */
public interface ServiceClient extends IInterface {
    void logEvent(EventParams event, ConditionalUserPropertyParcel metadata) throws RemoteException;
    void setUserAttribute(UserAttributeParcel userAttributeParcel, ConditionalUserPropertyParcel metadata) throws RemoteException;
    void resetClient(ConditionalUserPropertyParcel metadata) throws RemoteException;
    /**
     * Unlike logEvent, the caller is given as package name and origin strings rather than a
     * metadata parcel.
     */
    void logEventWithOrigin(EventParams event, String packageName, String origin) throws RemoteException;
    /**
     * The order is time-to-live, name, origin, then package name. Three of these are Strings, so
     * the compiler cannot catch a swapped argument.
     */
    void setConditionalTimeToLive(long timeToLive, String name, String origin, String packageName) throws RemoteException;
    String getAppInstanceId(ConditionalUserPropertyParcel metadata) throws RemoteException;
    void sendConditionalProperty(ConditionalUserProperty property, ConditionalUserPropertyParcel metadata) throws RemoteException;
    void clearConditionalProperty(ConditionalUserProperty property) throws RemoteException;
    /**
     * Takes a metadata parcel where queryUserAttributes takes a package name; the remaining
     * arguments match.
     */
    List<UserAttributeParcel> queryUserAttributesWithMetadata(String origin, String name, boolean includeAll, ConditionalUserPropertyParcel metadata) throws RemoteException;
    List<UserAttributeParcel> queryUserAttributes(String packageName, String origin, String name, boolean includeAll) throws RemoteException;
    /**
     * Pairs with queryConditionalUserProperties in the same way as the two user-attribute queries.
     */
    List<ConditionalUserProperty> queryConditionalUserPropertiesForApp(String origin, String name, ConditionalUserPropertyParcel metadata) throws RemoteException;
    List<ConditionalUserProperty> queryConditionalUserProperties(String packageName, String origin, String name) throws RemoteException;
}
