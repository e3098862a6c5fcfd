/*
 * Declares builder creation, the default instance and encoding to bytes, with no behavior.
 */
package ads.identifier.util;

/** A message of the lite runtime. */
public interface MessageLite {
    MessageBuilder newBuilder();

    MessageBuilder toBuilder();

    MessageLite getDefaultInstanceForType();

    byte[] toByteArray();
}
