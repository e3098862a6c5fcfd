package com.google.android.gms.common.internal.abstract_;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelRoundTripTest {

    private static Parcel written() {
        Parcel p = Parcel.obtain();
        int start = lpT1.case__2(p);
        lpT1.case__5(p, 1, 7);
        lpT1.case__13(p, 2, "x", false);
        lpT1.case__6(p, 3, 42L);
        lpT1.case__10(p, 4, null, true);
        lpT1.case__3(p, start);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void readsBackWhatTheWriterWrote() {
        Parcel p = written();
        int end = coM6.boolean__2(p);
        int h = coM6.case__3(p);
        assertEquals(1, coM6.case__2(h));
        assertEquals(7, coM6.import_(p, h));
        h = coM6.case__3(p);
        assertEquals(2, coM6.case__2(h));
        assertEquals("x", coM6.goto_(p, h));
        h = coM6.case__3(p);
        assertEquals(42L, coM6.short_(p, h));
        h = coM6.case__3(p);
        assertEquals(4, coM6.case__2(h));
        assertNull(coM6.native_(p, h));
        coM6.if_(p, end);
        assertEquals(p.dataSize(), end);
        p.recycle();
    }

    @Test
    public void rejectsWrongHeaderAndWrongEnd() {
        Parcel p = Parcel.obtain();
        p.writeInt(20294);
        p.setDataPosition(0);
        assertThrows(coM6.CoM2.class, () -> coM6.boolean__2(p));
        p.recycle();

        Parcel q = written();
        int end = coM6.boolean__2(q);
        coM6.finally_(q, coM6.case__3(q));
        assertThrows(coM6.CoM2.class, () -> coM6.if_(q, end));
        q.recycle();
    }
}
