package ads.identifier.util;

/** What the flags of one package share: the prefix of their names. */
final class FlagContext {
    final String prefix;

    FlagContext(String prefix) {
        this.prefix = prefix;
    }
}
