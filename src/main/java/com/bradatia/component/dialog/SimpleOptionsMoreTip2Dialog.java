/*
 * Two-button tip dialog whose title, content, small message and button labels are filled in
 * through setBusinessText. Its agree and cancel buttons forward to listeners passed to the
 * constructor. onClick cancels the dialog first and then calls the listener for the clicked
 * button; if that listener is null, the dialog simply closes. The setters return this so they can
 * be chained after construction.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class SimpleOptionsMoreTip2Dialog extends BaseDialog implements View.OnClickListener {

	private View.OnClickListener cancel;
	private View.OnClickListener agree;
	private TextView id_agree_tv;
	private TextView id_cancel_tv;
	private TextView id_content_tv;
	private TextView id_title_tv;
	/**
	 * Public so callers can reach the small-message view directly, beyond what setSmallTextColor
	 * offers.
	 */
	public TextView id_small_message_tv;

	public SimpleOptionsMoreTip2Dialog(Context context, View.OnClickListener cancel, View.OnClickListener agree) {
		super(context);
		this.cancel = cancel;
		this.agree = agree;

		id_agree_tv = (TextView) findViewById(R.id.id_agree_tv);
		id_cancel_tv = (TextView) findViewById(R.id.id_cancel_tv);
		id_content_tv = (TextView) findViewById(R.id.id_content_tv);
		id_title_tv = (TextView) findViewById(R.id.id_title_tv);
		id_small_message_tv = (TextView) findViewById(R.id.id_small_message_tv);

		id_cancel_tv.setOnClickListener(this);
		id_agree_tv.setOnClickListener(this);
	}

	@Override
	protected int getContentView() {
		return R.layout.dialog_options_more_2_tip_simple;
	}

	@Override
	public void onClick(View v) {
		// Cancels before forwarding, so the listener runs after the dialog has started closing.
		cancel();
		switch (v.getId()) {
			case R.id.id_agree_tv:
				if (agree != null) {
					agree.onClick(v);
				}
				break;
			case R.id.id_cancel_tv:
				if (cancel != null) {
					cancel.onClick(v);
				}
			default:
				break;
		}
	}

	/**
	 * The argument s becomes the cancel label and agree the agree label; the agree parameter
	 * shadows the listener field of the same name, so this only sets text.
	 */
	public SimpleOptionsMoreTip2Dialog setBusinessText(CharSequence title, CharSequence content, CharSequence message, CharSequence s, CharSequence agree) {
		id_agree_tv.setText(agree);
		id_cancel_tv.setText(s);
		id_content_tv.setText(content);
		id_small_message_tv.setText(message);
		id_title_tv.setText(title);
		return this;
	}

	/**
	 * Does nothing if the view was not found in the layout.
	 */
	public SimpleOptionsMoreTip2Dialog setSmallTextColor(int color) {
		if (id_small_message_tv != null) {
			id_small_message_tv.setTextColor(color);
		}
		return this;
	}

}
