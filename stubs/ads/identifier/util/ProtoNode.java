// Stand-in for the SDK's generated message ProtoNode: no fields of its own (see StandInMessage).
package ads.identifier.util;

public final class ProtoNode extends StandInMessage<ProtoNode> {
    private static final ProtoNode[] EMPTY = new ProtoNode[0];

    public static ProtoNode[] emptyArray() {
        return EMPTY;
    }
}
