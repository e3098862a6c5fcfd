/*
 * Registers a subscriber, typed at T or any supertype of T, for one event class.
 */
package app.events;

public interface EventBus {

  <T> void subscribe(Class<T> eventType, Subscriber<? super T> subscriber);
}
