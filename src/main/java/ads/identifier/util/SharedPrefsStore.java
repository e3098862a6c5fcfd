/*
 * Per-file cache of a SharedPreferences snapshot, served through ValueSource.get. getInstance
 * returns one store per requested name and opens device-protected storage for names with the
 * direct_boot: prefix. get lazily loads getAll into allPrefs, and the change listener clears that
 * snapshot, calls Flag.invalidate and notifies the registered PrefsListeners.
 */
package ads.identifier.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SharedPrefsStore implements ValueSource {
    static final Map<String, SharedPrefsStore> instances = new HashMap<>();
    /**
     * Clears the snapshot under lock first and then notifies listeners under the instance monitor,
     * so the next get reloads the values.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = (prefs, key) -> {
        synchronized (this.lock) {
            this.allPrefs = null;
            Flag.invalidate();
        }
        synchronized (SharedPrefsStore.this) {
            for (PrefsListener listener : this.listeners) {
                listener.onPrefsChanged();
            }
        }
    };
    private final Object lock = new Object();
    private final List<PrefsListener> listeners = new ArrayList<>();
    private final SharedPreferences prefs;
    private volatile Map<String, ?> allPrefs;

    private SharedPrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.prefs.registerOnSharedPreferenceChangeListener(this.prefsListener);
    }

    static SharedPrefsStore getInstance(Context context, String prefsFileName) {
        Context storageContext;
        String prefsFileName2;
        // On Nougat or later, a name without the direct_boot: prefix gets null until
        // isDirectBootReady reports true.
        if (DirectBootUtils.isNougatOrLater() && !prefsFileName.startsWith("direct_boot:") ? !DirectBootUtils.isDirectBootReady(context) : false) {
            return null;
        }
        synchronized (SharedPrefsStore.class) {
            SharedPrefsStore store = instances.get(prefsFileName);
            if (store == null) {
                if (prefsFileName.startsWith("direct_boot:")) {
                    storageContext = context;
                    if (DirectBootUtils.isNougatOrLater()) {
                        storageContext = context.createDeviceProtectedStorageContext();
                    }
                    // Strips the 12-character prefix, so direct_boot:flags opens the file flags,
                    // while the cache key keeps the full name.
                    prefsFileName2 = prefsFileName.substring(12);
                } else {
                    storageContext = context;
                    prefsFileName2 = prefsFileName;
                }
                SharedPreferences sharedPrefs = storageContext.getSharedPreferences(prefsFileName2, 0);
                store = new SharedPrefsStore(sharedPrefs);
                instances.put(prefsFileName, store);
            }
            return store;
        }
    }

    @Override
    public final Object get(String key) {
        Map<String, ?> all = this.allPrefs;
        if (all == null) {
            // Double-checked loading: the volatile read skips locking once the snapshot is loaded,
            // and the re-read under lock stops concurrent callers from loading twice.
            synchronized (this.lock) {
                all = this.allPrefs;
                if (all == null) {
                    all = this.prefs.getAll();
                    this.allPrefs = all;
                }
            }
        }
        if (all != null) {
            return all.get(key);
        }
        return null;
    }
}
