/*
 * Message with five optional fields plus extensions, encoded in the protobuf wire format.
 * computeSerializedSize, writeTo and mergeFrom must agree on field numbers 1 to 5 and their wire
 * types; a null field is absent, neither counted nor written. equals and hashCode use the same
 * fields and treat a null or empty extension map as no extensions.
 */
package ads.identifier.util;

public final class SampleMessage extends ExtendableMessage<SampleMessage> {
    /**
     * Created lazily once and shared, since an empty array holds no state.
     */
    private static volatile SampleMessage[] emptyArrayCache;
    public String name = null;
    public String label = null;
    public Long count = null;
    private Float ratio = null;
    public Double score = null;
    
    public static SampleMessage[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (ArrayUtils.LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new SampleMessage[0];
                }
            }
        }
        return emptyArrayCache;
    }
    
    public SampleMessage() {
        this.extensions = null;
        // -1 marks the cached size as not yet computed.
        this.memoizedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        // Starts from whatever the superclass counts, then adds each non-null field.
        int size = super.computeSerializedSize();
        if (this.name != null) {
            size += CodedOutput.computeStringSize(1, this.name);
        }

        if (this.label != null) {
            size += CodedOutput.computeStringSize(2, this.label);
        }

        if (this.count != null) {
            size += CodedOutput.computeInt64Size(3, this.count);
        }

        if (this.ratio != null) {
            // A float is always four bytes on the wire (fixed32), so only the tag size varies; the
            // floatValue() result is discarded.
            this.ratio.floatValue();
            size += CodedOutput.computeTagSize(4) + 4;
        }

        if (this.score != null) {
            this.score.doubleValue();
            // Doubles are fixed64: the tag plus eight bytes.
            size += CodedOutput.computeTagSize(5) + 8;
        }

        return size;
    }

    @Override
    public final NanoMessage mergeFrom(NanoCodedInput input) throws ParseException {
        while(true) {
            // A tag is (field number << 3) | wire type; 0 means the input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            switch(tag) {
                // 10 = field 1, length-delimited: 1<<3 | 2.
                case 10:
                    this.name = input.readString();
                    break;
                // 18 = field 2, length-delimited: 2<<3 | 2.
                case 18:
                    this.label = input.readString();
                    break;
                // 24 = field 3, varint: 3<<3 | 0.
                case 24:
                    this.count = input.readInt64();
                    break;
                // 37 = field 4, fixed32: 4<<3 | 5; the raw bits become a float.
                case 37:
                    this.ratio = Float.intBitsToFloat(input.readFixed32());
                    break;
                // 41 = field 5, fixed64: 5<<3 | 1.
                case 41:
                    this.score = Double.longBitsToDouble(input.readFixed64());
                    break;
                default:
                    // Other tags go to the superclass; a false result stops parsing and returns
                    // the fields read so far.
                    if (!super.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput output) throws OutputException {
        // Fields are written in number order, and the superclass writes its part last.
        if (this.name != null) {
            output.writeString(1, this.name);
        }

        if (this.label != null) {
            output.writeString(2, this.label);
        }

        if (this.count != null) {
            output.writeInt64(3, this.count);
        }

        if (this.ratio != null) {
            output.writeFloat(4, this.ratio);
        }

        if (this.score != null) {
            output.writeDouble(5, this.score);
        }

        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SampleMessage)) {
            return false;
        } else {
            SampleMessage other = (SampleMessage)o;
            if (this.name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!this.name.equals(other.name)) {
                return false;
            }

            if (this.label == null) {
                if (other.label != null) {
                    return false;
                }
            } else if (!this.label.equals(other.label)) {
                return false;
            }

            if (this.count == null) {
                if (other.count != null) {
                    return false;
                }
            } else if (!this.count.equals(other.count)) {
                return false;
            }

            if (this.ratio == null) {
                if (other.ratio != null) {
                    return false;
                }
            } else if (!this.ratio.equals(other.ratio)) {
                return false;
            }

            if (this.score == null) {
                if (other.score != null) {
                    return false;
                }
            } else if (!this.score.equals(other.score)) {
                return false;
            }

            // An empty extension map counts the same as null on both sides, so a message with no
            // extensions equals one whose map exists but is empty.
            if (this.extensions != null && !this.extensions.isEmpty()) {
                return this.extensions.equals(other.extensions);
            } else {
                return other.extensions == null || other.extensions.isEmpty();
            }
        }
    }

    @Override
    public final int hashCode() {
        // Seeding with the class name makes equal-valued messages of other types less likely to
        // collide; each null field adds 0.
        int result = SampleMessage.class.getName().hashCode() + 527;
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
        result = result * 31 + (this.count == null ? 0 : this.count.hashCode());
        result = result * 31 + (this.ratio == null ? 0 : this.ratio.hashCode());
        result = result * 31 + (this.score == null ? 0 : this.score.hashCode());
        // Matches equals: null and empty extensions both hash as 0.
        return result * 31 + (this.extensions == null || this.extensions.isEmpty() ? 0 : this.extensions.hashCode());
    }
}
