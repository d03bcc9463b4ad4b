/*
 * Gathers the app's dialogs behind static factory methods, so a screen can open one with a single
 * call instead of wiring it up itself. Each method builds a dialog from the caller's context, data
 * and listeners. Most call show() at once, and many also return the instance so the caller can
 * dismiss or update it later. A few only construct the dialog and leave show() to the caller. The
 * class keeps no state, and some methods just forward fixed texts to another factory here, for
 * example the welcome permission tip and the two tips built on showNormalDialog.
 */
package com.bradatia.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bradatia.R;
import com.bradatia.component.activity.PersonalActivity;
import com.bradatia.component.commander.OnDialogChoose;
import com.bradatia.component.dialog.AboutQQDialog;
import com.bradatia.component.dialog.AboutWechatDialog;
import com.bradatia.component.dialog.CountDownDialog;
import com.bradatia.component.dialog.DeleteApkDialog;
import com.bradatia.component.dialog.ExchangeVipByCoinDialog;
import com.bradatia.component.dialog.FileDownloaderDialog;
import com.bradatia.component.dialog.InnerRecordServiceDialog;
import com.bradatia.component.dialog.InternalGiftDialog;
import com.bradatia.component.dialog.IsSaveAudioDialog;
import com.bradatia.component.dialog.MainTipDialog;
import com.bradatia.component.dialog.ManufacturerDialog;
import com.bradatia.component.dialog.MessageGoDialog;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.component.dialog.PermissionDialog;
import com.bradatia.component.dialog.PermissionMainShowDialog;
import com.bradatia.component.dialog.PersonalSexDialog;
import com.bradatia.component.dialog.PhoneDialog;
import com.bradatia.component.dialog.PhotoDialog;
import com.bradatia.component.dialog.PrivacyDialog;
import com.bradatia.component.dialog.RootDialog;
import com.bradatia.component.dialog.ScreenChooseDialog;
import com.bradatia.component.dialog.ServiceDialog;
import com.bradatia.component.dialog.SettingQuality2Dialog;
import com.bradatia.component.dialog.SettingUpdateDialog;
import com.bradatia.component.dialog.ShareToPlayerSquareDialog;
import com.bradatia.component.dialog.ShareVipDialog;
import com.bradatia.component.dialog.SimpleOptionsMoreTip2Dialog;
import com.bradatia.component.dialog.SimpleOptionsMoreTipDialog;
import com.bradatia.component.dialog.SimpleTip2Dialog;
import com.bradatia.component.dialog.SimpleTipDialog;
import com.bradatia.component.dialog.SoundNativeRecordingTipDialog;
import com.bradatia.component.dialog.SoundStateSettingDialog;
import com.bradatia.component.dialog.SubtitleDialog;
import com.bradatia.component.dialog.ToastDialog;
import com.bradatia.component.dialog.TransCodingDialog;
import com.bradatia.component.dialog.UpdateDialog;
import com.bradatia.component.dialog.UploadVideoDialog;
import com.bradatia.component.dialog.UploadVideoDialog2;
import com.bradatia.component.dialog.UploadVideoPhoneDialog;
import com.bradatia.component.dialog.VideoManagerCopyDialog;
import com.bradatia.component.dialog.VideoManagerDeleteDialog;
import com.bradatia.component.dialog.VideoManagerImportDialog;
import com.bradatia.component.dialog.VideoManagerRenameDialog;
import com.bradatia.component.dialog.VideoSharePaymentDialog;
import com.bradatia.component.dialog.VipAskDialog;
import com.bradatia.component.fragment.MyLocalVideoFragment;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.model.entity.Update;
import com.bradatia.data.model.response.NewCurrencyMallRecommendedLocationEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.List;

/**
 * Stateless holder of dialog factories; every member is static, so no instance is ever needed.
 */
public class DialogManager {

    /**
     * Passes the recommended-location entity and click listener straight to the payment dialog and
     * shows it; no reference is returned, so the caller cannot dismiss it from outside.
     */
    public static void showVideoSharePaymentDialog(Context context, NewCurrencyMallRecommendedLocationEntity data, VideoSharePaymentDialog.ClickListener listener) {
        VideoSharePaymentDialog d = new VideoSharePaymentDialog(context, data, listener);
        d.show();
    }

    public static void showMainTipDialog(Context context) {
        MainTipDialog mainTipDialog = new MainTipDialog(context);
        mainTipDialog.show();
    }

    /**
     * 修改头像弹框
     */
    public static PhotoDialog showPhotoDialog(Context context, String image) {
        // The current image string goes to the dialog, and the shown instance is returned so the
        // caller can later refresh or close it.
        PhotoDialog dialog = new PhotoDialog(context, image);
        dialog.show();
        return dialog;
    }

