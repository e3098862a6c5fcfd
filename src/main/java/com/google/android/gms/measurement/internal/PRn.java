package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.DelayedTask;

final class PRn extends DelayedTask {

  private final LPT8 public_;

  PRn(LPT8 serviceHost, lpT4 component) {
    super(component);
    this.public_ = serviceHost;
  }

  /**
   * Does nothing itself except call break_ on the stored host.
   */
  @Override
  public final void run() {
    public_.break_();
  }
}
