/*
 * Shows a sign-in calendar popup below an anchor view. businessInit inflates the layout, stores
 * the two server entities and fills every day cell through change, and show dims the activity
 * before dropping the popup down. Each child of the day layout is one day: cells before the signed
 * count are drawn as signed, and each shows its configured points. A single dimming view on the
 * activity's decor view is shown on show and hidden on dismiss.
 */
package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.model.response.GetCentersettingEntity;
import com.bradatia.data.model.response.InitPointCenterEntity;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class SignDayPopupWindow extends PopupWindow {
    private static final String TAG = "tag";
    public View id_view;
    private View anchorView;
    public GetCentersettingEntity getCentersettingEntity;
    public InitPointCenterEntity initPointCenterEntity;
    private Activity activity;

    /**
     * Private so that instances come from businessInit, which sets the fields before change runs.
     */
    private SignDayPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public static SignDayPopupWindow businessInit(Context context, View anchorView, InitPointCenterEntity initPointCenterEntity, GetCentersettingEntity getCentersettingEntity) {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_sign_day, null, false);
        SignDayPopupWindow s = new SignDayPopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        s.getCentersettingEntity = getCentersettingEntity;
        s.initPointCenterEntity = initPointCenterEntity;
        // The Context must be an Activity; setBackgroundAlpha uses it to reach the decor view.
        s.activity = (Activity) context;
        s.id_view = contentView.findViewById(R.id.id_view);
        s.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        s.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        s.setContentView(contentView);
        s.anchorView = anchorView;
        s.setOutsideTouchable(true);
        s.change();
        return s;
    }

    /**
     * Returns early if either entity is null. Cell i is labelled day i+1 and drawn as signed when
     * i is below the parsed mark, e.g. mark "3" marks cells 0 to 2. mark must parse as an integer
     * and sign_point needs at least one entry per cell, or parseInt or get(i) throws.
     */
    public void change() {
        if (getCentersettingEntity==null||initPointCenterEntity==null){
            return;
        }
        View contentView = getContentView();

        ViewGroup id_day_layout = contentView.findViewById(R.id.id_day_layout);
        TextView id_sign_day_tv = contentView.findViewById(R.id.id_sign_day_tv);
        id_sign_day_tv.setText(Html.fromHtml("已累计签到<font color=" + "#FDB90C" + ">" + initPointCenterEntity.getData().getSign_data().getTotal_days() + "天</font>"));
        for (int i = 0; i < id_day_layout.getChildCount(); i++) {
            View child = id_day_layout.getChildAt(i);
            TextView id_number_day_tv = child.findViewById(R.id.id_number_day_tv);
            id_number_day_tv.setText(String.format("第%d天", i + 1));
            ImageView id_coin_unsign_iv = child.findViewById(R.id.id_coin_unsign_iv);
            TextView id_coin_tv = child.findViewById(R.id.id_coin_tv);
            if (i < Integer.parseInt(initPointCenterEntity.getData().getSign_data().getMark())) {
                child.findViewById(R.id.id_number_day_bottom_layout).setBackgroundResource(R.drawable.shape_bg_orange);
                id_number_day_tv.setTextColor(Color.parseColor("#FDB90C"));
                id_coin_unsign_iv.setImageResource(R.drawable.ic_sign_agree);
                id_coin_tv.setTextColor(Color.WHITE);
            } else {
                child.findViewById(R.id.id_number_day_bottom_layout).setBackgroundResource(R.drawable.shape_gray3);
                id_number_day_tv.setTextColor(Color.parseColor("#cccccc"));
                id_coin_unsign_iv.setImageResource(R.drawable.ic_coin);
                id_coin_tv.setTextColor(Color.parseColor("#999999"));
            }
            if (getCentersettingEntity != null) {
                List<Integer> sign_point = getCentersettingEntity.getData().getSign_point();
                if (sign_point != null) {
                    int point = sign_point.get(i);
                    // Zero or negative points leave the cell's existing text in place.
                    if (point > 0) {
                        id_coin_tv.setText("" + point);
                    }
                }
            }
        }
    }

    public void show() {
        setBackgroundAlpha(true);
        showAsDropDown(anchorView,0,0, Gravity.BOTTOM);
    }

    /**
     * Moves the arrow by setting its left margin; id_view's layout params must be RelativeLayout
     * params.
     */
    public void setArrow(int offset) {

        if (id_view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) id_view.getLayoutParams();
            layoutParams.leftMargin = offset;
            id_view.requestLayout();
        }
    }

    /**
     * Centres the arrow under the anchor, measured from the anchor's parent's left edge; the two
     * 18dp terms cancel, e.g. parent left 100, anchor width 60 and arrow width 20 give 100 + 30 -
     * 10 = 120. Returns 0 when the anchor has no parent.
     */
    public static int finalParent(View anchor, View arrow) {
        ViewGroup viewGroup = (ViewGroup) anchor.getParent();
        if (viewGroup!=null) {
            int result = viewGroup.getLeft() + DensityUtil.dip2px(18)
                    + anchor.getWidth() / 2 - arrow.getWidth() / 2
                    - DensityUtil.dip2px(18);
            Log.i(TAG, "finalParent: " + result);
            return result;
        }else {
            return 0;
        }
    }

    @Override
    public void dismiss() {
        // The dimming view is hidden after the window has closed.
        super.dismiss();
        setBackgroundAlpha(false);
    }

    /**
     * Creates the dimming view once, found later by its fixed id, then toggles its visibility; it
     * is hidden rather than removed, so later shows reuse it.
     */
    public void setBackgroundAlpha(boolean is) {
        int id = 1250068;
        View fadeView = activity.findViewById(id);
        if (fadeView == null) {
            fadeView = new View(activity);
            fadeView.setId(id);
            fadeView.setBackgroundDrawable(new ColorDrawable(0x77333333));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fadeView.setLayoutParams(layoutParams);
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            viewGroup.addView(fadeView);
        }
        if (is) {
            fadeView.setVisibility(View.VISIBLE);
        } else {
            fadeView.setVisibility(View.GONE);
        }
    }
}
