package ads.identifier.util;

import java.util.Iterator;

/**
 * Byte iterator whose nextByte returns the primitive value, so callers need not unbox a Byte.
 */
public interface ByteIterator extends Iterator<Byte> {

  /**
   * Gets the next {@code byte} element from the iteration.
   *
   * @return the next {@code byte} element from the iteration
   */
  public byte nextByte();
}
