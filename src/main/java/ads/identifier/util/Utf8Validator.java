/*
 * isEmpty is true only for a zero-length array and throws on null.
 */
package ads.identifier.util;

final class Utf8Validator {
    private Utf8Validator() {
    }

    static boolean isEmpty(byte[] bytes) {
        return bytes.length == 0;
    }
}
