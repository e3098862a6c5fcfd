/*
 * Final class with no members, fields or methods.
 */
package ads.identifier.util;

final class EmptyHolder {}
