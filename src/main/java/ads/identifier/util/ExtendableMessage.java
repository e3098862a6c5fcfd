package ads.identifier.util;

/** A message that keeps the fields it does not know, to write them back unchanged. */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends NanoMessage {
    protected LazyField extensions;

    @Override
    protected int computeSerializedSize() {
        return extensions == null ? 0 : extensions.computeSerializedSize();
    }

    @Override
    public void writeTo(CodedOutput output) {
        if (extensions != null) {
            extensions.writeTo(output);
        }
    }

    /** Stores the field under tag; false when the tag ends a group, so the caller stops. */
    protected final boolean parseUnknownField(NanoCodedInput input, int tag) throws ParseException {
        int start = input.getPosition();
        if (!input.skipField(tag)) {
            return false;
        }
        if (extensions == null) {
            extensions = new LazyField();
        }
        extensions.add(tag, input.getData(start, input.getPosition() - start));
        return true;
    }
}
