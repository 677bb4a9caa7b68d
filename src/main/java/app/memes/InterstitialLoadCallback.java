/*
 * Receives the outcome of an interstitial load and records the ad both in the caller's holder and
 * in the static MainActivity.interstitialAd slot.
 */
package app.memes;

import android.util.Log;

import kotlin.jvm.internal.Ref;

import memes.afrisoftventures.kenyamemeslatest.MainActivity;

public final class InterstitialLoadCallback extends y3.c_2 {
    public final Ref.ObjectRef<y3.b_2> adHolder;

    @Override
    public void a(x3.k_2 error) {
        Log.d("Admob", error.b);
        // Only the holder is reset on failure; MainActivity.interstitialAd keeps its earlier
        // value.
        adHolder.element = null;
    }

    @Override
    public void b(Object loaded) {
        y3.b_2 ad = (y3.b_2) loaded;
        Log.d("Admob", "Ad was loaded."); // Check log messages to see when ad is loaded

        adHolder.element = ad; //set ad
        MainActivity.interstitialAd = ad;
    }

    public InterstitialLoadCallback(Ref.ObjectRef<y3.b_2> holder) {
        super();
        this.adHolder = holder;
    }
}
