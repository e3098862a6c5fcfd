// Stand-in for the SDK's generated message NestedType: no fields of its own (see StandInMessage).
package ads.identifier.util;

public final class NestedType extends StandInMessage<NestedType> {
    private static final NestedType[] EMPTY = new NestedType[0];

    public static NestedType[] emptyArray() {
        return EMPTY;
    }
}
