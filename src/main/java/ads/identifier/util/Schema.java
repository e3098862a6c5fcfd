package ads.identifier.util;

/**
 * A field description that is comparable to others of its type and knows how
 * to merge values.
 *
 * @param <T>
 *          The concrete type of the description
 */
public interface Schema<T extends Schema<T>> extends Comparable<T> {

  /**
   * Merges {@code from} into {@code builder}.
   *
   * @param builder
   *          the builder in which to merge {@code from}
   * @param from
   *          the source of fields to copy into {@code builder}
   */
  MessageBuilder mergeFrom(MessageBuilder builder, MessageLite from);

  /**
   * Merges {@code from} into {@code to}.
   *
   * @param to
   *          the destination in which to merge fields from {@code from}
   * @param from
   *          the source of fields to copy into {@code to}
   */
  MutableMessage merge(MutableMessage to, MutableMessage from);

  /**
   * T is bound to Schema<T>, so compareTo only takes descriptions of the same concrete type.
   */
  boolean isDefault();

  /** The number of this field. */
  int getNumber();

  /**
   * Accessors for the registry and parser tied to this field.
   */
  Registry getRegistry();

  Parser getParser();

  boolean isLite();

  /** Writes the fields of message to writer. */
  void writeTo(Object message, Writer writer);
}
