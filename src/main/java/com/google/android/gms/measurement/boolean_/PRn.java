package com.google.android.gms.measurement.boolean_;

final class PRn extends lpt8 {

  private final LPT8 public_;

  PRn(LPT8 serviceHost, lpT4 component) {
    super(component);
    this.public_ = serviceHost;
  }

  /**
   * Does nothing itself except call break_ on the stored host.
   */
  @Override
  public final void boolean__2() {
    public_.break_();
  }
}
