/*
 * Counts down once per second in a TextView, then posts a finish event through EventManager and
 * closes. The constructor sends the first message and then overwrites number with ScreenManager's
 * value. The Handler delivers on the constructing thread's looper only after the constructor
 * returns, so the first tick already sees the new value.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.data.EventManager;
import com.bradatia.framework.dialog.BaseDialog;

public class CountDownDialog extends BaseDialog {
    private TextView count;
    /**
     * The default of 3 is replaced in the constructor before any tick reads it.
     */
    private int number = 3;
    private TextView textView;

    public CountDownDialog(Context context) {
        super(context);

        count = findViewById(R.id.count_down_number);
        textView = findViewById(R.id.count_down_text);
        textView.setText(Html.fromHtml("准备返回桌面并开始录屏"));

        // The handler is a field initializer, so it already exists here: it runs after
        // super(context) and before this body.
        handler.sendEmptyMessage(1);
        number = ScreenManager.getInstance().getCountDown();
        setCanceledOnTouchOutside(false);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // With a start of 3: ticks show 3, 2 and 1 one second apart, and the fourth tick,
                // about three seconds in, shows 0, posts the event and closes. A negative start
                // matches neither branch, so the dialog stays open.
                if (number > 0) {
                    count.setText(number + "");
                    number--;
                    // Clears any pending tick so that only one delayed chain keeps running.
                    this.removeMessages(1);
                    this.sendEmptyMessageDelayed(1, 1000);
                } else if (number == 0) {
                    count.setText(number + "");
                    EventManager.postCountDownFinishEvent();
                    dismiss();
                }
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.dialog_down_count;
    }
}
