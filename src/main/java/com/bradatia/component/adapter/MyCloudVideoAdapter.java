/*
 * Drives a ListView of the user's cloud videos, mixed with ad rows of several kinds, all drawn
 * from one VideoImage list. getView picks a layout by view type: template ads get a bare
 * container, and every other row reuses one inflated layout. In that layout a per-kind binder
 * fills one section, and setAdStatus then shows only that section. Video rows wire play, share,
 * delete, download and export actions. In delete mode they read and write the static selection
 * lists on VideoManagerFragment, whose Boolean flags are indexed by position. A download first
 * calls DataManager.checkVideoLoad with the video key and remembers the row in thisVideoImage;
 * goLoad must later be called with that same key to start the task.
 */
package com.bradatia.component.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.dialog.ExprotFileDialog;
import com.bradatia.component.dialog.ExprotFileSuccessDialog;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.component.fragment.VideoManagerFragment;
import com.bradatia.component.manager.FileCopyManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.manager.download.ITask;
import com.bradatia.component.manager.download.cloud.LpdsCloudVideoLoadSupport;
import com.bradatia.component.manager.download.LoadListener;
import com.bradatia.component.popupwindows.CloudVideoMorePopWindow;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.data.Constant_Data;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.entity.CloudLoadEntity;
import com.bradatia.data.model.entity.EventMessage;
import com.bradatia.data.model.entity.VideoImage;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.GDTUnionSDKUtil;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.URLUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCloudVideoAdapter extends BaseAdapter {
	private static final int TEMPLATE = 1;
	/**
	 * Holds the caller's list object itself, not a copy, so edits the caller makes appear on the
	 * next notifyDataSetChanged; getCount and getItem give 0 and null when it is null.
	 */
	private List<VideoImage> data = new ArrayList<VideoImage>();
	private Activity context;
	private LayoutInflater inflater;
	/**
	 * Set on every bind to the holder of the row being drawn; listeners that must act on their own
	 * row use the final rowHolder copy made in getView instead.
	 */
	private ViewHolder holder;
	public static final String TAG = "MyCloudVideoAdapter";
	/**
	 * Latest download-confirm dialog built for a GDT_AD row; each confirm request replaces it.
	 */
	private NormalDialog dialog;
	private VideoManagerFragment fragment;
	/**
	 * Refreshed on every notifyDataSetChanged: the logged-in member id, or "" when logged out;
	 * passed to DataManager.oldVideoReplay by the restore dialogs.
	 */
	private String memberId;
	/**
	 * Row whose download is waiting for DataManager.checkVideoLoad; set by DownLoadListener and
	 * CloudOnClickListener, read by goLoad, which needs it set before it is called.
	 */
	private VideoImage thisVideoImage;

	/**
	 * Sizes the static selection flags to one false per item, so the get(position) calls made by
	 * the delete listeners stay in range for this list.
	 */
	public MyCloudVideoAdapter(List<VideoImage> list, Activity context, VideoManagerFragment fragment) {
		this.data = list;
		this.context = context;
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		// Cleared first because the list is static and shared, so building a second adapter would
		// otherwise append after the old flags.
		VideoManagerFragment.myCloudVideoDeleteData.clear();
		for (int i = 0; i < data.size(); i++) {
			VideoManagerFragment.myCloudVideoDeleteData.add(false);
		}
	}

	@Override
	public int getCount() {
		if (data != null)
			return data.size();
		else
			return 0;
	}

	@Override
	public VideoImage getItem(int py) {
		if (data != null)
			return data.get(py);
		else
			return null;
	}

	@Override
	public long getItemId(int py) {
		return py;
	}

	@Override
	public void notifyDataSetChanged() {
		if (PreferencesHepler.getInstance().isLogin()) {
			memberId = PreferencesHepler.getInstance().getMember_id();
		} else {
			memberId = "";
		}
		checkLoad();
		super.notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (getItem(position).getAdMold() == IAD.GDT_TEMPLATE_AD) {
			return 0;
		} else {
			return 1;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final VideoImage record = getItem(position);
		// Template ads skip the ViewHolder entirely; the ad object supplies its own view.
		if (getItemViewType(position) == 0) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.adapter_template_ad, null);
			}
			// A recycled container may still hold another ad's view, so it is emptied before this
			// row's view is added, and render runs after the view is attached.
			if (record.getTemplateView() != null) {
				((ViewGroup) convertView).removeAllViews();
				((ViewGroup) convertView).addView((View) ((NativeExpressADView) record.getTemplateView()));
				((NativeExpressADView) record.getTemplateView()).render();
			}

			return convertView;
		} else {
			// First use inflates the shared row layout, looks up every section's views once and
			// stores the holder as the tag; recycled views fetch it back through getTag.
			if (convertView == null) {
				// 首先将需要的控件找到
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_mycloudvideo, null);
				holder.root = convertView.findViewById(R.id.root);
				holder.id_ad_close_iv = convertView.findViewById(R.id.id_ad_close_iv);
				holder.cover = (ImageView) convertView.findViewById(R.id.mycloudvideo_cover);
				holder.title = (TextView) convertView.findViewById(R.id.mycloudvideo_title);
				holder.playTime = (TextView) convertView.findViewById(R.id.mycloudvideo_playTime);
				holder.commentTime = (TextView) convertView.findViewById(R.id.mycloudvideo_commentTime);
				holder.rewardtv = (TextView) convertView.findViewById(R.id.mycloudvideo_reward);
				holder.open_va = (TextView) convertView.findViewById(R.id.mycloudvideo_open_va);

				holder.deleteButton = (TextView) convertView.findViewById(R.id.mycloudvideo_deleteButton);
				holder.deleteState = (CheckBox) convertView.findViewById(R.id.mycloudvideo_deleteState);
				holder.play = (ImageView) convertView.findViewById(R.id.mycloudvideo_play);
				holder.share = (ImageView) convertView.findViewById(R.id.mycloudvideo_share);
				holder.state = (TextView) convertView.findViewById(R.id.mycloudvideo_state);
				holder.delete = (ImageView) convertView.findViewById(R.id.mycloudvideo_delete);
				holder.ad_layout = (RelativeLayout) convertView.findViewById(R.id.mycloudvideo_ad_layout);
				holder.ad_image = (ImageView) convertView.findViewById(R.id.mycloudvideo_ad_image);
				holder.ad_title = (TextView) convertView.findViewById(R.id.mycloudvideo_ad_title);
				holder.gdt_layout = convertView.findViewById(R.id.mycloudvideo_source_ad_layout);
				holder.gdt_pic = (ImageView) convertView.findViewById(R.id.mycloudvideo_source_ad_image);
				holder.gdt_title = (TextView) convertView.findViewById(R.id.mycloudvideo_source_ad_title);
				holder.gdt_referral = (TextView) convertView.findViewById(R.id.mycloudvideo_referrals);
				holder.gdt_desc = (TextView) convertView.findViewById(R.id.mycloudvideo_source_ad_desc);

				holder.id_old_video_layout = convertView.findViewById(R.id.id_old_video_layout);
				holder.id_all_ad_warrp_id = convertView.findViewById(R.id.id_all_ad_warrp_id);
				holder.id_agree_delete_show = (TextView) convertView.findViewById(R.id.id_agree_delete_show);
				holder.id_cancenl_delete_show = (TextView) convertView.findViewById(R.id.id_cancenl_delete_show);
				holder.id_tv_delete_show = (TextView) convertView.findViewById(R.id.id_tv_delete_show);
				holder.id_delete_show = convertView.findViewById(R.id.id_delete_show);

				// 下载过程中的内容
				holder.mycloudvideo_progress_container = convertView.findViewById(R.id.mycloudvideo_progress_container);
				holder.mycloudvideo_progress = (ProgressBar) convertView.findViewById(R.id.mycloudvideo_progress);
				holder.mycloudvideo_progress_text = (TextView) convertView.findViewById(R.id.mycloudvideo_progress_text);
				holder.mycloudvideo_pause = (ImageView) convertView.findViewById(R.id.mycloudvideo_pause);
				holder.id_export_layout = convertView.findViewById(R.id.id_export_layout);

				holder.mycloudvideo_cloud_load = (ImageView) convertView.findViewById(R.id.mycloudvideo_cloud_load);

				holder.id_other_logo_ic = (ImageView) convertView.findViewById(R.id.id_other_logo_ic);
				holder.my_cloud_more_container = convertView.findViewById(R.id.my_cloud_more_container);

				holder.mHwAdLayout = convertView.findViewById(R.id.hw_root_layout);
				holder.mAdPicHw = convertView.findViewById(R.id.hw_ad_pic);
				holder.mAdTitleHw = convertView.findViewById(R.id.hw_ad_title);
				holder.mAdIntroHw = convertView.findViewById(R.id.hw_ad_content);
				holder.mAdCloseHw = convertView.findViewById(R.id.hw_ad_close);
				holder.mAdCallAction = convertView.findViewById(R.id.ad_call_to_action);
				holder.mAdDownloadView = convertView.findViewById(R.id.app_download_btn);

				holder.mHonorAdLayout = convertView.findViewById(R.id.honor_ad_layout);
				holder.mHonorAdContainer = convertView.findViewById(R.id.honor_ad_container);
				holder.mHonorAdClose = convertView.findViewById(R.id.honor_ad_close);
				holder.mHonorAdReferrals = convertView.findViewById(R.id.honor_ad_referrals);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Set on every bind because a recycled view keeps the visibility left by its previous
			// row.
			if (PreferencesHepler.getInstance().getStatement62()) {
				holder.gdt_referral.setVisibility(View.VISIBLE);
			} else {
				holder.gdt_referral.setVisibility(View.GONE);
			}

			// Shared close-ad handler, passed to each ad binder; it hands the list, this position
			// and this adapter to VipManager.handlerAdDeleteLogic, and any exception is printed
			// and dropped so the tap cannot crash the list.
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//广告删除
					try {
						VipManager.handlerAdDeleteLogic(data, position, MyCloudVideoAdapter.this, 1, "14");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			// Offers the close button to level-3 VIP users on third-party ad rows; the final
			// visibility of this button is still set by setAdStatus at the end of getView, while
			// the listener stays.
			if (VipManager.getInstance().isLevel3() && record.getAdMold() != IAD.NO_AD && record.getAdMold() != IAD.FM_AD) {

				holder.id_ad_close_iv.setVisibility(View.VISIBLE);

				holder.id_ad_close_iv.setOnClickListener(listener);
			}
			// Final copy of this row's holder, for listeners that run after getView has rebound
			// the holder field to other rows.
			final ViewHolder rowHolder = holder;
			final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Stores the pressed position in the root view's id; inDeleteState reads it on
					// the next redraw to preselect this row, then resets it to -1. Returning false
					// leaves the event unconsumed.
					rowHolder.root.setId(position);
					if (fragment != null) {
						fragment.performClickSelect();
					}
					return false;
				}
			};

			// Clears any touch listener left on the recycled ad container by an earlier bind.
			holder.gdt_layout.setOnTouchListener(null);

			// Video row: fills text, counters, state and download progress, then wires every
			// action.
			if (record.getAdMold() == IAD.NO_AD) {
				holder.title.setText(record.getTitle());
				checkDeleteTip(holder, record);
				ImageHelper.displayImageVideo(context, record.getFlag(), holder.cover);

				setCommentTime(record, holder.commentTime);
				setPlayTime(record, holder.playTime);
				setMyReward(record, holder.rewardtv);
				setState(record, holder.state);
				setDownLoadEnity(record, holder);

				holder.id_ad_close_iv.setVisibility(View.GONE);
				holder.rewardtv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogManager.showMessageGoDialog(context, context.getString(R.string.award_message_content));
					}
				});
				holder.commentTime.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogManager.showMessageGoDialog(context, context.getString(R.string.messagego_content));
					}
				});
				holder.playTime.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogManager.showMessageGoDialog(context, context.getString(R.string.messagego_content));
					}
				});

				holder.open_va.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UmengAnalyticsHelper2.onEvent("shipin", "云端视频-查看详情");
						UmengAnalyticsHelper3.onEvent("101_cloud_video", "c_video_manage", "在云端视频页面，点击查看详情一次+1");
						IntentHelper.openVideoApplication(true);
						UmengAnalyticsHelper.onEvent(context, "210_videoApplication_download");
					}
				});
				// Non-playable videos show the old-video layout, which leads to the restore
				// dialog.
				if (record.isPlayable()) {
					holder.id_old_video_layout.setVisibility(View.GONE);
				} else {
					holder.id_old_video_layout.setVisibility(View.VISIBLE);
				}

				// Non-playable videos offer a restore that calls oldVideoReplay with memberId, id
				// and URL; state 1 plays the URL, 3 and 4 show transcoding and review toasts, and
				// any other state does nothing.
				holder.cover.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UmengAnalyticsHelper2.onEvent("shipin", "云端视频-播放");
						UmengAnalyticsHelper3.onEvent("101_cloud_video", "c_video_manage", "在云端视频页面，点击播放一个云端视频一次+1");
						final String videoID = record.video_id;
						final String url = record.getmUrl();
						if (!record.isPlayable()) {
							DialogManager.startSimpleOptionsMoreTip2Dialog(context, null, new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									DataManager.oldVideoReplay(memberId, videoID, url);
								}
							}, "视频恢复", "是否将它从云端视频列表中恢复", "", "取消", "恢复并播放");
						} else if (record.getState() == 1) {
							ActivityManager.startActivityActivity(context, url);
						} else if (record.getState() == 3) {
							ToastHelper.s("视频转码中...");
						} else if (record.getState() == 4) {
							ToastHelper.s("视频审核中...");
						}
					}
				});

				// Kept in a variable so the more-menu share callback can run the same analytics
				// and share flow.
				final View.OnClickListener shareListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 分享统计
						UmengAnalyticsHelper2.onEvent("fenxiang", "云端分享");
						UmengAnalyticsHelper2.onEvent("fenxiang", "分享总次数");
						UmengAnalyticsHelper2.onEvent("shipin", "云端视频分享");
						UmengAnalyticsHelper3.onEvent("101_cloud_video", "c_video_manage", "在云端视频页面，点击分享按钮一次+1");
						UmengAnalyticsHelper3.onEvent("101_share", "share", "云端点击分享按钮次数");

						Constant_Data.getMUrl(record.getQn_key());
						record.getFlag();
						record.getTitle();
						startShareActivity(record);
					}
				};
				holder.share.setOnClickListener(shareListener);
				// Passes the item at this position, fetched when clicked, to the fragment, which
				// performs the deletion.
				holder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UmengAnalyticsHelper3.onEvent("101_cloud_video", "c_video_manage", "在云端视频页面，点击删除按钮一次+1");
						if (fragment != null) {
							fragment.deleteMyCloudVideo(getItem(position));
						}
					}

				});
				// Toggles the flag at this position and keeps myCloudData in step: false to true
				// appends the record, and a second click sets false and removes it. Then the title
				// count is refreshed and the list redrawn, so the checkbox matches.
				View.OnClickListener deleteClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (VideoManagerFragment.myCloudVideoDeleteData.get(position)) {
							VideoManagerFragment.myCloudVideoDeleteData.set(position, false);
							VideoManagerFragment.myCloudData.remove(record);
						} else {
							VideoManagerFragment.myCloudVideoDeleteData.set(position, true);
							VideoManagerFragment.myCloudData.add(data.get(position));
						}
						if (fragment != null) {
							fragment.refreshAbTitle();
						}
						if (VideoManagerFragment.myCloudVideoDeleteData.get(position)) {

						} else {

						}
						notifyDataSetChanged();

					}

				};
				// In delete mode inDeleteState lays this button over the whole row, so taps
				// anywhere on it toggle selection.
				holder.deleteButton.setOnClickListener(deleteClickListener);
				holder.state.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UmengAnalyticsHelper2.onEvent("shipin", "云端视频-申请推荐位");
						UmengAnalyticsHelper3.onEvent("101_cloud_video", "c_video_manage", "在云端视频页面，点击申请手游视界推荐位一次+1");

						// Acts only when the row has no state text and jump status is not "3".
						// Status "1" posts the position and requests a recommended slot, "2" shows
						// the failure message and "4" the success message.
						if (StringUtil.isNull(record.getStateText()) && !record.getJumpStatus().equals("3")) {
							if (record.getJumpStatus().equals("1")) {
								EventManager.postCloudPositionEvent(position);
								DataManager.newCurrencyMallRecommendedLocation(PreferencesHepler.getInstance().getMember_id());
							} else if (record.getJumpStatus().equals("2")) {
								DialogManager.showMessageGoDialog(context, context.getString(R.string.tuijianwei_fail_content));
							} else if (record.getJumpStatus().equals("4")) {
								DialogManager.showMessageGoDialog(context, context.getString(R.string.tuijianwei_success_content));
							}
						}
					}
				});
				// Sizes and margins are recomputed through TextUtil.getScaleValue on every bind,
				// because the same view may first have been drawn as another row.
				convertView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
				holder.up_load_time = (TextView) convertView.findViewById(R.id.mycloud_video_createTime);
				holder.up_load_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(20f));
				// Uptime is a seconds string; paraseTime turns it into milliseconds by appending
				// three zeros.
				holder.up_load_time.setText("上传于：" + paraseTime(record.getUptime()));

				holder.total_time = (TextView) convertView.findViewById(R.id.mycloud_video_allTime);
				holder.total_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(20f));
				// Appending "000" turns the seconds count into a milliseconds string; for 75 this
				// gives "75000", shown as 01:15, and a non-numeric value ends up as 00:00 through
				// the parse error caught in formatTime.
				holder.total_time.setText(formatTime(record.getTime_length() + "000"));
				holder.fileSize = (TextView) convertView.findViewById(R.id.mycloud_video_allTime);
				holder.fileSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(20f));

				holder.more = (ImageView) convertView.findViewById(R.id.cloud_video_right_container_more);
				// Chained assignment gives width and height the same scaled size.
				holder.more.getLayoutParams().width = holder.more.getLayoutParams().height = TextUtil.getScaleValue(46f);
				((RelativeLayout.LayoutParams) holder.more.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(22f), 0);

				holder.root.setPadding(0, 0, 0, 0);
				View leftTop = holder.root.findViewById(R.id.leftTop);
				((LinearLayout.LayoutParams) leftTop.getLayoutParams()).height = TextUtil.getScaleValue(128f);
				((LinearLayout.LayoutParams) leftTop.getLayoutParams()).width = TextUtil.getScaleValue(152f);
				((LinearLayout.LayoutParams) leftTop.getLayoutParams()).setMargins(TextUtil.getScaleValue(22f), TextUtil.getScaleValue(23f), TextUtil.getScaleValue(15f), TextUtil.getScaleValue(24f));

				View middleContainer = holder.root.findViewById(R.id.cloud_video_middle_container);
				((LinearLayout.LayoutParams) middleContainer.getLayoutParams()).setMargins(0, TextUtil.getScaleValue(23f), TextUtil.getScaleValue(22f), TextUtil.getScaleValue(23f));
				holder.cover.setOnLongClickListener(longClickListener);
				convertView.findViewById(R.id.cloud_video_middle_container).setOnLongClickListener(longClickListener);
				holder.share.getLayoutParams().width = holder.share.getLayoutParams().height = TextUtil.getScaleValue(48f);

				holder.delete.getLayoutParams().width = holder.delete.getLayoutParams().height = TextUtil.getScaleValue(48f);
				holder.mycloudvideo_cloud_load.getLayoutParams().width = holder.mycloudvideo_cloud_load.getLayoutParams().height = TextUtil.getScaleValue(48f);

				((RelativeLayout.LayoutParams) holder.delete.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(30f), 0);
				((RelativeLayout.LayoutParams) holder.mycloudvideo_cloud_load.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(30f), 0);

				// Opens the more-menu for this record. Download needs level-3 VIP and otherwise
				// opens recharge; share reuses shareListener; delete clicks this row's own delete
				// button, so the fragment deletion path runs.
				holder.more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showMorePopWindow(record, new MoreListenerCallBack() {
							@Override
							public void download() {
								if (!VipManager.getInstance().isLevel3()) {
									ActivityManager.startRechargeActivityByCallBack(context);
									return;
								}
								DownLoadListener(record, holder).onClick(holder.more);
							}

							@Override
							public void share() {
								shareListener.onClick(holder.more);
							}

							@Override
							public void delete() {
								rowHolder.delete.performClick();
							}

							@Override
							public void rename() {
							}
						});
					}
				});
				// 如果传入状态就根据状态处理
				boolean isManageDelete = fragment.getBooleanByKey("isDeleteMode");
				// Video rows need a non-null fragment here. In delete mode a root tap toggles
				// selection; otherwise the root listener is cleared so recycled rows do not keep
				// it.
				if (isManageDelete) {
					// 在删除状态
					inDeleteState(holder, position, record);
					holder.root.setOnClickListener(deleteClickListener);
				} else {
					// 在普通状态
					outDeleteState(holder, position, record);
					holder.root.setOnClickListener(null);
				}
			} else if (record.getAdMold() == IAD.FM_AD) {
				// Fixed in-app ad: image and title come from the record. A click, outside delete
				// mode only, finds the first stored ad with the same id and acts only if its
				// picture field is a URL.
				holder.ad_title.setText(record.getAd_title());
				ImageHelper.displayImage(context, record.getAd_flag(), holder.ad_image);
				holder.ad_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean isManageDelete = fragment.getBooleanByKey("isDeleteMode");
						if (!isManageDelete) {
							List<Ad> ad_14 = PreferencesHepler.getInstance().getAd_14();
							for (int ii = 0; ii < ad_14.size(); ii++) {
								if (ad_14.get(ii).getAd_id().equals(record.getAd_id())) {
									if (ad_14.get(ii).getServer_pic_a() != null && URLUtil.isURL(ad_14.get(ii).getServer_pic_a())) {
										AdvertisementManager.handlerAdlogic(context, ad_14.get(ii));
									}
									return;
								}
							}
						}
					}
				});
			} else if (record.getAdMold() == IAD.GDT_AD) {
				// GDT_AD rows reuse the gdt_* section; its layout must be a NativeAdContainer,
				// since the bind call casts it.
				holder.id_other_logo_ic.setVisibility(View.GONE);// 不显示广告标识
				ImageHelper.displayImage(context, record.getAd_flag(), holder.gdt_pic);
				holder.gdt_title.setText(record.getAd_title());
				holder.gdt_desc.setText(record.getAd_desc());
				holder.deleteButton.setVisibility(View.GONE);

				holder.id_ad_close_iv.setVisibility(View.VISIBLE);
				final NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) record.getAdEntity();
				// Non-zero dl_confirm turns the confirmation on; any failure while reading the
				// settings chain counts as off.
				boolean downloadConfirm;
				try {
					downloadConfirm = PreferencesHepler.getInstance().getInitializationSetting().getData().getDl_confirm() != 0;
				} catch (Exception e) {
					e.printStackTrace();
					downloadConfirm = false;
				}
				if (downloadConfirm) {
					nativeUnifiedADData.setDownloadConfirmListener(new DownloadConfirmListener() {
						@Override
						public void onDownloadConfirm(final Activity activity, int i, String s, final DownloadConfirmCallBack downloadConfirmCallBack) {
							// The dialog is built and shown on the activity's UI thread; the first
							// button reports cancel and the second confirm back to the SDK, each
							// then dismissing the dialog.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog = new NormalDialog(activity, holder.gdt_layout.getContext().getString(R.string.app_name), holder.gdt_layout.getContext().getString(R.string.download_app), holder.gdt_layout.getContext().getString(R.string.download), holder.gdt_layout.getContext().getString(R.string.download_cancel), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											downloadConfirmCallBack.onCancel();
											dialog.dismiss();
										}
									}, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											downloadConfirmCallBack.onConfirm();
											dialog.dismiss();
										}
									}, new NormalDialog.OnDialogDismissListener() {
										@Override
										public void dismiss() {
										}
									});

									dialog.show();
								}
							});
						}
					});
				}

				// Only logs exposure, click and error events and records analytics; layout does
				// not change here.
				nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
					@Override
					public void onADExposed() {
						Log.i(TAG, "onADExposed: ");
						UmengAnalyticsHelper2.onEvent("GDT_message", "onADPresent");
					}

					@Override
					public void onADClicked() {
						GDTUnionSDKUtil.onclickshow();
						Log.i(TAG, "onADClicked: ");
					}

					@Override
					public void onADError(AdError adError) {
						Log.i(TAG, "onADError: ");
						UmengAnalyticsHelper2.onEvent("GDT_message", "onError ");
					}

					@Override
					public void onADStatusChanged() {
						Log.i(TAG, "onADStatusChanged: ");
					}
				});
				// Only the ad wrapper view is registered as clickable, so taps on the close button
				// are not counted as ad clicks.
				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(holder.id_all_ad_warrp_id);
				nativeUnifiedADData.bindAdToView(context, (NativeAdContainer) holder.gdt_layout, null, clickableViews);
				holder.id_ad_close_iv.setOnClickListener(listener);
			} else if (record.getAdMold() == IAD.BAIDU_AD) {
				// nothing to bind for this ad type
			} else if (record.getAdMold() == IAD.CSJ_AD) {

				// CSJ_AD shares the gdt_* views; setAdStatus names no CSJ case, so it falls into
				// the last branch, which shows that section.
				loadCsjAd(holder, record, listener);
			} else if (record.getAdMold() == IAD.HUAWEI_AD) {

				loadHuaweiAdLayout(holder, record, listener);
			} else if (record.getAdMold() == IAD.HONOR_AD) {
				loadHonorAdLayout(holder, record, listener);
			} else if (record.getAdMold() == IAD.VIVO_AD) {
				loadVivoAdLayout(holder, record, listener);
			} else if (record.getAdMold() == IAD.OPPO_AD) {
				loadOppoAdLayout(holder, record, listener);
			}
			// Runs after every binder and decides which single section of the shared layout is
			// visible for this row.
			setAdStatus(holder, record.getAdMold());
			// Clears any long-press position once inDeleteState has had its chance to use it
			// during this bind.
			holder.root.setId(-1);
			return convertView;
		}
	}

	/**
	 * Finds the running MainActivity through AppManager and opens sharing with the record's share
	 * type.
	 */
	public void startShareActivity(VideoImage entity) {
		MainActivity activity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
		ActivityManager.startShareActivity2(activity, entity.getShareType());
	}

	/**
	 * Fills the shared gdt_* views from the record, shows the SDK's own logo bitmap, and registers
	 * the wrapper view both as container and clickable view; the interaction callbacks only log.
	 */
	private void loadCsjAd(ViewHolder holder, VideoImage record, View.OnClickListener listener) {
		holder.id_other_logo_ic.setVisibility(View.VISIBLE);
		holder.gdt_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageHelper.displayImage(context, record.getAd_flag(), holder.gdt_pic);
		holder.gdt_title.setText(record.getAd_title());
		holder.gdt_desc.setText(record.getAd_desc());
		holder.id_ad_close_iv.setOnClickListener(listener);
		TTFeedAd ttNativeAd = (TTFeedAd) record.getAdEntity();

		Bitmap adLogo = ttNativeAd.getAdLogo();
		holder.id_other_logo_ic.setImageBitmap(adLogo);

		ttNativeAd.registerViewForInteraction((ViewGroup) holder.id_all_ad_warrp_id, holder.id_all_ad_warrp_id, new TTNativeAd.AdInteractionListener() {
			@Override
			public void onAdClicked(View clickView, TTNativeAd ad) {
				Log.e("csj-c", "onAdClicked");
			}

			@Override
			public void onAdCreativeClick(View clickView, TTNativeAd ad) {
				Log.e("csj-c", "onAdCreativeClick");
			}

			@Override
			public void onAdShow(TTNativeAd ad) {
				Log.e("csj-c", "onAdShow");
			}
		});
	}

	/**
	 * Wires the NativeView's title, source, media and call-to-action views before setNativeAd. For
	 * creative types 103 and 106, a successful register of the download button shows it in place
	 * of the call-to-action text. Otherwise, and for every other type, the text button stays
	 * visible.
	 */
	private void loadHuaweiAdLayout(final ViewHolder holder, VideoImage record, View.OnClickListener listener) {
		NativeAd nativeAd = (NativeAd) record.getAdEntity();
		holder.mHwAdLayout.setMediaView(holder.mAdPicHw);
		holder.mHwAdLayout.setTitleView(holder.mAdTitleHw);
		holder.mHwAdLayout.setAdSourceView(holder.mAdIntroHw);
		holder.mHwAdLayout.setCallToActionView(holder.mAdCallAction);
		((TextView) holder.mHwAdLayout.getTitleView()).setText(nativeAd.getTitle());
		((TextView) holder.mHwAdLayout.getAdSourceView()).setText(nativeAd.getAdSource());

		holder.mHwAdLayout.getMediaView().setMediaContent(nativeAd.getMediaContent());
		((TextView) holder.mHwAdLayout.getCallToActionView()).setText(nativeAd.getCallToAction());
		holder.mHwAdLayout.setNativeAd(nativeAd);
		if (nativeAd.getCreativeType() == 103 || nativeAd.getCreativeType() == 106) {
			if (holder.mHwAdLayout.register(holder.mAdDownloadView)) {
				holder.mAdDownloadView.setVisibility(View.VISIBLE);

				holder.mAdDownloadView.refreshAppStatus();
				holder.mHwAdLayout.getCallToActionView().setVisibility(View.GONE);
			} else {
				holder.mAdDownloadView.setVisibility(View.GONE);
				holder.mHwAdLayout.getCallToActionView().setVisibility(View.VISIBLE);
			}
		} else {
			holder.mAdDownloadView.setVisibility(View.GONE);
			holder.mHwAdLayout.getCallToActionView().setVisibility(View.VISIBLE);
		}
		holder.mAdCloseHw.setOnClickListener(listener);

	}

	/**
	 * The express ad sits in the shared honor container. Its close button stays invisible but
	 * clickable: the SDK's onAdClosed performs a click on it, which routes into the shared
	 * close-ad handler. A failed impression hides the whole layout.
	 */
	private void loadHonorAdLayout(final ViewHolder holder, VideoImage record, View.OnClickListener listener) {
		PictureTextExpressAd honorAd = (PictureTextExpressAd) record.getAdEntity();
		honorAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				holder.mHonorAdClose.performClick();
			}

			@Override
			public void onAdSkip(int type) {
				super.onAdSkip(type);
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
			}

			@Override
			public void onAdImpressionFailed(int i, String s) {
				super.onAdImpressionFailed(i, s);
				holder.mHonorAdLayout.setVisibility(View.GONE);
			}

			@Override
			public void onMiniAppStarted() {
				super.onMiniAppStarted();
			}
		});

		// Emptying the container first drops any ad view left by the row this view showed before.
		try {
			// 此处推荐使用removeAllViews删除掉既有view，再进行addView
			holder.mHonorAdContainer.removeAllViews();
			holder.mHonorAdContainer.addView(honorAd.getExpressAdView());
			holder.mHonorAdClose.setVisibility(View.INVISIBLE);
			holder.mHonorAdClose.setOnClickListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the honor container and close button; the close button is shown here, and the media
	 * callbacks take no action.
	 */
	private void loadVivoAdLayout(final ViewHolder holder, VideoImage record, View.OnClickListener listener) {
		VivoNativeExpressView expressView = (VivoNativeExpressView) record.getAdEntity();
		expressView.setMediaListener(new MediaListener() {
			@Override
			public void onVideoStart() {
			}

			@Override
			public void onVideoPlay() {

			}

			@Override
			public void onVideoPause() {

			}

			@Override
			public void onVideoError(VivoAdError vivoAdError) {

			}

			@Override
			public void onVideoCompletion() {
			}

			@Override
			public void onVideoCached() {

			}
		});

		try {
			// 此处推荐使用removeAllViews删除掉既有view，再进行addView
			holder.mHonorAdContainer.removeAllViews();
			holder.mHonorAdContainer.addView(expressView);
			holder.mHonorAdClose.setVisibility(View.VISIBLE);
			holder.mHonorAdClose.setOnClickListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the honor container. The close button is visible but has alpha 0, so it is
	 * transparent yet still takes taps. render runs after the ad view is attached.
	 */
	private void loadOppoAdLayout(final ViewHolder holder, VideoImage record, View.OnClickListener listener) {
		INativeTempletAdView oppoAdView = (INativeTempletAdView) record.getAdEntity();
		try {
			// 此处推荐使用removeAllViews删除掉既有view，再进行addView
			holder.mHonorAdContainer.removeAllViews();
			holder.mHonorAdContainer.addView(oppoAdView.getAdView());
			holder.mHonorAdClose.setVisibility(View.VISIBLE);
			holder.mHonorAdClose.setImageAlpha(0);
			holder.mHonorAdClose.setOnClickListener(listener);
			oppoAdView.render();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the more-menu on the main activity for this record and returns the popup.
	 */
	private CloudVideoMorePopWindow showMorePopWindow(VideoImage record, MoreListenerCallBack callBack) {
		CloudVideoMorePopWindow popwonWindow = CloudVideoMorePopWindow.newInstance(AppManager.getInstance().getMainActivity(), record, callBack);
		popwonWindow.showPopupWindow();
		return popwonWindow;
	}

	/**
	 * Appends "000" to a seconds string and formats the result in the device's default time zone;
	 * for "60" this gives 60000 ms, one minute after the epoch. A non-numeric string throws
	 * NumberFormatException, which is not caught here.
	 */
	private String paraseTime(String time) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		calendar.setTimeInMillis(Long.parseLong(time + "000"));
		return format.format(calendar.getTime());
	}

	/**
	 * Turns a milliseconds string into mm:ss. Zero, negative or unparsable input gives 00:00, and
	 * values from 1 to 999 are raised to 1000 so they show 00:01. Minutes are not capped, so
	 * 3725000 becomes 3725 s, that is 62 min 5 s, giving "62:05".
	 */
	private String formatTime(String time_length) {
		if (time_length != null) {
			long value = 0;
			try {
				value = Long.valueOf(time_length);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (value <= 0) {
				return "00:00";
			}

			if (value < 1000) {
				value = 1000;
			}

			long second = value / 1000;

			int minute = (int) (second / 60);
			second = second % 60;

			String str_minute = "" + minute;
			String str_second = "" + second;

			if (minute < 10) {
				if (second < 10) {
					return "0" + str_minute + ":0" + str_second;
				} else {
					return "0" + str_minute + ":" + str_second;
				}
			} else {
				if (second < 10) {
					return str_minute + ":0" + str_second;
				} else {
					return str_minute + ":" + str_second;
				}
			}
		} else {
			return "00:00";
		}

	}

	/**
	 * 获取点击下载点击事件
	 */
	private View.OnClickListener DownLoadListener(final VideoImage record, final ViewHolder holder) {
		final boolean isp = record.isPlayable();
		final String vId = record.getVideo_id();
		final String vUrl = record.getVideoUrl();
		final String t = record.getTitle();
		final String qn_key = record.getQn_key();
		final WeakReference<LoadListener> loadListenerWeakReference = new WeakReference<LoadListener>(record.getSupportLoadEntity());
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengAnalyticsHelper3.onEvent("101_cloud_video", "c_video_manage", "在云端视频页面，点击下载按钮一次+1");
				// Non-playable videos get the restore dialog instead of a download.
				if (!isp) {
					DialogManager.startSimpleOptionsMoreTip2Dialog(context, null, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							DataManager.oldVideoReplay(memberId, vId, vUrl);
						}
					}, "视频恢复", "是否将它从云端视频列表中恢复", "", "取消", "恢复并播放");
				} else {
					ITask task = LpdsCloudVideoLoadSupport.getInstance().getTask(vId, t, vUrl, loadListenerWeakReference.get());
					// A finished file already under the system movies path only shows the success
					// dialog, and only while the main activity is alive. Any other finished file
					// goes to the export dialog for level-3 VIP, or is posted on the EventBus as
					// an EventMessage of type 2 with its path.
					if (task.getEntity().isSuceed()) {
						if (task.getEntity().getFilePath().contains(FileCopyManager.getSystemMoviesPath())) {
							Activity context = AppManager.getInstance().getMainActivity();
							if (context != null && !context.isFinishing()) {
								ExprotFileSuccessDialog dialog = new ExprotFileSuccessDialog(context);
								dialog.show();
							}
						} else {
							if (VipManager.getInstance().isLevel3()) {
								ExprotFileDialog.start2(task.getEntity().getFilePath(), "", true);
							} else {
								EventMessage eventMessage = new EventMessage(2);
								eventMessage.setVideoPath(task.getEntity().getFilePath());
								EventBus.getDefault().post(eventMessage);
							}
						}
					} else {
						// Not yet downloaded: the record is remembered and its key checked; goLoad
						// starts the task once it is called with the same key.
						thisVideoImage = record;
						DataManager.checkVideoLoad(qn_key);
					}
				}
			}
		};
	}

	/**
	 * The export layout gets a fresh listener on each bind. The cloud icon reuses a
	 * CloudOnClickListener kept in the view's tag when one is there, otherwise a new one is
	 * attached.
	 */
	private void setDownLoadEnity(VideoImage record, ViewHolder holder) {
		holder.id_export_layout.setOnClickListener(DownLoadListener(record, holder));
		if (holder.mycloudvideo_cloud_load.getTag() == null) {
			holder.mycloudvideo_cloud_load.setOnClickListener(new CloudOnClickListener().setData(record));
		} else {
			((CloudOnClickListener) holder.mycloudvideo_cloud_load.getTag()).setData(record);
		}
		CloudLoadEntity entity = record.getSupportLoadEntity();
		// Progress shows only while the load entity reports isRunning == 1, as a bar and a percent
		// label; otherwise the icon is reset and the progress area hidden.
		if (entity != null && entity.isRunning == 1) {
			holder.mycloudvideo_progress_container.setVisibility(View.VISIBLE);
			holder.mycloudvideo_progress.setProgress(entity.progress);
			holder.mycloudvideo_progress_text.setText(entity.progress + "%");
		} else {
			holder.mycloudvideo_cloud_load.setImageResource(R.drawable.videomanager_cloud_download3);
			closeAnimLoad(holder.mycloudvideo_cloud_load);
			holder.mycloudvideo_progress_container.setVisibility(View.GONE);
		}
	}

	/**
	 * Cloud-icon handler that can be pointed at a new record through setData, which returns itself
	 * so the call can go straight into setOnClickListener.
	 */
	public class CloudOnClickListener implements View.OnClickListener {

		VideoImage videoImage;

		public CloudOnClickListener() {
		}

		public View.OnClickListener setData(VideoImage videoImage) {
			this.videoImage = videoImage;
			return this;
		}

		@Override
		public void onClick(View v) {
			UmengAnalyticsHelper3.onEvent("101_cloud_video", "c_video_manage", "在云端视频页面，点击导出按钮一次+1");
			// Non-playable: offers a restore using the member id read at click time, then stops.
			if (!videoImage.isPlayable()) {
				DialogManager.startSimpleOptionsMoreTip2Dialog(AppManager.getInstance().getMainActivity(), null, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DataManager.oldVideoReplay(PreferencesHepler.getInstance().getMember_id(), videoImage.getVideo_id(), videoImage.getVideoUrl());
					}
				}, "视频恢复", "是否将它从云端视频列表中恢复", "", "取消", "恢复并播放");
				return;
			}
			Log.i("cloud_load", "onClick: click");
			ITask task = LpdsCloudVideoLoadSupport.getInstance().getTask(videoImage.getVideo_id(), videoImage.getTitle(), videoImage.getVideoUrl(), videoImage.getSupportLoadEntity());
			// A running task is paused, a finished one only reports success, and any other task
			// triggers the key check that goLoad completes.
			if (task.isRunning()) {
				task.pause();
				ToastHelper.s("已经暂停");
			} else if (task.isSucceed()) {
				ToastHelper.s("文件已下载成功！");
			} else {
				thisVideoImage = videoImage;
				DataManager.checkVideoLoad(videoImage.getQn_key());
			}
		}
	}

	/**
	 * Shows the pending-delete banner when the tip's is_pre_del equals "1". The banner's no-op
	 * click listener keeps taps from reaching the row beneath. Both labels are underlined over
	 * their two characters: the first deletes directly and the second cancels the pending
	 * deletion.
	 */
	private void checkDeleteTip(ViewHolder holder, final VideoImage record) {
		if (record.getDeleteTip() != null && "1".equals(record.getDeleteTip().getIs_pre_del())) {
			holder.id_delete_show.setVisibility(View.VISIBLE);
			holder.id_delete_show.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					return;
				}
			});
			SpannableString deleteSpan = new SpannableString("删除");
			SpannableString cancenDeleteSpan = new SpannableString("取消");
			holder.id_agree_delete_show.setText(TextUtil.setUnderlineSpanText(deleteSpan, 0, 2));
			holder.id_cancenl_delete_show.setText(TextUtil.setUnderlineSpanText(cancenDeleteSpan, 0, 2));
			String str = record.getDeleteTip().getDel_msg();
			// The delete message comes from the tip and is rendered as HTML.
			holder.id_tv_delete_show.setText(Html.fromHtml(str));
			holder.id_agree_delete_show.setOnClickListener(new View.OnClickListener() {// 直接删除，不走待删除接口
				@Override
				public void onClick(View v) {
					Log.i(TAG, "onClick: 删除");
					DataManager.deletevideoCloudList(PreferencesHepler.getInstance().getMember_id(), record.getVideo_id());
				}
			});
			holder.id_cancenl_delete_show.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.i(TAG, "onClick:撤消");
					DataManager.cancelDeletevideoCloudList(PreferencesHepler.getInstance().getMember_id(), record.getVideo_id());
				}
			});

		} else {
			holder.id_delete_show.setVisibility(View.GONE);
		}
	}

	private void setState(VideoImage record, TextView stateTv) {
		// State text wins when it is not empty; otherwise the button text is shown.
		String state = !StringUtil.isNull(record.getStateText()) ? record.getStateText() : record.getButtonText();
		stateTv.setText(state);
	}

	private void setCommentTime(VideoImage record, TextView commentTimeTv) {
		Spanned commenntTime;
		// numberTransform throws on a missing or non-numeric count, and the label then falls back
		// to 0.
		try {
			commenntTime = Html.fromHtml("评论 " + TextUtil.toColor(numberTransform(record.getComment_count()), "#3fa9fe"));
		} catch (Exception e) {
			e.printStackTrace();
			commenntTime = Html.fromHtml("评论 " + TextUtil.toColor("0", "#3fa9fe"));
		}
		commentTimeTv.setText(commenntTime);
	}

	private void setPlayTime(VideoImage record, TextView playTimeTv) {
		Spanned playTime;
		try {
			playTime = Html.fromHtml("播放 " + TextUtil.toColor(numberTransform(record.getClick_count()), "#3fa9fe"));
		} catch (Exception e) {
			e.printStackTrace();
			playTime = Html.fromHtml("播放 " + TextUtil.toColor("0", "#3fa9fe"));
		}
		playTimeTv.setText(playTime);
	}

	private void setMyReward(VideoImage record, TextView rewardTv) {
		Spanned reward;
		try {
			reward = Html.fromHtml("打赏 " + TextUtil.toColor(numberTransform(record.getRewardCount()), "#3fa9fe"));
		} catch (Exception e) {
			e.printStackTrace();
			reward = Html.fromHtml("打赏 " + TextUtil.toColor("0", "#3fa9fe"));
		}
		rewardTv.setText(reward);
	}

	/**
	 * Below 100000 the value is truncated to an integer, so "99999.7" gives "99999". From 100000
	 * up it is divided by 10000 and suffixed with 万, so "150000" gives "15.0万". A null or
	 * non-numeric string throws, and the callers catch that.
	 */
	private String numberTransform(String number) throws Exception {
		float num = Float.parseFloat(number);
		if (num < 100000) {
			return "" + ((int) num);
		} else {
			num = num / 10000;
			return num + "万";
		}

	}

	/**
	 * If a long-press stored a position in the root id, that row is selected, its item added to
	 * myCloudData and the title refreshed, and the id reset so this runs only once. Then the
	 * checkbox and overlay button are shown. The overlay takes the root's measured height, which
	 * is 0 before the first layout pass. Any exception is printed and dropped.
	 */
	private void inDeleteState(ViewHolder holder, int position, VideoImage record) {
		try {
			if (holder.root.getId() != -1) {
				VideoManagerFragment.myCloudVideoDeleteData.set(holder.root.getId(), true);
				VideoManagerFragment.myCloudData.add(getItem(holder.root.getId()));
				if (fragment != null) {
					fragment.refreshAbTitle();
				}
				holder.root.setId(-1);
			}
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.getLayoutParams().height = holder.root.getMeasuredHeight();
			holder.deleteButton.bringToFront();
			// Gives the delete button this row's position as its id.
			holder.deleteButton.setId(position);
			holder.deleteState.setVisibility(View.VISIBLE);
			holder.my_cloud_more_container.setVisibility(View.GONE);
			holder.deleteState.setChecked(VideoManagerFragment.myCloudVideoDeleteData.get(position));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on every video-row bind outside delete mode and rebuilds the flags as all false for the
	 * current list size, so get(position) stays in range even after the list has grown.
	 */
	private void outDeleteState(ViewHolder holder, int position, VideoImage record) {
		VideoManagerFragment.myCloudVideoDeleteData.clear();
		for (int i = 0; i < data.size(); i++) {
			VideoManagerFragment.myCloudVideoDeleteData.add(false);
		}
		holder.deleteButton.setVisibility(View.GONE);
		holder.deleteState.setVisibility(View.GONE);
		holder.my_cloud_more_container.setVisibility(View.VISIBLE);
		holder.deleteState.setChecked(VideoManagerFragment.myCloudVideoDeleteData.get(position));
	}

	/**
	 * Shows exactly one section of the shared layout per row kind. FM_AD shows the fixed ad
	 * layout, NO_AD the video root, HUAWEI_AD the NativeView, and HONOR_AD, VIVO_AD and OPPO_AD
	 * the shared honor container. GDT_AD and every other kind show the gdt_* section. The close
	 * button is visible only for FM_AD, GDT_AD and the final branch.
	 */
	private void setAdStatus(ViewHolder holder, int adMode) {
		if (adMode == IAD.FM_AD) {
			holder.ad_layout.setVisibility(View.VISIBLE);
			holder.root.setVisibility(View.GONE);
			holder.gdt_layout.setVisibility(View.GONE);
			holder.mHwAdLayout.setVisibility(View.GONE);
			holder.id_ad_close_iv.setVisibility(View.VISIBLE);
			holder.mHonorAdLayout.setVisibility(View.GONE);
		} else if (adMode == IAD.NO_AD) {
			holder.ad_layout.setVisibility(View.GONE);
			holder.root.setVisibility(View.VISIBLE);
			holder.gdt_layout.setVisibility(View.GONE);
			holder.mHwAdLayout.setVisibility(View.GONE);
			holder.id_ad_close_iv.setVisibility(View.GONE);
			holder.mHonorAdLayout.setVisibility(View.GONE);
		} else if (adMode == IAD.GDT_AD) {
			holder.ad_layout.setVisibility(View.GONE);
			holder.root.setVisibility(View.GONE);
			holder.gdt_layout.setVisibility(View.VISIBLE);
			holder.mHwAdLayout.setVisibility(View.GONE);
			holder.id_ad_close_iv.setVisibility(View.VISIBLE);
			holder.mHonorAdLayout.setVisibility(View.GONE);
		} else if (adMode == IAD.HUAWEI_AD) {
			holder.ad_layout.setVisibility(View.GONE);
			holder.root.setVisibility(View.GONE);
			holder.gdt_layout.setVisibility(View.GONE);
			holder.mHwAdLayout.setVisibility(View.VISIBLE);
			holder.id_ad_close_iv.setVisibility(View.GONE);
			holder.mHonorAdLayout.setVisibility(View.GONE);
		} else if (adMode == IAD.HONOR_AD || adMode == IAD.VIVO_AD || adMode == IAD.OPPO_AD) {
			holder.ad_layout.setVisibility(View.GONE);
			holder.root.setVisibility(View.GONE);
			holder.gdt_layout.setVisibility(View.GONE);
			holder.mHwAdLayout.setVisibility(View.GONE);
			holder.id_ad_close_iv.setVisibility(View.GONE);
			holder.mHonorAdLayout.setVisibility(View.VISIBLE);
		} else {
			holder.ad_layout.setVisibility(View.GONE);
			holder.root.setVisibility(View.GONE);
			holder.gdt_layout.setVisibility(View.VISIBLE);
			holder.mHwAdLayout.setVisibility(View.GONE);
			holder.id_ad_close_iv.setVisibility(View.VISIBLE);
			holder.mHonorAdLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Caches each view of the shared row layout; one instance is kept per inflated view in its
	 * tag.
	 */
	private static class ViewHolder {
		View root;
		ImageView cover;
		TextView title;
		TextView playTime;
		TextView commentTime;
		TextView rewardtv;
		TextView open_va;
		TextView deleteButton;
		CheckBox deleteState;
		ImageView play;
		ImageView share;
		TextView state;
		ImageView delete;

		RelativeLayout ad_layout;
		ImageView ad_image;
		TextView ad_title;

		private View gdt_layout;
		private ImageView gdt_pic;
		private TextView gdt_title;
		private TextView gdt_desc;
		private TextView gdt_referral;

		public View id_ad_close_iv;
		private View id_old_video_layout;

		private View id_all_ad_warrp_id;
		private TextView id_tv_delete_show;
		private View id_delete_show;
		private TextView id_agree_delete_show;
		private TextView id_cancenl_delete_show;

		private View mycloudvideo_progress_container;
		private ProgressBar mycloudvideo_progress;
		private TextView mycloudvideo_progress_text;
		private ImageView mycloudvideo_pause;
		private View id_export_layout;

		public ImageView mycloudvideo_cloud_load;

		public ImageView id_other_logo_ic;

		private NativeView mHwAdLayout;

		private MediaView mAdPicHw;

		private TextView mAdTitleHw;

		private TextView mAdIntroHw;

		private ImageView mAdCloseHw;

		private TextView mAdCallAction;

		private AppDownloadButton mAdDownloadView;

		private RelativeLayout mHonorAdLayout;

		private FrameLayout mHonorAdContainer;

		private ImageView mHonorAdClose;

		private TextView mHonorAdReferrals;

		private ImageView more;

		private View my_cloud_more_container;
		private TextView up_load_time;
		private TextView fileSize;
		private TextView total_time;
	}

	/**
	 * Callbacks that the more-menu popup invokes for its download, share, delete and rename
	 * entries.
	 */
	public interface MoreListenerCallBack {
		void download();

		void share();

		void delete();

		void rename();
	}

	private void checkLoad() {
	}

	/**
	 * Called with the key result of checkVideoLoad; it acts only when the key matches the
	 * remembered row, and thisVideoImage must already be set. It fetches the task without a
	 * progress listener and starts it unless that task has already succeeded.
	 */
	public void goLoad(String key) {
		if (key != null && key.equals(thisVideoImage.getQn_key())) {
			ITask task = LpdsCloudVideoLoadSupport.getInstance().getTask(thisVideoImage.getVideo_id(), thisVideoImage.getTitle(), thisVideoImage.getVideoUrl(), null);
			if (!task.isSucceed()) {
				ToastHelper.s("开始下载");
				task.start();
			}
		}
	}

	public void startLoad(String videoId, String title, String videoUrl, LoadListener listener) {
	}

	private void startAnimLoad(View view) {
	}

	private void closeAnimLoad(View view) {
	}

}
