/*
 * Singleton that turns a floating drawing canvas over other apps on and off and keeps the saved
 * draw-mode flag in step with it. toogleCanvas is the entry point. When the canvas is hidden,
 * users who are not level3 get a membership prompt, level3 users without overlay permission get a
 * permission prompt, and all others reach openCanvas. When the canvas is visible, it calls
 * closeCanvas. openCanvas and closeCanvas each flip the stored RecordingSetting draw mode before
 * showing or removing the view through FloatViewManager. Registered toggle listeners run only when
 * reFreshListener is called, and destroy tears down the canvas and drops them.
 */
package com.bradatia.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.TextView;

import com.briretra.baselibrary.utils.ScreenUtils;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.commander.OnDialogChoose;
import com.bradatia.component.dialog.ManufacturerDialog;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.component.fragment.SettingFragment;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.floatview.CanvasView;
import com.bradatia.logic.floatview.FloatViewManager;

import java.util.ArrayList;
import java.util.List;

public class CanvasSupport {

    /**
     * Created lazily by getInstance and kept afterwards; destroy does not reset it.
     */
    private static CanvasSupport instance;
    /**
     * Single optional receiver for close notifications; setCallBack replaces any earlier one, and
     * null turns the notification off.
     */
    private CallBack callBack;
    public static final int PAGE_TYPE = 137;    //跳转充值界面的来源

    public void onSetVisibilityGone() {
    }

    public static enum PAINT_TYPE {
        DEFAULT, SQUARE, CIRCLE, RUBBER, LINE
    }

    /**
     * Current drawing tool, DEFAULT until setType is called; this class stores it but never reads
     * it itself.
     */
    private PAINT_TYPE type = PAINT_TYPE.DEFAULT;

    public PAINT_TYPE getType() {
        return type;
    }

    public void setType(PAINT_TYPE type) {
        this.type = type;
    }

    /**
     * Listeners run by reFreshListener; addListener keeps entries unique by equals.
     */
    private List<onCanvasToggleListener> list = new ArrayList<>();
    /**
     * 1 while a toggle came from the settings screen through toogleCanvas(true), -1 otherwise. It
     * picks the analytics event and the recharge page source in the membership prompt, and is
     * reset to -1 only after that prompt's recharge click.
     */
    private int open_by_setting_fragment = -1;

    /**
     * Double-checked creation: the unlocked null test skips locking once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static CanvasSupport getInstance() {
        if (instance == null) {
            synchronized (CanvasSupport.class) {
                if (instance == null) {
                    instance = new CanvasSupport();
                }
            }
        }
        return instance;
    }

    /**
     * The list is rebuilt if null, and a listener already present is ignored, so adding it twice
     * still gives one call per refresh.
     */
    public void addListener(onCanvasToggleListener listener) {
        if (this.list == null) {
            list = new ArrayList<>();
        }
        if (this.list != null && !this.list.contains(listener)) {
            this.list.add(listener);
        }
    }

    public void removeListener(onCanvasToggleListener listener) {
        if (this.list != null) {
            this.list.remove(listener);
        }
    }

