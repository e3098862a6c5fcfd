/*
 * Adapts each Writer call onto one OutputBuffer, encoding in the protobuf wire format. Each buffer
 * holds at most one FieldWriter: the constructor stores itself in buffer.fieldWriter, and wrap
 * returns that stored writer before making a new one. Scalar calls pass straight to a tagged
 * write. Groups are framed by start and end tags, with the schema writing their contents through
 * this same writer. Most numeric list methods take useArray: when it is true, they write one
 * length-delimited record holding every element without tags; when it is false, each element gets
 * its own tag.
 */
package ads.identifier.util;

import java.util.List;

final class FieldWriter implements Writer {
    
    /**
     * The only state; every write goes to this buffer in call order.
     */
    private final OutputBuffer output;
    
    private FieldWriter(OutputBuffer buffer) {
        // The buffer is checked before use. Registering on it afterwards makes later wrap calls
        // for the same buffer reuse this writer.
        ByteUtils.checkNotNullWithMessage(buffer, "output");
        output = buffer;
        output.fieldWriter = this;
    }
    
    public static FieldWriter wrap(OutputBuffer buffer) {
        // Reusing the writer stored on the buffer keeps one writer per buffer, so nested writes
        // that reach it through buffer.fieldWriter share it.
        FieldWriter writer = buffer.fieldWriter;
        if (writer != null) {
            return writer;
        }
        return new FieldWriter(buffer);
    }
    
    @Override
    public final void writeStartGroup(int fieldNumber) {
        // Wire type 3 opens a group; writeEndGroup must later close it with wire type 4 on the
        // same field number.
        output.writeTag(fieldNumber, 3);
    }
    
    @Override
    public final void writeInt32(int fieldNumber, int value) {
        output.writeInt32Field(fieldNumber, value);
    }
    
    @Override
    public final void writeInt64(int fieldNumber, long value) {
        output.writeInt64Field(fieldNumber, value);
    }
    
    @Override
    public final void writeGroup(int fieldNumber, Object obj, Schema schema) {
        OutputBuffer out = output;
        // A non-MessageLite object fails this cast with ClassCastException before anything is
        // written.
        MessageLite mli = (MessageLite) obj;
        out.writeTag(fieldNumber, 3);
        // The schema writes the group body through the buffer's own writer, so nested fields land
        // between the start tag (type 3) and the end tag (type 4).
        schema.writeTo(mli, out.fieldWriter);
        out.writeTag(fieldNumber, 4);
    }
    
    @Override
    public final void writeStringList(int fieldNumber, List<String> list) {
        // Such lists can hold entries still as ByteString. Reading them raw through getRaw writes
        // those bytes as they are, instead of converting each one to a String first.
        if (list instanceof MutableListMarker) {
            MutableListMarker svr = (MutableListMarker) list;
            for (int i = 0; i < list.size(); i++) {
                Object value = svr.getRaw(i);
                if (value instanceof String) {
                    output.writeStringField(fieldNumber, (String) value);
                } else {
                    // Bytes and strings share the length-delimited wire encoding, so a raw entry
                    // reads back as the same field.
                    output.writeBytesField(fieldNumber, (ByteString) value);
                }
            }
            return;
        }
        // Ordinary lists are read through get and written as strings.
        for (int i2 = 0; i2 < list.size(); i2++) {
            output.writeStringField(fieldNumber, list.get(i2));
        }
    }
    
    @Override
    public final void writeMessageList(int fieldNumber, List<?> list, Schema schema) {
        // Each message gets its own tag and length prefix; an empty list writes nothing.
        for (int i = 0; i < list.size(); i++) {
            writeMessage(fieldNumber, list.get(i), schema);
        }
    }
    
