/*
 * Confirms that a video was shared and offers three follow-ups: open the player square, open the
 * video application, or just close. The constructor picks the heading from the type constant and
 * logs a share-success event each time it runs. Every button goes through onClick, which performs
 * its action and then dismisses the dialog.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

public class ShareToPlayerSquareDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    private TextView share_text;
    private LinearLayout to_square;
    private TextView open_va;
    private TextView confirm;

    /**
     * Passed as the constructor type to select the heading text; each constant picks a different
     * one.
     */
    public static final int TYPE_SHARE_TO_SYSJ = 1;
    public static final int TYPE_SHARE_TO_OTHER = 2;

    public ShareToPlayerSquareDialog(Context context, int type) {
        super(context);
        this.context = context;

        share_text = (TextView) findViewById(R.id.share_to_square_text);
        to_square = (LinearLayout) findViewById(R.id.share_to_square_to_square);
        open_va = (TextView) findViewById(R.id.share_to_square_open_va);
        confirm = (TextView) findViewById(R.id.share_to_square_confirm);

        // A type other than these two constants leaves the heading text from the layout unchanged.
        if (type == TYPE_SHARE_TO_SYSJ) {
            share_text.setText("你的视频已经分享到：");
        } else if (type == TYPE_SHARE_TO_OTHER) {
            share_text.setText("你的视频已经同步分享到：");
        }

        to_square.setOnClickListener(this);
        open_va.setOnClickListener(this);
        confirm.setOnClickListener(this);
        UmengAnalyticsHelper2.onEvent("fenxiang","本地分享成功");
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_share_to_player_square;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_square_to_square:
                ActivityManager.startPlayerSquareActivity(context);
                break;
            case R.id.share_to_square_open_va:
                // Also records a video-application download event with the first analytics helper.
                IntentHelper.openVideoApplication(true);
                UmengAnalyticsHelper.onEvent(getContext(),"210_videoApplication_download");
                break;
            // Confirm has no action of its own; it only falls through to the dismiss below.
            case R.id.share_to_square_confirm:
                break;
        }
        dismiss();
    }
}
