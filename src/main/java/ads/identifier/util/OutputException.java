/*
 * Unchecked, since it is an IllegalStateException; InvalidProtocolBufferException is a subtype.
 */
package ads.identifier.util;

/** Writing a message failed: the sizes computed for it did not hold. */
public class OutputException extends IllegalStateException {
    public OutputException(String message) {
        super(message);
    }
}
