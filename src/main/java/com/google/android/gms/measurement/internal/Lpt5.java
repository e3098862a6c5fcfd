package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

final class Lpt5 implements
    Thread.UncaughtExceptionHandler {

  private final String case__2;
  private final COm8 boolean__2;

  public Lpt5(COm8 measurementManager,
      String threadName) {
    this.boolean__2 = measurementManager;
    Preconditions.checkNotNull(threadName);
    this.case__2 = threadName;
  }

  @Override // java.lang.Thread$UncaughtExceptionHandler
  public final synchronized void uncaughtException(Thread t, Throwable exception) {
    boolean__2.goto_().default_().case__3(case__2, exception);
  }
}
