/*
 * Marker interface with no methods, typed by a MessageSchema parameter.
 */
package ads.identifier.util;

public interface BoundedMessage<T extends MessageSchema> {
}
