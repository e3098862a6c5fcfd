package ads.identifier.util;

/** Registry of extensions for parsing; this runtime knows none, so only the empty one exists. */
public class ExtensionRegistry {
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
