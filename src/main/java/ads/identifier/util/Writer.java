/*
 * Declares the per-field write calls that a message's fields go through. Every method takes the
 * field number first, then one value, a list, or a nested object. Nested messages and groups
 * travel with the Schema that handles their own fields, while writeObject takes a bare object.
 * writeStartGroup and writeEndGroup carry only a field number. getFieldOrder is the only method
 * that returns a value.
 */
package ads.identifier.util;

import java.util.List;

/** Receives the fields of a message, one call per field or list. */
public interface Writer {
    void writeStartGroup(int fieldNumber);
    void writeInt32(int fieldNumber, int value);
    void writeInt64(int fieldNumber, long value);
    void writeGroup(int fieldNumber, Object obj, Schema schema);
    void writeStringList(int fieldNumber, List<String> list);
    void writeMessageList(int fieldNumber, List<?> list, Schema schema);
    /**
     * Only the numeric, bool and enum list methods take a useArray flag. The string, bytes,
     * message and group list methods have none.
     */
    void writeBoolList(int fieldNumber, List<Boolean> list, boolean useArray);
    int getFieldOrder();
    void writeEndGroup(int fieldNumber);
    void writeDouble(int fieldNumber, double value);
    void writeFloat(int fieldNumber, float value);
    void writeUInt32(int fieldNumber, int value);
    void writeUInt64(int fieldNumber, long value);
    void writeBytes(int fieldNumber, ByteString value);
    void writeFixed64List(int fieldNumber, List<Long> list, boolean useArray);
    void writeFixed32(int fieldNumber, int value);
    void writeFixed64(int fieldNumber, long value);
    void writeFloatList(int fieldNumber, List<Float> list, boolean useArray);
    void writeUInt64List(int fieldNumber, List<Long> list, boolean useArray);
    void writeSInt32List(int fieldNumber, List<Integer> list, boolean useArray);
    void writeEnum(int fieldNumber, int value);
    void writeSInt64(int fieldNumber, long value);
    void writeSInt32List2(int fieldNumber, List<Integer> list, boolean useArray);
    void writeEnumList(int fieldNumber, List<Integer> list, boolean useArray);
    void writeEnumField(int fieldNumber, int value);
    void writeSInt64List(int fieldNumber, List<Integer> list, boolean useArray);
    void writeDoubleList(int fieldNumber, List<Double> list, boolean useArray);
    void writeSFixed32Value(int fieldNumber, int value);
    void writeSFixed64(int fieldNumber, long value);
    void writeSFixed64List(int fieldNumber, List<Long> list, boolean useArray);
    void writeUInt32List(int fieldNumber, List<Integer> list, boolean useArray);
    void writeSInt32Packed(int fieldNumber, List<Integer> list, boolean useArray);
    void writeUInt64Packed(int fieldNumber, List<Long> list, boolean useArray);
    void writeBool(int fieldNumber, boolean value);
    /**
     * Unlike writeMessage and writeGroup, this call gets no Schema for the object it receives.
     */
    void writeObject(int fieldNumber, Object obj);
    void writeMessage(int fieldNumber, Object value, Schema serializer);
    void writeString(int fieldNumber, String value);
    void writeBytesList(int fieldNumber, List<ByteString> list);
    void writeGroupList(int fieldNumber, List<?> list, Schema serializer);
    void writeInt64List(int fieldNumber, List<Long> list, boolean useArray);
}
