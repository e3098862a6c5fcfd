// Stand-in for the services result type: a result reports its status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
