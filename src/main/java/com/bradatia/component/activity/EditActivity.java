/*
 * Lets the user edit one profile text field chosen by the integer "type" extra, then passes the
 * result back through EventManager. refreshIntent reads the type and the starting content, picks a
 * subtitle and hint for types 11 to 15, and finishes for any other value. initView applies the
 * length limit and keyboard kind, and loadData fills the view. On save, phone numbers are checked
 * locally, while a nickname (type 11) goes to DataManager for a repeat check and is posted only
 * once a NickNameIsRepeat event says it is free.
 */
package com.bradatia.component.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.model.response.NickNameIsRepeat;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditActivity extends TBaseActivity implements View.OnClickListener {

    private EditText input;
    private String hint;
    private String subTitle;
    private String content;
    private int type;
    /**
     * Default character limit of 50; only type 11 lowers it to 12. initView builds the
     * LengthFilter from whatever value this holds when it runs.
     */
    private int maxLeng = 50;

    @Override
    public int getContentView() {
        return R.layout.activity_edit;
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        try {
            type = this.getIntent().getIntExtra("type", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            content = this.getIntent().getStringExtra("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: type 13 gets the phone subtitle and hint and keeps the limit at 50, while type
        // 20 matches no branch and the screen is finished.
        if (type == 11) {
            subTitle = getString(R.string.edit_subtitle_name);
            hint = getString(R.string.edit_hint_name);
            maxLeng = 12;
        } else if (type == 12) {
            subTitle = getString(R.string.edit_subtitle_area);
            hint = getString(R.string.edit_hint_area);
        } else if (type == 14) {
            subTitle = getString(R.string.edit_subtitle_qq);
            hint = getString(R.string.edit_hint_qq);
        } else if (type == 13) {
            subTitle = getString(R.string.edit_subtitle_phone);
            hint = getString(R.string.edit_hint_phone);
        } else if (type == 15) {
            subTitle = getString(R.string.edit_subtitle_email);
            hint = getString(R.string.edit_hint_email);
        } else {
            finish();
        }
    }

    /**
     * Returns the current text, or an empty string when the EditText reports null text, so the
     * validators and posted events never receive null.
     */
    public String getInput() {
        if (input.getText() != null) {
            return input.getText().toString();
        }
        return "";
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbStyleBlue();
        toogleAbTitle(false);

        setStatusBar(ActivityCompat.getColor(this, R.color.ab_background_blue_3), false);
    }

    @Override
    public void initView() {
        input = (EditText) findViewById(R.id.edit_input);
        super.initView();

        abEditSave.setVisibility(View.VISIBLE);
        abEditSave.setOnClickListener(this);

        input.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLeng)
        });

        // Types 13 and 14 switch the keyboard to phone and number layouts; every other type keeps
        // the input type from the layout.
        if (type == 13) {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (type == 14) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        if (hint != null) {
            input.setHint(hint);
        }
        if (subTitle != null) {
            setAbSubTitle(subTitle);
        }
        if (content != null) {
            input.setText(content);
        }
        // Puts the cursor after the last character: content "abc" gives selection 3, and with no
        // content the text is empty and the selection is 0.
        input.setSelection(input.getText().toString().length());
    }

    @Override
    public void onClick(View v) {
        if (v == abEditSave) {

            // A phone number that fails StringUtil.isMatchMobile shows a toast and keeps the
            // screen open without posting anything.
            if (type == 13) {
                if (!StringUtil.isMatchMobile(getInput())) {
                    ToastHelper.s("手机号码格式不正确");
                    return;
                }
            }
            // 昵称
            if (type == 11) {
                // The save waits for the repeat check; onMessage later posts the edit and closes
                // the screen.
                DataManager.nickNameIsRepeat(getInput());
                return;
            }

            EventManager.postEdit2PersonalEvent(type, getInput());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final NickNameIsRepeat message) {
        // A failed request or a reply without data does nothing, so the screen stays open; a
        // repeated name shows the server's info text instead of saving.
        if (message.isResult()) {
            if (message.getData() != null) {
                if (message.getData().getIsRepeat()) {
                    ToastHelper.s(message.getData().getInfo());
                    return;
                }

                EventManager.postEdit2PersonalEvent(type, getInput());
                finish();
            }
        }
    }

}
