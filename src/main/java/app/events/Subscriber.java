/*
 * Callback interface: onEvent receives an event wrapped in an EventValue.
 */
package app.events;

import app.events.api.EventValue;

public interface Subscriber<T> {

  void onEvent(EventValue<T> event);
}
