// Stand-in for the SDK's generated message MatchRule: no fields of its own (see StandInMessage).
package ads.identifier.util;

public final class MatchRule extends StandInMessage<MatchRule> {
    private static final MatchRule[] EMPTY = new MatchRule[0];

    public static MatchRule[] emptyArray() {
        return EMPTY;
    }
}
