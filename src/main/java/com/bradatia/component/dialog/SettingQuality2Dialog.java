/*
 * Lets the user pick a recording quality from a radio list and reports the choice to a Qualityable
 * callback. The constructor reads the current key and label from the recording settings. load then
 * builds the option list once, inflates one row per option and wires each row's label and radio
 * button to allInChoose. allInChoose either applies the choice through chooseNow or, for the 1080p
 * key under certain conditions, first asks whether to turn on continuous recording. update
 * repaints every row from qualityKey and is called after each change to that field.
 */
package com.bradatia.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.model.entity.QualityEntity;
import com.bradatia.data.model.entity.SoudEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingQuality2Dialog extends BaseDialog {

	/**
	 * Receives the chosen quality key and whether that option is flagged VIP.
	 */
	public interface Qualityable {
		public void quality(String keyName, boolean isVip);
	}

	/**
	 * Key of the selected option; update compares it with each entity key to decide which row is
	 * checked.
	 */
	private String qualityKey;
	private String text;
	/**
	 * Confirmation prompt, created on the first qualifying 1080p pick and reused on later ones.
	 */
	private Dialog dialog;
	private boolean isHuawei = false;
	/**
	 * Time of the last chooseNow call, used to drop callbacks that arrive within 500 ms of the
	 * previous one.
	 */
	private long mLastClickTime = 0;

	private ViewGroup id_check_Layout;
	private List<QualityEntity> qualityEntities;

	private Qualityable listener;

	public SettingQuality2Dialog(Context context, Qualityable listener) {
		super(context);
		this.listener = listener;

		text = PreferencesHepler.getInstance().getRecordingSetting()
				.getQualityText();
		qualityKey = PreferencesHepler.getInstance().getRecordingSetting()
				.getQuality();
		load();
	}

	private void load() {
		// On the huawei channel the auto option is left out and the 1080p and 720 options are
		// flagged VIP.
		if ("huawei".equals(UmengAnalyticsHelper.getChannel())) {
			isHuawei = true;
		}
		// The list and its rows are built only while qualityEntities is null, so calling load
		// again adds no duplicate rows.
		if (qualityEntities == null) {
			id_check_Layout = (ViewGroup) findViewById(R.id.id_check_Layout);
			qualityEntities = new ArrayList<>();
			if (!isHuawei) {
				// Order matters because row i of id_check_Layout is matched to entity i: off the
				// huawei channel the rows are auto, 1080p, 720, 480, 360, and on it they are the
				// last four.
				QualityEntity autoSound = new SoudEntity();
				autoSound.setShowName("");
				autoSound.setName("");
				autoSound.setQualityNick("自动(推荐)");
				autoSound.setKey("auto");
				qualityEntities.add(autoSound);
			}

			QualityEntity quality1 = new SoudEntity();
			quality1.setShowName("");
			quality1.setName("");
			quality1.setVip(isHuawei);
			quality1.setQualityNick("1080p");
			quality1.setKey("ultraHigh");
			qualityEntities.add(quality1);

			QualityEntity quality2 = new SoudEntity();
			quality2.setShowName("");
			quality2.setName("");
			quality2.setVip(isHuawei);
			quality2.setQualityNick("720");
			quality2.setKey("standard");
			qualityEntities.add(quality2);

			QualityEntity quality3 = new QualityEntity();
			quality3.setShowName("");
			quality3.setName("");
			quality3.setQualityNick("480");
			quality3.setKey("high");
			qualityEntities.add(quality3);

			QualityEntity quality4 = new SoudEntity();
			quality4.setShowName("");
			quality4.setName("");
			quality4.setQualityNick("360");
			quality4.setKey("low");
			qualityEntities.add(quality4);

			// Rows are added in list order so that getChildAt(i) later returns the row for entity
			// i.
			for (int i = 0; i < qualityEntities.size(); i++) {
				View view = LayoutInflater.from(context).inflate(
						R.layout.adapter_simple_quality, null, false);
				id_check_Layout.addView(view);
			}
		}

		// On the first load this marks the current key's row before any listeners are attached, so
		// setting the checked states here triggers no choice.
		update();
		for (int i = 0; i < qualityEntities.size(); i++) {
			View view = id_check_Layout.getChildAt(i);
			View vip_tag = view.findViewById(R.id.vip_tag);
			vip_tag.setVisibility(qualityEntities.get(i).isVip() ? View.VISIBLE
					: View.GONE);
			View item_line = view.findViewById(R.id.item_line);
			// Hides the divider on the last row only; with five options, rows 0 to 3 show it and
			// row 4 hides it.
			item_line
					.setVisibility(i == (qualityEntities.size() - 1) ? View.GONE
							: View.VISIBLE);
			((TextView) view.findViewById(R.id.text1)).setText(qualityEntities
					.get(i).getQualityNick());

			// Copied into a final local so the anonymous listeners can capture the row index.
			final int position = i;
			view.findViewById(R.id.text1).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							allInChoose(qualityEntities.get(position));
						}
					});
			((RadioButton) view.findViewById(R.id.id_RadioButton1))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton c,
								boolean isCheck) {
							// Reacts only to checking; unchecks made by update arrive with false
							// and are ignored.
							if (isCheck) {
								allInChoose(qualityEntities.get(position));
							}
						}
					});
		}
		findViewById(R.id.settingquality_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dismiss();
					}
				});
	}

	private void allInChoose(final QualityEntity qity) {
		// The confirmation path is taken only for the ultraHigh key when continuous recording is
		// off and VipManager reports level 3; every other pick is applied at once.
		if (qity.getKey() == "ultraHigh"
				&& qity.getKey() != "auto"
				&& !PreferencesHepler.getInstance().getRecordingSetting()
						.isKeepRecording()
				&& VipManager.getInstance().isLevel3()) {
			// 选择1080p且未开启自动继续录制时，提示是否开启
			if (dialog == null) {
				// On the first qualifying pick the prompt is created here and the method returns;
				// later picks reuse the same dialog and show it again if it is hidden.
				dialog = DialogManager.showNormalDialog(context, "自动继续录制",
						"因安卓部分机型录制视频达到4G大小时会中断录制，所以是否开启 自动继续录制 功能？", "开启",
						"不需要", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// When the first-click flag is unset, the choice is applied
								// without changing continuous recording; when it is set, the flag
								// is cleared and the quality is left unchanged this time.
								if (!PreferencesHepler.getInstance()
										.getFirstClickKeepRecordDismiss()) {
									chooseNow(qity);
								} else {
									PreferencesHepler.getInstance()
											.firstClickKeepRecordingDismiss(
													false);
								}
								update();
								SettingQuality2Dialog.this.dismiss();
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Turns on continuous recording before applying the 1080p choice.
								PreferencesHepler.getInstance()
										.saveRecordingSettingKeepRecording(true);
								chooseNow(qity);
								update();
								SettingQuality2Dialog.this.dismiss();
							}
						}, new NormalDialog.OnDialogDismissListener() {
							@Override
							public void dismiss() {
								// Repaints when the prompt closes, so a 1080p row the user checked
								// is cleared again if qualityKey was not changed.
								SettingQuality2Dialog.this.update();
							}
						});

				return;
			}

			if (!dialog.isShowing()) {
				dialog.show();
			}
			return;
		} else {
			chooseNow(qity);
			update();
			return;
		}
	}

	private void chooseNow(QualityEntity qity) {
		// Closes this dialog before the listener is told of the new key.
		dismiss();
		qualityKey = qity.getKey();
		text = qity.getQualityNick();
		// For example, a second pick 200 ms after the first skips the callback but still updates
		// qualityKey, text and mLastClickTime, so a run of rapid picks keeps suppressing it.
		long onceClickTime = System.currentTimeMillis() - mLastClickTime;
		if (listener != null && onceClickTime >= 500) {
			listener.quality(qualityKey, qity.isVip());
		}
		mLastClickTime = System.currentTimeMillis();
	}

	/**
	 * Colours and checks the row whose key equals qualityKey and clears the others; a null or
	 * unmatched key leaves every row unchecked.
	 */
	private void update() {
		for (int i = 0; i < qualityEntities.size(); i++) {
			View view = id_check_Layout.getChildAt(i);
			if (qualityKey != null
					&& qualityKey.equals(qualityEntities.get(i).getKey())) {
				((TextView) view.findViewById(R.id.text1)).setTextColor(context
						.getResources().getColor(R.color.menu_help_blue_1));
				((RadioButton) view.findViewById(R.id.id_RadioButton1))
						.setChecked(true);
			} else {
				((TextView) view.findViewById(R.id.text1)).setTextColor(context
						.getResources().getColor(R.color.color_666666));
				((RadioButton) view.findViewById(R.id.id_RadioButton1))
						.setChecked(false);
			}
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.dialog_settingquality2;
	}
}
