/*
 * Holds the measurement state of one app, whose id is fixed when the object is built, behind
 * getters and change-tracking setters. Each method calls controller.case__2().public_() before it
 * reads or writes any field. Each setter compares the new value with the stored one and ORs the
 * result into one dirty flag, so the flag stays raised from the first real change until clearDirty
 * resets it. Only incrementBundleIndex and consumePendingConsent derive their work from the stored
 * value; the other setters just compare and assign.
 */
package com.google.android.gms.measurement.service;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.Com1;
import com.google.android.gms.measurement.internal.Com8;
import com.google.android.gms.measurement.internal.prN;

/**
 * appId and controller are fixed at construction; every other field starts at its Java default (0,
 * false or null) until a setter assigns it.
 */
final class AppMetadata {
    /**
     * setBundleIndex rejects values below 0, and incrementBundleIndex wraps back to 0 once the
     * next value would pass 2147483647, the largest int.
     */
    private long bundleIndex;
    private final prN controller;
    private long engagementTime;
    private final String appId;
    private String gmpAppId;
    private String adId;
    private String appInstanceId;
    private String firebaseInstanceId;
    private long lastOpenTime;
    private long lastPauseTime;
    private long lastReportTime;
    private long lastBundleTime;
    private String appVersion;
    private String sessionToken;
    private long lastAppForeground;
    private long sessionDuration;
    private long lastDeleteTime;
    private String appName;
    private boolean firstOpen;
    private long sequence;
    private long firstOpenTime;
    private long sessionStartTime;
    /**
     * Raised by any setter whose new value differs from the stored one and by every
     * incrementBundleIndex call; lowered only by clearDirty.
     */
    private boolean dirty;
    private boolean measurementEnabled;
    private boolean consentGranted;
    /**
     * consumePendingConsent reads this and sets it back to null in one call.
     */
    private String pendingConsent;
    private long uptime;
    private long lastPurgeTime;
    private long lastEventTime;

    /**
     * Fails on a null controller or an empty appId. The guard call is reached through
     * this.controller, so it can only run after that field is assigned.
     */
    AppMetadata(prN controller, String appId) {
        Preconditions.checkNotNull(controller);
        Preconditions.checkNotEmpty(appId);
        this.controller = controller;
        this.appId = appId;
        this.controller.case__2().public_();
    }

    public final long getFirstOpenTime() {
        this.controller.case__2().public_();
        return this.firstOpenTime;
    }

    public final String getGmpAppId() {
        this.controller.case__2().public_();
        return this.gmpAppId;
    }

    public final void setLastEventTime(long lastEventTime) {
        this.controller.case__2().public_();
        // ORs the inequality into dirty, so storing the same value leaves the flag as it was.
        // Example: with dirty false and lastEventTime 100, setting 100 keeps the flag false, and
        // setting 200 makes it true until clearDirty.
        this.dirty |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }

    public final void setAppInstanceId(String appInstanceId) {
        this.controller.case__2().public_();
        boolean wasDirty = this.dirty;
        // String setters decide whether anything changed by negating Com8.public__3 on the old and
        // new values rather than comparing references with !=.
        boolean changed = !Com8.public__3(this.appInstanceId, appInstanceId);
        // The earlier flag is kept, so a flag that is already true stays true even when this value
        // matches.
        this.dirty = changed | wasDirty;
        this.appInstanceId = appInstanceId;
    }

    public final void setFirstOpen(boolean firstOpen) {
        this.controller.case__2().public_();
        this.dirty |= this.firstOpen != firstOpen;
        this.firstOpen = firstOpen;
    }

    /**
     * Returns the stored value and clears it through setPendingConsent(null), so a second call in
     * a row returns null. The clear raises dirty whenever Com8.public__3 reports the old value and
     * null as differing.
     */
    public final String consumePendingConsent() {
        this.controller.case__2().public_();
        // Read into a local first, because setPendingConsent overwrites the field.
        String pendingConsent = this.pendingConsent;
        setPendingConsent(null);
        return pendingConsent;
    }

    public final String getAppInstanceId() {
        this.controller.case__2().public_();
        return this.appInstanceId;
    }

    public final void setLastBundleTime(long lastBundleTime) {
        this.controller.case__2().public_();
        this.dirty |= this.lastBundleTime != lastBundleTime;
        this.lastBundleTime = lastBundleTime;
    }

    public final void setAppName(String appName) {
        this.controller.case__2().public_();
        boolean wasDirty = this.dirty;
        boolean changed = !Com8.public__3(this.appName, appName);
        this.dirty = changed | wasDirty;
        this.appName = appName;
    }

