/*
 * Drives PackageHelper against fake packages that are registered in Robolectric's shadow package
 * manager. isCallerInstantApp is checked first for the app's own uid and then for binder calling
 * uids that do or do not map to an instant package. verifyPackageForUid and getApplicationInfo2
 * are checked against a non-instant package with a fixed uid. The install helper builds every fake
 * package and sets the non-public privateFlags field by reflection.
 */
package app.melvevex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    /**
     * This bit is set in ApplicationInfo.privateFlags to mark a fake package as an instant app.
     */
    private static final int PRIVATE_FLAG_INSTANT = 1 << 7;

    private static PackageInfo install(Application app, String name, int uid, boolean instant) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = uid;
        ReflectionHelpers.setField(info.applicationInfo, "privateFlags", instant ? PRIVATE_FLAG_INSTANT : 0);
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void instantAppChecksAnswerFromThePackageManager() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own package is registered as instant under the process uid, so the first check
        // answers true.
        install(app, app.getPackageName(), Process.myUid(), true);
        PackageHelper helper = new PackageHelper(app);
        assertTrue(helper.isCallerInstantApp());

        install(app, "com.example.instant", 20001, true);
        // setNameForUid links uid 20001 to the instant package, while uid 20002 maps to no package
        // and so gives false.
        shadowOf(app.getPackageManager()).setNameForUid(20001, "com.example.instant");
        ShadowBinder.setCallingUid(20001);
        assertTrue(helper.isCallerInstantApp());
        ShadowBinder.setCallingUid(20002);
        assertFalse(helper.isCallerInstantApp());
    }

    @Test
    public void packageUidCheckGoesThroughAppOps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = install(app, "com.example.other", 20003, false);
        PackageHelper helper = new PackageHelper(app);
        assertTrue(helper.verifyPackageForUid(20003, other.packageName));
        // The same package name with a uid it was not installed under must be refused.
        assertFalse(helper.verifyPackageForUid(20004, other.packageName));
        assertEquals(other.packageName, helper.getApplicationInfo2(other.packageName, 0).packageName);
    }
}
