/*
 * Single-method contract that turns one object into another.
 */
package ads.identifier.util;

interface Converter {
    Object convert(Object input);
}
