/*
 * An unchecked error carrying only a message, because it extends OutputException.
 */
package ads.identifier.util;

public class InvalidProtocolBufferException extends OutputException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
