// Stand-in for the SDK's generated message FieldOption: no fields of its own (see StandInMessage).
package ads.identifier.util;

public final class FieldOption extends StandInMessage<FieldOption> {
    private static final FieldOption[] EMPTY = new FieldOption[0];

    public static FieldOption[] emptyArray() {
        return EMPTY;
    }
}