    public final void setConsentGranted(boolean consentGranted) {
        this.controller.case__2().public_();
        this.dirty |= this.consentGranted != consentGranted;
        this.consentGranted = consentGranted;
    }

    public final String getFirebaseInstanceId() {
        this.controller.case__2().public_();
        return this.firebaseInstanceId;
    }

    public final void setLastDeleteTime(long lastDeleteTime) {
        this.controller.case__2().public_();
        this.dirty |= this.lastDeleteTime != lastDeleteTime;
        this.lastDeleteTime = lastDeleteTime;
    }

    public final void setFirebaseInstanceId(String firebaseInstanceId) {
        this.controller.case__2().public_();
        // An empty string becomes null before the comparison, so "" and null are stored and
        // compared alike.
        if (TextUtils.isEmpty(firebaseInstanceId)) {
            firebaseInstanceId = null;
        }
        boolean wasDirty = this.dirty;
        boolean changed = !Com8.public__3(this.firebaseInstanceId, firebaseInstanceId);
        this.dirty = changed | wasDirty;
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public final void setMeasurementEnabled(boolean measurementEnabled) {
        this.controller.case__2().public_();
        this.dirty |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    public final long getLastEventTime() {
        this.controller.case__2().public_();
        return this.lastEventTime;
    }

    public final long getUptime() {
        this.controller.case__2().public_();
        return this.uptime;
    }

    /**
     * Raises dirty on every call without comparing the old and new index.
     */
    public final void incrementBundleIndex() {
        this.controller.case__2().public_();
        long next = this.bundleIndex + 1;
        // Example: at 2147483647 the next value would be 2147483648, so a message with
        // Com1.case__3(appId) is passed to controller.goto_().float_() and the index restarts at
        // 0.
        if (next > 2147483647L) {
            this.controller.goto_().float_().case__3("Bundle index overflow. appId", Com1.case__3(this.appId));
            next = 0;
        }
        this.dirty = true;
        this.bundleIndex = next;
    }

    public final long getSessionDuration() {
        this.controller.case__2().public_();
        return this.sessionDuration;
    }

    public final void setLastReportTime(long lastReportTime) {
        this.controller.case__2().public_();
        this.dirty |= this.lastReportTime != lastReportTime;
        this.lastReportTime = lastReportTime;
    }

    public final long getBundleIndex() {
        this.controller.case__2().public_();
        return this.bundleIndex;
    }

    public final long getLastAppForeground() {
        this.controller.case__2().public_();
        return this.lastAppForeground;
    }

    public final void setLastPauseTime(long lastPauseTime) {
        this.controller.case__2().public_();
        this.dirty |= this.lastPauseTime != lastPauseTime;
        this.lastPauseTime = lastPauseTime;
    }

    public final long getLastPauseTime() {
        this.controller.case__2().public_();
        return this.lastPauseTime;
    }

    public final long getSequence() {
        this.controller.case__2().public_();
        return this.sequence;
    }

    public final void setLastAppForeground(long lastAppForeground) {
        this.controller.case__2().public_();
        this.dirty |= this.lastAppForeground != lastAppForeground;
        this.lastAppForeground = lastAppForeground;
    }

    public final void setSessionToken(String sessionToken) {
        this.controller.case__2().public_();
        // Same empty-to-null step as setFirebaseInstanceId, done before the comparison.
        if (TextUtils.isEmpty(sessionToken)) {
            sessionToken = null;
        }
        boolean wasDirty = this.dirty;
        boolean changed = !Com8.public__3(this.sessionToken, sessionToken);
        this.dirty = changed | wasDirty;
        this.sessionToken = sessionToken;
    }

    public final boolean isConsentGranted() {
        this.controller.case__2().public_();
        return this.consentGranted;
    }

    /**
     * The only method that lowers the flag.
     */
    public final void clearDirty() {
        this.controller.case__2().public_();
        this.dirty = false;
    }

    public final boolean isDirty() {
        this.controller.case__2().public_();
        return this.dirty;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        this.controller.case__2().public_();
        this.dirty |= this.sessionStartTime != sessionStartTime;
        this.sessionStartTime = sessionStartTime;
    }

    public final void setAppVersion(String appVersion) {
        this.controller.case__2().public_();
        boolean wasDirty = this.dirty;
        boolean changed = !Com8.public__3(this.appVersion, appVersion);
        this.dirty = changed | wasDirty;
        this.appVersion = appVersion;
    }

    public final String getAppVersion() {
        this.controller.case__2().public_();
        return this.appVersion;
    }

    public final void setFirstOpenTime(long firstOpenTime) {
        this.controller.case__2().public_();
        this.dirty |= this.firstOpenTime != firstOpenTime;
        this.firstOpenTime = firstOpenTime;
    }

    public final String getAppId() {
        this.controller.case__2().public_();
        return this.appId;
    }

    public final void setSessionDuration(long sessionDuration) {
        this.controller.case__2().public_();
        this.dirty |= this.sessionDuration != sessionDuration;
        this.sessionDuration = sessionDuration;
    }

    /**
     * Same change tracking as the other string setters, written with an if instead of a negation.
     * Unlike setSessionToken and setFirebaseInstanceId, it stores an empty string as given.
     */
    public final void setGmpAppId(String gmpAppId) {
        // Starts true and turns false only when Com8.public__3 reports the ids match; the result is then
        // ORed into the existing flag.
        boolean changed = true;
        this.controller.case__2().public_();
        boolean wasDirty = this.dirty;
        if (Com8.public__3(this.gmpAppId, gmpAppId)) {
            changed = false;
        }
        this.dirty = changed | wasDirty;
        this.gmpAppId = gmpAppId;
    }

    public final long getLastPurgeTime() {
        this.controller.case__2().public_();
        return this.lastPurgeTime;
    }

    public final String getAdId() {
        this.controller.case__2().public_();
        return this.adId;
    }

    /**
     * A negative index fails the argument check before the guard call runs, so a rejected value
     * changes no field. Values of 0 and above are compared with == and stored. Values above
     * 2147483647 are accepted here, because only incrementBundleIndex applies that limit.
     */
    public final void setBundleIndex(long bundleIndex) {
        boolean changed = true;
        Preconditions.checkArgument(bundleIndex >= 0);
        this.controller.case__2().public_();
        boolean wasDirty = this.dirty;
        if (this.bundleIndex == bundleIndex) {
            changed = false;
        }
        this.dirty = changed | wasDirty;
        this.bundleIndex = bundleIndex;
    }

    public final long getLastReportTime() {
        this.controller.case__2().public_();
        return this.lastReportTime;
    }

    public final String getPendingConsent() {
        this.controller.case__2().public_();
        return this.pendingConsent;
    }

    public final String getAppName() {
        this.controller.case__2().public_();
        return this.appName;
    }

    public final void setEngagementTime(long engagementTime) {
        this.controller.case__2().public_();
        this.dirty |= this.engagementTime != engagementTime;
        this.engagementTime = engagementTime;
    }

    /**
     * An empty adId is stored as given, with no conversion to null.
     */
    public final void setAdId(String adId) {
        this.controller.case__2().public_();
        boolean wasDirty = this.dirty;
        boolean changed = !Com8.public__3(this.adId, adId);
        this.dirty = changed | wasDirty;
        this.adId = adId;
    }

    public final long getSessionStartTime() {
        this.controller.case__2().public_();
        return this.sessionStartTime;
    }

    public final void setSequence(long sequence) {
        this.controller.case__2().public_();
        this.dirty |= this.sequence != sequence;
        this.sequence = sequence;
    }

    public final long getLastDeleteTime() {
        this.controller.case__2().public_();
        return this.lastDeleteTime;
    }

    public final long getEngagementTime() {
        this.controller.case__2().public_();
        return this.engagementTime;
    }

    public final void setUptime(long uptime) {
        this.controller.case__2().public_();
        this.dirty |= this.uptime != uptime;
        this.uptime = uptime;
    }

    public final long getLastBundleTime() {
        this.controller.case__2().public_();
        return this.lastBundleTime;
    }

    public final String getSessionToken() {
        this.controller.case__2().public_();
        return this.sessionToken;
    }

    public final void setLastOpenTime(long lastOpenTime) {
        this.controller.case__2().public_();
        this.dirty |= this.lastOpenTime != lastOpenTime;
        this.lastOpenTime = lastOpenTime;
    }

    /**
     * consumePendingConsent also calls this, passing null to clear the value.
     */
    public final void setPendingConsent(String pendingConsent) {
        this.controller.case__2().public_();
        boolean wasDirty = this.dirty;
        boolean changed = !Com8.public__3(this.pendingConsent, pendingConsent);
        this.dirty = changed | wasDirty;
        this.pendingConsent = pendingConsent;
    }

    public final long getLastOpenTime() {
        this.controller.case__2().public_();
        return this.lastOpenTime;
    }

    public final void setLastPurgeTime(long lastPurgeTime) {
        this.controller.case__2().public_();
        this.dirty |= this.lastPurgeTime != lastPurgeTime;
        this.lastPurgeTime = lastPurgeTime;
    }

    public final boolean isMeasurementEnabled() {
        this.controller.case__2().public_();
        return this.measurementEnabled;
    }

    public final boolean isFirstOpen() {
        this.controller.case__2().public_();
        return this.firstOpen;
    }
}
