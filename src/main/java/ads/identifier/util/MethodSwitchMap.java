/*
 * Lookup table indexed by each message-method constant minus one. Each entry holds the case
 * number, 1 to 7, that a switch on that method uses.
 */
package ads.identifier.util;

final class MethodSwitchMap {
    // Switch case index for each message method constant.
    static final int[] switchMap = new int[MessageBase.MessageMethod.values().length];

    static {
        // Each assignment has its own try block. If a constant is missing at runtime, the
        // NoSuchFieldError affects only its entry, which stays 0, and the other entries are still
        // filled.
        try {
            switchMap[MessageBase.MessageMethod.NEW_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[MessageBase.MessageMethod.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[MessageBase.MessageMethod.BUILD_INFO - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[MessageBase.MessageMethod.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[MessageBase.MessageMethod.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[MessageBase.MessageMethod.GET_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[MessageBase.MessageMethod.SET_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
