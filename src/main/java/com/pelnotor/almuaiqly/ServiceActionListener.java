/*
 * Starts PlayerService with one fixed action on every click. PlayerActivity makes one instance for
 * next and one for previous, and any action string passes through unchecked.
 */
package com.pelnotor.almuaiqly;

import android.content.Intent;
import android.view.View;

/**
 * Sends one action, such as "action.ACTION_NEXT", to PlayerService.
 */
class ServiceActionListener implements View.OnClickListener {
    final PlayerActivity activity;
    final String action;

    ServiceActionListener(PlayerActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        activity.startService(new Intent(activity, PlayerService.class).setAction(action));
    }
}
