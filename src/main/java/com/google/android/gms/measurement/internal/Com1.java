package com.google.android.gms.measurement.internal;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.AppMeasurement;

public final class Com1 extends Lpt4 {
    private final lpT7 else_;
    private final lpT7 import_;
    private final lpT7 native_;
    char class__2;
    private final lpT7 if_;
    private final lpT7 short_;
    private final lpT7 switch_;
    private String public_;
    private final lpT7 throws_;
    private final lpT7 interface_;
    long goto_;
    private final lpT7 final_;

    /**
     * The tag is resolved once under the lock and cached. case__2.super_() is preferred, and
     * lPT4.default_() is used when it returns null.
     */
    private final String while_() {
            String tag;
    synchronized (this) {
        if (this.public_ == null) {
            if (this.case__2.super_() != null) {
                this.public_ = this.case__2.super_();
            } else {
                this.public_ = lPT4.default_();
            }
        }

        tag = this.public_;
    }

    return tag;
    }

    public final lpT7 abstract_() {
        return this.throws_;
    }

    public final lpT7 break_() {
        return this.short_;
    }

    protected final void case__6(int priority, String message) {
        Log.println(priority, this.while_(), message);
    }

    /**
     * Strips the last dot segment, so "a.b.C" becomes "a.b". A name without a dot is returned
     * unchanged, and a null or empty name gives "". 46 is '.'.
     */
    private static String boolean__3(String className) {
        return TextUtils.isEmpty(className) ? "" : (className.lastIndexOf(46) == -1 ? className : className.substring(0, className.lastIndexOf(46)));
    }

    public static Object case__3(String s) {
        return s == null ? null : new lPt6(s);
    }

    /**
     * Formats one argument; null gives "". When logThrownTrace is set, values are masked: longs of
     * magnitude 100 or more become a range, throwables keep only their class name, and other
     * objects become "-".
     */
    private static String case__4(boolean logThrownTrace, Object value) {
        if (value == null) {
            return "";
        } else {
            // Widened so an Integer takes the Long path below.
            if (value instanceof Integer) {
                value = Long.valueOf((long)((Integer)value).intValue());
            }

            long lowerBound;
            if (value instanceof Long) {
                if (!logThrownTrace) {
                    return String.valueOf(value);
                } else if (Math.abs(((Long)value).longValue()) < 100L) {
                    return String.valueOf(value);
                } else {
                    // Only the order of magnitude is shown, e.g. 100...999
                    String sign = String.valueOf(value).charAt(0) == '-' ? "-" : "";
                    String digits = String.valueOf(Math.abs(((Long)value).longValue()));
                    // For 4321 the digit count is 4, giving 1000...9999. For -250 the result is
                    // "-100...-999".
                    lowerBound = Math.round(Math.pow(10.0D, (double)(digits.length() - 1)));
                    long upperBound = Math.round(Math.pow(10.0D, (double)digits.length()) - 1.0D);
                    StringBuilder range = new StringBuilder(43 + sign.length() + sign.length());
                    range.append(sign);
                    range.append(lowerBound);
                    range.append("...");
                    range.append(sign);
                    range.append(upperBound);
                    return range.toString();
                }
            } else if (value instanceof Boolean) {
                return String.valueOf(value);
            } else {
                int index;
                StackTraceElement element;
                if (value instanceof Throwable) {
                    Throwable throwable = (Throwable)value;
                    // In masked mode the exception message is left out, and only the class name is
                    // kept.
                    StringBuilder builder = new StringBuilder(logThrownTrace ? throwable.getClass().getName() : throwable.toString());
                    String appMeasurementPackage = Com1.boolean__3(AppMeasurement.class.getCanonicalName());
                    String servicePackage = Com1.boolean__3(prN.class.getCanonicalName());
                    StackTraceElement[] stackTrace = throwable.getStackTrace();
                    int length = stackTrace.length;

                    // Append the first non-native frame from the measurement packages
                    for(index = 0; index < length; ++index) {
                        element = stackTrace[index];
                        if (element.isNativeMethod()) {
                            continue;
                        }

                        String className = element.getClassName();
                        if (className != null) {
                            className = Com1.boolean__3(className);
                            // Packages are compared exactly, so classes in subpackages do not
                            // match.
                            if (className.equals(appMeasurementPackage) || className.equals(servicePackage)) {
                                builder.append(": ");
                                builder.append(element);
                                break;
                            }
                        }
                    }

                    return builder.toString();
                } else if (value instanceof lPt6) {
                    // These wrapped strings are printed as is, even in masked mode.
                    return ((lPt6)value).case__2;
                } else {
                    return logThrownTrace ? "-" : String.valueOf(value);
                }
            }
        }
    }

