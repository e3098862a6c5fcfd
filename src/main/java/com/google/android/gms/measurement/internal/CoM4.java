package com.google.android.gms.measurement.internal;

final class CoM4 {
    final String case__2;
    final String boolean__2;
    final long class__2;
    final long goto_;
    final long public_;
    final long interface_;
    final Long if_;
    final Long throws_;
    final Long native_;
    final Boolean final_;

    /**
     * name and origin go through Preconditions.checkNotEmpty; count, firstSeen and duration must be
     * non-negative, while lastSeen may be any value.
     */
    CoM4(String name, String origin, long count, long firstSeen, long lastSeen, long duration, Long minValue, Long maxValue, Long sum, Boolean enabled) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(origin);
        com.google.android.gms.common.internal.Preconditions.checkArgument(count >= 0);
        com.google.android.gms.common.internal.Preconditions.checkArgument(firstSeen >= 0);
        com.google.android.gms.common.internal.Preconditions.checkArgument(duration >= 0);
        this.case__2 = name;
        this.boolean__2 = origin;
        this.class__2 = count;
        this.goto_ = firstSeen;
        this.public_ = lastSeen;
        this.interface_ = duration;
        this.if_ = minValue;
        this.throws_ = maxValue;
        this.native_ = sum;
        this.final_ = enabled;
    }

    /**
     * Returns a copy with only lastSeen replaced; instances are never changed in place.
     */
    final CoM4 case__2(long lastSeen) {
        return new CoM4(this.case__2, this.boolean__2, this.class__2, this.goto_, lastSeen, this.interface_, this.if_, this.throws_, this.native_, this.final_);
    }

    /**
     * Copy with duration replaced and minValue boxed; all other fields carry over.
     */
    final CoM4 case__3(long duration, long minValue) {
        return new CoM4(this.case__2, this.boolean__2, this.class__2, this.goto_, this.public_, duration, Long.valueOf(minValue), this.throws_, this.native_, this.final_);
    }

    /**
     * Copy with maxValue, sum and enabled replaced together; count and times carry over.
     */
    final CoM4 case__4(Long maxValue, Long sum, Boolean enabled) {
        // A false flag is stored as null
        Boolean effectiveEnabled = enabled != null && !enabled.booleanValue() ? null : enabled;
        return new CoM4(this.case__2, this.boolean__2, this.class__2, this.goto_, this.public_, this.interface_, this.if_, maxValue, sum, effectiveEnabled);
    }
}
