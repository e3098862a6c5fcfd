/*
 * Writes ConditionalUserPropertyParcel and EventParams to a Parcel and reads them back through
 * their CREATORs, checking every field. It then checks the CoM4 copy methods and constructor
 * argument check, and how COn reads dataCollectionDefaultEnabled from the bundle in its lPT3
 * argument.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.service.EventBundle2;
import com.google.android.gms.measurement.service.EventParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementRecordsTest {

    /**
     * Writes p with no flags and rewinds the parcel, so a CREATOR reads from the start.
     */
    private static Parcel write(android.os.Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void creatorsReadBackWhatTheWritersWrote() {
        ConditionalUserPropertyParcel m = new ConditionalUserPropertyParcel("pkg", "o", "1:app", "5.0", 7L, 8L, "sdk", false, true, 10L, "fid", 11L, 12L, 13, false, true, true, "adid");
        ConditionalUserPropertyParcel r = ConditionalUserPropertyParcel.CREATOR.createFromParcel(write(m));
        // Joining all eighteen fields with | checks them in one assertion, in constructor order,
        // so a field written or read out of place shows as a mismatch.
        assertEquals("pkg|o|1:app|5.0|7|8|sdk|false|true|10|fid|11|12|13|false|true|true|adid",
                r.name + "|" + r.origin + "|" + r.appId + "|" + r.triggerEventName + "|" + r.triggerTimeout + "|" + r.timeToLive + "|" + r.timedOutEventName + "|" + r.active + "|" + r.clearedWhenExpired + "|" + r.creationTime + "|" + r.expiredEventName + "|" + r.lastEventTime + "|" + r.triggerTimestamp + "|" + r.eventCount + "|" + r.shouldNotify + "|" + r.persistent + "|" + r.debugMode + "|" + r.payload);
        Bundle b = new Bundle();
        b.putLong("n", 4L);
        EventParams e = EventParams.CREATOR.createFromParcel(write(new EventParams("ev", new EventBundle2(b), "or", 6L)));
        assertEquals("ev", e.name);
        assertEquals("or", e.origin);
        assertEquals(6L, e.creationTime);
        // The bundle survives the round trip: the copy still holds n = 4, and iterating the params
        // yields its one key.
        assertEquals(4L, e.params.getBundleCopy().getLong("n"));
        assertEquals("n", e.params.iterator().next());
    }

    @Test
    public void copiesAndDataCollectionDefault() {
        CoM4 base = new CoM4("n", "o", 1L, 2L, 3L, 4L, 5L, 6L, 7L, Boolean.TRUE);
        // case__2 must return a distinct object with public_ set to the argument; case__3 takes
        // if_ from its second argument.
        CoM4 c = base.case__2(30L);
        assertNotSame(base, c);
        assertEquals(30L, c.public_);
        assertEquals(Long.valueOf(50L), base.case__3(40L, 50L).if_);
        // case__4 keeps a TRUE final_ but turns FALSE into null.
        assertNull(base.case__4(8L, 9L, Boolean.FALSE).final_);
        assertEquals(Boolean.TRUE, base.case__4(8L, 9L, Boolean.TRUE).final_);
        // A negative third argument must be rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new CoM4("n", "o", -1L, 2L, 3L, 4L, null, null, null, null));

        Context ctx = RuntimeEnvironment.getApplication();
        Bundle off = new Bundle();
        off.putBoolean("dataCollectionDefaultEnabled", false);
        // dataCollectionDefaultEnabled false in the lPT3 bundle gives interface_ FALSE, an empty
        // bundle gives TRUE, and a null lPT3 leaves it null.
        assertEquals(Boolean.FALSE, new COn(ctx, new lPT3(1L, 2L, true, "o", "e", "a", off)).interface_);
        assertEquals(Boolean.TRUE, new COn(ctx, new lPT3(1L, 2L, true, "o", "e", "a", new Bundle())).interface_);
        assertNull(new COn(ctx, null).interface_);
    }
}
