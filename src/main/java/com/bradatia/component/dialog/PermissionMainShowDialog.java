/*
 * Shows a dialog that lists the permissions one feature needs, one row per permission, with each
 * row showing whether it is granted and offering a way to grant it. The type string given to the
 * constructor picks the title and decides which rows getListByAction puts into the datas list; a
 * null type gives the screen recording set of screen capture, storage and microphone. Each call to
 * show() or newCheckPermision() rebuilds the rows from the current permission state, and the
 * dialog is skipped or closed once every row is granted. Tapping a row either asks MainActivity to
 * request the permission or opens a settings screen through IntentHelper, depending on the
 * permission and on earlier taps in this dialog instance.
 */
package com.bradatia.component.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.screenrecordlib.record.record50.ScreenRecordActivity;
import com.bradatia.R;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.data.model.entity.PermissionSimpleEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.logic.screenrecord.PermissionManager;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.RootUtil;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is its own click listener, but it registers itself only on the close icon, so onClick
 * never needs to check which view was tapped.
 */
public class PermissionMainShowDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private TextView id_title_tv;
    private ImageView id_cancel_tv;
    private RecyclerView id_lisview_permission;
    /**
     * The adapter is built over this same list instance, so rows are refreshed by clearing and
     * refilling it in place; assigning a new list here would leave the adapter showing the old
     * rows.
     */
    private final List<PermissionSimpleEntity> datas = new ArrayList<>();
    /**
     * A null value selects the screen recording rows; otherwise it should match one of the SIMPLE_
     * constants, and any other value gets no rows and no title change.
     */
    private String type;
    /**
     * Per-instance first-tap flags for storage (1), microphone (2) and camera (3). The first tap
     * on a row asks for the runtime permission and later taps open the settings page instead; they
     * reset only when a new dialog is constructed.
     */
    boolean isFirsterClick1 = true;
    boolean isFirsterClick2 = true;
    boolean isFirsterClick3 = true;
    /**
     * Assigned only while building the SIMPLE_CAMERA_FLOATVIEW rows, so it is null for every other
     * type.
     */
    private String manufacturer;
    public static final String SIMPLE_SERVER = "server";
    public static final String SIMPLE_FILE = "file";
    /**
     * Besides being a type value, this string is stored as the permissionString of overlay rows so
     * the row click switch can route them next to real Manifest permission names.
     */
    public static final String SIMPLE_FLOATVIEW = "floatview";
    public static final String SIMPLE_CAMERA_FLOATVIEW = "camera_floatview";
    public static final String SIMPLE_COMPLETED_FLOATVIEW = "completed_floatview";
    public static final String SIMPLE_AUDIO = "audio";
    public static final String SIMPLE_PEIYIN = "peiyin";
    public static final String SIMPLE_INSTALL = "install";
    /**
     * Reads the views, builds the rows for the given type, sets the title, and then attaches the
     * adapter. The steps run in this order so the adapter starts over an already filled list.
     */
    public PermissionMainShowDialog(Context context, String _type) {
        super(context);
        mContext = context;
        type = _type;

        id_cancel_tv = findViewById(R.id.id_cancel_tv);
        id_cancel_tv.setOnClickListener(this);
        // The RecyclerView has not been looked up yet at this point, so bulidDatas only fills
        // datas here and skips the adapter refresh.
        bulidDatas();
        id_title_tv = findViewById(R.id.id_title_tv);

        // A null type means the screen recording set. Switching on a null String would throw, so
        // it is handled before the switch.
        if(type==null){
            id_title_tv.setText("录屏视频需要的权限");
        }else{
            switch (type){
                case SIMPLE_SERVER:
                    id_title_tv.setText("使用所需权限");
                    break;
                case SIMPLE_FILE:
                    id_title_tv.setText("本地视频需要的权限");
                    break;
                case SIMPLE_AUDIO:
                    id_title_tv.setText("录音需要的权限");
                    break;
                case SIMPLE_PEIYIN:
                    id_title_tv.setText("配音需要的权限");
                    break;
                case SIMPLE_CAMERA_FLOATVIEW://主播模式提示
                    id_title_tv.setText("主播模式需要的权限");
                    break;
                case SIMPLE_INSTALL://应用更新
                    id_title_tv.setText("应用更新需要的权限");
                    break;
                case SIMPLE_COMPLETED_FLOATVIEW://预览弹窗
                    id_title_tv.setText("预览弹窗需要的权限");
                    break;
                // SIMPLE_FLOATVIEW and unknown types leave the title text defined in the layout.
                default:
                    break;
            }
        }

        id_lisview_permission = findViewById(R.id.id_lisview_permission);
        id_lisview_permission.setLayoutManager(new LinearLayoutManager(context));
        id_lisview_permission.setItemAnimator(new DefaultItemAnimator());
        // Binds one row per entity using adapter_simple_permossion2. Since rows are recycled,
        // every view that any branch hides or restyles is reset below before the branch-specific
        // changes.
        id_lisview_permission.setAdapter(new BaseQuickAdapter<PermissionSimpleEntity, BaseViewHolder>(R.layout.adapter_simple_permossion2, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final PermissionSimpleEntity entity) {
                if(entity.getTopTipDetialString()!=null){
                    helper.setText(R.id.id_top_tip_detail_tv,entity.getTopTipDetialString());
                }
                // Hides the bold main tip when StringUtil.isNull reports it empty and shows it
                // otherwise.
                if(StringUtil.isNull(entity.getTopMainTip())){
                    helper.getView(R.id.id_top_tip).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.id_top_tip).setVisibility(View.VISIBLE);
                    helper.setText(R.id.id_top_tip,entity.getTopMainTip());
                }
                // Restored on every bind because the ignored-microphone branch below hides this
                // button, and a recycled row would otherwise stay without it.
                helper.getView(R.id.id_go).setVisibility(View.VISIBLE);
                // A granted row shows a gray 已允许 on shape_gray. An ungranted one shows an orange
                // 去允许 on shape_orage_2.
                helper.setText(R.id.id_go,entity.isEnable()?"已允许":"去允许");
                helper.setTextColor(R.id.id_go,entity.isEnable()? Color.parseColor("#cccccc"):Color.parseColor("#F99D23"));
                helper.getView(R.id.id_go).setBackgroundResource(entity.isEnable()?R.drawable.shape_gray:R.drawable.shape_orage_2);



                // The icon view is always hidden, even though every row sets a top tip icon.
                helper.getView(R.id.id_top_iv).setVisibility(View.GONE);


                TextView idTopTipTv = (TextView) helper.getView(R.id.id_top_tip_tv);
                // TextUtils.isEmpty treats null and "" alike, so rows without a label hide the
                // view.
                if(TextUtils.isEmpty(entity.getTopTip())){
                    idTopTipTv.setVisibility(View.GONE);
                }else{
                    idTopTipTv.setVisibility(View.VISIBLE);
                    idTopTipTv.setText(entity.getTopTip());
                }
                helper.setText(R.id.id_bottom_tip_tv2, entity.getBottomTip());

                // Hidden by default and shown again only for ungranted rows that allow ignoring,
                // which also undoes state left on a recycled row.
                helper.getView(R.id.id_gnore).setVisibility(View.GONE);

                // The secondary button appears only when the permission is missing and the row is
                // marked ignorable. In the null-type list only the microphone row has that mark.
                if(!entity.isEnable()&&entity.isHadIgnore){
                    //录音权限可以忽律需要二次跳转录屏大师设置
                    if(StringUtil.isNull(type)){
                        helper.getView(R.id.id_gnore).setVisibility(View.VISIBLE);
                        // Already ignored: the row shows a red 已忽略 in place of the grant button,
                        // and tapping it opens the general permission settings.
                        if(MainActivity.isIgnoreAudioPermissiomRequets){
                            helper.setTextColor(R.id.id_gnore, Color.RED);
                            helper.getView(R.id.id_gnore).setBackgroundResource(R.drawable.shape_stroe_red2);
                            helper.getView(R.id.id_go).setVisibility(View.GONE);
                            helper.setText(R.id.id_gnore,"已忽略");
                            helper.setOnClickListener(R.id.id_gnore, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openNormalPermission();
                                }
                            });
                        }else{
                            helper.setTextColor(R.id.id_gnore, Color.parseColor("#F99D23"));
                            helper.getView(R.id.id_gnore).setBackgroundResource(R.drawable.shape_orage_2);
                            helper.setText(R.id.id_gnore,"忽略");
                            helper.setOnClickListener(R.id.id_gnore, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sets the static flag and re-binds all rows, so this same row
                                    // turns into its ignored style right away.
                                    MainActivity.isIgnoreAudioPermissiomRequets = true;
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }else{
                        // For typed dialogs the button is a plain 取消 that closes the dialog
                        // without granting anything.
                        helper.getView(R.id.id_gnore).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.id_gnore, Color.parseColor("#F99D23"));
                        helper.getView(R.id.id_gnore).setBackgroundResource(R.drawable.shape_orage_2);
                        helper.setText(R.id.id_gnore,"取消");
                        helper.setOnClickListener(R.id.id_gnore, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                }

                // The whole row is the tap target. Screen capture rows are told apart by
                // isScreenPermission, and every other row is routed by its permissionString.
                helper.setOnClickListener(R.id.id_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A granted screen capture row does nothing on tap. Otherwise MainActivity
                        // starts the screen capture request.
                        if (entity.isScreenPermission) {
                            if (!entity.isEnable()) {
                                MainActivity.staticOpenScreenPermission();
                            }
                        } else {
                            // The screen row's permissionString never reaches this switch because
                            // of the isScreenPermission check above. SIMPLE_FLOATVIEW is matched
                            // here as a plain string key.
                            switch (entity.permissionString) {
                                case Manifest.permission.CAMERA:
                                    // The first tap in this dialog requests the permission at
                                    // runtime, and later taps go to the settings page.
                                    if (isFirsterClick3) {
                                        isFirsterClick3 = false;
                                        MainActivity.checkPermissionShow(entity.permissionString);

                                    } else {
                                        IntentHelper.openNormalPermission();
                                    }
                                    // Whichever path was taken, the camera row writes the
                                    // audio-permission preference and closes the dialog.
                                    PreferencesHepler.getInstance().setAudioPermission(true);
                                    dismiss();
                                    break;
                                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                    if (isFirsterClick1) {
                                        isFirsterClick1 = false;
                                        // When AppManager reports Android 13, the three READ_MEDIA
                                        // permissions are requested in place of the storage
                                        // permission stored on the row.
                                        if (AppManager.getInstance().isAndroid13()){
                                            MainActivity.checkPermissionShow(
                                                    Manifest.permission.READ_MEDIA_IMAGES,
                                                    Manifest.permission.READ_MEDIA_VIDEO,
                                                    Manifest.permission.READ_MEDIA_AUDIO
                                            );
                                        }else {
                                            MainActivity.checkPermissionShow(entity.permissionString);
                                        }

                                    } else {
                                        IntentHelper.openNormalPermission();
                                    }
                                    break;
                                case Manifest.permission.RECORD_AUDIO:

                                    if (isFirsterClick2) {
                                        isFirsterClick2 = false;
                                        MainActivity.checkPermissionShow(entity.permissionString);
                                    } else {
                                        IntentHelper.openNormalPermission();
                                    }
                                    // The dialog closes after a microphone tap only for the audio
                                    // and peiyin types. In the screen recording list it stays open
                                    // so the other rows stay reachable.
                                    if ("audio".equals(type) || "peiyin".equals(type)) {
                                        PreferencesHepler.getInstance().setAudioPermission(true);
                                        dismiss();
                                    }
                                    break;

                                case SIMPLE_FLOATVIEW:
                                    // Above API 22 the overlay request goes through
                                    // PermissionManager.
                                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                                        PermissionManager.requestAlertWindowPermission();
                                    }else {
                                        // This branch picks a manufacturer-specific overlay
                                        // settings screen by comparing the stored manufacturer
                                        // string with fixed names, and falls back to the general
                                        // permission settings.
                                        if(manufacturer.equals("MIUI")){
                                            IntentHelper.openFloatWindiws_XiaoMi();
                                        }else if(manufacturer.equals("HUAWEI")){
                                            IntentHelper.openFloatWindiws_HuaWei();
                                        }else if(manufacturer.equals("MEIZU")){
                                            IntentHelper.openFloatWindiws_Meizu();
                                        }else if(manufacturer.equals("OPPO")){
                                            IntentHelper.openFloatWindiws_Oppo();
                                        }else if(manufacturer.equals("VIVO")){
                                            IntentHelper.openFloatWindiws_Vivo();
                                        }else{
                                            IntentHelper.openNormalPermission();
                                        }
                                    }
                                    // As with the camera row, tapping an overlay row writes the
                                    // audio-permission preference and closes the dialog.
                                    PreferencesHepler.getInstance().setAudioPermission(true);
                                    dismiss();
                                    break;
                                // Opens the install-sources settings on API 26 and above. This row
                                // does not close the dialog, so a later newCheckPermision call is
                                // what can close it.
                                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        IntentHelper.startInstallPermissionSettingActivity();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }
        });


    }

    /**
     * When the context is a MainActivity, this switches it to the main page and closes the dialog.
     * For any other context it does nothing.
     */
    private void postChoose() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).chooseFragment(MainActivity.PAGE_MAIN);
            dismiss();
        }
    }

    /**
     * Rebuilds the rows first, so the granted check reflects the current permissions. When
     * everything is granted, the dialog is closed if it is open and super.show() is not called.
     */
    @Override
    public void show() {
        try {
            bulidDatas();
            // isAllEnable is also true for an empty list. A type that builds no rows therefore
            // never appears. Example: SIMPLE_COMPLETED_FLOATVIEW below API 23 adds nothing and
            // returns here.
            if(isAllEnable()){
                if(isShowing()){
                    dismiss();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * 是否允许了所有的权限
     * @return true:所有权限都允许了
     */
    public boolean isAllEnable(){
        // Returns false at the first ungranted row. For example, in the screen recording list,
        // storage granted but microphone missing gives false. An empty list gives true.
        for (PermissionSimpleEntity bean: datas) {
            if (!bean.isEnable()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Refills datas for the current type and refreshes the adapter once it exists. The constructor
     * calls this before the adapter is attached, and the show and check calls call it after.
     */
    public void bulidDatas() {
        getListByAction();
        if (id_lisview_permission != null && id_lisview_permission.getAdapter() != null) {
            id_lisview_permission.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Clears and rebuilds the rows from live permission checks. Each row carries its display
     * texts, its granted state, the permissionString the click switch routes on, and whether the
     * secondary button appears.
     */
    private void getListByAction() {
        datas.clear();
        if (type == null) {//录屏权限
            PermissionSimpleEntity screenBean = new PermissionSimpleEntity();
            screenBean.setTopTipIcon(R.drawable.ic_screen_authorty);
            screenBean.setTopTip("录屏");
            screenBean.setTopMainTip("录屏需要的核心权限（拒绝将会无法工作）");
            // The screen capture row counts as granted once ScreenRecordActivity.isFirstStart
            // reads false.
            screenBean.setEnable(!ScreenRecordActivity.isFirstStart.get());
            screenBean.setBottomTip("(在首页弹出，允许才能正常使用录屏大师的核心功能，用来录屏)");
            screenBean.isScreenPermission = true;
            screenBean.permissionString = "ScreenRecordActivity";
            datas.add(screenBean);

            PermissionSimpleEntity storageBean = new PermissionSimpleEntity();
            storageBean.setTopTipIcon(R.drawable.ic_storage_authorty);
            storageBean.setTopTip("存储空间");
            // In the null-type list this row has no ignore mark, so its secondary button stays
            // hidden even when storage is missing.
            storageBean.setEnable(AndroidPermissionManager.isHadStoragePermission());
            storageBean.setBottomTip("用于存储录制的视频拒绝后将无法正常使用录屏大师");
            storageBean.permissionString = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            datas.add(storageBean);

            PermissionSimpleEntity recrodAudioBean = new PermissionSimpleEntity();
            recrodAudioBean.setTopTipIcon(R.drawable.ic_record_authorty);
            recrodAudioBean.setTopTip("麦克风");
            recrodAudioBean.setTopMainTip("非核心权限（拒绝后录制的视频会有部分问题）");
            recrodAudioBean.setBottomTip("录屏的时候录制声音，拒绝后录制视频将没有声音");
            recrodAudioBean.setEnable(AndroidPermissionManager.isHadRecrodAudioPermission());
            // This is the only row in the screen recording list with the ignore mark, which is why
            // the ignore toggle in the adapter applies to the microphone.
            recrodAudioBean.isHadIgnore = true;
            recrodAudioBean.permissionString = Manifest.permission.RECORD_AUDIO;
            datas.add(recrodAudioBean);
        } else {
            switch (type) {
                case SIMPLE_INSTALL:
                    PermissionSimpleEntity installApk = new PermissionSimpleEntity();
                    installApk.setTopTipIcon(R.drawable.ic_storage_authorty);
                    installApk.setTopTip("应用安装");
                    installApk.setTopMainTip("应用更新需要核心权限，拒绝权限将无法正常使用");
                    // canRequestPackageInstalls exists only from API 26.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        installApk.setEnable(AppManager.getInstance().getContext().getPackageManager().canRequestPackageInstalls());
                    } else {
                        // Below API 26 the row counts as granted. The list is then fully granted
                        // and show() returns without displaying anything.
                        installApk.setEnable(true);
                    }
                    installApk.setBottomTip("用于应用更新至最新版本，拒绝后无法进行应用更新至最新版本");
                    installApk.permissionString = Manifest.permission.REQUEST_INSTALL_PACKAGES;
                    installApk.isHadIgnore = true;
                    datas.add(installApk);
                    break;
                case SIMPLE_SERVER:
                    PermissionSimpleEntity storageBean = new PermissionSimpleEntity();
                    storageBean.setTopTipIcon(R.drawable.ic_storage_authorty);
                    storageBean.setTopTip("存储空间");
                    storageBean.setTopMainTip("拒绝权限将无法正常使用");
                    storageBean.setEnable(AndroidPermissionManager.isHadStoragePermission());
                    storageBean.setBottomTip("用于查看、编辑、下载视频文件，拒绝后你将无法上传图片或文件给客服");
                    storageBean.permissionString = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    // With the ignore mark set, an ungranted row in this typed dialog shows the 取消
                    // button that closes the dialog.
                    storageBean.isHadIgnore = true;
                    datas.add(storageBean);
                    break;
                case SIMPLE_FILE:
                    PermissionSimpleEntity storageBean2 = new PermissionSimpleEntity();
                    storageBean2.setTopTipIcon(R.drawable.ic_storage_authorty);
                    storageBean2.setTopTip("存储空间");
                    storageBean2.setTopMainTip("拒绝权限将无法正常使用");
                    storageBean2.setEnable(AndroidPermissionManager.isHadStoragePermission());
                    storageBean2.setBottomTip("用于查看、编辑、下载视频文件，拒绝后将无法正常使用录屏大师");
                    storageBean2.permissionString = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    storageBean2.isHadIgnore = true;
                    datas.add(storageBean2);
                    break;
                case SIMPLE_CAMERA_FLOATVIEW://主播模式提示


                    PermissionSimpleEntity permissionSimpleEntity2 = new PermissionSimpleEntity();
                    permissionSimpleEntity2.setTopTipIcon(R.drawable.ic_storage_authorty);
                    permissionSimpleEntity2.setTopTip("摄像头权限");
                    permissionSimpleEntity2.setTopMainTip("主播模式需要核心权限，拒绝权限将无法正常使用");
                    permissionSimpleEntity2.setEnable(AndroidPermissionManager.isHadCameraPermission());
                    permissionSimpleEntity2.setBottomTip("用于开启主播模式，拒绝后将无法使用主播模式");
                    permissionSimpleEntity2.permissionString = Manifest.permission.CAMERA;
                    permissionSimpleEntity2.isHadIgnore = true;
                    datas.add(permissionSimpleEntity2);

                    // Settings.canDrawOverlays exists only from API 23. Below that, the
                    // anchor-mode list holds only the camera row.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean canDrawOverlays = Settings.canDrawOverlays(context);
                        PermissionSimpleEntity floatViewPermissionBean = new PermissionSimpleEntity();
                        floatViewPermissionBean.setTopTipIcon(R.drawable.ic_storage_authorty);
                        floatViewPermissionBean.setTopTip("悬浮窗");
                        floatViewPermissionBean.setTopMainTip("");
                        floatViewPermissionBean.setEnable(canDrawOverlays);
                        floatViewPermissionBean.setBottomTip("用于悬浮窗显示快捷录屏功能，拒绝后将无法使用悬浮框");
                        // The type constant is reused as the routing key, so a tap on this row
                        // reaches the SIMPLE_FLOATVIEW case of the click switch.
                        floatViewPermissionBean.permissionString = SIMPLE_FLOATVIEW;
                        floatViewPermissionBean.isHadIgnore = true;
                        datas.add(floatViewPermissionBean);
                    }
                    // Stores the manufacturer for the overlay tap handler. This is the only case
                    // that sets it.
                    manufacturer = RootUtil.getManufacturer();
                    break;
                case SIMPLE_AUDIO://录屏视频音频提示
                    PermissionSimpleEntity recrodAudioBean = new PermissionSimpleEntity();
                    recrodAudioBean.setTopTipIcon(R.drawable.ic_storage_authorty);
                    recrodAudioBean.setTopTip("录音权限");
                    recrodAudioBean.setTopMainTip("麦克风需要核心权限，拒绝权限将无法正常使用");
                    recrodAudioBean.setEnable(AndroidPermissionManager.isHadRecrodAudioPermission());
                    recrodAudioBean.setBottomTip("用于录制声音，拒绝后录制的视频没有声音");
                    recrodAudioBean.permissionString = Manifest.permission.RECORD_AUDIO;
                    recrodAudioBean.isHadIgnore = true;
                    datas.add(recrodAudioBean);
                    break;
                case SIMPLE_PEIYIN:
                    PermissionSimpleEntity recrodPeiYinAudioBean = new PermissionSimpleEntity();
                    recrodPeiYinAudioBean.setTopTipIcon(R.drawable.ic_storage_authorty);
                    recrodPeiYinAudioBean.setTopTip("录音权限");
                    recrodPeiYinAudioBean.setTopMainTip("配音需要核心权限，拒绝权限将无法正常使用");
                    recrodPeiYinAudioBean.setEnable(AndroidPermissionManager.isHadRecrodAudioPermission());
                    recrodPeiYinAudioBean.setBottomTip("用于使用配音功能，拒绝后将无法使用配音功能");
                    recrodPeiYinAudioBean.permissionString = Manifest.permission.RECORD_AUDIO;
                    recrodPeiYinAudioBean.isHadIgnore = true;
                    datas.add(recrodPeiYinAudioBean);
                    break;
                case SIMPLE_COMPLETED_FLOATVIEW://预览弹窗
                    // Below API 23 no row is added. The empty list counts as all granted, so this
                    // type never shows there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean canDrawOverlays = Settings.canDrawOverlays(context);
                        PermissionSimpleEntity floatViewPermissionBean = new PermissionSimpleEntity();
                        floatViewPermissionBean.setTopTipIcon(R.drawable.ic_storage_authorty);
                        floatViewPermissionBean.setTopTip("悬浮窗");
                        floatViewPermissionBean.setTopMainTip("");
                        floatViewPermissionBean.setEnable(canDrawOverlays);
                        floatViewPermissionBean.setBottomTip("用于录屏结束后显示预览弹窗功能，拒绝后将无法使用悬浮框");
                        floatViewPermissionBean.permissionString = SIMPLE_FLOATVIEW;
                        floatViewPermissionBean.isHadIgnore = true;
                        datas.add(floatViewPermissionBean);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Supplies the layout whose ids the constructor looks up: the title, close icon and permission
     * list.
     */
    @Override
    protected int getContentView() {
        return R.layout.dialog_permission_show;
    }

    /**
     * Called only from the close icon. It uses cancel() rather than dismiss(), unlike the row
     * buttons.
     */
    @Override
    public void onClick(View v) {
        cancel();
    }

    /**
     * 检查是否有全部权限，更新页面
     */
    public void newCheckPermision() {
        //检查是否有全部权限，关闭页面
        bulidDatas();
        // Unlike show(), this never opens the dialog. It only refreshes the rows and closes an
        // open dialog once every row is granted.
        if(isAllEnable() && isShowing()){
            dismiss();
        }
    }
}
