/*
 * Decodes one MessageType from a CodedInput using an extension registry.
 */
package ads.identifier.util;

public interface MessageParser<MessageType> {
  MessageType parseFrom(CodedInput input, ExtensionRegistry extensionRegistry);
}
