/*
 * Base for message parsers; loading the class first calls ExtensionRegistry.getEmptyRegistry once.
 */
package ads.identifier.util;

public abstract class AbstractParser<MessageType extends MessageLite> implements MessageParser<MessageType> {
    static {
        ExtensionRegistry.getEmptyRegistry();
    }

    public AbstractParser() {
    }
}
