package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.DelayedTask;

final class Lpt6 extends DelayedTask {

  private final LPT1 public_;
  private final lpt5 interface_;

  Lpt6(lpt5 uploadController, lpT4 component,
      LPT1 task) {
    super(component);
    this.interface_ = uploadController;
    this.public_ = task;
  }

  @Override
  public final void run() {
    // new_ is called before the log line and before the upload starts on public_.
    interface_.new_();
    interface_.goto_().break_().case__2("Starting upload from DelayedRunnable");
    public_.void_();
  }
}
