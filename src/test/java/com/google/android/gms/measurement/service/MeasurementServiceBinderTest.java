/*
 * Checks the Binder path of the measurement service. A MeasurementServiceProxy built on a
 * MeasurementServiceStub must deliver every call to the matching stub override with its arguments,
 * and bring back return values intact. Recorder logs each call it receives as a string made from
 * selected fields. The final list comparison therefore proves both the order of the calls and that
 * the arguments survived. The values returned through the proxy show that replies, including
 * nested parcels, are read back. A second test sends transaction code 3 directly and expects the
 * stub to refuse it without calling any override.
 */
package com.google.android.gms.measurement.service;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceBinderTest {

    /** Records each call the stub decodes as "name:args". */
    static final class Recorder extends MeasurementServiceStub {
        /**
         * Calls are added in the order they are received, and the first test compares this list
         * with its expected strings.
         */
        final List<String> calls = new ArrayList<>();
        private void add(String s) { calls.add(s); }
        /**
         * A null metadata parcel is logged as "null", which is how the expected list shows that
         * resetClient(null) forwards null.
         */
        private static String md(ConditionalUserPropertyParcel m) { return m == null ? "null" : m.name + "/" + m.appId; }
        /**
         * Reading "k" from a copy of the event's bundle shows that bundle contents survive the
         * transfer, not just the event name.
         */
        @Override public void logEvent(EventParams e, ConditionalUserPropertyParcel m) { add("logEvent:" + e.name + "," + e.params.getBundleCopy().getString("k") + "," + md(m)); }
        @Override public void setUserAttribute(UserAttributeParcel a, ConditionalUserPropertyParcel m) { add("setUserAttribute:" + a.name + "=" + a.getValue() + "," + md(m)); }
        @Override public void resetClient(ConditionalUserPropertyParcel m) { add("resetClient:" + md(m)); }
        @Override public void logEventWithOrigin(EventParams e, String p, String o) { add("logEventWithOrigin:" + e.name + "," + p + "," + o); }
        @Override public void setConditionalTimeToLive(long t, String n, String o, String p) { add("ttl:" + t + "," + n + "," + o + "," + p); }
        @Override public String getAppInstanceId(ConditionalUserPropertyParcel m) { add("getAppInstanceId:" + md(m)); return "iid"; }
        /**
         * c.value.getValue() is 9 for attr(), which is why the expected entry reads "cp,9".
         */
        @Override public void sendConditionalProperty(ConditionalUserProperty c, ConditionalUserPropertyParcel m) { add("send:" + c.name + "," + c.value.getValue() + "," + c.triggerParameters.name + "," + md(m)); }
        @Override public void clearConditionalProperty(ConditionalUserProperty c) { add("clear:" + c.name + "," + c.expirationTimestamp); }
        @Override public List<UserAttributeParcel> queryUserAttributesWithMetadata(String o, String n, boolean all, ConditionalUserPropertyParcel m) { add("q14:" + o + "," + n + "," + all + "," + md(m)); return Collections.singletonList(attr()); }
        @Override public List<UserAttributeParcel> queryUserAttributes(String p, String o, String n, boolean all) { add("q15:" + p + "," + o + "," + n + "," + all); return Collections.singletonList(attr()); }
        @Override public List<ConditionalUserProperty> queryConditionalUserPropertiesForApp(String o, String n, ConditionalUserPropertyParcel m) { add("q16:" + o + "," + n + "," + md(m)); return Collections.singletonList(prop()); }
        @Override public List<ConditionalUserProperty> queryConditionalUserProperties(String p, String o, String n) { add("q17:" + p + "," + o + "," + n); return Collections.singletonList(prop()); }
        /**
         * The first test never triggers these hooks, so empty bodies and null returns are enough
         * for it.
         */
        @Override protected void resetAppData(ConditionalUserPropertyParcel m) { }
        @Override protected List<UserAttributeParcel> getUserAttributes(ConditionalUserPropertyParcel m, boolean all) { return null; }
        @Override protected byte[] serializeEvent(EventParams e, String p) { return null; }
        @Override protected void onAppUpdated(ConditionalUserPropertyParcel m) { }
    }

    /**
     * The asserts read only the name "ua" and getValue() 9 from this attribute, so the other
     * arguments are not checked.
     */
    static UserAttributeParcel attr() { return new UserAttributeParcel("ua", 5L, 9L, "app"); }
    static EventParams event() { Bundle b = new Bundle(); b.putString("k", "v"); return new EventParams("ev", new EventBundle2(b), "app", 3L); }
    /**
     * The asserts read back name "cp", triggerEventName "trig", the nested trigger event name "ev"
     * and expirationTimestamp 4 from these arguments.
     */
    static ConditionalUserProperty prop() { return new ConditionalUserProperty("cp", "o", attr(), 1L, true, "trig", event(), 2L, null, 4L, null); }
    static ConditionalUserPropertyParcel meta() {
        // md logs only the name "pkg" and appId "1:app", so the remaining fields are not compared.
        return new ConditionalUserPropertyParcel("pkg", "o", "1:app", "5.0", 7L, 8L, "sdk", true, false, 10L, "fid", 11L, 12L, 13, true, false, true, "adid");
    }

    @Test
    public void everyCallCrossesTheBinderWithItsArguments() throws Exception {
        Recorder stub = new Recorder();
        // The proxy is built on the stub object itself, so no bound service is needed.
        MeasurementServiceProxy proxy = new MeasurementServiceProxy(stub);
        proxy.logEvent(event(), meta());
        proxy.setUserAttribute(attr(), meta());
        proxy.resetClient(null);
        proxy.logEventWithOrigin(event(), "p", "o");
        proxy.setConditionalTimeToLive(99L, "n", "o", "p");
        assertEquals("iid", proxy.getAppInstanceId(meta()));
        proxy.sendConditionalProperty(prop(), meta());
        proxy.clearConditionalProperty(prop());
        // The reply list comes back with the attribute's value 9.
        assertEquals(9L, proxy.queryUserAttributesWithMetadata("o", "n", true, meta()).get(0).getValue());
        assertEquals("ua", proxy.queryUserAttributes("p", "o", "n", false).get(0).name);
        assertEquals("cp", proxy.queryConditionalUserPropertiesForApp("o", "n", meta()).get(0).name);
        // The trigger name, the nested trigger event and the expiration all survive the reply.
        ConditionalUserProperty back = proxy.queryConditionalUserProperties("p", "o", "n").get(0);
        assertEquals("trig", back.triggerEventName);
        assertEquals("ev", back.triggerParameters.name);
        assertEquals(4L, back.expirationTimestamp);
        // Each expected string follows the Recorder format for its call, so a missing, extra or
        // reordered call changes the list.
        assertEquals(java.util.Arrays.asList(
                "logEvent:ev,v,pkg/1:app", "setUserAttribute:ua=9,pkg/1:app", "resetClient:null",
                "logEventWithOrigin:ev,p,o", "ttl:99,n,o,p", "getAppInstanceId:pkg/1:app",
                "send:cp,9,ev,pkg/1:app", "clear:cp,4", "q14:o,n,true,pkg/1:app", "q15:p,o,n,false",
                "q16:o,n,pkg/1:app", "q17:p,o,n"), stub.calls);
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        Recorder stub = new Recorder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The service's interface token goes first, so only the transaction code differs from a
        // normal call.
        data.writeInterfaceToken("com.google.android.gms.measurement.internal.IMeasurementService");
        // transact returns false for code 3, and no Recorder method has run.
        assertFalse(stub.transact(3, data, reply, 0));
        assertTrue(stub.calls.isEmpty());
    }
}