    @Override
    public final void writeBoolList(int fieldNumber, List<Boolean> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // Packed form: one tag with wire type 2, then the payload length, then the bare
            // values. The length must come before the values, so a first pass adds up each
            // element's size. For [true, false, true] each bool is one byte, giving a length of 3
            // followed by 3 bytes.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeBoolSizeNoTag(list.get(i2).booleanValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeBoolNoTag(list.get(i).booleanValue());
                i++;
            }
            return;
        }
        // Unpacked form: each element is a complete tagged field.
        while (i < list.size()) {
            output.writeBoolField(fieldNumber, list.get(i).booleanValue());
            i++;
        }
    }
    
    @Override
    public final int getFieldOrder() {
        // A fixed constant from GeneratedMessageLite.ExtensionKind; schemas read it to choose the
        // order in which fields are handed to this writer.
        return GeneratedMessageLite.ExtensionKind.FIELD_ORDER;
    }
    
    @Override
    public final void writeEndGroup(int fieldNumber) {
        // Wire type 4 closes the group that writeStartGroup opened on this field number.
        output.writeTag(fieldNumber, 4);
    }
    
    @Override
    public final void writeDouble(int fieldNumber, double value) {
        output.writeDoubleField(fieldNumber, value);
    }
    
    @Override
    public final void writeFloat(int fieldNumber, float value) {
        output.writeFloatField(fieldNumber, value);
    }
    
    @Override
    public final void writeUInt32(int fieldNumber, int value) {
        output.writeUInt32Field(fieldNumber, value);
    }
    
    @Override
    public final void writeUInt64(int fieldNumber, long value) {
        output.writeInt64Field(fieldNumber, value);
    }
    
    @Override
    public final void writeBytes(int fieldNumber, ByteString value) {
        output.writeBytesField(fieldNumber, value);
    }
    
    @Override
    public final void writeFixed64List(int fieldNumber, List<Long> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // Each fixed64 takes eight bytes, so three values give a length prefix of 24 followed
            // by 24 bytes of data.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeFixed64SizeNoTag(list.get(i2).longValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeFixed64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeFixed64Field(fieldNumber, list.get(i).longValue());
            i++;
        }
    }
    
    @Override
    public final void writeFixed32(int fieldNumber, int value) {
        output.writeFixed32Field(fieldNumber, value);
    }
    
    @Override
    public final void writeFixed64(int fieldNumber, long value) {
        output.writeFixed64Field(fieldNumber, value);
    }
    
    @Override
    public final void writeFloatList(int fieldNumber, List<Float> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // Each float takes four bytes, so a packed list of five floats has a length of 20.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeFloatSizeNoTag(list.get(i2).floatValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeFloatNoTag(list.get(i).floatValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeFloatField(fieldNumber, list.get(i).floatValue());
            i++;
        }
    }
    
    @Override
    public final void writeUInt64List(int fieldNumber, List<Long> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // Varint sizes differ per value, which is why every element is sized before the length
            // is written; 1 takes one byte, 300 takes two.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeUInt64SizeNoTag(list.get(i2).longValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeUInt64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeInt64Field(fieldNumber, list.get(i).longValue());
            i++;
        }
    }
    
    @Override
    public final void writeSInt32List(int fieldNumber, List<Integer> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeEnumSizeNoTag(list.get(i2).intValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeInt32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeInt32Field(fieldNumber, list.get(i).intValue());
            i++;
        }
    }
    
    @Override
    public final void writeEnum(int fieldNumber, int value) {
        output.writeEnumField(fieldNumber, value);
    }
    
    @Override
    public final void writeSInt64(int fieldNumber, long value) {
        output.writeSInt64Field(fieldNumber, value);
    }
    
    @Override
    public final void writeSInt32List2(int fieldNumber, List<Integer> list, boolean useArray) {
        int i = 0;
        // Zigzag encoding keeps small negative values short: -1 maps to 1 and takes one byte,
        // where a plain varint would take ten.
        if (useArray) {
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeSInt32SizeNoTag(list.get(i2).intValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeSInt32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeSInt32Field(fieldNumber, list.get(i).intValue());
            i++;
        }
    }
    
    @Override
    public final void writeEnumList(int fieldNumber, List<Integer> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // Sizes come from each enum number's varint length, so values below 128 take one byte
            // each.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeEnumValueSizeNoTag(list.get(i2).intValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeEnumNoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeEnumField(fieldNumber, list.get(i).intValue());
            i++;
        }
    }
    
    @Override
    public final void writeEnumField(int fieldNumber, int value) {
        output.writeEnumField(fieldNumber, value);
    }
    
    @Override
    public final void writeSInt64List(int fieldNumber, List<Integer> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeSInt32SizeNoTag(list.get(i2).intValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeSInt32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeSInt32Field(fieldNumber, list.get(i).intValue());
            i++;
        }
    }
    
    @Override
    public final void writeDoubleList(int fieldNumber, List<Double> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // Each double takes eight bytes, so the length prefix is eight times the list size.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeDoubleSizeNoTag(list.get(i2).doubleValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeDoubleNoTag(list.get(i).doubleValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeDoubleField(fieldNumber, list.get(i).doubleValue());
            i++;
        }
    }
    
    @Override
    public final void writeSFixed32Value(int fieldNumber, int value) {
        output.writeFixed32Field(fieldNumber, value);
    }
    
    @Override
    public final void writeSFixed64(int fieldNumber, long value) {
        output.writeSFixed64Field(fieldNumber, value);
    }
    
    @Override
    public final void writeSFixed64List(int fieldNumber, List<Long> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // Each sfixed64 takes a fixed eight bytes, whatever its sign.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeSFixed64SizeNoTag(list.get(i2).longValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeSFixed64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeSFixed64Field(fieldNumber, list.get(i).longValue());
            i++;
        }
    }
    
    @Override
    public final void writeUInt32List(int fieldNumber, List<Integer> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // The length prefix counts payload bytes, not elements: [1, 300] gives a length of 3.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeUInt32SizeNoTag(list.get(i2).intValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeUInt32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeUInt32Field(fieldNumber, list.get(i).intValue());
            i++;
        }
    }
    
    @Override
    public final void writeSInt32Packed(int fieldNumber, List<Integer> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeSInt32SizeNoTag(list.get(i2).intValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeSInt32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeSInt32Field(fieldNumber, list.get(i).intValue());
            i++;
        }
    }
    
    @Override
    public final void writeUInt64Packed(int fieldNumber, List<Long> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeSInt64SizeNoTag(list.get(i2).longValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeSInt64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeSInt64Field(fieldNumber, list.get(i).longValue());
            i++;
        }
    }
    
    @Override
    public final void writeBool(int fieldNumber, boolean value) {
        output.writeBoolField(fieldNumber, value);
    }
    
    @Override
    public final void writeObject(int fieldNumber, Object obj) {
        // A ByteString is written unchanged; any other value must be a MessageLite and goes out as
        // a message-set item. Any other type fails the cast with ClassCastException.
        if (obj instanceof ByteString) {
            output.writeByteString(fieldNumber, (ByteString) obj);
            return;
        }
        output.writeMessageSetItem(fieldNumber, (MessageLite) obj);
    }
    
    @Override
    public final void writeMessage(int fieldNumber, Object value, Schema serializer) {
        // The serializer writes the message body, which goes out length-delimited under this field
        // number.
        output.writeMessageField(fieldNumber, (MessageLite) value, serializer);
    }
    
    @Override
    public final void writeString(int fieldNumber, String value) {
        output.writeStringField(fieldNumber, value);
    }
    
    @Override
    public final void writeBytesList(int fieldNumber, List<ByteString> list) {
        // Bytes have no packed form, so each entry is written with its own tag.
        for (int i = 0; i < list.size(); i++) {
            output.writeBytesField(fieldNumber, list.get(i));
        }
    }
    
    @Override
    public final void writeGroupList(int fieldNumber, List<?> list, Schema serializer) {
        // Each element becomes its own start-tag/body/end-tag group under the same field number.
        for (int i = 0; i < list.size(); i++) {
            writeGroup(fieldNumber, list.get(i), serializer);
        }
    }
    
    @Override
    public final void writeInt64List(int fieldNumber, List<Long> list, boolean useArray) {
        int i = 0;
        if (useArray) {
            // Int64 varints sign-extend, so any negative value takes ten bytes of the packed
            // payload.
            output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                dataSize += OutputBuffer.computeInt64SizeNoTag(list.get(i2).longValue());
            }
            output.writeUInt32NoTag(dataSize);
            while (i < list.size()) {
                output.writeUInt64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            output.writeInt64Field(fieldNumber, list.get(i).longValue());
            i++;
        }
    }
}
