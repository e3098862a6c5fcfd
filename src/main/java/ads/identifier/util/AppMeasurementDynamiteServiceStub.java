/*
 * Binder stub for the measurement service interface: subclasses serve calls under one descriptor
 * string, and asInterface turns an IBinder into a MeasurementService.
 */
package ads.identifier.util;

import android.os.IBinder;
import android.os.IInterface;

import ads.identifier.stub.ServiceBinderStub;

public abstract class AppMeasurementDynamiteServiceStub extends ServiceBinderStub implements MeasurementService {
    public static MeasurementService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A binder in the same process yields its local object, so calls skip parceling; otherwise
        // the binder is wrapped in a proxy.
        IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        if (iInterface instanceof MeasurementService) {
            return (MeasurementService) iInterface;
        }
        return new AppMeasurementDynamiteServiceProxy(obj);
    }

    protected AppMeasurementDynamiteServiceStub() {
        super("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }
}
