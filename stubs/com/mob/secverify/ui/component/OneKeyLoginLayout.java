// Stand-in for the MobTech SecVerify SDK: the login page layout, reduced to its agreement checkbox.
package com.mob.secverify.ui.component;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mob.secverify.login.OneKeyLoginListener;

public class OneKeyLoginLayout extends LinearLayout {
    private final CheckBox agreeCheckBox;
    private final OneKeyLoginListener listener;

    public OneKeyLoginLayout(Context context, OneKeyLoginListener listener) {
        super(context);
        this.listener = listener;
        agreeCheckBox = new CheckBox(context);
        addView(agreeCheckBox);
    }

    public boolean getCheckboxState() {
        return agreeCheckBox.isChecked();
    }

    public void resetCheckboxState(boolean checked) {
        agreeCheckBox.setChecked(checked);
    }
}
