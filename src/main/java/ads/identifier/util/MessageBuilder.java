/*
 * Builder contract: merge messages in, then build a full or partial MessageLite.
 */
package ads.identifier.util;

public interface MessageBuilder extends MessageProvider, Cloneable {
    MessageLite build();
    MessageBuilder mergeFrom(MessageLite message);
    MessageLite buildPartial();
}
