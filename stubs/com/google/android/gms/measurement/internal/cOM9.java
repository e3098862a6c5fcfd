// Stand-in for the measurement SDK's service connection; only the members this project calls.
package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.ConditionalUserProperty;
import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.service.EventParams;
import com.google.android.gms.measurement.service.ServiceClient;
import com.google.android.gms.measurement.service.UserAttributeParcel;

import java.util.concurrent.atomic.AtomicReference;

public final class cOM9 extends LPt2 {
    public ServiceClient goto_;

    cOM9(prN context) {
        super(context);
    }

    static void access$200(cOM9 service, Object name) {
    }

    final void try_() {
    }

    final void break_() {
    }

    final void while_() {
    }

    final void case__12(AtomicReference<String> result) {
    }

    final Com4 void_() {
        return case__2.final_();
    }

    public final void case__6(LPT3 screen) {
    }

    final void case__8(ServiceClient client, EventParams event, ConditionalUserPropertyParcel record) {
    }

    public final void sendConditionalProperty(ServiceClient client, ConditionalUserProperty property, ConditionalUserPropertyParcel record) {
    }

    public final void publishUserAttribute(ServiceClient client, UserAttributeParcel attribute, ConditionalUserPropertyParcel record) {
    }

    public final void int_() {
    }
}
