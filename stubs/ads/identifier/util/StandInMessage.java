// Stand-in base for the SDK's generated small messages that this code only nests and passes on:
// they carry no fields of their own and keep every field they read as unknown data.
package ads.identifier.util;

import java.io.IOException;

abstract class StandInMessage<M extends StandInMessage<M>> extends ExtendableMessage<M> {
    @Override
    public final NanoMessage mergeFrom(NanoCodedInput input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && parseUnknownField(input, tag)) {
        }
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        LazyField other = ((StandInMessage<?>) o).extensions;
        if (extensions == null || extensions.isEmpty()) {
            return other == null || other.isEmpty();
        }
        return extensions.equals(other);
    }

    @Override
    public final int hashCode() {
        return extensions == null || extensions.isEmpty() ? 0 : extensions.hashCode();
    }
}
