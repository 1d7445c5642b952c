/*
 * Click handler that dismisses the dialog it was built with and then finishes PlayerActivity, so a
 * dialog button closes the whole screen.
 */
package com.pelnotor.almuaiqly;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {

    final PlayerActivity playerActivity;
    final Dialog dialog;

    DismissAndFinishListener(PlayerActivity playerActivity, Dialog dialog){
        this.playerActivity = playerActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        playerActivity.finish();
    }
}