    /**
     * 联系我们qq弹窗
     *
     * @param context
     * @param listener
     */
    public static void showAboutQQDialog(Context context, DialogInterface.OnClickListener listener) {
        new AboutQQDialog(context, listener).show();
    }

    /**
     * 绑定手机弹窗
     */
    public static void showPhoneDialog(PersonalActivity context, int type, PhoneDialog.Callback callback, String body) {
        // Takes a PersonalActivity rather than a plain Context, so this dialog can only be opened
        // from that screen; type and body are forwarded unchanged.
        new PhoneDialog(context, type, callback, body).show();
    }

    /**
     * 联系我们微信弹窗
     */
    public static void showAboutWechatDialog(Context context, DialogInterface.OnClickListener listener) {
        new AboutWechatDialog(context, listener).show();
    }

    /**
     * 画质选择弹窗
     */
    public static void showSettingQualityDialog(Context context, SettingQuality2Dialog.Qualityable qualityable) {
        new SettingQuality2Dialog(context, qualityable)
                .show();
    }

    /**
     * 屏幕选择弹窗
     */
    public static ScreenChooseDialog showScreenChooseDialog(Context context, int currentType, ScreenChooseDialog.OnDialogItemClickListener listener) {
        // Only constructs the dialog and returns it; show() is not called here, so the caller
        // shows it when ready, with currentType marking the preselected screen option.
        return new ScreenChooseDialog(context, currentType, listener);
    }

    /**
     * 隐私政策弹窗
     *
     * @param context
     */
    public static void showPrivacyDialog(Context context, PrivacyDialog.OnItemClickListener listener) {
        // The item listener is set before show(), so it is already in place by the time the user
        // can tap an entry.
        PrivacyDialog privacyDialog = new PrivacyDialog(context);
        privacyDialog.setOnItemClickListener(listener);
        privacyDialog.show();
    }

    /**
     * 录屏大师常见问题对话框
     *
     * @param context
     * @param currentSelectPosition
     * @param listener
     */
    public static void showVipAskDialog(Context context, int currentSelectPosition, VipAskDialog.OnAskItemClickListener listener) {
        // currentSelectPosition is forwarded so the question list opens with that item selected.
        new VipAskDialog(context, currentSelectPosition, listener).show();
    }

    /**
     * 设置更新弹窗
     *
     * @param context
     * @param data
     */
    public static void showSettingUpdateDialog(Context context, Update data) {
        // Constructs the dialog without calling show() and without returning it, so the caller
        // gets no handle to the instance.
        new SettingUpdateDialog(context, data);
    }

    /**
     * 升级弹窗
     *
     * @param context
     * @param data
     * @param from
     */
    public static UpdateDialog showUpdateDialog(Context context, Update data, String from) {
        // Returns the update dialog unshown; from is passed through, and the caller decides when
        // to call show().
        return new UpdateDialog(context, data, from);
    }

    /**
     * 上传提示弹框
     *
     * @param context
     */
    public static void showUploadVideoDialog(Context context, DialogInterface.OnClickListener listener) {
        new UploadVideoDialog(context, listener).show();
    }

    /**
     * Variant with separate listeners for the left and right buttons instead of one shared
     * listener.
     */
    public static void showUploadVideoDialog2(Context context, DialogInterface.OnClickListener left, DialogInterface.OnClickListener right) {
        new UploadVideoDialog2(context, left, right).show();
    }

    /**
     * 重命名弹窗
     *
     * @param context
     * @param oldName
     * @param callback
     */
    public static void showVideoManagerRenameDialog(Context context, String oldName, VideoManagerRenameDialog.Callback callback) {
        new VideoManagerRenameDialog(context, oldName, callback).show();
    }

    /**
     * 删除当前文件弹窗
     */
    public static void showVideoManagerDeleteDialog(Context context, String file, DialogInterface.OnClickListener listener) {
        // file identifies the item named in the delete prompt; the listener receives the button
        // choice and does the deletion itself.
        new VideoManagerDeleteDialog(context, file, listener).show();
    }

    /**
     * 复制到弹窗
     *
     * @param context
     * @param oldFile  旧地址
     * @param callback 回调接口
     */
    public static void showVideoManagerCopyDialog(Context context, String oldFile, VideoManagerCopyDialog.Callback callback) {
        // The callback receives the result of the copy choice for oldFile.
        new VideoManagerCopyDialog(context, oldFile, callback).show();
    }

