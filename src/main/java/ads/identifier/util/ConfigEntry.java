/*
 * Protobuf-style message holding two optional strings: a key as field 1 and a value as field 2,
 * both written with wire type 2 (length-delimited). computeSerializedSize and writeTo each handle
 * a field only when it is non-null, so an unset field adds no bytes and is not written. mergeFrom
 * reads the same two tags back and passes any other tag to the superclass. equals and hashCode
 * both treat null and empty extensions as the same, so two entries that differ only in that way
 * are equal and hash alike.
 */
package ads.identifier.util;

public final class ConfigEntry extends ExtendableMessage<ConfigEntry> {
    
    public String keyName = null;
    public String valueText = null;
    
    /**
     * Shared zero-length array, created on first request; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile ConfigEntry[] emptyArray;
    
    public ConfigEntry() {
        super();
        this.extensions = null;
        this.memoizedSize = -1;
    }
    
    /**
     * Double-checked locking: the unlocked check skips the lock once the array exists, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static ConfigEntry[] emptyArray() {
        if (emptyArray == null) {
            synchronized (ArrayUtils.LOCK) {
                if (emptyArray == null) {
                    emptyArray = new ConfigEntry[0];
                }
            }
        }
        return emptyArray;
    }
    
    @Override
    protected final int computeSerializedSize() {
        // The superclass share is taken first, and each non-null string adds its tagged,
        // length-prefixed size on top.
        int size = super.computeSerializedSize();
        
        if (keyName != null) {
            size += CodedOutput.computeStringSize(1, keyName);
        }
        if (valueText != null) {
            return size + CodedOutput.computeStringSize(2, valueText);
        }
        return size;
    }
    
    @Override
    public final NanoMessage mergeFrom(NanoCodedInput input) throws ParseException {
        int tag;
        while (true) {
            // Tag 0 means the input is used up, and the message built so far is returned. Tag 10
            // is field 1 with wire type 2 (1 << 3 | 2) and tag 18 is field 2 (2 << 3 | 2); a
            // repeated field overwrites the earlier value.
            tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                keyName = input.readString();
            } else if (tag != 18) {
                // Any other tag goes to the superclass; when it declines the tag, parsing stops
                // and the fields read so far are kept.
                if (!super.parseUnknownField(input, tag)) {
                    break;
                }
            } else {
                valueText = input.readString();
            }
        }
        return this;
    }
    
    @Override
    public final void writeTo(CodedOutput parSerializedData) throws InvalidProtocolBufferException {
        if (keyName != null) {
            parSerializedData.writeString(1, keyName);
        }
        if (valueText != null) {
            parSerializedData.writeString(2, valueText);
        }
        // Known fields go out in field-number order, and superclass data follows them.
        super.writeTo(parSerializedData);
    }
    
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfigEntry)) {
            return false;
        }
        ConfigEntry other = (ConfigEntry) o;
        if (keyName == null) {
            if (other.keyName != null) {
                return false;
            }
        } else if (!keyName.equals(other.keyName)) {
            return false;
        }
        if (valueText == null) {
            if (other.valueText != null) {
                return false;
            }
        } else if (!valueText.equals(other.valueText)) {
            return false;
        }
        // An entry with null extensions equals one with an empty extension map; only two non-empty
        // maps are compared by equals.
        if (this.extensions == null || this.extensions.isEmpty()) {
            return other.extensions == null || other.extensions.isEmpty();
        } else {
            return this.extensions.equals(other.extensions);
        }
    }
    
    @Override
    public final int hashCode() {
        int keyNameHash;
        int valueTextHash;
        // 527 is 17 × 31. With both strings null and no extensions the result is ((527 +
        // class-name hash) × 31) × 31 × 31, since each absent part adds 0.
        int i = 527 + ConfigEntry.class.getName().hashCode();
        int hash = (i * 31) + (keyName == null ? 0 : keyName.hashCode());
        i = hash * 31;
        if (valueText != null) {
            valueTextHash = valueText.hashCode();
            keyNameHash = valueTextHash;
        } else {
            keyNameHash = 0;
        }
        
        hash = i + keyNameHash;
        i = hash * 31;
        // Null and empty extensions both add 0, which keeps hashCode consistent with equals.
        if (this.extensions != null && !this.extensions.isEmpty()) {
            valueTextHash = this.extensions.hashCode();
        } else {
            valueTextHash = 0;
        }
        return i + valueTextHash;
    }
}
