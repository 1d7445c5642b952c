/*
 * Implements the e.c_2 callback with an empty a(b_2), so any status passed to it is ignored.
 */
package com.pelnotor.almuaiqly;

class AboutAdListener implements com.google.android.gms.ads.e.c_2 {

    final About about;

    AboutAdListener(About about){
        this.about = about;
    }

    @Override
    public void a(com.google.android.gms.ads.e.b_2 status) {

    }
}
