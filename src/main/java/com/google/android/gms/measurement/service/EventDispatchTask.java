package com.google.android.gms.measurement.service;

final class EventDispatchTask implements Runnable {
    private final MeasurementController host;
    private final DataCollectionConfig event;

    EventDispatchTask(MeasurementController host, DataCollectionConfig event) {
        this.host = host;
        this.event = event;
    }

    /**
     * Initializes the controller with the config first, then starts the session.
     */
    public final void run() {
        this.host.initialize(this.event);
        this.host.initializeSession();
    }
}
