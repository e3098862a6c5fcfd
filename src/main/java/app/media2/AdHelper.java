package app.media2;

import android.content.Context;
import android.view.View;

import app.logging.AppLog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

	/**
	 * Test devices are added only while AppLog reports that logging is enabled. Otherwise the
	 * request is built with none.
	 */
	private static AdRequest buildRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		if (AppLog.isLoggable()) {
			builder
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("8270DB154DF9510CD923C747FAD16880")
				.addTestDevice("5A96EA5724C7554C8689D44ACC4C245F");
		}
		return builder.build();
	}

	/**
	 * Create {@link InterstitialAd} instance.
	 * <p>
	 * This method create and configure a {@link InterstitialAd} instance by specific AD unit id and listener.
	 * <p>
	 * For details see {@link InterstitialAd}.
	 * @param context context.
	 * @param adUnitId id
	 * @param listener listener.
	 * @return the interstitial AD instance.
	 */
	public static InterstitialAd createInterstitial(Context context, String adUnitId, AdListener listener) {
		InterstitialAd a = new InterstitialAd(context);
		a.setAdUnitId(adUnitId);
		a.setAdListener(listener);
		a.loadAd(buildRequest());
		return a;
	}

	/**
	 * Prepare banner AD.
	 * <p>
	 * This method hides the AD view and sets its listener.
	 * If {@code listener} is null, a listener that displays the AD view once an AD is loaded is used.
	 * @param adView the AD view instance.
	 * @param listener the listener.
	 */
	public static void loadBannerAd(final AdView adView, AdListener listener) {
		try {
			// The banner starts hidden. With the default listener it becomes visible only after
			// onAdLoaded, so a view with no loaded ad stays gone. A caller-supplied listener must
			// show the view itself.
			adView.setVisibility(View.GONE);
			adView.setAdListener(listener == null ? new AdListener() {
				@Override
				public void onAdLoaded() {
					adView.setVisibility(View.VISIBLE);
				}
			} : listener);
			adView.loadAd(buildRequest());
		}
		catch (Exception x) {}
	}
}
