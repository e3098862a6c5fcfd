package ads.identifier.util;

interface ByteSlicer {
    byte[] slice(byte[] data, int start, int length);
}
