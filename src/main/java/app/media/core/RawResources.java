/*
 * Mirrors the R.raw id named finished as a static constant.
 */
package app.media.core;

import com.galvolix.Grabi.R;

/** Raw resources, from the app's R. */
public final class RawResources {
    public static final int finished = R.raw.finished;
}
