package ads.identifier.util;

import android.os.Bundle;
import android.os.IInterface;
import app.dynamic.ObjectWrapper;

public interface MeasurementService extends IInterface {
    void setTimestamp(ObjectWrapper wrapper, long time);

    void unregisterReceiver(BundleReceiver receiver);

    void setUserId(String userId, long time);

    void logMessage(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third);

    void logBundle(Bundle bundle, long time);

    void fetchBundle(Bundle bundle, BundleReceiver receiver, long time);

    void beginSession(ObjectWrapper wrapper, long time);

    void logEvent(ObjectWrapper wrapper, Bundle bundle, long time);

    void logParams(ObjectWrapper wrapper, EventParams eventParams, long time);

    void registerReceiver(ObjectWrapper wrapper, BundleReceiver receiver, long time);

    void setProperty(ObjectWrapper wrapper, String name, String value, long time);

    void removeReceiver(BundleReceiver receiver);

    void endSession(String name, long time);

    void subscribe(String name, BundleReceiver receiver);

    void logFromOrigin(String origin, String name, Bundle bundle);

    void logWithOptions(String origin, String name, Bundle bundle, boolean firstFlag, boolean secondFlag, long time);

    void logWithWrapper(String origin, String name, ObjectWrapper wrapper, boolean flag, long time);

    void fetchWithReceiver(String first, String second, BundleReceiver receiver);

    void fetchWithFlag(String first, String second, boolean flag, BundleReceiver receiver);

    void setSession(ObjectWrapper wrapper, long time);

    void unsubscribe(BundleReceiver receiver);

    void clearSession(ObjectWrapper wrapper, long time);

    void cancelReceiver(BundleReceiver receiver);

    void setCurrentSession(ObjectWrapper wrapper, long time);

    void unregisterListener(BundleReceiver receiver);
}
