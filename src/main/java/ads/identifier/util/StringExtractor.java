/*
 * Flag whose conversion keeps String values and maps anything else, including null, to null.
 */
package ads.identifier.util;

final class StringExtractor extends Flag {
    StringExtractor(FlagContext ctx, String f, String v) {
        super(ctx, f, v);
    }

    @Override
    final Object convert(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }
}
