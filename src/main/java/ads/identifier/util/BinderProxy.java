/*
 * Wraps an IBinder and its interface descriptor so that subclasses can build request parcels
 * headed by that descriptor and send them, with the parcels recycled here. Callers get data from
 * obtainParcel, write their arguments, then pass it to one of the transact methods, which recycle
 * it in every case, so it must not be reused afterwards.
 */
package ads.identifier.util;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected BinderProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  protected final void transactVoid(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * The reply is recycled here only when a RuntimeException escapes; on success it is returned
   * still open, and the caller owns it and must recycle it after reading.
   */
  protected final Parcel transactForResult(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }

  protected final Parcel obtainParcel() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }
}
