package com.google.android.gms.measurement.internal;

final class Lpt7 implements Runnable {

  private final long class__2;
  private final String boolean__2;
  private final CoM2 goto_;

  Lpt7(CoM2 appMetrics, String name, long timestamp) {
    this.goto_ = appMetrics;
    this.boolean__2 = name;
    this.class__2 = timestamp;
  }

  /**
   * Carries the name and timestamp given at construction into class__3 when the task runs.
   */
  @Override
  public final void run() {
    this.goto_.class__3(boolean__2, class__2);
  }
}