    /**
     * Joins the parts as "msg: a, b, c". Empty parts and their separators are skipped, so an empty
     * msg with only a second argument 5 gives "5".
     */
    static String case__5(boolean logThrownTrace, String msg, Object first, Object second, Object third) {
        String stdString = "";

        if (null == msg) {
            msg = "";
        }

        String firstText = Com1.case__4(logThrownTrace, first);
        String secondText = Com1.case__4(logThrownTrace, second);
        String thirdText = Com1.case__4(logThrownTrace, third);
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(msg)) {
            builder.append(msg);
            stdString = ": ";
        }

        String separator = stdString;
        if (!TextUtils.isEmpty(firstText)) {
            builder.append(stdString);
            builder.append(firstText);
            separator = ", ";
        }

        stdString = separator;
        if (!TextUtils.isEmpty(secondText)) {
            builder.append(separator);
            builder.append(secondText);
            stdString = ", ";
        }

        if (!TextUtils.isEmpty(thirdText)) {
            builder.append(stdString);
            builder.append(thirdText);
        }

        return builder.toString();
    }

    /**
     * Output is written to the local log unmasked, and only when the tag is loggable at this
     * priority. At priority 5 (Log.WARN) and above, the raw arguments are also queued unless
     * skipScheduler is set.
     */
    protected final void case__7(int priority, boolean skipLog, boolean skipScheduler, String msg, Object first, Object second, Object third) {
        if (!skipLog && this.case__8(priority)) {
            this.case__6(priority, case__5(false, msg, first, second, third));
        }

        // Warnings and errors are also handed to the scheduler
        if (!skipScheduler && priority >= 5) {
            com.google.android.gms.common.internal.Preconditions.checkNotNull(msg);
            COm8 scheduler = this.case__2.long_();
            String message;
            if (scheduler == null) {
                message = "Scheduler not set. Not logging error/warn";
            } else {
                if (scheduler.import_()) {
                    // Priority is clamped to 0..8 before it is queued.
                    if (priority < 0) {
                        priority = 0;
                    }

                    if (priority >= 9) {
                        priority = 8;
                    }

                    scheduler.case__5(new LPt5(this, priority, msg, first, second, third));
                    return;
                }

                message = "Scheduler not initialized. Not logging error/warn";
            }

            // When queuing is impossible, the reason is logged locally at Log.ERROR instead.
            this.case__6(6, message);
            return;
        }

    }

    protected final boolean case__8(int priority) {
        return Log.isLoggable(this.while_(), priority);
    }

    public final lpT7 const_() {
        return this.else_;
    }

    public final lpT7 default_() {
        return this.interface_;
    }

    @Override
    protected final boolean extends_() {
        return false;
    }

    public final lpT7 float_() {
        return this.native_;
    }

    public final lpT7 long_() {
        return this.final_;
    }

    public final lpT7 new_() {
        return this.if_;
    }

    public final lpT7 protected_() {
        return this.import_;
    }

    /**
     * Returns "second:first" from the stored pair. It returns null when the pair is absent or is
     * the lPt3.long_ instance, which is compared by identity.
     */
    public final String super_() {
        Pair pair = this.switch_().goto_.case__2();
        if (pair != null && pair != lPt3.long_) {
            String second = String.valueOf(pair.second);
            String first = (String)pair.first;
            StringBuilder builder = new StringBuilder(1 + String.valueOf(second).length() + String.valueOf(first).length());
            builder.append(second);
            builder.append(":");
            builder.append(first);
            return builder.toString();
        } else {
            return null;
        }
    }

    public final lpT7 throw_() {
        return this.switch_;
    }

    Com1(prN appContext) {
        super(appContext);
        // goto_ starts at -1. The lpT7 instances are built with Android log priorities: 6 ERROR, 5
        // WARN, 4 INFO, 3 DEBUG, 2 VERBOSE.
        this.class__2 = 0;
        this.goto_ = -1L;
        this.interface_ = new lpT7(this, 6, false, false);
        this.if_ = new lpT7(this, 6, true, false);
        this.throws_ = new lpT7(this, 6, false, true);
        this.native_ = new lpT7(this, 5, false, false);
        this.final_ = new lpT7(this, 5, true, false);
        this.switch_ = new lpT7(this, 5, false, true);
        this.else_ = new lpT7(this, 4, false, false);
        this.import_ = new lpT7(this,3, false, false);
        this.short_ = new lpT7(this,2, false, false);
    }
}
