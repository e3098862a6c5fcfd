/*
 * A single no-argument refresh hook that returns nothing.
 */
package ads.identifier.util;

/** Cached settings that SettingsObserver tells to reload. */
interface SettingsCache {
    void refresh();
}
