/*
 * Client-side Binder stub for a remote measurement service. Each method packs its arguments into a
 * parcel in a fixed order and sends it under its own numeric transaction code. Parcel creation and
 * the transaction itself come from BinderProxy, through obtainParcel and transactVoid. No method
 * here reads a reply value; the methods named get only send a BundleReceiver along. The receiving
 * side reads fields by position, so the write order and the code of each method must stay exactly
 * as they are, and the compiler checks neither.
 */
package ads.identifier.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.dynamic.ObjectWrapper;

import com.google.android.gms.measurement.internal.lPT3;

/**
 * The descriptor string given to BinderProxy names the remote interface. The twenty-five methods
 * below each use a different transaction code, so a new method needs a code not already taken
 * here.
 */
public final class AppMeasurementDynamiteServiceProxy extends BinderProxy
implements MeasurementService {
    
	AppMeasurementDynamiteServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
	}

	@Override
	public final void sendObjectAndTime(ObjectWrapper wrapper, long timestamp) throws RemoteException {
		// Each call obtains its own parcel and hands it to transactVoid, which recycles it. The
		// method keeps no reference to it afterwards.
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
		parcel.writeLong(timestamp);
		// Code 28 here. onSessionEnded, onScreenChanged, onActivityPaused and onActivityStarted
		// use the same wrapper-plus-timestamp layout and differ only in code, so a wrong code
		// reaches another remote method with no layout error to reveal it.
		this.transactVoid(28, parcel);
	}

	@Override
	public final void unregisterCallback(BundleReceiver receiver) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, receiver);
		this.transactVoid(21, parcel);
	}

	@Override
	public final void endSession(String name, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		parcel.writeString(name);
		parcel.writeLong(timestamp);
		// beginSession uses the same string-plus-long layout, so code 24 against 23 is all that
		// separates ending a session from beginning one.
		this.transactVoid(24, parcel);
	}

	@Override
	public final void logEventWithArgs(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		// Fields go out as int, string, then the three wrappers in argument order. The callee
		// reads them by position, so swapping first and third changes the meaning without any type
		// error.
		parcel.writeInt(level);
		parcel.writeString(message);
		ParcelHelper.writeInterface(parcel, first);
		ParcelHelper.writeInterface(parcel, second);
		ParcelHelper.writeInterface(parcel, third);
		this.transactVoid(33, parcel);
	}

	@Override
	public final void setDefaultParams(Bundle params, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		// The Bundle goes through ParcelHelper.writeParcelable, the same helper used for the lPT3
		// value in onActivityCreated, and the timestamp follows it.
		ParcelHelper.writeParcelable(parcel, params);
		parcel.writeLong(timestamp);
		this.transactVoid(8, parcel);
	}

	@Override
	public final void logEventWithCallback(Bundle params, BundleReceiver receiver, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeParcelable(parcel, params);
		ParcelHelper.writeInterface(parcel, receiver);
		parcel.writeLong(timestamp);
		this.transactVoid(32, parcel);
	}

	@Override
	public final void onSessionEnded(ObjectWrapper wrapper, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
		parcel.writeLong(timestamp);
		this.transactVoid(30, parcel);
	}

	@Override
	public final void onActivityStopped(ObjectWrapper wrapper, Bundle params, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
		ParcelHelper.writeParcelable(parcel, params);
		parcel.writeLong(timestamp);
		this.transactVoid(27, parcel);
	}

	@Override
	public final void onActivityCreated(ObjectWrapper wrapper, lPT3 params, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
		ParcelHelper.writeParcelable(parcel, params);
		parcel.writeLong(timestamp);
		this.transactVoid(1, parcel);
	}

	@Override
	public final void registerActivityCallback(ObjectWrapper wrapper, BundleReceiver receiver, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
		ParcelHelper.writeInterface(parcel, receiver);
		parcel.writeLong(timestamp);
		this.transactVoid(31, parcel);
	}

	@Override
	public final void setUserPropertyForObject(ObjectWrapper wrapper, String name, String value, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
		parcel.writeString(name);
		parcel.writeString(value);
		parcel.writeLong(timestamp);
		this.transactVoid(15, parcel);
	}

	@Override
	public final void registerConsumer(BundleReceiver receiver) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, receiver);
		this.transactVoid(17, parcel);
	}

	@Override
	public final void beginSession(String name, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		parcel.writeString(name);
		parcel.writeLong(timestamp);
		this.transactVoid(23, parcel);
	}

	@Override
	public final void fetchValue(String key, BundleReceiver receiver) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		parcel.writeString(key);
		ParcelHelper.writeInterface(parcel, receiver);
		this.transactVoid(6, parcel);
	}

	@Override
	public final void logEvent(String origin, String name, Bundle params) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		// No timestamp is written here. logEventAndFlush shares the same origin, name and Bundle
		// prefix, then adds two flags and a long.
		parcel.writeString(origin);
		parcel.writeString(name);
		ParcelHelper.writeParcelable(parcel, params);
		this.transactVoid(9, parcel);
	}

	@Override
	public final void logEventAndFlush(String origin, String name, Bundle params, boolean firstFlag, boolean secondFlag, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(name);
		ParcelHelper.writeParcelable(parcel, params);
		// Booleans are written through ParcelHelper.writeBoolean, firstFlag before secondFlag, and
		// both come ahead of the timestamp.
		ParcelHelper.writeBoolean(parcel, firstFlag);
		ParcelHelper.writeBoolean(parcel, secondFlag);
		parcel.writeLong(timestamp);
		this.transactVoid(2, parcel);
	}

	@Override
	public final void setUserProperty(String origin, String name, ObjectWrapper value, boolean flag, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(name);
		// Here the value is an ObjectWrapper written after the two strings.
		// setUserPropertyForObject instead puts the wrapper first and sends name and value as
		// strings.
		ParcelHelper.writeInterface(parcel, value);
		ParcelHelper.writeBoolean(parcel, flag);
		parcel.writeLong(timestamp);
		this.transactVoid(4, parcel);
	}

	@Override
	public final void getUserProperties(String origin, String name, BundleReceiver receiver) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(name);
		ParcelHelper.writeInterface(parcel, receiver);
		this.transactVoid(10, parcel);
	}

	@Override
	public final void getUserPropertyByName(String origin, String name, boolean flag, BundleReceiver receiver) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(name);
		// The flag precedes the receiver here, while getUserProperties writes the receiver right
		// after the name, so the two layouts are not interchangeable.
		ParcelHelper.writeBoolean(parcel, flag);
		ParcelHelper.writeInterface(parcel, receiver);
		this.transactVoid(5, parcel);
	}

	@Override
	public final void onScreenChanged(ObjectWrapper wrapper, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
		parcel.writeLong(timestamp);
		this.transactVoid(26, parcel);
	}

	@Override
	public final void getSessionId(BundleReceiver receiver) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, receiver);
		this.transactVoid(22, parcel);
	}

	@Override
	public final void onActivityPaused(ObjectWrapper wrapper, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
	    parcel.writeLong(timestamp);
	    this.transactVoid(25, parcel);
	}

	@Override
	public final void getAppInstanceId(BundleReceiver receiver) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, receiver);
		this.transactVoid(19, parcel);
	}

	@Override
	public final void onActivityStarted(ObjectWrapper wrapper, long timestamp) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, wrapper);
	    parcel.writeLong(timestamp);
	    this.transactVoid(29, parcel);
	}

	@Override
	public final void getCachedAppInstanceId(BundleReceiver receiver) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelHelper.writeInterface(parcel, receiver);
		this.transactVoid(16, parcel);
	}
}
