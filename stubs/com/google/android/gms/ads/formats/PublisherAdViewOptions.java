// Stand-in for the ad SDK's publisher ad view options.
package com.google.android.gms.ads.formats;

public final class PublisherAdViewOptions {
}
