package com.google.android.gms.measurement.internal;

abstract class Lpt4 extends aux {

  private boolean boolean__2;

  Lpt4(prN service) {
    super(service);
    // Passes itself to case__2 during construction, before any subclass fields are set.
    this.case__2.case__7(this);
  }

  protected abstract boolean extends_();

  protected void finally_() {

  }

  final boolean import_() {
    return boolean__2;
  }

  /**
   * Throws unless continue_ or void_ has set the flag.
   */
  protected final void short_() {
    if (!import_()) {
      throw new IllegalStateException("Not initialized");
    }
  }

  public final void continue_() {
    if (this.boolean__2) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // When extends_ returns true, the flag stays false, so continue_ may be called again.
    if (!extends_()) {
      this.case__2.strictfp_();
      this.boolean__2 = true;
    }
  }

  public final void void_() {
    if (this.boolean__2) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // The finally_ hook runs before strictfp_ and before the flag is set.
    finally_();
    this.case__2.strictfp_();
    this.boolean__2 = true;
  }
}
