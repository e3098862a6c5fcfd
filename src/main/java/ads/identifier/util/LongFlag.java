/*
 * Flag with a long value whose raw stored values are converted by accepting a Long or a numeric
 * String and logging anything else.
 */
package ads.identifier.util;

import android.util.Log;

final class LongFlag extends Flag {
    LongFlag(FlagContext flagContext, String name, Long defaultValue) {
        super(flagContext, name, defaultValue);
    }

    private final Long parseLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof String) {
            // "42" parses to 42L; "4.2" or "abc" fall through to the error log below.
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
            }
        }
        String name = super.getName();
        String valString = String.valueOf(value);
        Log.e("PhenotypeFlag", new StringBuilder(((String.valueOf(name).length() + 25) + String.valueOf(valString).length())).append("Invalid long value for ").append(name).append(": ").append(valString).toString());
        // Returns null instead of throwing when the value is unusable.
        return null;
    }

    @Override
    final Object convert(Object value) {
        return parseLong(value);
    }
}
