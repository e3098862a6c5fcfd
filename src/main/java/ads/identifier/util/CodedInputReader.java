package ads.identifier.util;

/** The reader that wraps a CodedInput, once one is made. */
final class CodedInputReader {
}
