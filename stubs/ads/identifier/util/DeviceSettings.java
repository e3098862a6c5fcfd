// Stand-in for the SDK's generated lite message DeviceSettings: no fields of its own; it keeps the
// bytes it reads as unknown data and writes them back unchanged.
package ads.identifier.util;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class DeviceSettings implements MessageLite {
    private static final DeviceSettings DEFAULT_INSTANCE = new DeviceSettings();
    private static final MessageParser<DeviceSettings> PARSER = new AbstractParser<DeviceSettings>() {
        @Override
        public DeviceSettings parseFrom(CodedInput input, ExtensionRegistry extensionRegistry) {
            ByteArrayOutputStream unknown = new ByteArrayOutputStream();
            while (!input.isAtEnd()) {
                int tag = input.readTag();
                writeVarint(unknown, tag);
                switch (WireFormat.getTagWireType(tag)) {
                    case WireFormat.WIRETYPE_VARINT:
                        writeVarint(unknown, input.readRawVarint64());
                        break;
                    case WireFormat.WIRETYPE_FIXED64:
                        writeLittleEndian(unknown, input.readFixed64(), 8);
                        break;
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                        byte[] bytes = input.readBytes().toByteArray();
                        writeVarint(unknown, bytes.length);
                        unknown.write(bytes, 0, bytes.length);
                        break;
                    case WireFormat.WIRETYPE_FIXED32:
                        writeLittleEndian(unknown, input.readFixed32(), 4);
                        break;
                    // Unlike protobuf's parser, which throws on wire types 6 and 7 and on a group
                    // end tag that does not match its start, this stub keeps such tags as bare
                    // bytes and raises no error.
                    default:
                        // group start and end tags carry no bytes of their own
                        break;
                }
            }
            return new DeviceSettings(unknown.toByteArray());
        }
    };

    private final byte[] unknownFields;

    public DeviceSettings() {
        this(new byte[0]);
    }

    private DeviceSettings(byte[] unknownFields) {
        this.unknownFields = unknownFields;
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, long value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    public static MessageParser<DeviceSettings> parser() {
        return PARSER;
    }

    @Override
    public MessageBuilder newBuilder() {
        return new Builder(new byte[0]);
    }

    @Override
    public MessageBuilder toBuilder() {
        return new Builder(unknownFields);
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public byte[] toByteArray() {
        return unknownFields.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceSettings && Arrays.equals(unknownFields, ((DeviceSettings) o).unknownFields);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(unknownFields);
    }

    /** Merging appends the other message's unknown fields, as the wire format does for repeated input. */
    public static final class Builder implements MessageBuilder {
        private byte[] unknownFields;

        Builder(byte[] unknownFields) {
            this.unknownFields = unknownFields;
        }

        @Override
        public MessageLite build() {
            return new DeviceSettings(unknownFields);
        }

        @Override
        public MessageBuilder mergeFrom(MessageLite message) {
            byte[] other = message.toByteArray();
            byte[] merged = Arrays.copyOf(unknownFields, unknownFields.length + other.length);
            System.arraycopy(other, 0, merged, unknownFields.length, other.length);
            unknownFields = merged;
            return this;
        }

        @Override
        public MessageLite buildPartial() {
            return build();
        }

        @Override
        public MessageLite getMessage() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }
    }
}
