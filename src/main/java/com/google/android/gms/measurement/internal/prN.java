package com.google.android.gms.measurement.internal;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.AppMeasurement;

import app.melvevex.PackageHelperProvider;
import ads.identifier.util.Flag;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Central measurement context.
 *
 * <p>This context creates the component graph, wires it together and exposes the shared services used across the SDK.</p>
 */
public class prN implements lpT4 {

    // Lazily initialized singleton for this process.
    private static volatile prN static_;

    private final boolean public_;
    private final com.google.android.gms.common.util.Clock void_;

    // Shared Android context and app/package scoped identity.
    private final Context case__2;
    private final com.google.android.gms.measurement.service.MainThreadChecker interface_;
    private final String goto_;
    private final String boolean__2;
    private final String class__2;

    // Core SDK components created and wired by this context.
    private final lPt3 throws_;
    private final Com4 finally_;
    private final aUx extends_;
    private final Com1 native_;
    private final Com8 import_;
    private final nUl short_;
    private final CoM2 continue_;
    private final lPT4 if_;
    private coM6 abstract_;
    private final LPT8 switch_;
    private final COm8 final_;
    private cOM9 new_;
    private lpT6 default_;
    private lPT6 float_;
    private final AppMeasurement else_;

    private Com3 long_;

    // Runtime state flags updated internally by the SDK.
    private long protected_;
    private boolean throw_;
    private int volatile_;
    private AtomicInteger strictfp_;
    private Boolean const_;
    private volatile Boolean break_;
    private Boolean super_;
    private Boolean while_;
    private final long int_;

    /**
     * Startup happens in two phases. This constructor builds the always-present components, and
     * case__4 builds the rest and sets throw_.
     */
    private prN(COn dataCollectionConfig) {
        throw_ = false;
        strictfp_ = new AtomicInteger(0);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(dataCollectionConfig);
        Context context1 = dataCollectionConfig.case__2;
        interface_ = new com.google.android.gms.measurement.service.MainThreadChecker(context1);
        CoM6.case__3(interface_);
        case__2 = dataCollectionConfig.case__2;
        boolean__2 = dataCollectionConfig.boolean__2;
        class__2 = dataCollectionConfig.class__2;
        goto_ = dataCollectionConfig.goto_;
        public_ = dataCollectionConfig.public_;
        // break_ is volatile because case__8 can overwrite it through case__3 from any caller
        // thread, while public_() reads it.
        break_ = dataCollectionConfig.interface_;

        // The initialization parameters can carry override flags that influence default collection behavior.
        lPT3 eventData = dataCollectionConfig.if_;
        if(eventData != null) {
            Bundle bundle = eventData.if_;
            if(bundle != null) {
                // Only Boolean values are taken. A missing key or another type leaves the field
                // null, which public_() treats as no override.
                Object obj = bundle.get("measurementEnabled");
                if(obj instanceof Boolean)
                    super_ = (Boolean) obj;
                obj = eventData.if_.get("measurementDeactivated");
                if(obj instanceof Boolean)
                    while_ = (Boolean) obj;
            }
        }

        // This runs before any component is constructed.
        Flag.ensureInitialized(case__2);
        void_ = com.google.android.gms.common.util.DefaultClock.getInstance();
        // int_ is fixed at construction. volatile_() and interface_() use it as the first-open
        // time when none is stored.
        int_ = void_.currentTimeMillis();
        // if_ is assigned first, so any component that calls new_() while it is being constructed
        // sees it set.
        if_ = new lPT4(this);
        // Each component runs its init call before it is stored. If that call throws, construction
        // fails rather than leaving a half-built component in a field.
        lPt3 eventPipeline1 = new lPt3(this);
        eventPipeline1.continue_();
        throws_ = eventPipeline1;
        Com1 eventLogger1 = new Com1(this);
        eventLogger1.continue_();
        native_ = eventLogger1;
        Com8 serviceBridge1 = new Com8(this);
        serviceBridge1.continue_();
        import_ = serviceBridge1;
        nUl configManager1 = new nUl(this);
        configManager1.continue_();
        short_ = configManager1;
        continue_ = new CoM2(this);
        aUx sessionTracker1 = new aUx(this);
        sessionTracker1.protected_();
        extends_ = sessionTracker1;
        Com4 lifecycleTracker1 = new Com4(this);
        lifecycleTracker1.protected_();
        finally_ = lifecycleTracker1;
        else_ = new AppMeasurement(this);
        LPT8 appIdentity1 = new LPT8(this);
        appIdentity1.protected_();
        switch_ = appIdentity1;
        COm8 sessionStorage1 = new COm8(this);
        sessionStorage1.continue_();
        final_ = sessionStorage1;
        if(case__2.getApplicationContext() instanceof Application) {
            Com4 lifecycleTracker = final_();
            if(lifecycleTracker.getContext().getApplicationContext() instanceof Application) {
                Application application = (Application) lifecycleTracker.getContext().getApplicationContext();
                // The callback is created once and reused, so the unregister below finds the same
                // instance.
                if(lifecycleTracker.class__2 == null)
                    lifecycleTracker.class__2 = new LPT4(lifecycleTracker);
                // Unregistering first means repeating this path never leaves the callback
                // registered twice.
                application.unregisterActivityLifecycleCallbacks(lifecycleTracker.class__2);
                application.registerActivityLifecycleCallbacks(lifecycleTracker.class__2);
                lifecycleTracker.goto_().break_().case__2("Registered activity lifecycle callback");
            }
        } else
            goto_().float_().case__2("Application context is not an Application");
        // The rest of startup is handed to final_ rather than run on the constructing thread.
        final_.case__5(new com.google.android.gms.measurement.service.EventDispatchTask(this, dataCollectionConfig));
    }

