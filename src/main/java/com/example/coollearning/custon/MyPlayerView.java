package com.example.coollearning.custon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.example.coollearning.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * ExoPlayer's PlayerView whose controller is a MyPlayerControlView. The app's
 * res/layout/exo_player_view.xml (overriding the library's) puts MyPlayerControlView in the
 * controller's place, so PlayerView shows, hides and feeds it as usual; it is exposed as
 * {@link #controller}.
 */
public class MyPlayerView extends PlayerView {
    public MyPlayerControlView controller;

    public MyPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        controller = findViewById(R.id.exo_controller);
    }
}
