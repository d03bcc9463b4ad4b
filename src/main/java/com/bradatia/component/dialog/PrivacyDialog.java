/*
 * Privacy consent dialog whose two text blocks contain tappable privacy-policy and
 * service-agreement links, with agree and refuse buttons. initViews builds both blocks through
 * buidleString, which finds each agreement title inside the string resource and makes that range
 * clickable and coloured. Either button notifies the listener set with setOnItemClickListener, if
 * there is one, and then dismisses the dialog.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.TextUtil;

public class PrivacyDialog extends BaseDialog implements View.OnClickListener {
	
	 private OnItemClickListener mListener;

	public PrivacyDialog(Context context) {
        // Passes theme 0 to the base dialog constructor.
        this(context, 0);
    }
	
	public PrivacyDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }
	
	@Override
	protected int getContentView() {
		return R.layout.dialog_privacy_layout;
	}

	private void initViews(){
		TextView mContentView = (TextView) findViewById(R.id.privacy_content);
		TextView mToastview = (TextView) findViewById(R.id.privacy_toast);
		TextView mAgreeView = (TextView) findViewById(R.id.privacy_agree);
		TextView mRefuseView = (TextView) findViewById(R.id.privacy_refuse);
		// Touching outside does not close the dialog, so the user closes it with agree or refuse.
		setCanceledOnTouchOutside(false);
		mAgreeView.setOnClickListener(this);
		mRefuseView.setOnClickListener(this);
		mContentView.setText(buidleString(context.getString(R.string.welcome_permission_text1)));
		mContentView.setMovementMethod(LinkMovementMethod.getInstance());
		mToastview.setText(buidleString(context.getString(R.string.welcome_permission_txt2)));
		mToastview.setMovementMethod(LinkMovementMethod.getInstance()); // 加这个才能点击

	}
	
	/**
	 * Each linked range starts one character before the found title and ends one after it: a title
	 * of length 4 at index 10 covers 9 to 15. Any exception while finding or styling the ranges is
	 * caught, and the span is returned with whatever styling was applied before it.
	 */
	private Spanned buidleString(String str){
		SpannableString span = new SpannableString(str);
		try{
			String privacyTxt = context.getString(R.string.about_privacy);
			String serviceTxt = context.getString(R.string.about_service_agreement);
			int index = str.indexOf(privacyTxt);
			int index2 = str.indexOf(serviceTxt);
			int color = ActivityCompat.getColor(context, R.color.menu_help_blue_1);
			TextUtil.setSpanClick(span, index - 1, (index - 1) + privacyTxt.length() + 2, new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					ActivityManager.startPrivacyActivity2(context);
				}
			});
			
			TextUtil.setSpanClick(span, index2 - 1, (index2 - 1) + serviceTxt.length() + 2, new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					ActivityManager.startServiceAgreementActivity2(context);
				}
			});
			TextUtil.setForegroundColorText(span, index - 1, (index - 1) + privacyTxt.length() + 2, color);
			TextUtil.setForegroundColorText(span, index2 - 1, (index2 - 1) + serviceTxt.length() + 2, color);
			
			
			return span;
		}catch(Exception e){
			e.printStackTrace();
			return span;
		}
		
	}

	@Override
	public void onClick(View v) {
		// Both buttons notify the listener before dismissing, so the listener runs while the
		// dialog is still showing.
		if(v.getId() == R.id.privacy_agree){
			if(mListener != null){
				mListener.OnAgree();
			}
			dismiss();
		}else if(v.getId() == R.id.privacy_refuse){
			if(mListener != null){
				mListener.OnRefuse();
			}
			dismiss();
		}
		
	}
	
	/**
	 * Can be set after construction; until then, either button only dismisses the dialog.
	 */
	public void setOnItemClickListener(OnItemClickListener listener){
		mListener = listener;
	}
	
	public interface OnItemClickListener {
		void OnAgree();
		void OnRefuse();
	}

}
