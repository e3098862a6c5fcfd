/*
 * Abstract ByteString subtype with no members of its own.
 */
package ads.identifier.util;

abstract class BytesBase extends ByteString {}
