/*
 * Empty handler for the e.c_2 callback on the PlayList screen. Any status passed to a(b_2) is
 * ignored.
 */
package com.pelnotor.almuaiqly;

class PlayListAdListener implements com.google.android.gms.ads.e.c_2{

    final PlayList playList;

    PlayListAdListener(PlayList playList){
        this.playList = playList;
    }

    @Override
    public void a(com.google.android.gms.ads.e.b_2 status) {

    }
}
