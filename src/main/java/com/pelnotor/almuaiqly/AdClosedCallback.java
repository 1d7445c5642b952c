/*
 * Subclass of the ads b_2 callback whose a() first runs the parent's a(), then asks PlayerActivity
 * to show its rating dialog.
 */
package com.pelnotor.almuaiqly;

class AdClosedCallback extends com.google.android.gms.ads.b_2 {

    final PlayerActivity playerActivity;

    AdClosedCallback(PlayerActivity playerActivity){
        this.playerActivity = playerActivity;
    }

    @Override
    public void a() {
        super.a();

        playerActivity.showRateDialog();
    }
}
