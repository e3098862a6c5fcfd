package com.google.android.gms.common.internal;

import android.text.TextUtils;

/**
 * Argument and state checks used across the bundled SDK parts and the Task framework.
 */
public final class lpT6 {

    private lpT6() {
    }

    /** Returns the value, or throws NullPointerException when it is null. */
    public static <T> T case__3(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T case__4(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** Returns the text, or throws IllegalArgumentException when it is null or empty. */
    public static String boolean__2(String text) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void case__9(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalStateException with the message when the condition is false. */
    public static void boolean__4(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
