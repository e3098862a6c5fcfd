package ads.identifier.util;

/** Splits a byte array into pieces by copying. */
final class ArraySlicer implements ByteSlicer {
  /**
   * Returns an independent copy; an out-of-range start or length throws.
   */
  @Override
  public final byte[] slice(byte[] source, int start, int length) {
    byte[] result = new byte[length];
    System.arraycopy(source, start, result, 0, length);
    return result;
  }
}
