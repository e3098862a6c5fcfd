/*
 * Reports a fixed off value: isEnabled returns false and reads no state or configuration.
 */
package media.picker.util;

public class FeatureFlags {
    public static boolean isEnabled() {
        return false;
    }
}
