/*
 * Confirmation dialog whose message arrives as HTML and is rendered with Html.fromHtml; only
 * confirm calls the listener, and every click closes the dialog.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class VideoManagerDeleteDialog extends BaseDialog implements View.OnClickListener{
    private TextView cancel;
    private TextView confirm;

    private String string;
    private DialogInterface.OnClickListener listener;
    private TextView text;

    /**
     * Returns the text as rendered, so HTML tags from the constructor string are not included; an
     * empty string is returned when the view holds no text.
     */
    public String getText() {
        if (text.getText() != null) {
            return text.getText().toString();
        } else {
            return  "";
        }
    }

    public VideoManagerDeleteDialog(Context context,String string,DialogInterface.OnClickListener listener) {
        super(context);
        this.string = string;
        this.listener = listener;

        cancel = findViewById(R.id.videomanagerdelete_cancel);
        confirm = findViewById(R.id.videomanagerdelete_confirm);
        text = findViewById(R.id.videomanagerdelete_text);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // A null string leaves whatever text the layout defines.
        if (string != null) {
            text.setText(Html.fromHtml(string));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_videomanagerdelete;
    }

    @Override
    public void onClick(View v) {
        if (v == confirm) {
            if(listener != null){
                // which receives the confirm view's id rather than a DialogInterface button
                // constant.
                listener.onClick(VideoManagerDeleteDialog.this,v.getId());
            }
        }
        // Runs for cancel too, which has no callback of its own.
        dismiss();
    }
}
