/*
 * Empty abstract base that makes a service stub both a Binder and an IInterface.
 */
package ads.identifier.aidl;

import android.os.Binder;
import android.os.IInterface;

public abstract class StubBinder extends Binder implements IInterface {
}
