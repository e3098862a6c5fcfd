package com.google.android.gms.measurement.internal;

final class LpT9 implements Runnable {

  private final LPt9 boolean__2;
  private final LPT1 class__2;

  LpT9(LPT1 helper, LPt9 event) {
    class__2 = helper;
    this.boolean__2 = event;
  }

  @Override
  public final void run() {
    // case__8 gets the event first, and public__2 always follows it on the same helper.
    class__2.case__8(boolean__2);
    class__2.public__2();
  }
}
