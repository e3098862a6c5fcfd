/*
 * Extends ExecutorService with two submission methods, one for a Callable and one for a Runnable,
 * each returning an hl.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface ll extends ExecutorService {
    <T> hl<T> case__3(Callable<T> callable);

    hl<?> case__2(Runnable runnable);
}
