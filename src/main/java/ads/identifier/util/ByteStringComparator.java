/*
 * Orders ByteStrings lexicographically by unsigned byte value, so a string sorts before any longer
 * string that begins with it.
 */
package ads.identifier.util;

import java.util.Comparator;

final class ByteStringComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        ByteString arg1 = (ByteString) o1;
        ByteString arg2 = (ByteString) o2;
        ByteIterator iter1 = (ByteIterator) arg1.iterator();
        ByteIterator iter2 = (ByteIterator) arg2.iterator();

        // Compare byte by byte as unsigned values, then fall back to length
        while (iter1.hasNext() && iter2.hasNext()) {
            // Unsigned conversion makes 0xFF count as 255, above 0x01, rather than as -1 below it.
            int result = Integer.compare(
                    ByteString.toUnsignedInt(iter1.nextByte()),
                    ByteString.toUnsignedInt(iter2.nextByte()));
            if (result != 0) {
                return result;
            }
        }

        // All shared bytes match, so the shorter wins: {1,2} vs {1,2,3} gives -1.
        return Integer.compare(arg1.size(), arg2.size());
    }
}
