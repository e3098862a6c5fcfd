/*
 * getRaw returns the stored element as an Object, which may be bytes; asImmutable returns a
 * List<String>.
 */
package ads.identifier.util;

import java.util.List;

/** A string list whose elements may still be held as bytes. */
interface MutableListMarker extends List<String> {
    Object getRaw(int index);

    List<String> asImmutable();
}
