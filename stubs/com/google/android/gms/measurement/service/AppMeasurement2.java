// Stand-in for the measurement SDK's service-side IMeasurementService holder (controller, engine, service); only the members this project calls.
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.LPT1;

final class AppMeasurement2 {
    final Controller controller = new Controller();
    LPT1 service;
    Engine engine;

    EventParams resolveEvent(EventParams event, ConditionalUserPropertyParcel app) {
        return event;
    }

    static final class Controller {
        void getMetricsCollector() {
        }

        RemoteConfig getRemoteConfig() {
            return new RemoteConfig();
        }
    }

    static final class RemoteConfig {
        Object queryConditionalUserProperties(String name, String appId, String origin) {
            return null;
        }

        Object queryRemoteConfig(String packageName, String origin, String name) {
            return null;
        }

        Object query(String appName, String name, String origin) {
            return null;
        }
    }

    static final class Engine {
        void checkInitialized() {
        }

        void processEvent(EventParams event, ConditionalUserPropertyParcel app) {
        }

        Measurement getMeasurement() {
            return new Measurement();
        }
    }

    static final class Measurement {
        RecordStore getRecordStore() {
            return new RecordStore();
        }
    }

    static final class RecordStore {
        void setRecord(String destination, UserPropertyRecord record) {
        }
    }
}