    /**
     * 视频导出设置弹窗
     *
     * @param context
     * @param selectVideoList
     * @param callback
     * @param listener
     */
    public static void showVideoManagerImportDialog(Context context, List<VideoCaptureEntity> selectVideoList, MyLocalVideoFragment callback, DialogInterface.OnClickListener listener) {
        // The callback has to be the local video fragment itself, so this export dialog is tied to
        // that screen; the selected list is passed without change.
        new VideoManagerImportDialog(context, selectVideoList, callback, listener).show();
    }

    /**
     * root弹框
     *
     * @param context
     */
    public static void showRootDialog(Context context) {
        new RootDialog(context).show();
    }

    /**
     * 厂商权限弹窗
     *
     * @param context
     * @return
     */
    public static Dialog showManufacturerDialog(Context context, int permissionFlag) {
        // Overload without a choice listener; permissionFlag chooses which vendor permission the
        // dialog is about.
        Dialog dialog = new ManufacturerDialog(context, permissionFlag);
        dialog.show();
        return dialog;
    }

    /**
     * 厂商权限弹窗
     *
     * @param context
     * @return
     */
    public static Dialog showManufacturerDialog(Context context, int permissionFlag, OnDialogChoose listener) {
        // Same as the overload above, but the listener is attached before show(). The cast always
        // holds because the object was just built as a ManufacturerDialog.
        Dialog dialog = new ManufacturerDialog(context, permissionFlag);
        ((ManufacturerDialog) dialog).setDialogChoose(listener);
        dialog.show();
        return dialog;
    }

    /**
     * 选择权限弹窗
     *
     * @param context
     * @param activity
     */
    public static void showPermissionDialog(Context context, int activity) {
        // Despite its name, activity here is an int passed to the dialog, not an Activity object.
        new PermissionDialog(context, activity).show();
    }

    /**
     * 性别选择弹窗
     *
     * @param context
     * @param callback
     */
    public static void showPersonalSexDialog(Context context, PersonalSexDialog.Sexable callback) {
        new PersonalSexDialog(context, callback).show();
    }

