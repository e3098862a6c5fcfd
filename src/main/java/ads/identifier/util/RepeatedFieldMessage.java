/*
 * A message with four repeated fields, two of 64-bit integers and two of nested messages,
 * converted to and from the protobuf wire format. mergeFrom appends decoded values to whatever the
 * arrays already hold, and it accepts the integer fields both one per tag and packed. writeTo
 * always emits them one per tag. computeSerializedSize has to match writeTo byte for byte, so both
 * visit fields 1 to 4 in order, skip null message elements alike and add the superclass's part.
 * equals and hashCode treat null and empty extensions as the same.
 */
package ads.identifier.util;

import java.io.IOException;

public final class RepeatedFieldMessage extends ExtendableMessage<RepeatedFieldMessage> {
	
	/**
	 * Field 1, varint-encoded. Both long fields start out sharing WireFormat's empty array.
	 * mergeFrom always builds a new array instead of writing into the old one, so the shared array
	 * is never changed.
	 */
	public long[] longValues = WireFormat.EMPTY_LONG_ARRAY;
	/**
	 * Field 2, read and written as varints, the same encoding as field 1.
	 */
	public long[] longFixedValues = WireFormat.EMPTY_LONG_ARRAY;
    /**
     * Fields 3 and 4 hold nested messages, one per length-delimited entry. Null elements are
     * allowed and are skipped when sizing and writing.
     */
    public ProtoField[] protoFields = ProtoField.emptyArray();
    public ProtoNode[] protoNodes = ProtoNode.emptyArray();

    public RepeatedFieldMessage() {
        // Starts with no extensions and memoizedSize at -1, before any size has been computed.
        this.extensions = null;
        this.memoizedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + 0;

        int i;
        int dataSize;

        if ((this.longValues != null) && (this.longValues.length > 0)) {
            i = 0;
            dataSize = 0;
            
            while (i < this.longValues.length) {
                dataSize += CodedOutput.computeUInt64SizeNoTag(this.longValues[i]);
                i++;
            }

            // Each element costs its varint length plus one tag byte, because tag 8 fits in a
            // single byte. For {1, 300} that is 1 + 2 data bytes plus 2 tag bytes, which gives 5.
            size = size + dataSize + 1 * this.longValues.length;
        }

        if ((this.longFixedValues != null) && (this.longFixedValues.length > 0)) {
            i = 0;
            dataSize = 0;

            while (i < this.longFixedValues.length) {
                dataSize += CodedOutput.computeUInt64SizeNoTag(this.longFixedValues[i]);
                i++;
            }

            // Field 2 uses the same sum, since tag 16 also fits in one byte.
            size = size + dataSize + 1 * this.longFixedValues.length;
        }

        if ((this.protoFields != null) && (this.protoFields.length > 0)) {
            i = 0;
            while (i < this.protoFields.length) {
                ProtoField element = this.protoFields[i];
                if (element != null) {
                    // computeMessageSize accounts for the tag, the length prefix and the body of
                    // each non-null element. Nulls add nothing, which matches writeTo.
                    size += CodedOutput.computeMessageSize(3, element);
                }
                i++;
            }

        }

        if ((this.protoNodes != null) && (this.protoNodes.length > 0)) {
        	i = 0;
            while (i < this.protoNodes.length) {
                ProtoNode element = this.protoNodes[i];
                if (element != null) {
                    size += CodedOutput.computeMessageSize(4, element);
                }
                i++;
            }
        }

        return size;
    }

