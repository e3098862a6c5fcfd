/*
 * Checks that the ConnectionTracker singleton passes bind and unbind on to the Context, so
 * Robolectric's shadow application lists the same ServiceConnection as bound and then as unbound.
 * It also checks that bindWithLogging refuses a service in a package installed with FLAG_STOPPED.
 * One ServiceConnection serves both halves, so the empty bound list at the end depends on the
 * earlier unbind having cleared it.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
    /**
     * The callbacks do nothing, because the test only compares this instance by identity in the
     * shadow's connection lists.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Test
    public void bindsAndUnbindsButRefusesAStoppedPackage() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        Intent intent = new Intent().setComponent(new ComponentName(app, "app.Service"));
        // The component points into the test application itself, so this bind is expected to
        // return true.
        assertTrue(tracker.bind(app, intent, connection, Context.BIND_AUTO_CREATE));
        assertEquals(List.of(connection), shadowOf(app).getBoundServiceConnections());
        tracker.unbind(app, connection);
        assertEquals(List.of(connection), shadowOf(app).getUnboundServiceConnections());

        // Both packageName fields are set so that lookups by package name find the fake stopped
        // package.
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        Intent toStopped = new Intent().setComponent(new ComponentName(stopped.packageName, "S"));
        // The false result together with the empty bound list shows that no bind was recorded for
        // the stopped package.
        assertFalse(tracker.bindWithLogging(app, "caller", toStopped, connection, Context.BIND_AUTO_CREATE));
        assertEquals(List.of(), shadowOf(app).getBoundServiceConnections());
    }
}
