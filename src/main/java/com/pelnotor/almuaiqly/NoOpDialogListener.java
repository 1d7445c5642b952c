/*
 * Dialog button listener whose onClick is empty. It holds a PlayerActivity reference but takes no
 * action when pressed.
 */
package com.pelnotor.almuaiqly;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final PlayerActivity playerActivity;

    NoOpDialogListener(PlayerActivity playerActivity){
        this.playerActivity = playerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No OP
    }
}