    private static void boolean__3(LPt2 managedComponent) {
        if (managedComponent == null)
            throw new IllegalStateException("Component not created");
        if (!managedComponent.abstract_()) {
            String s = String.valueOf(managedComponent.getClass());
            // 27 is the length of "Component not initialized: ". It only sizes the StringBuilder.
            throw new IllegalStateException((new StringBuilder(27 + String.valueOf(s).length())).append("Component not initialized: ").append(s).toString());
        } else
            return;
    }

    private static void boolean__4(Lpt4 initializable) {
        if (initializable == null)
            throw new IllegalStateException("Component not created");
        if (!initializable.import_()) {
            String s = String.valueOf(initializable.getClass());
            throw new IllegalStateException((new StringBuilder(27 + String.valueOf(s).length())).append("Component not initialized: ").append(s).toString());
        } else
            return;
    }

    public static prN case__3(Context context, lPT3 eventData) {
        // A config missing public_ or interface_ is rebuilt. It keeps case__2, boolean__2,
        // class__2, goto_ and if_, and passes null for the other two.
        if(eventData != null && (eventData.public_ == null || eventData.interface_ == null))
            eventData =
                    new lPT3(eventData.case__2, eventData.boolean__2, eventData.class__2, eventData.goto_, null, null, eventData.if_);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking on the volatile static_. Only the first call's config builds the
        // instance. Later calls can only change the dataCollectionDefaultEnabled override.
        if(static_ == null)
            synchronized (prN.class) {
                if(static_ == null) {
                    COn dataCollectionConfig = new COn(context, eventData);
                    static_ = new prN(dataCollectionConfig);
                }
            }
        else
        if(eventData != null) {
            Bundle bundle = eventData.if_;
            if (bundle != null && bundle.containsKey("dataCollectionDefaultEnabled"))
                static_.case__8(eventData.if_.getBoolean("dataCollectionDefaultEnabled"));
        }
        return static_;
    }

