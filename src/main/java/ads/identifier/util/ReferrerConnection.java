/*
 * Talks to the measurement service through a Dynamite module. createClient loads the module and
 * wraps its binder as a MeasurementService, which is kept in service. Task subclasses run one call
 * each against that service. Any exception from execute is logged through handleError without
 * disconnecting or rethrowing, and then the task's onFailure runs. Errors passed to handleError
 * with disconnect set clear service.
 */
package ads.identifier.util;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.Map;

/**
 * Client of the measurement service loaded as a Dynamite module. Its tasks run against the one
 * service it holds; a task that fails is logged and answers through its onFailure hook.
 */
public class ReferrerConnection {
    /**
     * The module name is passed both to load the module and to ask for its local and remote
     * versions.
     */
    static final String MODULE = "measurement";

    /**
     * The log tag for every warning this connection writes.
     */
    final String tag;
    /**
     * Null until a client is set; handleError with disconnect clears it.
     */
    MeasurementService service;
    Map<Object, Listener> listeners;

    ReferrerConnection(String tag) {
        this.tag = tag;
    }

    MeasurementService createClient(Context context) {
        // The loaded module's binder is wrapped by the stub's asInterface, which yields the proxy
        // that tasks call.
        return AppMeasurementDynamiteServiceStub.asInterface(DynamiteModules.load(context, MODULE));
    }

    boolean isParamValid(String name, String origin) {
        // Only null is rejected; empty strings pass.
        return name != null && origin != null;
    }

    static int getLocalVersion(Context context) {
        // Both version queries pass the same module name to DynamiteModules and return what it
        // reports.
        return DynamiteModules.getLocalVersion(context, MODULE);
    }

    static int getRemoteVersion(Context context) {
        return DynamiteModules.getRemoteVersion(context, MODULE);
    }

    /** disconnect drops the service, so later tasks fail; rethrow hands the error on. */
    void handleError(Exception e, boolean disconnect, boolean rethrow) {
        // Clearing service first means the warning below is logged after the connection is
        // dropped.
        if (disconnect) {
            service = null;
        }
        // The warning is always logged, whichever flags are set.
        Log.w(tag, "Error with the measurement client", e);
        // Wrapping in IllegalStateException lets checked exceptions such as RemoteException leave
        // a method that doesn't declare them.
        if (rethrow) {
            throw new IllegalStateException(e);
        }
    }

    /** A call to the service, stamped with the time it was made. */
    abstract class Task implements Runnable {
        /**
         * Stamped when the task object is built, not when run starts, so a queued task keeps its
         * creation time.
         */
        final long timestamp = System.currentTimeMillis();

        abstract void execute() throws RemoteException;

        /**
         * Does nothing by default; subclasses override it to answer their caller when the call
         * fails.
         */
        protected void onFailure() {
        }

        @Override
        public final void run() {
            // Any Exception is caught, including runtime ones, so run never throws to the thread
            // that runs it; Errors still propagate.
            try {
                execute();
            } catch (Exception e) {
                // Task failures neither drop the service nor rethrow, so later tasks still try the
                // same service.
                handleError(e, false, false);
                onFailure();
            }
        }
    }

    final class ConnectionHolder {
        /**
         * Holds the enclosing connection, so the holder can be passed on without its outer
         * instance.
         */
        final ReferrerConnection outer = ReferrerConnection.this;
    }

    static class Listener {
        /**
         * Set through setOwner; null until then.
         */
        private ReferrerConnection owner;

        void setOwner(ReferrerConnection owner) {
            this.owner = owner;
        }
    }

    /** Receives the service's answer; null when the call failed. */
    abstract static class Callback extends BundleReceiverStub {
    }
}
