/*
 * A single callback with no arguments and no detail of what changed.
 */
package ads.identifier.util;

/** Told when a SharedPrefsStore's preferences change. */
interface PrefsListener {
    void onPrefsChanged();
}
