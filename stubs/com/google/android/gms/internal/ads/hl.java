// Stand-in for an obfuscated ads-SDK internal: a future that listeners can follow.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface hl<T> extends Future<T> {
}
