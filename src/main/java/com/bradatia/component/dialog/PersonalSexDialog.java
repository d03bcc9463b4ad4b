/*
 * Lets the user pick a gender, reports the choice to an optional Sexable listener and then closes.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class PersonalSexDialog extends BaseDialog implements View.OnClickListener {

    private Sexable listener;
    private TextView male;
    private TextView female;

    public PersonalSexDialog(Context context, Sexable listener) {
        super(context);
        this.listener = listener;

        male = (TextView) findViewById(R.id.personalsex_male);
        female = (TextView) findViewById(R.id.personalsex_female);
        male.setOnClickListener(this);
        female.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_personalsex;
    }

    @Override
    public void onClick(View v) {
        if (v == male) {
            // Male reports the label 男 with code 1 and female reports 女 with code 0, so the
            // listener gets both a display string and a numeric value.
            if (listener != null) listener.sex("男", 1);
        } else if (v == female) {
            if (listener != null) listener.sex("女", 0);
        }
        dismiss();
    }

    /**
     * Receives the display label and the numeric code chosen in onClick.
     */
    public interface Sexable {
        void sex (String name, int sex);
    }
}
