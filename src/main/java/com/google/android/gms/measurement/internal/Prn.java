package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;

import java.util.concurrent.Callable;

final class Prn implements Callable {

  private final ConditionalUserPropertyParcel case__2;
  private final com1 boolean__2;

  Prn(com1 appMeasurement, ConditionalUserPropertyParcel parcel) {
    this.boolean__2 = appMeasurement;
    this.case__2 = parcel;
  }

  @Override
  public final Object call() {
    // extends_ runs first. case__2.name is read when call runs, not at construction.
    this.boolean__2.boolean__2.extends_();
    return this.boolean__2.boolean__2.switch_().case__13(case__2.name);
  }
}