    /**
     * On API 23 and later nothing happens without the draw-over-other-apps permission, so the
     * stored flag never changes while the canvas cannot be shown.
     */
    public void openCanvas() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(AppManager.getInstance().getContext())) {
                return;
            }
        }
        RecordingSetting recordingSetting = PreferencesHepler.getInstance().getRecordingSetting();
        // The flag is inverted rather than set, so it ends up true only if it was false before
        // this call.
        Boolean drawMode = new Boolean(!recordingSetting.isDrawMode());
        recordingSetting.setDrawMode(drawMode);
        // Saved before the view is shown, so the persisted setting already holds the new mode.
        PreferencesHepler.getInstance().saveRecordingSetting(recordingSetting);
        FloatViewManager.getInstance().showCanvas();
    }

    /**
     * Passes a configuration change to the canvas only while it is visible; the cast requires the
     * float manager's background view to be a CanvasView at that time.
     */
    public void onConfigurationChanged() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(AppManager.getInstance().getContext())) {
                return;
            }
        }
        if (FloatViewManager.getInstance().canvasViewVisibility()) {
            ((CanvasView) FloatViewManager.getInstance().getBackGroundView()).onConfigurationChanged(false);
        }
    }

    /**
     * Settings-screen entry: true marks the settings screen as the source and runs the normal
     * toggle, while false closes directly without checking visibility.
     */
    public void toogleCanvas(boolean open_canvas) {
        if (open_canvas) {
            open_by_setting_fragment = 1;
            toogleCanvas();
        } else {
            closeCanvas();
        }
    }

    public void toogleCanvas() {
        if (!FloatViewManager.getInstance().canvasViewVisibility()) {
            // Users who are not level3 get a membership prompt instead of the canvas.
            boolean level3 = VipManager.getInstance().isLevel3();
            //判断VIP用户是否过期
            if (!level3) {
                // If the app is in the background, the main activity is started as a new task
                // before the prompt is built on the current activity.
                if (AppUtil.isAppBackground()) {
                    ActivityManager.startMainActivityNewTask(null);
                }
                // Any prompt still open from an earlier toggle is dismissed and replaced, so
                // normalDialog holds at most one prompt.
                if (normalDialog != null) {
                    normalDialog.dismiss();
                    normalDialog = null;
                }
                if (normalDialog == null) {
                    normalDialog = DialogManager.showDrawTipsDialog(AppManager.getInstance().currentActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Second click handler: logs which entry point led here, opens
                            // recharge with the matching page type (SettingFragment.PAGE_TYPE or
                            // this class's PAGE_TYPE), then resets the source marker.
                            if (open_by_setting_fragment == 1) {
                                UmengAnalyticsHelper3.onEvent("2022_SETTING_CANVAS", "setting_vip_click", "统计用户从设置页面，点击画笔，再点击跳转开通会员次数，点击一次，次数+1");
                            } else {
                                UmengAnalyticsHelper3.onEvent("2022_FLOAT_CANVAS", "float_canvas_vip_click", "统计用户从悬浮窗，点击画笔，再点击跳转开通会员次数，点击一次，次数+1");
                            }
                            ActivityManager.startRechargeActivityfrom(AppManager.getInstance().currentActivity(), open_by_setting_fragment == 1 ? SettingFragment.PAGE_TYPE : PAGE_TYPE);
                            open_by_setting_fragment = -1;
                        }
                    });
                    // Restyles the dialog's title, body and both buttons after creation. Sizes use
                    // COMPLEX_UNIT_PX, so each value from ScreenUtils.getScaleValue is applied as
                    // raw pixels.
                    TextView textView = normalDialog.findViewById(R.id.dialog_normal_title);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(36));
                    TextView dialog_normal_title = normalDialog.findViewById(R.id.dialog_normal_title);
                    dialog_normal_title.setTextColor(Color.parseColor("#2E3036"));

                    TextView dialog_normal_text = normalDialog.findViewById(R.id.dialog_normal_text);
                    dialog_normal_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));
                    dialog_normal_text.setTextColor(Color.parseColor("#2E3036"));

                    TextView dialog_normal_cancel = normalDialog.findViewById(R.id.dialog_normal_cancel);
                    dialog_normal_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(32));
                    dialog_normal_cancel.setTextColor(Color.parseColor("#999999"));

                    TextView dialog_normal_confirm = normalDialog.findViewById(R.id.dialog_normal_confirm);
                    dialog_normal_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(32));
                    dialog_normal_confirm.setTextColor(Color.parseColor("#FFFFFF"));
                    dialog_normal_confirm.setBackgroundResource(R.drawable.bg_shape_dialog_vip);
                }
                // For users who are not level3, showView runs whether or not the prompt was built;
                // it does not open the canvas or change the draw-mode flag.
                FloatViewManager.getInstance().showView();
            } else {
                // Level3 path: on API 23 and later, a missing overlay permission shows a guidance
                // dialog and returns before openCanvas.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(AppManager.getInstance().getContext())) {
                        if (normalDialog != null) {
                            normalDialog.dismiss();
                            normalDialog = null;
                        }
                        if (normalDialog == null) {
                            normalDialog = DialogManager.showDrawTipsDialog(AppManager.getInstance().getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The first click handler opens the manufacturer guidance
                                    // dialog, which is created once and kept in
                                    // mManufacturerDialog. Later clicks reuse it, and if it is
                                    // already on screen it is dismissed and shown again.
                                    if (mManufacturerDialog == null) {
                                        mManufacturerDialog = DialogManager.showManufacturerDialog(AppManager.getInstance().getContext(), ManufacturerDialog.TYPE_SETTING_BUTTON, new OnDialogChoose() {
                                            @Override
                                            public void confirm() {
                                            }

                                            @Override
                                            public void cancel() {
                                                // 拒绝
                                            }

                                            @Override
                                            public void dismiss(Dialog dialog) {
                                                // 消失
                                            }
                                        });
                                    } else {
                                        if (mManufacturerDialog.isShowing()) {
                                            mManufacturerDialog.dismiss();
                                            mManufacturerDialog.show();
                                        } else {
                                            mManufacturerDialog.show();
                                        }
                                    }

                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                            // Same styling as the membership prompt, plus permission-specific
                            // title and body text and a white-background confirm button.
                            TextView textView = normalDialog.findViewById(R.id.dialog_normal_title);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(36));
                            TextView dialog_normal_title = normalDialog.findViewById(R.id.dialog_normal_title);
                            dialog_normal_title.setTextColor(Color.parseColor("#2E3036"));
                            dialog_normal_title.setText(R.string.floatview_setting);

                            TextView dialog_normal_text = normalDialog.findViewById(R.id.dialog_normal_text);
                            dialog_normal_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));
                            dialog_normal_text.setTextColor(Color.parseColor("#2E3036"));
                            dialog_normal_text.setText(R.string.floatview_setting_content);

                            TextView dialog_normal_cancel = normalDialog.findViewById(R.id.dialog_normal_cancel);
                            dialog_normal_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(32));
                            dialog_normal_cancel.setTextColor(Color.parseColor("#999999"));

                            TextView dialog_normal_confirm = normalDialog.findViewById(R.id.dialog_normal_confirm);
                            dialog_normal_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(32));
                            dialog_normal_confirm.setTextColor(Color.parseColor("#40A7FF"));
                            dialog_normal_confirm.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            dialog_normal_confirm.setText(AppManager.getInstance().getMainActivity().getString(R.string.go_recharge));
                        }

                        return;
                    }
                }
                // Reached only when the permission is granted or the API is below 23; openCanvas
                // repeats that check itself.
                openCanvas();
            }
        } else {
            closeCanvas();
        }
    }

    /**
     * Calls each registered listener in insertion order. A listener that adds or removes listeners
     * inside onListener makes this loop throw ConcurrentModificationException.
     */
    public void reFreshListener() {
        for (onCanvasToggleListener l : list) {
            l.onListener();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public CallBack getCallBack() {
        return callBack;
    }


    public interface onCanvasToggleListener {
        void onListener();
    }

    /**
     * Counterpart of openCanvas with the same permission gate and the same flag inversion. The
     * callback runs while the canvas view is still present, before it is removed.
     */
    public void closeCanvas() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(AppManager.getInstance().getContext())) {
                return;
            }
        }
        RecordingSetting recordingSetting = PreferencesHepler.getInstance().getRecordingSetting();
        Boolean drawMode = new Boolean(!recordingSetting.isDrawMode());
        recordingSetting.setDrawMode(drawMode);
        PreferencesHepler.getInstance().saveRecordingSetting(recordingSetting);
        if (callBack != null) {
            callBack.onBackUp();
        }
        FloatViewManager.getInstance().removeCanvasView();
    }

    public interface CallBack {
        void onBackUp();
    }

    /**
     * Destroys the canvas through FloatViewManager and forgets all listeners; the singleton,
     * callback, tool type and stored draw-mode flag stay as they are.
     */
    public void destroy() {
        FloatViewManager.getInstance().destroyCanvas();
        if (this.list != null) {
            this.list.clear();
        }
    }

    /**
     * Kept across toggles so a later call can reuse or dismiss these dialogs.
     */
    private Dialog mManufacturerDialog;
    private NormalDialog normalDialog;

}
