/*
 * Reports whether libcore.io.Memory can be loaded by name, treating it as unavailable when
 * Robolectric is present; both lookups run once during class initialization, and any Throwable
 * while loading yields null instead of propagating.
 */
package ads.identifier.util;

/**
 * Provides access to memory operations on supported platforms.
 */
final class MemoryAccess {

  private static final Class<?> MEMORY_CLASS = loadClass("libcore.io.Memory");
  private static final boolean IS_ROBOLECTRIC =
      loadClass("org.robolectric.Robolectric") != null;

  static Class<?> getMemoryClass() {
    return MEMORY_CLASS;
  }

  private static <T> Class<T> loadClass(String className) {
    try {
      return (Class<T>) Class.forName(className);
    } catch (Throwable e) {
      return null;
    }
  }

  static boolean isAvailable() {
    return MEMORY_CLASS != null && !IS_ROBOLECTRIC;
  }
}
