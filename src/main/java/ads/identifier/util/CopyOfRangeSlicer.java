package ads.identifier.util;

import java.util.Arrays;

final class CopyOfRangeSlicer implements ByteSlicer {
    @Override
    public final byte[] slice(byte[] data, int start, int length) {
        // This returns a copy, and an end past data.length is zero-padded.
        return Arrays.copyOfRange(data, start, start + length);
    }
}