    @Override
    public final NanoMessage mergeFrom(NanoCodedInput input) throws IOException {
        do {
            // Tag 0 means the input is exhausted. Each tag is the field number shifted left by 3
            // plus the wire type: 8 and 10 are field 1 as varint and as packed, 16 and 18 are
            // field 2, 26 is field 3 and 34 is field 4.
            int tag = input.readTag();
            if (tag == 0)
                break;
            int num_items;
            int end;
            int i;
            if (tag != 8) {
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (tag != 34) {
                                    // Any other tag goes to parseUnknownField. When that returns
                                    // false, parsing stops and the message read so far is
                                    // returned.
                                    if (!super.parseUnknownField(input, tag)) {
                                        break;
                                    }
                                    continue;
                                }
                                // getRepeatedFieldArrayLength counts the consecutive tag-34
                                // entries starting here, so one allocation holds the old elements
                                // plus the new ones.
                                num_items = WireFormat.getRepeatedFieldArrayLength(input, 34);
                                i = protoNodes == null ? 0 : protoNodes.length;
                                ProtoNode[] array = new ProtoNode[num_items + i];
                                if (i != 0) {
                                    System.arraycopy(protoNodes, 0, array, 0, i);
                                }

                                // Every element except the last is followed by a readTag that
                                // consumes the next tag 34. The last element stops without reading
                                // a tag, so the outer loop reads whatever comes next. With two old
                                // nodes and three new ones, i runs 2 and 3 through the loop body,
                                // then at 4 reads the last node and assigns the array.
                                while (true) {
                                    if (i >= array.length - 1) {
                                        array[i] = new ProtoNode();
                                        input.readMessage(array[i]);
                                        protoNodes = array;
                                        break;
                                    }
                                    array[i] = new ProtoNode();
                                    input.readMessage(array[i]);
                                    input.readTag();
                                    ++i;
                                }
                            } else {
                                // Field 3 follows the same pattern, with tag 26 consumed between
                                // elements.
                                num_items = WireFormat.getRepeatedFieldArrayLength(input, 26);
                                i = protoFields == null ? 0 : protoFields.length;
                                ProtoField[] array = new ProtoField[num_items + i];
                                if (i != 0) {
                                    System.arraycopy(protoFields, 0, array, 0, i);
                                }

                                while (true) {
                                    if (i >= array.length - 1) {
                                        array[i] = new ProtoField();
                                        input.readMessage(array[i]);
                                        protoFields = array;
                                        break;
                                    }
                                    array[i] = new ProtoField();
                                    input.readMessage(array[i]);
                                    input.readTag();
                                    ++i;
                                }
                            }
                        } else {
                            // packed encoding: count the varints first, then read them
                            end = input.pushLimit(input.readRawVarint32());
                            
                            // pushLimit confines reads to the packed payload and returns the outer
                            // limit, which popLimit restores at the end. The start position is
                            // saved so the counting pass can be undone.
                            int num_bytes = input.getPosition();
                            num_items = 0;
                            
                            while (input.getBytesUntilLimit() > 0) {
                                input.readRawVarint64();
                                num_items++;
                            }

                            // Rewinding lets the second pass read the same varints into an array
                            // of exact size. A zero-length payload counts 0 items, so the contents
                            // stay the same, though a new array is still assigned.
                            input.rewindToPosition(num_bytes);
                            i = longFixedValues == null ? 0 : longFixedValues.length;
                            long[] array = new long[num_items + i];
                            
                            if (i != 0) {
                                System.arraycopy(longFixedValues, 0, array, 0, i);
                            }

                            while (i < array.length) {
                                array[i] = input.readRawVarint64();
                                ++i;
                            }

                            longFixedValues = array;
                            input.popLimit(end);
                        }
                    } else {
                        // Unpacked field 2 is handled the same way as unpacked field 1 under tag
                        // 8.
                        num_items = WireFormat.getRepeatedFieldArrayLength(input, 16);
                        i = longFixedValues == null ? 0 : longFixedValues.length;
                        long[] array = new long[num_items + i];
                        if (i != 0) {
                            System.arraycopy(longFixedValues, 0, array, 0, i);
                        }

                        while (true) {
                            if (i >= array.length - 1) {
                                array[i] = input.readRawVarint64();
                                longFixedValues = array;
                                break;
                            }
                            array[i] = input.readRawVarint64();
                            input.readTag();
                            ++i;
                        }
                    }
                } else {
                    // packed encoding: count the varints first, then read them
                    end = input.pushLimit(input.readRawVarint32());
                    
                    // Packed field 1: for the payload 01 AC 02, the counting pass finds two
                    // varints, 1 and 300, and the second pass then appends them.
                    int num_bytes = input.getPosition();
                    num_items = 0;
                    
                    while (input.getBytesUntilLimit() > 0) {
                        input.readRawVarint64();
                        num_items++;
                    }
                    
                    input.rewindToPosition(num_bytes);
                    i = longValues == null ? 0 : longValues.length;
                    long[] array = new long[num_items + i];
                    if (i != 0) {
                        System.arraycopy(longValues, 0, array, 0, i);
                    }

                    while (i < array.length) {
                        array[i] = input.readRawVarint64();
                        ++i;
                    }
                    
                    longValues = array;
                    input.popLimit(end);
                }
            } else {
                // Unpacked field 1: for the input 08 01 08 02 the count is 2. Values 1 and 2 are
                // appended, and readTag consumes the second 08 between them.
                num_items = WireFormat.getRepeatedFieldArrayLength(input, 8);
                i = longValues == null ? 0 : longValues.length;
                final long[] array = new long[num_items + i];
                if (i != 0) {
                    System.arraycopy(longValues, 0, array, 0, i);
                }

                while (true) {
                    if (i >= array.length - 1) {
                        array[i] = input.readRawVarint64();
                        longValues = array;
                        break;
                    }
                    array[i] = input.readRawVarint64();
                    input.readTag();
                    ++i;
                }
            }
        }
        while (true);

        // The arrays now hold the earlier values followed by the newly parsed ones.
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws InvalidProtocolBufferException {
        if ((this.longValues != null) && (this.longValues.length > 0)) {
            int i = 0;
            
            while (i < this.longValues.length) {
                // Always one tag per value under field 1, even for values parsed from packed
                // input, so the output can differ in bytes from what was read.
                output.writeUInt64(1, this.longValues[i]);
                i++;
            }

        }

        if ((this.longFixedValues != null) && (this.longFixedValues.length > 0)) {
        	int i = 0;
            while (i < this.longFixedValues.length) {
                output.writeUInt64(2, this.longFixedValues[i]);
                i++;
            }

        }

        if ((this.protoFields != null) && (this.protoFields.length > 0)) {
            int i = 0;
            
            while (i < this.protoFields.length) {
                ProtoField protoField = this.protoFields[i];
                
                if (protoField != null) {
                    output.writeMessage(3, protoField);
                }

                i++;
            }
        }

        if ((this.protoNodes != null) && (this.protoNodes.length > 0)) {
        	int i = 0; 
        	
            while (i < this.protoNodes.length) {
                ProtoNode protoNode = this.protoNodes[i];
                
                if (protoNode != null) {
                    output.writeMessage(4, protoNode);
                }

                i++;
            }
        }

        // The superclass's content is written after the four fields, in the same place
        // computeSerializedSize counts it.
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object o) {
    	
    	if (o == this)
    		return true;
    	
        if (!(o instanceof RepeatedFieldMessage)) {
            return false;
        }

        RepeatedFieldMessage repeated_field = (RepeatedFieldMessage) o;
        
        if (!(ArrayUtils.equalsLongArray(this.longValues, repeated_field.longValues))) {
        	return false;
        } 
        if (!(ArrayUtils.equalsLongArray(this.longFixedValues, repeated_field.longFixedValues))) {
        	return false;
        }
        if (!(ArrayUtils.equalsObjectArray(this.protoFields, repeated_field.protoFields))) {
        	return false;
        }
        if (!(ArrayUtils.equalsObjectArray(this.protoNodes, repeated_field.protoNodes))) {
        	return false;
        }
        // A null extension map counts as equal to an empty one, so a new message and one that
        // parsed no extensions can compare equal.
        if ((this.extensions == null) || (this.extensions.isEmpty())) {
        	if ((repeated_field.extensions != null) && (!(repeated_field.extensions.isEmpty()))) {
                return false;
            }
        } else if (!(this.extensions.equals(repeated_field.extensions))) {
        	return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeded with the class name, then each field is folded in with factor 31 in the same
        // order that equals checks them.
        int hash_code = RepeatedFieldMessage.class.getName().hashCode();
        hash_code = 31 * (hash_code + 527) + ArrayUtils.hashLongArray(this.longValues);
        hash_code = 31 * hash_code + ArrayUtils.hashLongArray(this.longFixedValues);
        hash_code = 31 * hash_code + ArrayUtils.hashObjectArray(this.protoFields);
        hash_code = 31 * hash_code + ArrayUtils.hashObjectArray(this.protoNodes);
        // Null and empty extensions both add nothing here, which keeps hashCode consistent with
        // equals.
        if ((this.extensions == null) || (this.extensions.isEmpty())) {
            hash_code = 31 * hash_code;
        } else
            hash_code = 31 * hash_code + this.extensions.hashCode();

        return hash_code;
    }
}