    public final void case__4(COn dataCollectionConfig) {
        case__2().public_();
        lPT4.default_();
        coM6 metricsCollector1 = new coM6(this);
        metricsCollector1.continue_();
        abstract_ = metricsCollector1;
        lPT6 remoteConfigStore1 = new lPT6(this);
        remoteConfigStore1.protected_();
        float_ = remoteConfigStore1;
        lpT6 preferencesStore1 = new lpT6(this);
        preferencesStore1.protected_();
        default_ = preferencesStore1;
        cOM9 eventScheduler1 = new cOM9(this);
        eventScheduler1.protected_();
        new_ = eventScheduler1;
        import_.void_();
        throws_.void_();
        long_ = new Com3(this);
        float_.long_();
        goto_().const_().case__3("App measurement is starting up, version", if_.short_());
        goto_().const_().case__2("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugAppId = float_.super_();
        // The debug-mode hint is logged only when boolean__2 is empty.
        if(TextUtils.isEmpty(boolean__2))
            if(continue_().class__5(debugAppId))
                goto_().const_().case__2("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            else
                goto_().const_().case__2((new StringBuilder(80 + String.valueOf(debugAppId).length())).append("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ").append(debugAppId).toString());
        goto_().protected_().case__2("Debug-level message logging enabled");
        // volatile_ counts case__6/case__7 calls and strictfp_ counts strictfp_() calls. A
        // mismatch is only logged, and throw_ is still set below.
        if(volatile_ != strictfp_.get())
            goto_().default_().case__4("Not all components initialized", Integer.valueOf(volatile_), Integer.valueOf(strictfp_.get()));
        throw_ = true;
    }

    private static void case__5(aux componentBase) {
        if(componentBase == null)
            throw new IllegalStateException("Component not created");
        else
            return;
    }

    private final void static_() {
        if(!throw_)
            throw new IllegalStateException("AppMeasurement is not initialized");
        else
            return;
    }

    /**
     * This is a nullable variant of goto_() for callers that may run before native_ is
     * initialized.
     */
    public final Com1 abstract_() {
        return native_ != null && native_.import_() ? native_ : null;
    }

    @Override
    public final com.google.android.gms.measurement.service.MainThreadChecker boolean__2() {
        return interface_;
    }

    public final String break_() {
        return class__2;
    }

    @Override
    public final COm8 case__2() {
        boolean__4(final_);
        return final_;
    }

    final void case__6(LPt2 managedComponent) {
        volatile_ = 1 + volatile_;
    }

    final void case__7(Lpt4 initializable) {
        volatile_ = 1 + volatile_;
    }

    final void case__8(boolean override) {
        break_ = Boolean.valueOf(override);
    }

    @Override
    public final com.google.android.gms.common.util.Clock class__2() {
        return void_;
    }

    public final boolean const_() {
        return TextUtils.isEmpty(boolean__2);
    }

    public final Com8 continue_() {
        case__5(import_);
        return import_;
    }

    public final lPt3 default_() {
        case__5(throws_);
        return throws_;
    }

    public final cOM9 else_() {
        boolean__3(new_);
        return new_;
    }

    public final coM6 extends_() {
        boolean__4(abstract_);
        return abstract_;
    }

    public final Com4 final_() {
        boolean__3(finally_);
        return finally_;
    }

    public final nUl finally_() {
        case__5(short_);
        return short_;
    }

    public final Com3 float_() {
        return long_;
    }

    @Override
    public final Context getContext() {
        return case__2;
    }

    @Override
    public final Com1 goto_() {
        boolean__4(native_);
        return native_;
    }

    final void if_() {
        throw new IllegalStateException("Unexpected call on client side");
    }

    public final aUx import_() {
        boolean__3(extends_);
        return extends_;
    }

    protected final boolean int_() {
        static_();
        case__2().public_();
        // The result is cached. It is recomputed when never set, or when it was false and
        // void_.boolean__2() has moved more than 1000 from the last check. For example, false at
        // 5000 is reused at 5800 and rechecked at 6001. A true result is never rechecked.
        if((const_ == null || protected_ == 0L) || const_ != null && !const_.booleanValue() && Math.abs(void_.elapsedRealtime() - protected_) > 1000L) {
            protected_ = void_.elapsedRealtime();
            boolean flag;
            // Both permissions are required, plus any one of: the helper reports an instant app,
            // if_.continue_(), or both lPT5.case__2 and Com8.case__8.
            if(continue_().goto__3("android.permission.INTERNET") && continue_().goto__3("android.permission.ACCESS_NETWORK_STATE") && (PackageHelperProvider.getHelper(case__2).isCallerInstantApp() || if_.continue_() || lPT5.case__2(case__2) && Com8.case__8(case__2, false)))
                flag = true;
            else
                flag = false;
            const_ = Boolean.valueOf(flag);
            if(const_.booleanValue()) {
                // The second check passes if class__6 accepts the two ids or while_ is non-empty.
                if(!continue_().class__6(switch_().break_(), switch_().while_()) && TextUtils.isEmpty(switch_().while_()))
                    flag = false;
                else
                    flag = true;
                const_ = Boolean.valueOf(flag);
            }
        }
        return const_.booleanValue();
    }

    public final void interface_() {
        case__2().public_();
        // Both stored values are written only while they are still zero, so later starts keep the
        // first ones.
        if(default_().public_.case__2() == 0L)
            default_().public_.case__3(void_.currentTimeMillis());
        if(Long.valueOf(default_().final_.case__2()).longValue() == 0L) {
            goto_().break_().case__3("Persisting first open", int_);
            default_().final_.case__3(int_);
        }
        // When uploading is not possible, only the missing prerequisites are logged.
        if(!int_()) {
            // The missing prerequisites are reported only while collection is enabled.
            if(public_()) {
                if(!continue_().goto__3("android.permission.INTERNET"))
                    goto_().default_().case__2("App is missing INTERNET permission");
                if(!continue_().goto__3("android.permission.ACCESS_NETWORK_STATE"))
                    goto_().default_().case__2("App is missing ACCESS_NETWORK_STATE permission");
                if(!PackageHelperProvider.getHelper(case__2).isCallerInstantApp() && !if_.continue_()) {
                    if(!lPT5.case__2(case__2))
                        goto_().default_().case__2("AppMeasurementReceiver not registered/enabled");
                    if(!Com8.case__8(case__2, false))
                        goto_().default_().case__2("AppMeasurementService not registered/enabled");
                }
                goto_().default_().case__2("Uploading is not possible. App measurement disabled");
                return;
            }
        } else {
            if(!TextUtils.isEmpty(switch_().break_()) || !TextUtils.isEmpty(switch_().while_())) {
                continue_();
                // On an id change, the stores are reset and first-open is rewritten with this
                // run's int_.
                if(Com8.case__12(switch_().break_(), default_().default_(), switch_().while_(), default_().new_())) {
                    goto_().const_().case__2("Rechecking which service to use due to a GMP App Id change");
                    default_().float_();
                    short_().break_();
                    new_.break_();
                    new_.while_();
                    default_().final_.case__3(int_);
                    default_().else_.case__3(null);
                }
                default_().class__3(switch_().break_());
                default_().goto__2(switch_().while_());
                if(if_.finally__2(switch_().super_()))
                    switch_.case__3(int_);
            }
            final_().case__9(default_().else_.case__2());
            // With neither id set, nothing past case__9 runs.
            if(TextUtils.isEmpty(switch_().break_()) && TextUtils.isEmpty(switch_().while_()))
                return;
            boolean flag = public_();
            if(!default_().protected_() && !if_.void_())
                default_().goto__3(!flag);
            if(!if_.native__2(switch_().super_()) || flag)
                final_().strictfp_();
            else_().case__12(new AtomicReference());
        }
    }

    final COm8 long_() {
        return final_;
    }

    public final CoM2 native_() {
        CoM2 dependencyWatcher1 = continue_;
        if(dependencyWatcher1 == null)
            throw new IllegalStateException("Component not created");
        else
            return dependencyWatcher1;
    }

    public final lPT4 new_() {
        return if_;
    }

    public final String protected_() {
        return boolean__2;
    }

    public final boolean public_() {
        case__2().public_();
        static_();
        // When CoM6.r is on, settings are checked in this order, and the first one present wins:
        // if_.void_(), a true "measurementDeactivated", the stored setting in default_(),
        // if_.extends_(), "measurementEnabled", lpT1.boolean__2(), then break_ if CoM6.o is on.
        // The default is true.
        if(if_.case__6(CoM6.r)) {
            if(if_.void_())
                return false;
            if(while_ != null && while_.booleanValue())
                return false;
            Boolean setting = default_().long_();
            if(setting != null)
                return setting.booleanValue();
            setting = if_.extends_();
            if(setting != null)
                return setting.booleanValue();
            if(super_ != null)
                return super_.booleanValue();
            if(com.google.android.gms.common.api.internal.GoogleServices.isMeasurementExplicitlyDisabled())
                return false;
            if(if_.case__6(CoM6.o) && break_ != null)
                return break_.booleanValue();
            else
                return true;
        }
        if(if_.void_())
            return false;
        Boolean setting = if_.extends_();
        boolean enabled;
        if(setting == null) {
            // Without an explicit setting, lpT1.boolean__2() disables collection. break_ can only
            // turn a true result false or keep it true, and only when CoM6.o's value is true.
            enabled = !com.google.android.gms.common.api.internal.GoogleServices.isMeasurementExplicitlyDisabled();
            if(enabled && break_ != null && CoM6.o.case__7().booleanValue()) {
                enabled = break_.booleanValue();
            }
        } else {
            enabled = setting.booleanValue();
        }
        // The computed value is passed through default_().class__4 instead of being returned
        // directly.
        return default_().class__4(enabled);
    }

    public final lpT6 short_() {
        boolean__3(default_);
        return default_;
    }

    /**
     * This counter is atomic, unlike volatile_, so it can be bumped from any thread.
     */
    final void strictfp_() {
        strictfp_.incrementAndGet();
    }

    public final String super_() {
        return goto_;
    }

    public final lPT6 switch_() {
        boolean__3(float_);
        return float_;
    }

    public final AppMeasurement throw_() {
        return else_;
    }

    final void throws_() {
    }

    public final LPT8 void_() {
        boolean__3(switch_);
        return switch_;
    }

    final long volatile_() {
        // A stored value of zero means none was stored. Otherwise the earlier time wins: int_ 2000
        // and stored 1500 gives 1500, and stored 0 gives 2000.
        Long firstOpen = default_().final_.case__2();
        if(firstOpen.longValue() == 0L)
            return int_;
        else
            return Math.min(int_, firstOpen.longValue());
    }

    public final boolean while_() {
        return public_;
    }
}
