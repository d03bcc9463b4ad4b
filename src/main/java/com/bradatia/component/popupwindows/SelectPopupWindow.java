/*
 * Shows a small popup with two actions, select and import, below an anchor view and forwards taps
 * to a ClickListener. newInstance inflates the layout, creates a focusable wrap-content window and
 * runs init, which stores the activity and anchor, reads screen and anchor sizes and scales the
 * text, padding and margins through TextUtil.getScaleValue. showPopupWindow then measures the
 * content and places it so that its right edge lines up with the given view. dismiss and
 * showPopupWindow both set the activity window's alpha back to 1.
 */
package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.TextUtil;

public class SelectPopupWindow extends BasePopupWindow implements View.OnClickListener{

    protected int srceenWidth;
    protected int srceenHeight;

    private int anchorWidth;
    private int anchorHeight;

    private Activity activity;

    private View anchor;

    private Context context;
    protected final String action = getClass().getName();

    protected final String tag = getClass().getSimpleName();

    private LayoutInflater inflater;


    //其他PopupWindow成员变量

    private View view;

    private ClickListener clickListener;


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static SelectPopupWindow newInstance(Activity activity, View anchor, ClickListener clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_select, null, false);
        // The fourth argument makes the window focusable.
        SelectPopupWindow popupWindow = new SelectPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.init(activity, anchor, view, clickListener);
        return popupWindow;
    }

    private void init(Activity activity, View anchor,View view, ClickListener clickListener) {
        setClickListener(clickListener);
        this.activity = activity;
        this.anchor = anchor;
        this.view = view;
        // The window service and screen size come from the context that AppManager holds, not from
        // the activity passed in.
        this.context = AppManager.getInstance().getContext();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        srceenWidth = windowManager.getDefaultDisplay().getWidth();
        srceenHeight =   windowManager.getDefaultDisplay().getHeight();

        // Android reports 0 for these sizes if the anchor has not been laid out yet.
        anchorWidth = anchor.getWidth();
        anchorHeight = anchor.getHeight();

        view.findViewById(R.id.tv_select).setOnClickListener(this);
        view.findViewById(R.id.tv_import).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.tv_select)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(30));
        ((TextView) view.findViewById(R.id.tv_import)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(30));
        ((TextView) view.findViewById(R.id.tv_select)).setPadding(TextUtil.getScaleValue(0), TextUtil.getScaleValue(18), TextUtil.getScaleValue(0), TextUtil.getScaleValue(18));
        ((TextView) view.findViewById(R.id.tv_import)).setPadding(TextUtil.getScaleValue(0), TextUtil.getScaleValue(18), TextUtil.getScaleValue(0), TextUtil.getScaleValue(18));
        ((LinearLayout.LayoutParams) view.findViewById(R.id.line).getLayoutParams()).setMargins(TextUtil.getScaleValue(10),0, TextUtil.getScaleValue(10), 0);
        ((LinearLayout.LayoutParams) view.findViewById(R.id.container).getLayoutParams()).width = TextUtil.getScaleValue(264);
        ((LinearLayout.LayoutParams) view.findViewById(R.id.container).getLayoutParams()).height = TextUtil.getScaleValue(256);
        ((LinearLayout.LayoutParams) view.findViewById(R.id.tv_select).getLayoutParams()).setMargins(0,TextUtil.getScaleValue(23), 0, 0);
        ((LinearLayout.LayoutParams) view.findViewById(R.id.tv_import).getLayoutParams()).setMargins(0,0, 0, TextUtil.getScaleValue(23));
    }


    @Override
    public void dismiss() {
        super.dismiss();

        setBackgroundAlpha(activity, 1f);

    }

    public void showPopupWindow(View view) {

        // Dismissing first keeps a second call from stacking on an open window, and dismiss also
        // resets the background alpha.
        if (isShowing()) {
            dismiss();
        }
        setBackgroundAlpha(activity, 1f);
        // Measuring with UNSPECIFIED gives the content its natural size; the window has not been
        // shown yet, so this is the only way to know its width.
        this.view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The parameter view hides the field this.view. The x offset moves the popup left by the
        // width difference: a popup 300 px wide under an 80 px view gives -220, so their right
        // edges meet. The y offset puts a scaled gap of 20 units under the view.
        showAsDropDown(view, -(this.view.getMeasuredWidth() - view.getMeasuredWidth()) , TextUtil.getScaleValue(20));
    }



    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window; 1f is fully opaque.
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    public int getScreenHeight(Context content) {
        int screenHeight = content.getResources().getDisplayMetrics().heightPixels;

        return screenHeight;
    }



  @Override
  public void onClick(View v) {
      // Taps are routed by view id; a null listener makes the tap do nothing.
      if(v.getId() == R.id.tv_select){
          if(null != clickListener){
              clickListener.onSelect();
          }
      }else if(v.getId() == R.id.tv_import){
          if(null != clickListener){
              clickListener.onImport();
          }
      }
  }


    public interface ClickListener{
        void onSelect();
        void onImport();
    }


    public SelectPopupWindow(View contentView, int width, int height) {
        // This constructor always passes true, so the window is focusable here too.
        super(contentView, width, height, true);
    }

    public SelectPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

}
