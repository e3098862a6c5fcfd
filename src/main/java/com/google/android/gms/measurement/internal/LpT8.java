package com.google.android.gms.measurement.internal;

/**
 * Holds the arguments so that case__13 runs later, on whichever thread executes this, with exactly
 * these values.
 */
final class LpT8 implements Runnable {

  private final Com4 interface_;
  private final String boolean__2;
  private final String class__2;
  private final Object goto_;
  private final long public_;

  LpT8(Com4 owner, String name, String origin, Object value,
      long timestamp) {
    this.interface_ = owner;
    this.boolean__2 = name;
    this.class__2 = origin;
    this.goto_ = value;
    this.public_ = timestamp;
  }

  @Override
  public final void run() {
    interface_.case__13(boolean__2, class__2, goto_, public_);
  }
}
