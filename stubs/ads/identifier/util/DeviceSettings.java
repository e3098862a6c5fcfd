// Stand-in for the SDK's generated lite message DeviceSettings: no fields of its own; reading it
// skips its bytes, writing it writes none.
package ads.identifier.util;

public final class DeviceSettings implements MessageLite {
    private static final DeviceSettings DEFAULT_INSTANCE = new DeviceSettings();
    private static final MessageParser<DeviceSettings> PARSER = new AbstractParser<DeviceSettings>() {
        @Override
        public DeviceSettings parseFrom(CodedInput input, ExtensionRegistry extensionRegistry) {
            while (!input.isAtEnd()) {
                input.readRawVarint32();
            }
            return new DeviceSettings();
        }
    };

    public static MessageParser<DeviceSettings> parser() {
        return PARSER;
    }

    @Override
    public MessageBuilder newBuilder() {
        return new Builder();
    }

    @Override
    public MessageBuilder toBuilder() {
        return new Builder();
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public byte[] toByteArray() {
        return new byte[0];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceSettings;
    }

    @Override
    public int hashCode() {
        return DeviceSettings.class.hashCode();
    }

    public static final class Builder implements MessageBuilder {
        @Override
        public MessageLite build() {
            return new DeviceSettings();
        }

        @Override
        public MessageBuilder mergeFrom(MessageLite message) {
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
