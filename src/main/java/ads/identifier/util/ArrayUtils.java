package ads.identifier.util;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Utility functions to deal with various array structures and types.
 */
public final class ArrayUtils {

  /**
   * The charset used for UTF-8.
   */
  protected static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * Set in the static block below, after the charset lookup.
   */
  public static final Object LOCK;

  static {
    // Looked up eagerly; the charset itself is not kept.
    Charset.forName("ISO-8859-1");
    LOCK = new Object();
  }

  /**
   * Copies the extensions of one message into another by cloning them.
   * 
   * @param source The source message.
   * @param target The target message.
   */
  public static void copyExtensions(ExtendableMessage source, ExtendableMessage target) {
    LazyField sourceField = source.extensions;
    // A null source leaves the target's extensions unchanged; it does not clear them.
    if (sourceField != null) {
      target.extensions = (LazyField) sourceField.clone();
    }
  }

  /**
   * Compares two arrays, treating null and empty arrays as equal.
   *
   * @param array The first array.
   * @param other The second array.
   * @return whether the arrays are equal.
   */
  public static boolean equalsIntArray(int[] array, int[] other) {
    // Null and empty both count as empty, so an empty array equals null. A non-empty array against
    // null falls through to Arrays.equals, which returns false.
    if ((array == null) || (array.length == 0)) {
      return other == null || other.length == 0;
    }

    return Arrays.equals(array, other);
  }

  /**
   * Compares two arrays, treating null and empty arrays as equal.
   *
   * @param array The first array.
   * @param other The second array.
   * @return whether the arrays are equal.
   */
  public static boolean equalsLongArray(long[] array, long[] other) {
    if ((array == null) || (array.length == 0)) {
      return other == null || other.length == 0;
    }

    return Arrays.equals(array, other);
  }

  /**
   * Compares two arrays element by element, skipping null elements in both.
   *
   * <p>A null array is treated like an empty one.
   *
   * @return whether the arrays are equal.
   */
  public static boolean equalsObjectArray(Object[] array, Object[] other) {
    // Null elements are skipped, so [a, null, b] equals [a, b], and [null] equals null.
    int l1 = array == null ? 0 : array.length;
    int l2 = other == null ? 0 : other.length;
    int i1 = 0, i2 = 0;
    while (true) {
      // Advance i1 and i2 to the next non-null item.
      while (i1 < l1 && array[i1] == null) {
        ++i1;
      }
      while (i2 < l2 && other[i2] == null) {
        ++i2;
      }
      // If one iterator has not reached its end, then it has a non-null item and
      // both non-null items must be equal.
      boolean done1 = i1 >= l1;
      boolean done2 = i2 >= l2;
      if (done1 && done2) {
        return true;
      }
      // One side still has a non-null item that the other lacks.
      if (done1 != done2) {
        return false;
      }
      // array[i1] is non-null here because done1 is false.
      if (!array[i1].equals(other[i2])) {
        return false;
      }
      ++i1;
      ++i2;
    }
  }

  /**
   * Returns the hash code of the array.
   *
   * @return 0 for a null or empty array, else the array's hash code.
   */
  public static int hashIntArray(int[] array) {
    // Returns 0 rather than Arrays.hashCode, which gives 1 for an empty array. This makes null and
    // empty hash alike, matching equalsIntArray.
    if (array == null || array.length == 0) {
      return 0;
    } else {
      return Arrays.hashCode(array);
    }
  }

  /**
   * Returns the hash code of the array.
   *
   * @return 0 for a null or empty array, else the array's hash code.
   */
  public static int hashLongArray(long[] array) {
    // As in hashIntArray, null and empty both give 0.
    if (array == null || array.length == 0) {
      return 0;
    } else {
      return Arrays.hashCode(array);
    }
  }

  /**
   * Hashes the non-null elements of the array, so that it agrees with
   * {@link #equalsObjectArray(Object[], Object[])}.
   *
   * @return the hash code, or 0 for a null array.
   */
  public static int hashObjectArray(Object[] array) {
    int length = array == null ? 0 : array.length;
    int hashCode = 0;
    for (int i = 0; i < length; i++) {
      if (array[i] != null) {
        // Nulls add nothing, not even a multiply, so [x, null, y] and [x, y] hash alike. With
        // element hashes 1 and 2 the result is 1*31+2 = 33.
        hashCode = hashCode * 31 + array[i].hashCode();
      }
    }
    return hashCode;
  }
}
