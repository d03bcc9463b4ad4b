/*
 * Shows a guide for granting the floating-window (overlay) permission, with a four-page image
 * carousel, and reports the outcome through an optional OnDialogChoose callback. The constructor
 * scales every size through TextUtil.getScaleValue and uses the type code to decide whether the
 * checkbox row and the extra content block appear. It also wires the carousel so the four
 * indicator dots follow the page. A tap on either button first saves the checkbox as the inverse
 * of the floating-window setting. Confirm then opens the system or vendor permission screen, while
 * cancel may open a follow-up NormalDialog. The overridden dismiss fires the callback's dismiss at
 * most once per showing.
 */
package com.bradatia.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.commander.OnDialogChoose;
import com.bradatia.component.pageradapter.ImagePagerAdapter;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.logic.screenrecord.PermissionManager;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.RootUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.views.CarouselViewPager;
import com.bradatia.views.GalleryTransformer;

public class ManufacturerDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Type codes passed to the constructor; they choose which rows are shown, the texts, and what
     * cancel does. FIRST_START is the only one of the five that leaves the checkbox row visible.
     */
    public static final int TYPE_SETTING_BUTTON = 1;
    public static final int AUTO_ORITATION_BUTTON = 2;
    public static final int FIRST_START = 3;
    public static final int NO_SECOND_DIALOG = 4;
    public static final int AUTO_NEED_SECOND_DIALOG = 5;
    private TextView cancel;
    private Context context;
    private TextView confirm;
    private TextView content;
    private TextView manufacturer_content_new;
    /**
     * Vendor string from RootUtil.getManufacturer. onClick compares it by exact, case-sensitive
     * match, and only on devices below Android 6.0.
     */
    private String manufacturer;
    private CarouselViewPager carouselViewPager;
    private CheckBox checkBox;
    private int type;
    private View one;
    private View two;
    private View theee;
    private View four;
    OnDialogChoose dialogChoose;
    /**
     * True between ACTION_DOWN and ACTION_UP on the carousel; onPageScrolled moves the indicator
     * only while it is set.
     */
    private boolean isTouch = false;

    public ManufacturerDialog(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        cancel = (TextView) findViewById(R.id.manufacturer_cancel);
        confirm = (TextView) findViewById(R.id.manufacturer_confirm);
        content = (TextView) findViewById(R.id.manufacturer_content);
        carouselViewPager = (CarouselViewPager) findViewById(R.id.viewpager);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        manufacturer = RootUtil.getManufacturer();


        ((FrameLayout.LayoutParams) findViewById(R.id.container).getLayoutParams()).setMargins(TextUtil.getScaleValue(48), TextUtil.getScaleValue(0), TextUtil.getScaleValue(48), TextUtil.getScaleValue(0));
        ((LinearLayout.LayoutParams) findViewById(R.id.bottom_container).getLayoutParams()).height = TextUtil.getScaleValue(108);
        ((TextView) findViewById(R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(36));
        ((TextView) findViewById(R.id.manufacturer_content)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
        ((TextView) findViewById(R.id.manufacturer_content_bottom_1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32));
        ((TextView) findViewById(R.id.manufacturer_cancel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(36));
        ((TextView) findViewById(R.id.manufacturer_confirm)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(36));
        ((TextView) findViewById(R.id.checkbox_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(22));
        ((LinearLayout.LayoutParams) findViewById(R.id.title).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(50), 0, 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.manufacturer_content).getLayoutParams()).setMargins(TextUtil.getScaleValue(58), TextUtil.getScaleValue(32), TextUtil.getScaleValue(58), 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.viewpager).getLayoutParams()).setMargins(TextUtil.getScaleValue(58), TextUtil.getScaleValue(80), TextUtil.getScaleValue(58), 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.viewpager).getLayoutParams()).height = TextUtil.getScaleValue(437);
        ((LinearLayout.LayoutParams) findViewById(R.id.indicator).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(36), 0, 0);


        // Bottom margin under the bottom text is 58 scaled units for types 1 and 2, otherwise 0.
        // For example, type 3 gets 0 because its visible checkbox row follows with margins of its
        // own.
        int margin = type == AUTO_ORITATION_BUTTON || type == TYPE_SETTING_BUTTON ? 58 : 0;
        // The checkbox row is hidden for types 1, 2, 4 and 5, so only FIRST_START, or a code
        // outside the listed ones, shows it.
        findViewById(R.id.container_checkbox).setVisibility(type == AUTO_ORITATION_BUTTON || type == TYPE_SETTING_BUTTON || type == AUTO_NEED_SECOND_DIALOG || type == NO_SECOND_DIALOG ? View.GONE : View.VISIBLE);
        // The spacer takes the place of the hidden checkbox row, so exactly one of the two is
        // visible.
        if (findViewById(R.id.container_checkbox).getVisibility() == View.GONE) {
            findViewById(R.id.manufacturer_space).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.manufacturer_space).setVisibility(View.GONE);
        }
        ((LinearLayout.LayoutParams) findViewById(R.id.manufacturer_content_bottom_1).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(44), 0, TextUtil.getScaleValue(margin));
        ((LinearLayout.LayoutParams) findViewById(R.id.container_checkbox).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(16), 0, TextUtil.getScaleValue(58));
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getContext(), carouselViewPager);
        // The four indicator dots; selectBg lights at most one of them by page index.
        one = findViewById(R.id.indicator_one);
        two = findViewById(R.id.indicator_two);
        theee = findViewById(R.id.indicator_three);
        four = findViewById(R.id.indicator_four);

        checkBox.getLayoutParams().width = checkBox.getLayoutParams().height = TextUtil.getScaleValue(30);
        ((LinearLayout.LayoutParams) checkBox.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(10), 0);

        ((LinearLayout.LayoutParams) findViewById(R.id.container_checkbox).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(16), 0, TextUtil.getScaleValue(56));
        //勾选状态与悬浮窗是否显示相反
        checkBox.setChecked(!PreferencesHepler.getInstance().isFloatWindowVisiable());
        // Keeping three pages alive on each side, together with the negative page margin below,
        // makes neighbouring pages overlap the current one and stay visible beside it while
        // GalleryTransformer transforms them during scrolling.
        carouselViewPager.setOffscreenPageLimit(3);
        carouselViewPager.setAdapter(imagePagerAdapter);
        carouselViewPager.setPageMargin(-TextUtil.getScaleValue(140));//设置两页间的间距
        carouselViewPager.setTimeOut(5);
        carouselViewPager.setPageTransformer(true, new GalleryTransformer(getContext()));
        carouselViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a finger is down, the dots track position, the index of the leftmost page
                // on screen during the scroll. Without touch this callback leaves the dots alone.
                if (!isTouch) {

                } else {
                    selectBg(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At the start of a drag and again when scrolling settles, the dots are resynced
                // to getCurrentItem. This also covers page changes that touch did not cause.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    case ViewPager.SCROLL_STATE_IDLE:
                        selectBg(carouselViewPager.getCurrentItem());
                        break;
                    default:
                        break;
                }
            }
        });
        carouselViewPager.setOnTouchListener(new View.OnTouchListener() {
                                                 @Override
                                                 public boolean onTouch(View v, MotionEvent event) {
                                                     // Returning false leaves the event unconsumed so the
                                                     // pager still scrolls; only the flag changes here.
                                                     if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                         isTouch = true;
                                                     } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                                         isTouch = false;
                                                     }
                                                     return false;
                                                 }
                                             }
        );
        // Starts on page 0 and lights the first dot directly, so the dots are correct before any
        // scroll callback arrives.
        carouselViewPager.setCurrentItem(0);
        selectBg(carouselViewPager.getCurrentItem());

        // Only the auto-rotation type gets its own title, content, cancel label and the second
        // content block with scaled text. Every other type keeps the layout's texts and hides that
        // block.
        if (type == AUTO_ORITATION_BUTTON) {//自动横屏
            ((TextView) findViewById(R.id.title)).setText(context.getString(R.string.manufacturer_title_auto_oritation));
            SpannableString ss = new SpannableString(context.getString(R.string.manufacturer_auto_oritation_content1));
            ((TextView) findViewById(R.id.manufacturer_content)).setText(ss);
            ((TextView) findViewById(R.id.manufacturer_cancel)).setText(context.getString(R.string.manufacturer_auto_oritation_cancel));
            findViewById(R.id.manufacturer_content2_contain).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.manufacturer_content2_contain_content1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
            ((TextView) findViewById(R.id.manufacturer_content2_contain_content2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
            ((LinearLayout.LayoutParams) findViewById(R.id.manufacturer_content2_contain).getLayoutParams()).setMargins(TextUtil.getScaleValue(58), TextUtil.getScaleValue(10), TextUtil.getScaleValue(58), 0);
        } else {
            findViewById(R.id.manufacturer_content2_contain).setVisibility(View.GONE);
        }

    }

    public int getType() {
        return type;
    }

    /**
     * Lights the dot whose position equals index and resets the other three; for example, index 2
     * lights the third dot. An index outside 0 to 3 leaves all four unlit.
     */
    private void selectBg(int index) {
        one.setBackground(getContext().getResources().getDrawable(index == 0 ? R.drawable.carousel_indicator_true : R.drawable.carousel_indicator_false));
        two.setBackground(getContext().getResources().getDrawable(index == 1 ? R.drawable.carousel_indicator_true : R.drawable.carousel_indicator_false));
        theee.setBackground(getContext().getResources().getDrawable(index == 2 ? R.drawable.carousel_indicator_true : R.drawable.carousel_indicator_false));
        four.setBackground(getContext().getResources().getDrawable(index == 3 ? R.drawable.carousel_indicator_true : R.drawable.carousel_indicator_false));
    }

    @Override
    public void dismiss() {
        // The isShowing guard makes the callback fire once. onClick always ends in dismiss, and a
        // later confirm.performClick from the follow-up dialog runs onClick again after this
        // dialog has closed; the guard skips that second dismiss.
        if (isShowing()) {
            super.dismiss();
            if (dialogChoose != null) dialogChoose.dismiss(this);
        }
    }

    /**
     * Returns this dialog so the call can be chained, for example straight into show.
     */
    public Dialog setDialogChoose(OnDialogChoose dialogChoose) {
        this.dialogChoose = dialogChoose;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_manufacturer;
    }

    @Override
    public void onClick(View v) {
        // Runs for both buttons. The box is saved inverted, so a ticked box stores the floating
        // window as not visible, which matches how the constructor reads it.
        if (checkBox.isChecked()) {
            PreferencesHepler.getInstance().setFloatWindowVisiable(false);
        } else {
            PreferencesHepler.getInstance().setFloatWindowVisiable(true);
        }

        if (v == confirm) {
            // LOLLIPOP_MR1 is API 22, so the strict comparison sends API 23 and later to the
            // permission request.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                //6.0及以上申请悬浮窗权限
                PermissionManager.requestAlertWindowPermission();
            } else {

                // The vendor string selects a vendor-specific settings page. Any value not listed,
                // including a different letter case, falls back to openNormalPermission.
                if (manufacturer.equals("MIUI")) {//小米
                    IntentHelper.openFloatWindiws_XiaoMi();
                } else if (manufacturer.equals("HUAWEI")) {//华为
                    IntentHelper.openFloatWindiws_HuaWei();
                } else if (manufacturer.equals("MEIZU")) {//魅族
                    IntentHelper.openFloatWindiws_Meizu();
                } else if (manufacturer.equals("OPPO")) {//Oppo
                    IntentHelper.openFloatWindiws_Oppo();
                } else if (manufacturer.equals("VIVO")) {//Vivo
                    IntentHelper.openFloatWindiws_Vivo();
                } else {
                    IntentHelper.openNormalPermission();
                }
            }
            // The confirm callback fires as soon as these calls return; nothing here checks
            // whether the permission was granted.
            if (dialogChoose != null) dialogChoose.confirm();
        } else if (v == cancel) {
            //需要二次弹框时，取消回调交给二次弹框
            if (type == AUTO_NEED_SECOND_DIALOG) {
                // For type 5 the first listener given to the follow-up dialog reports cancel. The
                // second listener re-runs the confirm path through performClick, which reports
                // confirm instead.
                DialogManager.showNormalDialog(context, context.getString(R.string.manufacturer_auto_oritation_cancel_dialog_tips), context.getString(R.string.manufacturer_auto_oritation_cancel_dialog2_content), context.getString(R.string.manufacturer_auto_oritation_cancel_dialog2_confirm), context.getString(R.string.manufacturer_auto_oritation_cancel_dialog2_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogChoose != null) dialogChoose.cancel();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm.performClick();

                    }
                }, new NormalDialog.OnDialogDismissListener() {
                    @Override
                    public void dismiss() {

                    }
                });
            } else if (type == AUTO_ORITATION_BUTTON) {
                // Type 2 uses its own content and button texts. Its first listener does nothing,
                // and its second re-runs the confirm path.
                DialogManager.showNormalDialog(context, context.getString(R.string.manufacturer_auto_oritation_cancel_dialog_tips), context.getString(R.string.manufacturer_auto_oritation_cancel_dialog_content), context.getString(R.string.manufacturer_auto_oritation_cancel_dialog_confirm), getContext().getString(R.string.manufacturer_auto_oritation_cancel_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm.performClick();

                    }
                }, new NormalDialog.OnDialogDismissListener() {
                    @Override
                    public void dismiss() {

                    }
                });
            } else if (type == TYPE_SETTING_BUTTON || type == FIRST_START) {
                // Types 1 and 3 reuse the type-5 texts, but their cancel is already reported
                // below, so the first listener is left empty.
                DialogManager.showNormalDialog(context, context.getString(R.string.manufacturer_auto_oritation_cancel_dialog_tips), context.getString(R.string.manufacturer_auto_oritation_cancel_dialog2_content), context.getString(R.string.manufacturer_auto_oritation_cancel_dialog2_confirm), context.getString(R.string.manufacturer_auto_oritation_cancel_dialog2_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm.performClick();

                    }
                }, new NormalDialog.OnDialogDismissListener() {
                    @Override
                    public void dismiss() {

                    }
                });
            }
            // Every type except 5 reports cancel at once, even when a follow-up dialog is now
            // open. Using that follow-up's second button afterwards therefore reports confirm as
            // well. Type 4 opens no follow-up and only reports cancel.
            if (type != AUTO_NEED_SECOND_DIALOG && dialogChoose != null) dialogChoose.cancel();
        }
        // Dismissing last means any follow-up dialog is already showing by the time this one
        // closes and the override notifies dismiss.
        dismiss();
    }

}
