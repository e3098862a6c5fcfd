/*
 * Round-trips four fields through SafeParcelWriter and SafeParcelReader, and checks that the
 * reader rejects a bad header or an object not read to its end. The reader must consume fields in
 * the order written: validateObjectHeader returns the end offset, each readHeader yields a header
 * whose id and value the typed readers take, and ensureAtEnd compares the position with that end.
 */
package com.google.android.gms.common.internal.safeparcel;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelRoundTripTest {

    private static Parcel written() {
        Parcel p = Parcel.obtain();
        // The position returned by beginObjectHeader must be handed to finishObjectHeader after
        // the last field.
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeInt(p, 1, 7);
        SafeParcelWriter.writeString(p, 2, "x", false);
        SafeParcelWriter.writeLong(p, 3, 42L);
        // A null Double written with the write-null flag still gets a field header, so the reader
        // sees field 4 and reads back null.
        SafeParcelWriter.writeDoubleObject(p, 4, null, true);
        SafeParcelWriter.finishObjectHeader(p, start);
        // Writing leaves the position at the end, so it is rewound before any read.
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void readsBackWhatTheWriterWrote() {
        Parcel p = written();
        int end = SafeParcelReader.validateObjectHeader(p);
        int h = SafeParcelReader.readHeader(p);
        assertEquals(1, SafeParcelReader.getFieldId(h));
        assertEquals(7, SafeParcelReader.readInt(p, h));
        h = SafeParcelReader.readHeader(p);
        assertEquals(2, SafeParcelReader.getFieldId(h));
        assertEquals("x", SafeParcelReader.createString(p, h));
        h = SafeParcelReader.readHeader(p);
        assertEquals(42L, SafeParcelReader.readLong(p, h));
        h = SafeParcelReader.readHeader(p);
        assertEquals(4, SafeParcelReader.getFieldId(h));
        assertNull(SafeParcelReader.readDoubleObject(p, h));
        SafeParcelReader.ensureAtEnd(p, end);
        // The end offset equals the whole data size, so nothing follows the object.
        assertEquals(p.dataSize(), end);
        p.recycle();
    }

    @Test
    public void rejectsWrongHeaderAndWrongEnd() {
        Parcel p = Parcel.obtain();
        // A lone int that validateObjectHeader does not accept as an object header must raise
        // ParseException.
        p.writeInt(20294);
        p.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> SafeParcelReader.validateObjectHeader(p));
        p.recycle();

        Parcel q = written();
        int end = SafeParcelReader.validateObjectHeader(q);
        // Skipping only the first field leaves the position short of the end, so ensureAtEnd
        // throws.
        SafeParcelReader.skipUnknownField(q, SafeParcelReader.readHeader(q));
        assertThrows(SafeParcelReader.ParseException.class, () -> SafeParcelReader.ensureAtEnd(q, end));
        q.recycle();
    }
}
