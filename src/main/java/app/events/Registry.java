/*
 * Entry has no members, so implementing it only tags a class.
 */
package app.events;

/**
 * Registry of event components; its entries are marker types with no members.
 */
public interface Registry {

  interface Entry {
  }
}
