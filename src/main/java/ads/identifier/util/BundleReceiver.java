package ads.identifier.util;

import android.os.Bundle;
import android.os.IInterface;

/** Binder interface that receives one Bundle from the measurement service. */
public interface BundleReceiver extends IInterface {
    void onBundleReceived(Bundle bundle);
}
