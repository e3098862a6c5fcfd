package ads.identifier.util;

import java.io.IOException;

/**
 * Message with four optional fields. A null field counts as unset and is neither sized nor
 * written.
 */
public final class ConfigNanoMessage extends ExtendableMessage<ConfigNanoMessage> {
    /**
     * Shared zero-length array, created lazily. The double check inside the lock relies on this
     * field being volatile.
     */
    private static volatile ConfigNanoMessage[] emptyArrayCache;
    public MatchRule settings = null;
    public ExtraBundle extras = null;
    public Boolean enabled = null;
    public String label = null;

    public ConfigNanoMessage() {
        this.extensions = null;
        this.memoizedSize = -1;
    }

    public static ConfigNanoMessage[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (ArrayUtils.LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ConfigNanoMessage[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        MatchRule settings = this.settings;
        if (settings != null) {
            computeSerializedSize += CodedOutput.computeMessageSize(1, settings);
        }
        ExtraBundle extras = this.extras;
        if (extras != null) {
            computeSerializedSize += CodedOutput.computeMessageSize(2, extras);
        }
        Boolean enabled = this.enabled;
        if (enabled != null) {
            // The value never matters here, because a bool always takes one byte after its tag.
            enabled.booleanValue();
            computeSerializedSize += CodedOutput.computeTagSize(3) + 1;
        }
        String label = this.label;
        return label != null ? computeSerializedSize + CodedOutput.computeStringSize(4, label) : computeSerializedSize;
    }

    @Override
    public final NanoMessage mergeFrom(NanoCodedInput input) throws IOException {
        // Each tag is (field number << 3) | wire type. So 10 = 1<<3|2 (length-delimited), 18 =
        // 2<<3|2, 24 = 3<<3|0 (varint) and 34 = 4<<3|2.
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted.
            if (tag == 0) {
                return this;
            }
            ExtendableMessage message;
            if (tag != 10) {
                if (tag != 18) {
                    if (tag != 24) {
                        if (tag != 34) {
                            // The superclass keeps unknown fields. When it returns false, parsing
                            // stops and the message is returned as read so far.
                            if (!super.parseUnknownField(input, tag)) {
                                return this;
                            }
                            continue;
                        } else {
                            this.label = input.readString();
                            continue;
                        }
                    } else {
                        this.enabled = input.readBool();
                        continue;
                    }
                } else {
                    // An existing nested message is merged into rather than replaced, so repeated
                    // occurrences of field 2 combine.
                    if (this.extras == null) {
                        this.extras = new ExtraBundle();
                    }
                    message = this.extras;
                }
            } else {
                if (this.settings == null) {
                    this.settings = new MatchRule();
                }
                message = this.settings;
            }
            input.readMessage(message);
        }
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws InvalidProtocolBufferException {
        MatchRule settings = this.settings;
        if (settings != null) {
            codedOutput.writeMessage(1, settings);
        }
        ExtraBundle extras = this.extras;
        if (extras != null) {
            codedOutput.writeMessage(2, extras);
        }
        Boolean enabled = this.enabled;
        if (enabled != null) {
            codedOutput.writeBool(3, enabled);
        }
        String label = this.label;
        if (label != null) {
            codedOutput.writeString(4, label);
        }
        // Unknown fields held by the superclass are written after the known fields.
        super.writeTo(codedOutput);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigNanoMessage)) {
            return false;
        }
        ConfigNanoMessage configMessage = (ConfigNanoMessage) obj;
        MatchRule settings = this.settings;
        if (settings == null) {
            if (configMessage.settings != null) {
                return false;
            }
        } else if (!settings.equals(configMessage.settings)) {
            return false;
        }
        ExtraBundle extras = this.extras;
        if (extras == null) {
            if (configMessage.extras != null) {
                return false;
            }
        } else if (!extras.equals(configMessage.extras)) {
            return false;
        }
        Boolean enabled = this.enabled;
        if (enabled == null) {
            if (configMessage.enabled != null) {
                return false;
            }
        } else if (!enabled.equals(configMessage.enabled)) {
            return false;
        }
        String label = this.label;
        if (label == null) {
            if (configMessage.label != null) {
                return false;
            }
        } else if (!label.equals(configMessage.label)) {
            return false;
        }
        // A lazyField that is null or holds only defaults counts as equal to absence on the other
        // side. hashCode follows the same rule.
        LazyField lazyField = this.extensions;
        if (lazyField != null && !lazyField.isEmpty()) {
            return this.extensions.equals(configMessage.extensions);
        }
        LazyField lazyField2 = configMessage.extensions;
        return lazyField2 == null || lazyField2.isEmpty();
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31. Each field is folded in with multiplier 31, and a null field contributes
        // 0.
        int hashCode = ConfigNanoMessage.class.getName().hashCode() + 527;
        MatchRule settings = this.settings;
        hashCode = hashCode * 31 + (settings == null ? 0 : settings.hashCode());
        ExtraBundle extras = this.extras;
        hashCode = hashCode * 31 + (extras == null ? 0 : extras.hashCode());
        Boolean enabled = this.enabled;
        hashCode = hashCode * 31 + (enabled == null ? 0 : enabled.hashCode());
        String label = this.label;
        hashCode = hashCode * 31 + (label == null ? 0 : label.hashCode());
        LazyField lazyField = this.extensions;
        return hashCode * 31 + (lazyField != null && !lazyField.isEmpty() ? this.extensions.hashCode() : 0);
    }
}
