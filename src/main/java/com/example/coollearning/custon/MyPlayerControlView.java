/*
 * Extends ExoPlayer's control view with two extra buttons from its layout, back and cast, and
 * passes their clicks to one optional listener. The constructor wires both buttons once. A
 * listener set later through setCustomEventListener replaces any earlier one, and clicks that come
 * before any listener is set are dropped.
 */
package com.example.coollearning.custon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.coollearning.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * ExoPlayer's controls (layout R.layout.my_player_control_view) plus a back button and a 投屏
 * (cast to the big screen) button, reported through CustomEventListener.
 */
public class MyPlayerControlView extends PlayerControlView {
    private CustomEventListener customEventListener;

    public MyPlayerControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has already inflated the controls, so both buttons can be looked
        // up here; if the layout lacked either id, findViewById would return null and
        // setOnClickListener would throw.
        findViewById(R.id.player_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customEventListener != null) {
                    customEventListener.onBackClick();
                }
            }
        });
        findViewById(R.id.player_broadcast).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customEventListener != null) {
                    customEventListener.onBroadCastClick();
                }
            }
        });
    }

    public void setCustomEventListener(CustomEventListener listener) {
        this.customEventListener = listener;
    }

    public interface CustomEventListener {
        void onBackClick();

        //投屏
        void onBroadCastClick();
    }
}
