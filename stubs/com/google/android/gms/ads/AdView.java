package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view. No ad ever loads here: the slot stays the plain block
 * that its layout gives it.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, while the real view requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
