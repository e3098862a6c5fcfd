// Stand-in for the SDK's generated message ProtoField: no fields of its own (see StandInMessage).
package ads.identifier.util;

public final class ProtoField extends StandInMessage<ProtoField> {
    private static final ProtoField[] EMPTY = new ProtoField[0];

    public static ProtoField[] emptyArray() {
        return EMPTY;
    }
}
