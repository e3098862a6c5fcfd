/*
 * Message type that can produce a copy of itself through copy().
 */
package ads.identifier.util;

public interface CopyableMessage extends MessageLite, Cloneable {
    CopyableMessage copy();
}
