/*
 * Hands the tapped list position back to the caller. It builds an Intent carrying the position as
 * the "songIndex" extra, sets that Intent as PlayList's result with code 100, and finishes
 * PlayList so the result is delivered.
 */
package com.pelnotor.almuaiqly;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PlayListItemClickListener implements AdapterView.OnItemClickListener {

    final PlayList playList;

    PlayListItemClickListener(PlayList playList){
        this.playList = playList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(playList.getApplicationContext(), PlayerActivity.class);
        intent.putExtra("songIndex", position);
        playList.setResult(100, intent);
        playList.finish();
    }
}
