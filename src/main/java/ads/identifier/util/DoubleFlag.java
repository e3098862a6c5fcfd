/*
 * Flag whose raw value is turned into a Double. Double values pass through, Float values are
 * widened, and strings are parsed. Any other input, null or a string that cannot be parsed is
 * logged as an error and yields null rather than an exception.
 */
package ads.identifier.util;

import android.util.Log;

final class DoubleFlag extends Flag {
    
    DoubleFlag(FlagContext flagContext, String name, Double defaultValue) {
        super(flagContext, name, defaultValue);
    }
    
    private final Double parseDouble(Object input) {
        if (input instanceof Double) {
            return (Double) input;
        }
        if (input instanceof Float) {
            // Widening keeps the float's binary value, so 0.1f becomes 0.10000000149011612, not
            // 0.1.
            return Double.valueOf(((Float) input).doubleValue());
        }
        if (input instanceof String) {
            try {
                return Double.parseDouble((String) input);
            } catch (NumberFormatException e) {

            }
        }
        String flagName = super.getName();
        String inputString = String.valueOf(input);
        // The capacity 27 is the length of the fixed text "Invalid double value for " (25
        // characters) plus ": " (2), so the builder never has to grow.
        Log.e("PhenotypeFlag", new StringBuilder(((String.valueOf(flagName).length() + 27) + String.valueOf(inputString).length()))
                .append("Invalid double value for ").append(flagName).append(": ").append(inputString).toString());
        return null;
    }
    
    @Override
    final Object convert(Object input) {
        return parseDouble(input);
    }
}
