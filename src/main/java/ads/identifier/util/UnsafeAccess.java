/*
 * Gives package code direct field access through sun.misc.Unsafe. load fetches the singleton once
 * into UNSAFE, and a caller gets an offset from objectFieldOffset and passes it with the target
 * object to getObject or putObject.
 */
package ads.identifier.util;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** Reads and writes object fields by offset. */
final class UnsafeAccess {
    private static final Unsafe UNSAFE = load();

    private UnsafeAccess() {
    }

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A failed lookup makes the class initializer fail, so every later use of UnsafeAccess
            // fails as well.
            throw new IllegalStateException(e);
        }
    }

    static long objectFieldOffset(Field field) {
        return UNSAFE.objectFieldOffset(field);
    }

    static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
