// Stand-in for the measurement SDK's worker scheduler: runs the tasks handed to it, in order, on one worker thread; only the members this project calls.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class COm8 extends Lpt4 {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Measurement Worker");
        thread.setDaemon(true);
        return thread;
    });

    COm8(prN context) {
        super(context);
    }

    @Override
    protected boolean extends_() {
        return false;
    }

    public void public_() {
    }

    public void case__5(Runnable task) {
        worker.execute(task);
    }
}
