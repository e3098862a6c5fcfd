/*
 * Wrapper interface whose single get method returns the typed payload.
 */
package app.events.api;

public interface EventValue<T> {

  T get();
}
