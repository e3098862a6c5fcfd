package ads.identifier.util;

/**
 * Provides access to some set of key/values.
 */
interface ValueSource {

  /**
   * Looks up the value stored under the given key in this source.
   */
  Object get(String key);

}
