/*
 * Final memberless class implementing Registry.Entry; it cannot be subclassed.
 */
package app.events.internal;

import app.events.Registry;

public final class SubscriberAdapter implements Registry.Entry {
}
