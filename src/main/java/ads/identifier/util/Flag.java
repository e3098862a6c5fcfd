package ads.identifier.util;

import android.content.Context;

/** A named setting with a default; each subclass converts a stored value to its own type. */
public abstract class Flag {
    private static final Object LOCK = new Object();
    private static volatile Context context;
    private static volatile int version;
    private final FlagContext flagContext;
    private final String name;
    private final Object defaultValue;

    Flag(FlagContext flagContext, String name, Object defaultValue) {
        this.flagContext = flagContext;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Keeps the application context for reading flags; later calls with another context are ignored. */
    public static void ensureInitialized(Context ctx) {
        synchronized (LOCK) {
            if (context == null) {
                Context app = ctx.getApplicationContext();
                context = app != null ? app : ctx;
                invalidate();
            }
        }
    }

    /** Marks every value read so far as stale. */
    static void invalidate() {
        version++;
    }

    final String getName() {
        return flagContext.prefix + name;
    }

    /** The value in this flag's type, or null when the input cannot be converted. */
    abstract Object convert(Object value);
}
