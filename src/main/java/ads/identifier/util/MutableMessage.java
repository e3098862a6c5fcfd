package ads.identifier.util;

/** Named by the schema interfaces; nothing here calls a member of it. */
interface MutableMessage {
}
