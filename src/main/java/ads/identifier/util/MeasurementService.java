/*
 * Remote service contract for sending measurement data: activity lifecycle events, sessions,
 * logged events with Bundle parameters, user properties and default parameters, most of them
 * stamped with a long time value. Every method returns void, so the methods that take a
 * BundleReceiver can only hand results back through that receiver. Each call is declared to throw
 * RemoteException, which Android raises when a cross-process call fails, so callers must handle it
 * even for simple setters. ObjectWrapper arguments carry objects across the interface boundary.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import app.dynamic.ObjectWrapper;

import com.google.android.gms.measurement.internal.lPT3;

/**
 * Extending IInterface means an implementation exposes its Binder through asBinder, which lets
 * these calls cross process boundaries.
 */
public interface MeasurementService extends IInterface {
    void sendObjectAndTime(ObjectWrapper wrapper, long time) throws RemoteException;

    void unregisterCallback(BundleReceiver receiver) throws RemoteException;

    void endSession(String userId, long time) throws RemoteException;

    void logEventWithArgs(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third) throws RemoteException;

    void setDefaultParams(Bundle bundle, long time) throws RemoteException;

    void logEventWithCallback(Bundle bundle, BundleReceiver receiver, long time) throws RemoteException;

    void onSessionEnded(ObjectWrapper wrapper, long time) throws RemoteException;

    void onActivityStopped(ObjectWrapper wrapper, Bundle bundle, long time) throws RemoteException;

    void onActivityCreated(ObjectWrapper wrapper, lPT3 eventParams, long time) throws RemoteException;

    void registerActivityCallback(ObjectWrapper wrapper, BundleReceiver receiver, long time) throws RemoteException;

    void setUserPropertyForObject(ObjectWrapper wrapper, String name, String value, long time) throws RemoteException;

    void registerConsumer(BundleReceiver receiver) throws RemoteException;

    void beginSession(String name, long time) throws RemoteException;

    void fetchValue(String name, BundleReceiver receiver) throws RemoteException;

    void logEvent(String origin, String name, Bundle bundle) throws RemoteException;

    void logEventAndFlush(String origin, String name, Bundle bundle, boolean firstFlag, boolean secondFlag, long time) throws RemoteException;

    void setUserProperty(String origin, String name, ObjectWrapper wrapper, boolean flag, long time) throws RemoteException;

    void getUserProperties(String first, String second, BundleReceiver receiver) throws RemoteException;

    void getUserPropertyByName(String first, String second, boolean flag, BundleReceiver receiver) throws RemoteException;

    void onScreenChanged(ObjectWrapper wrapper, long time) throws RemoteException;

    void getSessionId(BundleReceiver receiver) throws RemoteException;

    void onActivityPaused(ObjectWrapper wrapper, long time) throws RemoteException;

    void getAppInstanceId(BundleReceiver receiver) throws RemoteException;

    void onActivityStarted(ObjectWrapper wrapper, long time) throws RemoteException;

    void getCachedAppInstanceId(BundleReceiver receiver) throws RemoteException;
}
