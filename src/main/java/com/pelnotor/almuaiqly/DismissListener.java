/*
 * Click handler whose onClick only dismisses the dialog it was built with. It does nothing to the
 * stored PlayerActivity.
 */
package com.pelnotor.almuaiqly;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

    final PlayerActivity playerActivity;
    final Dialog dialog;

    DismissListener(PlayerActivity playerActivity, Dialog dialog){
        this.playerActivity = playerActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
