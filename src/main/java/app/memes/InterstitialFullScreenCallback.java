/*
 * Reacts to interstitial ad events by clearing the shared MainActivity.interstitialAd slot. After
 * a dismissal it also starts a fresh load, and InterstitialLoadCallback writes that load's result
 * back into the same static field.
 */
package app.memes;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.jvm.internal.Ref;

import memes.afrisoftventures.kenyamemeslatest.MainActivity;
import memes.afrisoftventures.kenyamemeslatest.R;

public final class InterstitialFullScreenCallback extends x3.j_2 {
    public final Context context;
    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "Ad was dismissed.");
        MainActivity.interstitialAd = null;
        // Clearing before reloading keeps the slot null until the new load succeeds, so the
        // dismissed ad cannot be reused.
        loadInterstitial(context);
    }
    private void loadInterstitial(Context context){
        String adUnitId;
        // The holder is local to this call, so once the method returns only
        // MainActivity.interstitialAd keeps the loaded ad for the rest of the app.
        Ref.ObjectRef<y3.b_2> adHolder = new Ref.ObjectRef<>();

        d5.vm requestBuilder = new d5.vm();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        d5.wm adRequest = new d5.wm(requestBuilder);

        // Test ad unit on debug builds only
        if("release".equals("debug")){
            adUnitId = context.getString(R.string.admob_interstitial_test);
        }else {
            adUnitId = context.getString(R.string.admob_interstitial);
        }

        y3.c_2 callback = new InterstitialLoadCallback(adHolder);

        // Each check throws NullPointerException with its message before any load starts.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        new d5.xu<>(context, adUnitId).d(adRequest, callback);
    }

    @Override
    public void b(x3.a_2 adError) {
        // Called when fullscreen content failed to show.
        Log.d("MainActivity", "Ad failed to show.");
        // Unlike a(), this path starts no reload, so the slot stays null after a show failure.
        MainActivity.interstitialAd = null;
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        Log.d("MainActivity", "Ad showed fullscreen content.");
    }


    public InterstitialFullScreenCallback(Context context) {
        super();
        this.context = context;
    }
}
