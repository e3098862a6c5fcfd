/*
 * Four field shapes, each passed whether it is repeated.
 */
package ads.identifier.util;

enum FieldKind {
    
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);
    
    private FieldKind(boolean isRepeated) {}
}
