/*
 * Builds a list of playlist_item rows from the "conString" extra and leaves the choice to
 * PlayListItemClickListener. PlayerActivity's onActivityResult takes the choice when the request
 * and result codes are both 100.
 */
package com.pelnotor.almuaiqly;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the surah titles passed as "conString"; a row's click returns its index to PlayerActivity.
 */
public class PlayList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);

        com.google.android.gms.ads.l.a(this, new PlayListAdListener(this));

        ListView listView = findViewById(R.id.playlist);
        // The caller must put a "conString" list in the intent.
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.playlist_item,
                getIntent().getStringArrayListExtra("conString")));
        listView.setOnItemClickListener(new PlayListItemClickListener(this));
    }
}
