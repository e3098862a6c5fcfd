/*
 * A single-method callback that receives a current and a total time in milliseconds, along with a
 * float scale.
 */
package com.galvolix.videotrimmer.listener;

public interface ProgressListener {

    void onProgressChanged(int currentMillis, int totalMillis, float scale);
}
