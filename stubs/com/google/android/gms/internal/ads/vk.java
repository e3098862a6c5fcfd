// Stand-in for an obfuscated ads-SDK internal: the ads SDK's future helpers.
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeUnit;

public final class vk {
    public static <T> hl<T> case__3(T value) {
        return new Done<>(value);
    }

    private static final class Done<T> implements hl<T> {
        private final T value;

        Done(T value) {
            this.value = value;
        }

        public boolean cancel(boolean b) {
            return false;
        }

        public boolean isCancelled() {
            return false;
        }

        public boolean isDone() {
            return true;
        }

        public T get() {
            return value;
        }

        public T get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
