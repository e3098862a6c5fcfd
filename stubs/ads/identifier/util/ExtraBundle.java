// Stand-in for the SDK's generated message ExtraBundle: no fields of its own (see StandInMessage).
package ads.identifier.util;

public final class ExtraBundle extends StandInMessage<ExtraBundle> {
    private static final ExtraBundle[] EMPTY = new ExtraBundle[0];

    public static ExtraBundle[] emptyArray() {
        return EMPTY;
    }
}
