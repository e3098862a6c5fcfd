package ads.identifier.util;

final class DefaultValueFactory implements Converter {
    @Override
    public final Object convert(Object extensions) {
        // The argument must be an GeneratedMessageLite, or the cast throws ClassCastException.
        return ((GeneratedMessageLite) extensions).findExtension(GeneratedMessageLite.Operation.DEFAULT, null, null);
    }
}
