/*
 * Shows the app's permissions in two lists, granted and not granted, and lets the user open the
 * system screen to grant a missing one. buildData fills datas once from parallel resource arrays
 * and the stored permission map. Each onResume calls needCheckPermission, which re-sorts those
 * same entity objects into yesPer and noPer: either by checking every permission live, or, after a
 * return from the overlay screen, by moving only the overlay entry. onMessage rebuilds both lists
 * from the stored map instead. After each refresh, checkTipEdite updates the header count of
 * ungranted entries.
 */
package com.bradatia.component.fragment;

import android.Manifest;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.permission.APermissionEntity;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.manager.permission.IPermissionHandler;
import com.bradatia.data.model.entity.AuthortyPermissionsEntity;
import com.bradatia.data.model.entity.PermissionEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.logic.screenrecord.PermissionManager;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AuthortyPermissionFragment extends TBaseTitleFragment implements IPermissionHandler {

    private ListView id_no_listView;

    private ListView id_yes_listView;
    private TextView id_top_tip;
    private TextView id_yes_tip;
    private View id_click_help_service;
    private TextView id_sound_native_tv;

    /**
     * HTML format string built in initView with one %d slot. checkTipEdite fills it with the size
     * of noPer.
     */
    private String tip = new String();

    public void id_sound_native_tv(View view) {   //自定义声音
        ActivityManager.startSoundNativeDetailActivity();
    }

    private static final int ACTION_CLICK_ONE = 74513;

    public static final int requestCode = 290;

    /**
     * Master list, appended to by buildData. yesPer and noPer hold the same entity objects and
     * back the two adapters, so any change to them must be followed by notifyDataSetChanged on
     * both adapters.
     */
    private final List<AuthortyPermissionsEntity> datas = new ArrayList<>();

    private final List<AuthortyPermissionsEntity> noPer = new ArrayList<>();
    private final List<AuthortyPermissionsEntity> yesPer = new ArrayList<>();

    @Override
    public String getTitle() {
        return AppManager.getInstance().getContext().getString(R.string.authorty_title);
    }

    @Override
    protected int getCreateView() {
        return R.layout.activity_authority_permission;
    }

    @Override
    public void initView(View view) {
        id_no_listView = view.findViewById(R.id.id_no_listView);
        id_yes_listView = view.findViewById(R.id.id_yes_listView);
        id_top_tip = view.findViewById(R.id.id_top_tip);
        id_yes_tip = view.findViewById(R.id.id_yes_tip);
        id_click_help_service = view.findViewById(R.id.id_click_help_service);
        id_sound_native_tv = view.findViewById(R.id.id_sound_native_tv); //授权-自定义声音
        id_sound_native_tv.setOnClickListener(view1 -> id_sound_native_tv(view1));
        id_click_help_service.setOnClickListener(v -> service(v));
        super.initView(view);
        // The count sits inside an orange font tag. With 3 ungranted entries, String.format writes
        // "3" there, and Html.fromHtml later renders it orange.
        tip = getContext().getString(R.string.authorty_permission1) + " <font color=#F9710C>%d</font> " + getString(R.string.authorty_permission2);

        id_yes_listView.setAdapter(yesBaseAdapter = new CommonAdapter<AuthortyPermissionsEntity>(getActivity(), yesPer, R.layout.adapter_authority_permission) {
            @Override
            public void convert(ViewHolder holder, AuthortyPermissionsEntity entity, int i) {
                bindPermissonData(holder, entity);
            }
        });
        // Granted rows ignore clicks; only rows in the ungranted list open a settings screen.
        id_yes_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
            }
        });


        id_no_listView.setAdapter(noBaseAdapter = new CommonAdapter<AuthortyPermissionsEntity>(getActivity(), noPer, R.layout.adapter_authority_permission) {
            @Override
            public void convert(ViewHolder holder, AuthortyPermissionsEntity entity, int i) {
                bindPermissonData(holder, entity);
            }
        });
        id_no_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int i, long l) {
                // i indexes noPer because this list's adapter is backed by noPer.
                clickCheck(noPer.get(i));
            }
        });

        //授权-自定义声音
        if(1!=PreferencesHepler.getInstance().getInitializationSetting().getData().getSetting_custom().getNativeAudio()){
            // The custom sound entry stays visible only when the stored nativeAudio setting is
            // exactly 1.
            id_sound_native_tv.setVisibility(View.GONE);
        }

        // Paired with removeMessage in onDestroy; onMessage is delivered through this
        // registration.
        AndroidPermissionManager.registerMessage(TAG, this);
    }

    /**
     * Records which permission was opened and picks the recheck mode for the next onResume, when
     * the user comes back from settings. The overlay permission gets mode 8 (delayed overlay-only
     * check); every other permission gets mode 2 (full recheck).
     */
    private void clickCheck(AuthortyPermissionsEntity authortyPermissionsEntity) {
        thisNeedCheckPermission = authortyPermissionsEntity.getDetial();
        if ("android.permission.SYSTEM_ALERT_WINDOW".equals(authortyPermissionsEntity.getDetial())) { //判断是否为悬浮授权
            isNeedCheckPermission = 8;
            PermissionManager.requestAlertWindowPermission();
        } else {
            isNeedCheckPermission = 2;
            IntentHelper.openNormalPermission();
        }
        PreferencesHepler.getInstance().setSystemPermission(true);

    }

    /**
     * Only isAuthorization == 1 shows the granted text in gray on a gray shape. Any other value,
     * including 2, shows the not-granted text in white on an orange shape.
     */
    private void bindPermissonData(ViewHolder holder, AuthortyPermissionsEntity authortyPermissionsEntity) {
        holder.setText(R.id.id_title, authortyPermissionsEntity.getTitle());
        holder.setText(R.id.id_content, authortyPermissionsEntity.getContent());
        holder.setText(R.id.id_is_agree, authortyPermissionsEntity.getIsAuthorization() == 1 ?
                getString(R.string.authorty_had_authorization) : getString(R.string.authorty_no_authorization));
        holder.setTextColor(R.id.id_is_agree, authortyPermissionsEntity.getIsAuthorization() == 1 ?
                getResources().getColor(R.color.color_gray_178) : getResources().getColor(R.color.white));
        holder.getView(R.id.id_is_agree).setBackgroundDrawable(authortyPermissionsEntity.getIsAuthorization() != 1 ?
                getResources().getDrawable(R.drawable.shape_orange4) : getResources().getDrawable(R.drawable.shape_gray4));
        holder.setImageView(R.id.i_permission_ic, authortyPermissionsEntity.getIconId());
    }

    @Override
    public void loadData(View root) {
        super.loadData(root);
        //生成实体
        buildData();
    }

    /**
     * Bound to the looper of the thread that creates the fragment. It runs the delayed overlay
     * check, and its pending callbacks are dropped in onDestroy.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    private BaseAdapter noBaseAdapter;
    private BaseAdapter yesBaseAdapter;

    @Override
    public void onResume() {
        super.onResume();
        needCheckPermission();
    }

    private String thisNeedCheckPermission;

    /**
     * Mode 2 rechecks everything synchronously. Mode 8 waits 600 ms, then moves only the overlay
     * entry. The mode is reset to -1 either way, so later resumes do nothing until clickCheck sets
     * it again.
     */
    private void needCheckPermission() {
        if (isNeedCheckPermission == 2) {
            checkNormalPermission();
        } else if (isNeedCheckPermission == 8) {
            if (mHandler == null) return;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtil.isNull(thisNeedCheckPermission)) {
                        // On API 22 and below nothing moves, but the tip is still refreshed.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (Settings.canDrawOverlays(getActivity())) {
                                //有权限，移到yes中
                                int thisAuthortyCode = 1;
                                // Returns null when the entry is not in the source list, for
                                // example when it is already granted. In that case the lists and
                                // adapters are left unchanged.
                                AuthortyPermissionsEntity entity = exchangeEntityByList("android.permission.SYSTEM_ALERT_WINDOW", noPer, yesPer);
                                if (entity != null) {
                                    entity.setIsAuthorization(thisAuthortyCode);
                                    yesBaseAdapter.notifyDataSetChanged();
                                    noBaseAdapter.notifyDataSetChanged();
                                }
                            } else {
                                //没有权限，移到no中
                                int thisAuthortyCode = 0;
                                AuthortyPermissionsEntity entity = exchangeEntityByList("android.permission.SYSTEM_ALERT_WINDOW", yesPer, noPer);
                                if (entity != null) {
                                    entity.setIsAuthorization(thisAuthortyCode);
                                    yesBaseAdapter.notifyDataSetChanged();
                                    noBaseAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    checkTipEdite();
                }
            }, 600);
        }
        isNeedCheckPermission = -1;
    }

    /**
     * Starts at 2, so the first onResume runs a full check of datas.
     */
    private int isNeedCheckPermission = 2;

    /**
     * Rebuilds both lists in datas order. The overlay entry is tested with checkActivityPer and
     * the others with checkPermission. Each entry's sky flag is cleared and isAuthorization set to
     * 1 or 0 before it is added.
     */
    private void checkNormalPermission() {
        yesPer.clear();
        noPer.clear();
        for (int i = 0; i < datas.size(); i++) {
            AuthortyPermissionsEntity authortyPermissionsEntity = datas.get(i);
            List<AuthortyPermissionsEntity> addData = null;
            authortyPermissionsEntity.setSky(false);
            boolean isAuthr = false;
            if ("android.permission.SYSTEM_ALERT_WINDOW".equals(authortyPermissionsEntity.getDetial())) { //权限为悬浮


                if (AndroidPermissionManager.checkActivityPer(getActivity())) {
                    addData = yesPer;
                    isAuthr = true;
                } else {
                    addData = noPer;
                }
            } else {
                isAuthr = AndroidPermissionManager.checkPermission(getActivity(), authortyPermissionsEntity.getDetial());
                if (isAuthr) {
                    addData = yesPer;
                } else {
                    addData = noPer;
                }
            }
            authortyPermissionsEntity.setIsAuthorization(isAuthr ? 1 : 0);
            addData.add(authortyPermissionsEntity);

        }

        // The no adapter is notified directly, while the yes adapter goes through runOnUiThread.
        // That call runs at once when already on the UI thread and needs the fragment to be
        // attached to an activity.
        noBaseAdapter.notifyDataSetChanged();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yesBaseAdapter.notifyDataSetChanged();
            }
        });
        checkTipEdite();

    }

    /**
     * Removes every entry whose detail equals the given one from `from` and returns the last
     * match, appending it to `to`. If several entries match, all leave `from` but only the last
     * reaches `to`; with no match, null is returned and neither list grows.
     */
    private AuthortyPermissionsEntity exchangeEntityByList(String detial, List<AuthortyPermissionsEntity> from, List<AuthortyPermissionsEntity> to) {
        AuthortyPermissionsEntity thisAuth = null;
        Iterator<AuthortyPermissionsEntity> iterator = from.iterator();
        while (iterator.hasNext()) {
            AuthortyPermissionsEntity entity = iterator.next();
            if (detial.equals(entity.getDetial())) {
                iterator.remove();
                thisAuth = entity;
            }
        }

        if (thisAuth != null) {
            to.add(thisAuth);
        }

        return thisAuth;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidPermissionManager.removeMessage(TAG);
        // Drops a pending 600 ms overlay check so it cannot touch the lists or adapters after
        // destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Opens the feedback screen, shows the service dialog, then records two analytics events for
     * the feedback entry.
     */
    public void service(View view) {
        ActivityManager.startFeedbackActivity(getActivity());

        DialogManager.showServiceDialog(getActivity());
        //统计客服-留言反馈
        UmengAnalyticsHelper2.onEvent("shouye", "客服-留言反馈");
        UmengAnalyticsHelper3.onEvent("101_user_feedback", "entry_name", "客服弹窗，点击留言反馈一次+1");
    }

    /**
     * Synchronized on the fragment, like buildData. Rebuilds the lists from the stored map rather
     * than live checks. A detail missing from the map is treated as the overlay entry: it counts
     * as granted on API 22 and below, or when canDrawOverlays is true.
     */
    private synchronized void changePermissionEntity(APermissionEntity aPermissionEntity, PermissionEntity entity) {
        yesPer.clear();
        noPer.clear();
        for (int i = 0; i < datas.size(); i++) {
            AuthortyPermissionsEntity authortyPermissionsEntity = datas.get(i);
            String detial = authortyPermissionsEntity.getDetial();
            //处理部分权限
            //isAuthr是否授权Authr
            authortyPermissionsEntity.setSky(false);
            Integer isAuthr = entity.getMap().get(detial);
            if (isAuthr == null) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || Settings.canDrawOverlays(getActivity())) {
                    authortyPermissionsEntity.setIsAuthorization(1);
                    yesPer.add(authortyPermissionsEntity);
                    continue;

                } else {
                    authortyPermissionsEntity.setIsAuthorization(0);
                    noPer.add(authortyPermissionsEntity);
                    continue;
                }
            } else {
                authortyPermissionsEntity.setIsAuthorization(isAuthr);
            }


            // The stored Integer is unboxed here. Only exactly 1 goes to yesPer; a stored 2, for
            // example, lands in noPer while keeping isAuthorization 2.
            if (isAuthr == 1) {
                yesPer.add(authortyPermissionsEntity);
            } else {
                noPer.add(authortyPermissionsEntity);
            }
        }
        if (GodDebug.isDebug()) {
            Log.i(TAG, "changePermissionEntity: " + Arrays.toString(yesPer.toArray()));
            Log.i(TAG, "changePermissionEntity: " + Arrays.toString(noPer.toArray()));
        }
        noBaseAdapter.notifyDataSetChanged();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yesBaseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads four parallel resource arrays by the same index. On Android 13 the detail array is
     * replaced by the permissions field, so its order must line up with the titles. datas is
     * appended to, not cleared.
     */
    synchronized private void buildData() {
        String[] title = getResources().getStringArray(R.array.permission_title_string);
        String[] contentString = getResources().getStringArray(R.array.permission_content_string);
        String[] detailString = getResources().getStringArray(R.array.permission_detail_string);
        if (AppManager.getInstance().isAndroid13()) {
            detailString = permissions;
        }
        String[] iconStrings = getResources().getStringArray(R.array.permission_content_icon);

        PermissionEntity permissionEntity = PreferencesHepler.getInstance().getPermissionEntity();
        Log.i(TAG, "buildData: " + permissionEntity);
        // Stops before the last index because the last element of each array describes the overlay
        // entry, which is built separately below.
        for (int i = 0; i < title.length - 1; i++) {
            //最后一个是悬浮权限
            Integer permssionId = permissionEntity.getMap().get(detailString[i]);
            // A permission absent from the stored map starts as 0, not granted.
            AuthortyPermissionsEntity entity = new AuthortyPermissionsEntity(title[i], contentString[i], detailString[i], permssionId == null ? 0 : permssionId);
            datas.add(entity);
            Log.i(TAG, "buildData: " + entity);
            try {
                // The icon string names a field of R.drawable, and reflection reads its id. An
                // unknown name is printed and leaves the icon unset.
                entity.setIconId(R.drawable.class.getDeclaredField(iconStrings[i]).getInt(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //悬浮权限
        AuthortyPermissionsEntity entity = new AuthortyPermissionsEntity(
                title[title.length - 1],
                contentString[title.length - 1],
                detailString[title.length - 1], 0);

        // The overlay entry is added only above API 22, so older devices list no overlay row.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            entity.setIsAuthorization(Settings.canDrawOverlays(getActivity()) ? 1 : 0);
            try {
                entity.setIconId(R.drawable.class.getDeclaredField(iconStrings[iconStrings.length - 1]).getInt(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
            datas.add(entity);
        }
    }

    /**
     * Detail values used on Android 13, in resource order. SYSTEM_ALERT_WINDOW must stay last,
     * because buildData treats the final index as the overlay entry.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
    };

    @Override
    public void onMessage(APermissionEntity aPermissionEntity) {
        changePermissionEntity(aPermissionEntity, PreferencesHepler.getInstance().getPermissionEntity());
        checkTipEdite();
    }

    private void checkTipEdite() {
        // Guards calls made before initView has bound the views.
        if (id_top_tip == null) return;
        // With no ungranted entries the header is hidden instead of showing a zero count.
        if (noPer.size() == 0) {
            id_top_tip.setVisibility(View.GONE);
        } else {
            id_top_tip.setVisibility(View.VISIBLE);
            String format = String.format(tip, noPer.size());
            id_top_tip.setText(Html.fromHtml(format));
        }
    }
}
