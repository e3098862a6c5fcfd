package ads.identifier.util;

final class DefaultValueFactory implements Converter {
    @Override
    public final Object convert(Object extensions) {
        // The argument must be an ExtensionRegistry2, or the cast throws ClassCastException.
        return ((ExtensionRegistry2) extensions).findExtension(ExtensionRegistry2.Operation.DEFAULT, null, null);
    }
}
