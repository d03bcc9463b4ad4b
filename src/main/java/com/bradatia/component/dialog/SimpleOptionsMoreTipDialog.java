/*
 * Single-button tip dialog: setBusinessText fills in the title, content, small message and button
 * label. A click on the button cancels the dialog and then calls the listener passed to the
 * constructor, if one was given. The setter returns this so it can be chained after construction.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class SimpleOptionsMoreTipDialog extends BaseDialog implements View.OnClickListener {

	private View.OnClickListener left;
	private View.OnClickListener clickListener;
	private TextView id_click_tv;
	private TextView id_content_tv;
	private TextView id_title_tv;
	private TextView id_small_message_tv;

	public SimpleOptionsMoreTipDialog(Context context, View.OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;

		id_click_tv = (TextView) findViewById(R.id.id_click_tv);
		id_content_tv = (TextView) findViewById(R.id.id_content_tv);
		id_title_tv = (TextView) findViewById(R.id.id_title_tv);
		id_small_message_tv = (TextView) findViewById(R.id.id_small_message_tv);

		id_click_tv.setOnClickListener(this);
	}

	@Override
	protected int getContentView() {
		return R.layout.dialog_options_more_tip_simple;
	}

	@Override
	public void onClick(View v) {
		// Only id_click_tv is wired to this handler, so every click here comes from that button.
		cancel();
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	/**
	 * The argument s is the button label; the other three arguments go to the matching text views.
	 */
	public SimpleOptionsMoreTipDialog setBusinessText(CharSequence title, CharSequence content, CharSequence message, CharSequence s) {
		id_click_tv.setText(s);
		id_content_tv.setText(content);
		id_small_message_tv.setText(message);
		id_title_tv.setText(title);
		return this;
	}
}