    /**
     * Shows the message dialog only when the global controller switch allows it; the analytics
     * event is logged only on that path.
     */
    public static void showMessageGoDialog(Context context, String toPlate) {
        // A switch value of 0 from the stored initialization settings turns the dialog off; any
        // other value lets it through.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSys_global_controller().getIs_up_down() == 0) {
            return;
        }
        // The event is sent after show(), so it counts only dialogs that were actually opened,
        // never ones skipped by the switch.
        new MessageGoDialog(context, toPlate).show();
        UmengAnalyticsHelper.onEvent(context, "210_videoApplication");
    }

    /**
     * 选择字幕右键点击弹窗
     *
     * @param context
     * @param leftClickListener
     * @param rightClickListener
     */
    public static void showSubtitleDialog(Context context, DialogInterface.OnClickListener leftClickListener, DialogInterface.OnClickListener rightClickListener) {
        // Unlike most dialogs here, the two buttons take separate DialogInterface listeners rather
        // than one shared listener.
        new SubtitleDialog(context, leftClickListener, rightClickListener).show();
    }

    /**
     * 文件下载确定取消按钮弹窗
     *
     * @param context
     */
    public static void showFileDownloaderDialog(Context context, View.OnClickListener rightClickListener, View.OnClickListener leftClickListener) {
        // The right-button listener comes first in the argument list, the reverse of the parameter
        // order in most other two-button factories here.
        new FileDownloaderDialog(context, rightClickListener, leftClickListener).show();
    }

    /**
     * 删除apk文件弹窗
     */
    public static void showDeleteApkDialog(Context context, View.OnClickListener rightClickListener, View.OnClickListener leftClickListener) {
        // Uses the same right-then-left listener order as the file downloader dialog.
        new DeleteApkDialog(context, rightClickListener, leftClickListener).show();
    }

    /**
     * 视频上传弹窗
     *
     * @param context
     * @param callback
     */
    public static void showUploadVideoPhoneDialog(TBaseActivity context, UploadVideoPhoneDialog.Callback callback) {
        // Needs a TBaseActivity rather than any Context; the dialog is shown but not returned.
        UploadVideoPhoneDialog dialog = new UploadVideoPhoneDialog(context, callback);
        dialog.show();
    }


    /**
     * 双按钮弹窗
     *
     * @param context
     * @param title
     * @param message
     * @param positiveLabel
     * @param negativeLabel
     * @param positiveListener
     * @param negativeListener
     * @param <T>
     * @return
     */
    public static <T> Dialog showNormalDialog(Context context, String title, T message, final String positiveLabel, String negativeLabel, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener, NormalDialog.OnDialogDismissListener onDismissListener) {
        // The generic message lets callers pass text of any type through to NormalDialog. It is
        // returned as Dialog, so callers needing NormalDialog methods cast it, as the two tip
        // factories at the end do.
        Dialog dialog = new NormalDialog(context, title, message, positiveLabel, negativeLabel, positiveListener, negativeListener, onDismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * 内录服务弹窗
     *
     * @param context
     * @param cancelListener
     * @param confirmListener
     * @return
     */
    public static Dialog showInnerRecordServiceDialog(Context context, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener, InnerRecordServiceDialog.OnDialogDismissListener dismissListener) {
        // The dismiss listener fires on any close, while cancelListener and confirmListener cover
        // the two buttons.
        Dialog dialog = new InnerRecordServiceDialog(context, cancelListener, confirmListener, dismissListener);
        dialog.show();
        return dialog;
    }

    public static void showToastDialog(Context context, ToastDialog.OnDialogItemClickListener listener) {
        new ToastDialog(context, listener).show();
    }

    public static void showCountDownDialog(Context context) {
        new CountDownDialog(context).show();
    }

    /**
     * 服务弹窗
     *
     * @param context
     */
    public static Dialog showServiceDialog(Context context) {
        // Returned after show() so the caller can close it once the service state changes.
        Dialog dialog = new ServiceDialog(context);
        dialog.show();
        return dialog;
    }

    public static void showIsSaveAudioDialog(Context context, View.OnClickListener noSaveOnClickListener, View.OnClickListener saveOnClickListener) {
        new IsSaveAudioDialog(context, noSaveOnClickListener, saveOnClickListener).show();
    }

    /**
     * 分享到玩家广场
     */
    public static void showShareToPlayerSquareDialog(Context context, int position) {
        // position is handed to the share dialog unchanged, so the caller chooses which item is
        // shared.
        new ShareToPlayerSquareDialog(context, position).show();

    }

    /**
     * 普通弹窗
     */
    public static Dialog startSimpleOptionsTipDialog(Context context, View.OnClickListener leftOptionOnClickListener, View.OnClickListener rightOptionOnClickListener, String confirmText, String cancelText, String contentText) {
        // setTipContent fills in the button labels and body text and its result is returned
        // without show(), so the caller must show it.
        return new SimpleTip2Dialog(context, leftOptionOnClickListener, rightOptionOnClickListener).setTipContent(confirmText, cancelText, contentText);
    }

    /**
     * 普通弹窗
     */
    public static Dialog startSimpleTipDialog(Context context, CharSequence promptContentsContext, CharSequence promptContentsContent, View.OnClickListener leftOptionOnClickListener) {
        // setBusinessText returns the dialog itself, which lets construction, text setup and
        // show() happen in one chain before the instance is returned.
        Dialog simpleTipDialog = new SimpleTipDialog(context, leftOptionOnClickListener).setBusinessText(promptContentsContext, promptContentsContent);
        simpleTipDialog.show();
        return simpleTipDialog;
    }


    /**
     * 启动欢迎引导权限弹窗
     *
     * @param context
     * @param rightOptionOnClickListener
     */
    public static Dialog startWelcomePermissionTipDialog(Context context, View.OnClickListener rightOptionOnClickListener) {
        // Fixed texts for the welcome screen: the title asks for storage and phone permissions,
        // then come an explanation, a warning about refusing, and the "go allow" button label;
        // only the right-button listener comes from the caller.
        return startSimpleOptionsMoreTipDialog(context, rightOptionOnClickListener, "请允许获取存储和电话权限", "为了您安全正常使用录屏大师，需要您授权我们使用本机存储和读取本机识别码。", "拒绝后录屏大师将无法正常运行", "去允许");
    }


    /**
     * Sets title, body, secondary note and right-button label in one call, then shows the dialog
     * and returns it for later dismissal.
     */
    public static Dialog startSimpleOptionsMoreTipDialog(Context context, View.OnClickListener rightOptionOnClickListener, CharSequence title, CharSequence promptContentsContext, String promptContentsContent, String rightOption) {
        Dialog dialog = new SimpleOptionsMoreTipDialog(context, rightOptionOnClickListener).setBusinessText(title, promptContentsContext, promptContentsContent, rightOption);
        dialog.show();
        return dialog;
    }

    /**
     * Like the single-button variant, but with a left-button listener and label text as well; it
     * returns the concrete type so callers can reach its own methods.
     */
    public static SimpleOptionsMoreTip2Dialog startSimpleOptionsMoreTip2Dialog(Context context, View.OnClickListener rightOptionOnClickListener, View.OnClickListener leftOptionOnClickListener, CharSequence title, CharSequence promptContentsLeft, CharSequence promptContentsContext, CharSequence promptContentsContent, CharSequence rightOption) {
        SimpleOptionsMoreTip2Dialog dialog = new SimpleOptionsMoreTip2Dialog(context, rightOptionOnClickListener, leftOptionOnClickListener).setBusinessText(title, promptContentsLeft, promptContentsContext, promptContentsContent, rightOption);
        dialog.show();
        return dialog;
    }

    /**
     * 兑换vip
     *
     * @param context
     * @return
     */
    public static Dialog ExchangeVipByCoinDialog(Context context) {
        // The local variable has the same name as the class and the method, but it holds the shown
        // dialog instance that is returned.
        Dialog ExchangeVipByCoinDialog = new ExchangeVipByCoinDialog(context);
        ExchangeVipByCoinDialog.show();
        return ExchangeVipByCoinDialog;
    }

    /**
     * 启动Main相关显示权限弹窗
     *
     * @param activity
     */
    public static PermissionMainShowDialog startMainListPermission(Context activity) {
        // Passes a null callback string, which separates this entry point from
        // startMainListPermission2 below.
        PermissionMainShowDialog dialog = new PermissionMainShowDialog(activity, null);
        dialog.show();
        return dialog;
    }

    /**
     * 启动Main相关显示权限弹窗
     *
     * @param activity
     */
    public static PermissionMainShowDialog startMainListPermission2(Context activity, String callback) {
        // Same as startMainListPermission but forwards the caller's callback string to the dialog.
        PermissionMainShowDialog dialog = new PermissionMainShowDialog(activity, callback);
        dialog.show();
        return dialog;
    }

    /**
     * 声音设置弹窗
     *
     * @param activity
     * @param listener
     */
    public static void showSettingSoudDialog(Activity activity, SoundStateSettingDialog.Soundlistener listener) {
        // Requires an Activity rather than a plain Context; the listener receives the chosen sound
        // setting.
        new SoundStateSettingDialog(activity, listener).show();
    }

    /**
     * 设备本地录制弹窗说明
     *
     * @param activity
     */
    public static Dialog startSoundNativeRecordingTipDialog(Activity activity, View.OnClickListener onClickListener) {
        // The click listener belongs to the dialog's button; the shown dialog is returned so the
        // caller can dismiss it.
        Dialog dialog = new SoundNativeRecordingTipDialog(activity, onClickListener);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the internal gift dialog and returns it; the name of this method does not match the
     * dialog it opens.
     */
    public static InternalGiftDialog showCheckDatasDialog(Activity activity) {
        InternalGiftDialog internalGiftDialog = new InternalGiftDialog(activity);
        internalGiftDialog.show();
        return internalGiftDialog;
    }

    public static ShareVipDialog showShareVipDialog(Context activity) {
        ShareVipDialog dialog = new ShareVipDialog(activity);
        dialog.show();
        return dialog;
    }


    /**
     * Tapping outside is turned off so the transcoding dialog cannot be dismissed by accident, but
     * show() is not called here and the caller must show it.
     */
    public static TransCodingDialog showTransCodingDialog(Context activity, TransCodingDialog.CallBack callBack) {
        TransCodingDialog dialog = new TransCodingDialog(activity, callBack);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 转码后，提示APP耗内容，可能会导致卡顿
     *
     * @param activity
     * @param callBack
     */
    public static NormalDialog showEncodecingAfterEditTips(Context activity, DialogInterface.OnClickListener callBack, DialogInterface.OnClickListener cancel) {
        // Goes through showNormalDialog with fixed texts: callBack is wired to the positive button
        // labelled "not now" and cancel to the negative button labelled "continue using". The cast
        // holds because showNormalDialog always builds a NormalDialog.
        return (NormalDialog) showNormalDialog(activity, "温馨提示", "视频在转码时占用内存较大，如使用录屏或视频编辑可能会造成卡顿，请问继续吗？", "暂不使用", "继续使用", callBack, cancel, null);
    }

    public static NormalDialog showDrawTipsDialog(Context activity, DialogInterface.OnClickListener callBack, DialogInterface.OnClickListener cancel) {
        // Uses the same string resource for both the title and the positive button label, with a
        // literal "cancel" label and no dismiss listener.
        return (NormalDialog) showNormalDialog(activity,
                activity.getString(R.string.recharge_vip),
                activity.getString(R.string.recharge_vip_content),
                activity.getString(R.string.recharge_vip),
                "取消",
                callBack, cancel, null);
    }

}
