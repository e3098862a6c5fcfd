// Stand-in for the SDK's generated message WhileOption: no fields of its own (see StandInMessage).
package ads.identifier.util;

public final class WhileOption extends StandInMessage<WhileOption> {
    private static final WhileOption[] EMPTY = new WhileOption[0];

    public static WhileOption[] emptyArray() {
        return EMPTY;
    }
}
