/*
 * Screen where a member types an invitation code and submits it under their member id. The right
 * action-bar button is enabled and colored only while the field holds text. Tapping it sends the
 * code through DataManager and locks the field. The Invite_codeEntity handler unlocks the field
 * and, on success, closes the screen after a short delay.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.Invite_codeEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterInvitataionCodeActivity extends TBaseActivity {
    private ImageView ab_left;
    private TextView ab_right;
    private EditText edit_text;

    @Override
    public int getContentView() {
        return R.layout.layout_invation_code;
    }

    @Override
    public void initView() {
        ab_right = (TextView) findViewById(R.id.ab_right);
        ab_left = (ImageView) findViewById(R.id.ab_goback);
        edit_text = (EditText) findViewById(R.id.edit_text);
        // The title and right button sizes are set in pixels, from design values 36 and 28 scaled
        // by TextUtil.getScaleValue.
        super.initView();
        ((TextView) findViewById(R.id.ab_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(36.0F));
        ((TextView) findViewById(R.id.ab_right)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28.0F));
        ab_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        ab_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Input that StringUtil.isNull treats as empty sends nothing. Disabling the field
                // keeps the submitted code from being edited while the upload is pending.
                if (!StringUtil.isNull(edit_text.getText().toString())) {
                    DataManager.upLoadInviteCode(PreferencesHepler.getInstance().getMember_id(), edit_text.getText().toString());
                    edit_text.setEnabled(false);
                }
            }
        });

        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Empty text makes the button grey, dark-text and disabled; any text makes it
                // blue, white-text and enabled. This runs only after the first edit, so until then
                // the button keeps its state from the layout.
                if (StringUtil.isNull(edit_text.getText().toString())) {
                    ab_right.setBackgroundColor(getResources().getColor(R.color.color_gray_178));
                    ab_right.setTextColor(Color.parseColor("#333333"));
                    ab_right.setEnabled(false);
                } else {
                    ab_right.setBackgroundColor(getResources().getColor(R.color.menu_alpha_blue));
                    ab_right.setTextColor(getResources().getColor(R.color.ab_background_white));
                    ab_right.setEnabled(true);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Invite_codeEntity message) {
        // The field is re-enabled on any reply, so after a failure the user can correct the code
        // and submit again.
        edit_text.setEnabled(true);
        if (message.isResult()) {
            // Closes the screen 2000 ms after a successful reply; posting through ab_right runs
            // finish on the main thread.
            ab_right.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }
}
