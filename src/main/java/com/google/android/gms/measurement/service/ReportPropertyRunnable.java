/*
 * Writes one user property record into the owner's record store under the destination key, or
 * clears that key when no name was given.
 */
package com.google.android.gms.measurement.service;

final class ReportPropertyRunnable implements Runnable {
    private final AppMeasurement2 owner;
    private final String name;
    private final String destination;
    private final String origin;
    private final long timestamp;

    ReportPropertyRunnable(AppMeasurement2 owner, String name, String destination, String origin, long timestamp) {
        this.owner = owner;
        this.name = name;
        this.destination = destination;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // A null name stores null under the destination instead of building a record, so origin
        // and timestamp are ignored in that case.
        if (name == null) {
            owner.engine.getMeasurement().getRecordStore().setRecord(destination, null);
            return;
        }
        UserPropertyRecord record = new UserPropertyRecord(name, origin, timestamp);
        owner.engine.getMeasurement().getRecordStore().setRecord(destination, record);
    }
}
