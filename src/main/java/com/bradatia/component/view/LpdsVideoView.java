/*
 * Extends the pldroid player's PLVideoView and tags it with the empty ILpdsVideoPlay interface.
 * Its constructors only pass their arguments through to the base class.
 */
package com.bradatia.component.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;

public class LpdsVideoView extends PLVideoView  implements ILpdsVideoPlay {

    private AVOptions mAVOptions;
    private long mStartTime = 0;


    public LpdsVideoView(Context context) {
        super(context);
    }

    public LpdsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LpdsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
