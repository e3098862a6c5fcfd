/*
 * Declares, for one Schema type T, the operations a message needs around its ServiceHost: checking
 * initialization, getting the host or a mutable one, parsing fields and unknown values, reading
 * into and writing entries, sizing entries and making state immutable. Subclasses supply all of
 * the behavior, and the class holds no state of its own.
 */
package ads.identifier.util;

import java.util.Map;

/**
 * Operations on messages and their {@link ServiceHost} for a given kind of
 * {@link Schema}.
 */
abstract class SchemaSupport<T extends Schema<T>> {

  abstract boolean isInitialized(MessageLite message);

  abstract ServiceHost<T> getServiceHost(Object message);

  abstract ServiceHost<T> getMutableServiceHost(Object message);

  abstract void makeImmutable(Object message);

  abstract <UT, UB> UB parseUnknown(Reader reader, Object containerMessage,
      ExtensionRegistry extensionRegistry, ServiceHost<T> serviceHost, UB unknownValue,
      UnknownFieldSetHelper<UT, UB> unknownFieldSetHelper);

  abstract Object parseField(ExtensionRegistry extensionRegistry,
      MessageLite defaultInstance, int fieldNumber);

  abstract void readInto(Reader reader, Object field, ExtensionRegistry extensionRegistry,
      ServiceHost<T> extensions);

  abstract void writeEntry(Writer writer, Map.Entry<?, ?> entry);

  abstract int getEntrySize(Map.Entry<?, ?> entry);

  abstract void writeBytes(ByteString value, Object message,
      ExtensionRegistry extensionRegistry, ServiceHost<T> extensions);

}
