/*
 * Static maps hold the registered binders and versions, and a module that was never registered
 * gives null and version 0.
 */
package ads.identifier.util;

import android.content.Context;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Dynamite module loader (outside code): a module is a service binder registered
 * in this process under its name, with the version it reports; no module is bundled locally.
 */
final class DynamiteModules {
    private static final Map<String, IBinder> BINDERS = new HashMap<>();
    private static final Map<String, Integer> VERSIONS = new HashMap<>();

    private DynamiteModules() {
    }

    static synchronized void register(String module, IBinder binder, int version) {
        BINDERS.put(module, binder);
        VERSIONS.put(module, version);
    }

    static synchronized IBinder load(Context context, String module) {
        return BINDERS.get(module);
    }

    static int getLocalVersion(Context context, String module) {
        return 0;
    }

    static synchronized int getRemoteVersion(Context context, String module) {
        Integer version = VERSIONS.get(module);
        return version == null ? 0 : version;
    }
}
