package com.google.android.gms.measurement.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.melvevex.PackageHelperProvider;

import java.lang.reflect.InvocationTargetException;

/**
 * Measurement configuration.
 * <p>
 * Per-app flag values come from the {@link COm2} source and fall back to each flag's default; further
 * settings are read from the metadata in the app's manifest.
 */
public final class lPT4 extends aux {
    /**
     * Starts as pRN.case__2 and is replaced only through case__5; all per-app flag lookups read
     * through it.
     */
    private COm2 class__2;
    /**
     * Caches the import_ result; null means not yet computed.
     */
    private Boolean goto_;
    /**
     * Caches the "app_measurement_lite" metadata value; once computed it is never null.
     */
    private Boolean boolean__2;

    lPT4(prN controller) {
        super(controller);
        class__2 = pRN.case__2;
        CoM6.case__4(controller);
    }

    public static long abstract_() {
        return CoM6.short_.case__7().longValue();
    }

    static String default_() {
        return CoM6.switch_.case__7();
    }

    public static boolean float_() {
        return CoM6.final_.case__7().booleanValue();
    }

    static boolean long_() {
        return CoM6.i.case__7().booleanValue();
    }

    public static long new_() {
        return CoM6.catch_.case__7().longValue();
    }

    /**
     * A null appId, an empty value or a value that is not a valid int all fall back to
     * flag.case__7(); a parsed number goes through flag.case__8.
     */
    public final int boolean__3(String appId, CoM6.CoM2<Integer> flag) {
        if (appId != null) {
            String value = class__2.case__3(appId, flag.boolean__2());
            if (!TextUtils.isEmpty(value)) {
                try {
                    return (Integer) flag.case__8(Integer.parseInt(value));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return (Integer) flag.case__7();
    }

    /**
     * Returns null when the key is absent or the metadata cannot be read, so callers can tell
     * "unset" apart from false.
     */
    final Boolean boolean__4(String key) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        try {
            if (getContext().getPackageManager() == null) {
                this.goto_().default_()
                        .case__2("Failed to load metadata: PackageManager is null");
                return null;
            } else {
                // Flag 128 is PackageManager.GET_META_DATA; without it applicationInfo.metaData is
                // always null.
                ApplicationInfo applicationInfo = PackageHelperProvider.getHelper(getContext()).getApplicationInfo2(this.getContext().getPackageName(), 128);
                if (applicationInfo == null) {
                    this.goto_().default_()
                            .case__2("Failed to load metadata: ApplicationInfo is null");
                    return null;
                } else if (applicationInfo.metaData == null) {
                    this.goto_().default_()
                            .case__2("Failed to load metadata: Metadata bundle is null");
                    return null;
                } else if (!applicationInfo.metaData.containsKey(key)) {
                    return null;
                } else {
                    return applicationInfo.metaData.getBoolean(key);
                }
            }
        } catch (PackageManager.NameNotFoundException exception) {
            this.goto_().default_()
                    .case__3("Failed to load metadata: Package name not found", exception);
            return null;
        }
    }

    public final int case__3(String appId) {
        return this.boolean__3(appId, CoM6.const_);
    }

    /**
     * Same fallback rules as boolean__3, but parses with Long.parseLong.
     */
    public final long case__4(String appId, CoM6.CoM2<Long> flag) {
        if (appId != null) {
            String value = class__2.case__3(appId, flag.boolean__2());
            if (!TextUtils.isEmpty(value)) {
                try {
                    return (Long) flag.case__8(Long.parseLong(value));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return (Long) flag.case__7();
    }

    final void case__5(COm2 valueSource) {
        this.class__2 = valueSource;
    }

    /**
     * Passes a null appId, so this always returns flag.case__7() and never consults class__2.
     */
    public final boolean case__6(CoM6.CoM2<Boolean> flag) {
        return this.class__4(null, flag);
    }

    /**
     * Only the exact string "1" counts as enabled; "true" or "01" give false.
     */
    public final boolean class__3(String appId) {
        return "1".equals(class__2.case__3(appId, "gaia_collection_enabled"));
    }

    /**
     * Boolean.parseBoolean never throws and is case-insensitive: "TRUE" gives true, while "1" or
     * "yes" give false through flag.case__8.
     */
    public final boolean class__4(String appId, CoM6.CoM2<Boolean> flag) {
        String value;
        if (appId == null || TextUtils.isEmpty(value = class__2.case__3(appId, flag.boolean__2()))) {
            return (Boolean) flag.case__7();
        }
        return (Boolean) flag.case__8(Boolean.parseBoolean(value));
    }

    /**
     * A missing metadata key is cached as false, so the manifest is read at most once per
     * instance.
     */
    final boolean continue_() {
        if (this.boolean__2 == null) {
            this.boolean__2 = boolean__4("app_measurement_lite");
            if (this.boolean__2 == null) {
                this.boolean__2 = false;
            }
        }
        return this.boolean__2 || !case__2.while_();
    }

    final boolean continue__2(String appId) {
        return class__4(appId, CoM6.m);
    }

    public final boolean default__2(String appId) {
        return class__4(appId, CoM6.p);
    }

    final boolean else__2(String appId) {
        return class__4(appId, CoM6.f);
    }

    /**
     * Null means the manifest does not set the key or its metadata could not be loaded.
     */
    public final Boolean extends_() {
        this.boolean__2();
        return boolean__4("firebase_analytics_collection_enabled");
    }

    final boolean extends__2(String appId) {
        return class__4(appId, CoM6.k);
    }

    final boolean final__2(String appId) {
        return class__4(appId, CoM6.d);
    }

    /**
     * SystemProperties is a hidden class, so it is reached by reflection; every failure is logged
     * and "" is returned.
     */
    public final String finally_() {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", new Class[]{String.class, String.class})
                    .invoke(null, "debug.firebase.analytics.app", "");
        } catch (ClassNotFoundException exception) {
            this.goto_().default_()
                    .case__3("Could not find SystemProperties class", exception);
        } catch (NoSuchMethodException exception) {
            this.goto_().default_()
                    .case__3("Could not find SystemProperties.get() method", exception);
        } catch (IllegalAccessException exception) {
            this.goto_().default_()
                    .case__3("Could not access SystemProperties.get()", exception);
        } catch (InvocationTargetException exception) {
            this.goto_().default_()
                    .case__3("SystemProperties.get() threw an exception", exception);
        }
        return "";
    }

    final boolean finally__2(String appId) {
        return class__4(appId, CoM6.l);
    }

    /**
     * As with class__3, only the exact value "1" enables sampling.
     */
    public final boolean goto__2(String appId) {
        return "1".equals(class__2.case__3(appId, "measurement.event_sampling_enabled"));
    }

    public final boolean goto__3(String appId, CoM6.CoM2<Boolean> flag) {
        return class__4(appId, flag);
    }

    final boolean if__2(String appId) {
        return class__4(appId, CoM6.package_);
    }

    /**
     * Computed once, then reused by later calls.
     */
    public final boolean import_() {
        if (goto_ == null) {
            synchronized (this) {
                if (goto_ == null) {
                    ApplicationInfo appInfo = this.getContext().getApplicationInfo();
                    String processName = com.google.android.gms.common.util.ProcessUtils.getMyProcessName();
                    // A null processName gives false, not null, so the TRUE fallback below applies
                    // only when appInfo itself is null.
                    if (appInfo != null) {
                        String appProcessName = appInfo.processName;
                        goto_ = appProcessName != null
                                && appProcessName.equals(processName);
                    }
                    if (goto_ == null) {
                        goto_ = Boolean.TRUE;
                        this.goto_().default_()
                                .case__2("My process not in the list of running processes");
                    }
                } else {
                    return goto_;
                }
            }
        }
        return goto_;
    }

    final boolean import__2(String appId) {
        return class__4(appId, CoM6.h);
    }

    final boolean interface__2(String appId) {
        return class__4(appId, CoM6.do_);
    }

    final boolean native__2(String appId) {
        return class__4(appId, CoM6.b);
    }

    final boolean public__2(String appId) {
        return class__4(appId, CoM6.byte_);
    }

    public final long short_() {
        this.boolean__2();
        return 14711L;
    }

    final boolean short__2(String appId) {
        return class__4(appId, CoM6.g);
    }

    final boolean switch__2(String appId) {
        return class__4(appId, CoM6.e);
    }

    final boolean throws__2(String appId) {
        return class__4(appId, CoM6.a);
    }

    /**
     * An absent or unreadable key counts as not deactivated.
     */
    public final boolean void_() {
        this.boolean__2();
        Boolean deactivated = boolean__4("firebase_analytics_collection_deactivated");
        return deactivated != null && deactivated.booleanValue();
    }

    final boolean void__2(String appId) {
        return class__4(appId, CoM6.j);
    }
}
