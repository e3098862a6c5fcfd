/*
 * Round-trips nano messages through NanoMessage.toByteArray and mergeFrom. After each round trip
 * the reported serialized size must match the bytes, and equals and hashCode must hold. Repeated
 * fields must accept both packed and unpacked input, and unknown fields must survive parsing and
 * be written back.
 */
package ads.identifier.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class NanoMessagesTest {
    private static <T extends NanoMessage> T roundTrip(T message, T target) throws Exception {
        byte[] bytes = NanoMessage.toByteArray(message);
        // Checked before parsing, so a wrong getSerializedSize fails even when the bytes decode
        // correctly.
        assertEquals(bytes.length, message.getSerializedSize());
        T back = NanoMessage.mergeFrom(target, bytes);
        // Equality after parsing shows every set field was written and read back.
        assertEquals(message, back);
        assertEquals(message.hashCode(), back.hashCode());
        return back;
    }

    @Test
    public void sampleAndConfigMessagesRoundTrip() throws Exception {
        SampleMessage sample = new SampleMessage();
        sample.name = "n";
        sample.count = -5L;
        sample.score = 2.5;
        roundTrip(sample, new SampleMessage());

        ConfigEntry entry = new ConfigEntry();
        entry.keyName = "k";
        entry.valueText = "v";
        roundTrip(entry, new ConfigEntry());

        ConfigNanoMessage config = new ConfigNanoMessage();
        config.settings = new MatchRule();
        config.label = "x";
        // An empty nested message still comes back present rather than null.
        assertNotNull(roundTrip(config, new ConfigNanoMessage()).settings);
    }

    @Test
    public void keywordOptionsSizeMatchesBoolsIdsAndNestedMessages() throws Exception {
        KeywordOptions options = new KeywordOptions();
        options.floatFlag = true;
        options.superFlag = false;
        // 300 needs a two-byte varint, so the size must count multi-byte ids correctly.
        options.implementsIds = new int[] {1, 300};
        options.nestedTypes = new NestedType[] {new NestedType(), new NestedType()};
        options.deviceSettings = new DeviceSettings();
        options.tryCount = 7L;
        roundTrip(options, new KeywordOptions());
    }

    @Test
    public void packedAndUnpackedRepeatedInputAreBothAppended() throws Exception {
        // field 1 unpacked: 08 01 08 02; field 1 packed: 0A 02 03 AC 02 is too long, so use 0A 02 03 04
        byte[] bytes = {0x08, 0x01, 0x08, 0x02, 0x0A, 0x02, 0x03, 0x04};
        // Two unpacked values and a packed block of two all append to one array, in wire order.
        RepeatedFieldMessage message = NanoMessage.mergeFrom(new RepeatedFieldMessage(), bytes);
        assertArrayEquals(new long[] {1, 2, 3, 4}, message.longValues);
        // Round-tripping the parsed message shows the appended array serializes consistently,
        // whichever wire form was read.
        roundTrip(message, new RepeatedFieldMessage());
    }

    @Test
    public void unknownFieldsAreKeptAndWrittenBack() throws Exception {
        // field 9 varint 5, field 10 fixed32, then the known field 1 "a"
        byte[] bytes = {0x48, 0x05, 0x55, 1, 2, 3, 4, 0x0A, 0x01, 'a'};
        ConfigEntry entry = NanoMessage.mergeFrom(new ConfigEntry(), bytes);
        assertEquals("a", entry.keyName);
        byte[] written = NanoMessage.toByteArray(entry);
        // Unknown fields are written after the known field, so the length matches but the byte
        // order differs from the input.
        assertEquals(bytes.length, written.length);
        assertArrayEquals(new byte[] {0x0A, 0x01, 'a', 0x48, 0x05, 0x55, 1, 2, 3, 4}, written);

        // field 44 (DeviceSettings) carrying a message with field 1 = 1
        byte[] settings = {(byte) 0xE2, 0x02, 0x02, 0x08, 0x01};
        // The tag bytes E2 02 encode 44 * 8 + 2 = 354 as a varint: 354 & 0x7F = 0x62, plus the
        // continuation bit gives 0xE2, and 354 >> 7 = 2.
        KeywordOptions options = NanoMessage.mergeFrom(new KeywordOptions(), settings);
        // The size must count the two-byte tag, or it would come out one byte short.
        assertEquals(settings.length, options.getSerializedSize());
        assertArrayEquals(settings, NanoMessage.toByteArray(options));
    }
}
