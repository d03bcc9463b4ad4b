/*
 * Runs a floating drawing overlay: a transparent SurfaceView canvas from the palette Controller
 * fills the container, and a bottom card holds toolbar buttons for screenshot, rectangle, oval,
 * eraser, clear, pen, undo and close, with a pen width and colour popup above it. The selected
 * tool is stored as "true"/"false" tags on the toolbar ImageViews. inToType toggles one tool,
 * reSet clears the others, reFreshView redraws icons from the tags, and the Controller command
 * follows the selection. The popup keeps its own radio-style "1"/"0" tags, which getColor and
 * setPaintWidth read. onBackUp saves the active tool into CanvasSupport, and setCanvasVisibility
 * restores it through reStoreMode when the view becomes visible again.
 */
package com.bradatia.logic.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.github.velvivex.palette.controller.Controller;
import com.github.velvivex.palette.controller.WordPad;
import com.github.velvivex.palette.factory.BoardFactory;
import com.github.velvivex.palette.util.ContextUtil;
import com.github.velvivex.palette.view.shape.OvalShape;
import com.github.velvivex.palette.view.shape.RectShape;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.briretra.screenrecordlib.RecordingManager;
import com.bradatia.R;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.screenrecord.RecordingService;
import com.bradatia.utils.CanvasSupport;
import com.bradatia.views.CanvasCardView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements CanvasSupport.CallBack so that CanvasSupport can call onBackUp on this instance once
 * initView has registered it.
 */
public class CanvasView extends FrameLayout implements CanvasSupport.CallBack {
    private final String TAG = getClass().getSimpleName();
    /**
     * Application context taken from AppManager, the same one passed to the FrameLayout
     * constructor; initialize sets it before initView uses it.
     */
    private Context context;

    private LayoutInflater inflater;
    private Controller controller;
    /**
     * setCanvasVisibility does nothing while this is null, that is, until initView has asked the
     * controller for its text pad.
     */
    private WordPad wordPad;
    /**
     * Bound to the Looper of the constructing thread; setCanvasVisibility posts its mode restore
     * through it.
     */
    private Handler handler;

    /**
     * Handed to the bottom card, which calls it for the container size and status bar offset and
     * to move the paint popup along with its own layout.
     */
    private CanvasCardView.layoutListener listener;

    /**
     * Root of the paint popup; null until the first showPaintSettingView call inflates it.
     * getColor, setPaintColor, setPaintWidth and reFreshPaintSettingView use it without null
     * checks, so they are only reached after that call.
     */
    private RelativeLayout setting_container;
    private enum COLOR {RED, YELLOW, BLUE, BLACK, WHITE}

    /**
     * No-argument constructor: the view takes its context from AppManager, and ContextUtil gets
     * the same context before initView asks BoardFactory for a controller. initialize must come
     * first because initView uses its inflater and context.
     */
    public CanvasView() {
        super(AppManager.getInstance().getContext());
        ContextUtil.getInstance().setContext(AppManager.getInstance().getContext());
        initialize();
        initView();
    }

    private Map<View, Boolean> map = new HashMap<>();
    /**
     * Stays false until the first visibility notification, so that first notification never
     * triggers a restore.
     */
    private boolean init = false;
    /**
     * Any call while init is false, or with a visibility other than VISIBLE, only sets init. For
     * example, INVISIBLE then VISIBLE restores the canvas on the second call, while a first-ever
     * VISIBLE does not.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE&&init){
            // click is false here, so the tool saved in CanvasSupport is reapplied and the toolbar
            // is re-anchored if the orientation changed.
            setCanvasVisibility(true,false);
        }else{
            init = true;
        }
    }

    /**
     * Created lazily by the hide branch of setCanvasVisibility and removed again by its show
     * branch.
     */
    private ScrollView scrollView;
    /**
     * 初始化
     */
    private void initView() {
        // Builds the layout, canvas and toolbar, then registers with CanvasSupport. The
        // SurfaceView's params are edited only after addView, which supplies params if the view
        // had none.
        inflater.inflate(R.layout.canvas_layout, this);
        controller = BoardFactory.Companion.getFactory().getController(context);
        SurfaceView view = controller.getView();
        // A transparent background leaves only the strokes visible over whatever lies under the
        // overlay.
        controller.setBackgroundColor(getResources().getColor(R.color.transparent));
        wordPad = controller.drawText();
        ((FrameLayout)findViewById(R.id.container)).addView(view);
        ((FrameLayout)findViewById(R.id.container)).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((FrameLayout)findViewById(R.id.container)).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Single-touch freehand DRAW with scaled width 10, the same width the popup's first level
        // selects, so the popup's initial level-one tag matches the real stroke.
        controller.setMultiTouch(false);
        controller.setCommand(Controller.Command.DRAW);
        controller.setStrokeWidth(ScreenUtils.getScaleValue(10));

        // Even a listener that only logs makes the toolbar clickable, so taps on the gaps between
        // buttons are consumed there and never reach the canvas behind it.
        findViewById(R.id.bottom_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG,"bottom_container");
            }
        });

        ((ImageView)findViewById(R.id.screen_paint)).setTag("true");
        ((ImageView)findViewById(R.id.screen_paint)).setImageResource(R.drawable.screen_paint_choose);
        // Moves the toolbar to the end of its parent's child order so it draws and receives
        // touches above its siblings.
        findViewById(R.id.bottom_container).bringToFront();

        findViewById(R.id.screen_shot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screenshots are refused while RecordingManager reports an active recording; the
                // toast warns that capturing during recording may corrupt the video.
                if (RecordingManager.getInstance().isRecording()) {
                    Toast.makeText(context, "录屏时不能截屏，否则可能会导致视频出错", Toast.LENGTH_LONG).show();
                } else {
                    startScreenCapture();
                }
            }
        });

        ((ImageView)findViewById(R.id.screen_rubber)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inToType((ImageView) findViewById(R.id.screen_rubber));
            }
        });


        ((ImageView)findViewById(R.id.screen_square)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inToType((ImageView) findViewById(R.id.screen_square));
            }
        });


        ((ImageView)findViewById(R.id.screen_circle)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inToType((ImageView) findViewById(R.id.screen_circle));
            }
        });

        ((ImageView)findViewById(R.id.screen_line_setting)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the drawing through the controller and selects no tool; reStoreMode
                // reuses this button for DEFAULT because inToType matches none of its branches for
                // this id.
                controller.clear(false);
            }
        });

        ((ImageView)findViewById(R.id.screen_paint)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inToType((ImageView) findViewById(R.id.screen_paint));
            }
        });

        findViewById(R.id.screen_return).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.undo();
            }
        });

        findViewById(R.id.screen_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close delegates to CanvasSupport.toogleCanvas; this view does not hide itself.
                CanvasSupport.getInstance().toogleCanvas();
            }
        });

        View tag[] = new View[]{
                findViewById(R.id.screen_shot),
                findViewById(R.id.screen_square),
                findViewById(R.id.screen_circle),
                findViewById(R.id.screen_rubber),
                findViewById(R.id.screen_line_setting),
                findViewById(R.id.screen_paint),
                findViewById(R.id.screen_return),
                findViewById(R.id.screen_close) };

        // Every toolbar button becomes a square of scaled 58.
        for (int i = 0; i < tag.length; i++) {
            tag[i].getLayoutParams().height = tag[i].getLayoutParams().width = ScreenUtils.getScaleValue(58);
        }

        LinearLayout.LayoutParams lp[] ={
                (LinearLayout.LayoutParams) findViewById(R.id.screen_shot).getLayoutParams(),
                (LinearLayout.LayoutParams) findViewById(R.id.screen_square).getLayoutParams(),
                (LinearLayout.LayoutParams) findViewById(R.id.screen_circle).getLayoutParams(),
                (LinearLayout.LayoutParams) findViewById(R.id.screen_rubber).getLayoutParams(),
                (LinearLayout.LayoutParams) findViewById(R.id.screen_line_setting).getLayoutParams(),
                (LinearLayout.LayoutParams) findViewById(R.id.screen_paint).getLayoutParams(),
                (LinearLayout.LayoutParams) findViewById(R.id.screen_return).getLayoutParams(),
                (LinearLayout.LayoutParams) findViewById(R.id.screen_close).getLayoutParams()
        };

        // Spacing: 38 before the first button and 20 after each one. Close also adds 20 on its
        // left and 38 on its right, so the gap before close is 40 and the row ends symmetrically.
        lp[0].setMargins(ScreenUtils.getScaleValue(38),0,ScreenUtils.getScaleValue(20),0);
        lp[1].setMargins(0,0,ScreenUtils.getScaleValue(20),0);
        lp[2].setMargins(0,0,ScreenUtils.getScaleValue(20),0);
        lp[3].setMargins(0,0,ScreenUtils.getScaleValue(20),0);
        lp[4].setMargins(0,0,ScreenUtils.getScaleValue(20),0);
        lp[5].setMargins(0,0,ScreenUtils.getScaleValue(20),0);
        lp[6].setMargins(0,0,ScreenUtils.getScaleValue(20),0);
        lp[7].setMargins(ScreenUtils.getScaleValue(20),0,ScreenUtils.getScaleValue(38),0);
        ((FrameLayout.LayoutParams)findViewById(R.id.bottom_container).getLayoutParams())
                .setMargins(0,ScreenUtils.getScaleValue(11),0,ScreenUtils.getScaleValue(11));

        // Pins the card bottom-centre, 167 scaled units above the bottom; onConfigurationChanged
        // applies the same values again after rotation.
        FrameLayout.LayoutParams it1 = (FrameLayout.LayoutParams) findViewById(R.id.bottom_cardview).getLayoutParams();
        it1.setMargins(0, 0, 0,  ScreenUtils.getScaleValue(167));
        it1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        listener = new CanvasCardView.layoutListener() {
            @Override
            public void onLayout(int left, int top, int right, int bottom) {
                // The card can lay out before the popup exists, and then there is nothing to move.
                if (setting_container == null) return;
                // Centres the popup over the toolbar, 135 scaled units above the card's top. For
                // example, left 100, toolbar width 600 and popup width 400 give x from 200 to 600.
                // The top margin is also updated so a later parent layout keeps that spot.
                setting_container.layout( (findViewById(R.id.bottom_container).getMeasuredWidth()
                                - setting_container.getMeasuredWidth()) / 2 + left,
                        top - ScreenUtils.getScaleValue(135),
                        left + setting_container.getMeasuredWidth()
                                + (findViewById(R.id.bottom_container).getMeasuredWidth()
                                - setting_container.getMeasuredWidth()) / 2, top - ScreenUtils.getScaleValue(135) + setting_container.getMeasuredHeight()
                );
                (((FrameLayout.LayoutParams) setting_container.getLayoutParams()))
                        .setMargins(0, top - ScreenUtils.getScaleValue(135), 0, 0);
            }

            @Override
            public int getStatusBarHeight() {
                // Portrait uses the real status bar height. In landscape the offset is the screen
                // width minus the SurfaceView's measured height, or 0 when they are equal; for
                // example, 1080 and 1000 give 80.
                int val = ScreenUtils.getStatusBarHeight();
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return val;
                } else {
                    if (view.getMeasuredHeight() == ScreenUtils.getScreenWidth()) {
                        return 0;
                    }else {
                        return Math.round(ScreenUtils.getScreenWidth() - view.getMeasuredHeight());
                    }
                }
            }

            @Override
            public int getWidth() {
                // Reports the canvas container's measured size to the card, not this view's.
                return findViewById(R.id.container).getMeasuredWidth();
            }

            @Override
            public int getHeight() {
                return findViewById(R.id.container).getMeasuredHeight();
            }
        };
        ((CanvasCardView)findViewById(R.id.bottom_cardview)).setListener(listener);

        CanvasSupport.getInstance().setCallBack(this);

        // Deferred with post until the card is attached, not run during construction when the card
        // has no position. The pen tag is forced to false first so inToType takes its select
        // branch, which inflates and shows the popup, sets DRAW and applies the default colour.
        findViewById(R.id.bottom_cardview).post(new Runnable() {

            @Override
            public void run() {
                ((ImageView)findViewById(R.id.screen_paint)).setTag("false");
                inToType((ImageView) findViewById(R.id.screen_paint));
            }
        });
        onConfigurationChanged(true);
    }


    /**
     * With flag true, shows the canvas in DRAW mode and, on a later message, restores the saved
     * tool unless click is true. With flag false, covers the container with a ScrollView, hides
     * the SurfaceView and deselects the pen.
     */
    private void setCanvasVisibility(boolean flag, boolean click) {
        if (wordPad == null) return;
        // A local copy, because the hide branch replaces it after creating the field's ScrollView.
        ScrollView scrollView = this.scrollView;
        if (flag) {
            // Takes out the ScrollView that the hide branch added over the canvas.
            if (scrollView != null) {
                ((FrameLayout) findViewById(R.id.container)).removeView(scrollView);
            }
            controller.getView().setVisibility(View.VISIBLE);
            controller.setCommand(Controller.Command.DRAW);
            // The posted restore runs after this call returns. It happens before the orientation
            // check, which can then deselect the pen and hide the popup if the orientation
            // changed.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!click) reStoreMode();
                    controller.getView().invalidate();
                    onConfigurationChanged(false);
                }
            });
            // The pen is marked selected at once; the posted reStoreMode later clears all four
            // tags before it applies the saved tool.
            findViewById(R.id.screen_paint).setTag("true");
            ((ImageView)findViewById(R.id.screen_paint)).setImageResource(R.drawable.screen_paint_choose);
        } else {
            // The ScrollView is built once and reused on every later hide.
            if (scrollView == null) {
                this.scrollView = new ScrollView(context);
                ScrollView.LayoutParams lp = new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.scrollView.setLayoutParams(lp);
            }
            scrollView = this.scrollView;

            if (scrollView != null) {
                scrollView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                scrollView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((FrameLayout) findViewById(R.id.container)).addView(scrollView);
            }
            controller.getView().setVisibility(View.INVISIBLE);
            ((FrameLayout)findViewById(R.id.container)).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((FrameLayout)findViewById(R.id.container)).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            findViewById(R.id.screen_paint).setTag("false");
            ((ImageView)findViewById(R.id.screen_paint)).setImageResource(R.drawable.screen_paint);
        }
    }

    /**
     * Clears all four tool tags, then re-enters the tool saved by onBackUp. Trace: reSet(square)
     * clears rubber, circle and pen; reSet(circle) clears square; reSet(paint) clears rubber.
     * Every tag ends false, so inToType always takes its select branch. DEFAULT passes the clear
     * button, which leaves the DRAW command that setCanvasVisibility already set and highlights
     * the pen icon.
     */
    private void reStoreMode() {
        reSet((ImageView) findViewById(R.id.screen_square));
        reSet((ImageView) findViewById(R.id.screen_circle));
        reSet((ImageView) findViewById(R.id.screen_rubber));
        reSet((ImageView) findViewById(R.id.screen_paint));
        switch (CanvasSupport.getInstance().getType()) {
            case DEFAULT:
                inToType((ImageView) findViewById(R.id.screen_line_setting));
                break;
            case SQUARE:
                inToType((ImageView) findViewById(R.id.screen_square));
                break;
            case CIRCLE:
                inToType((ImageView) findViewById(R.id.screen_circle));
                break;
            case RUBBER:
                inToType((ImageView) findViewById(R.id.screen_rubber));
                break;
            case LINE:
                inToType((ImageView) findViewById(R.id.screen_paint));
                break;
        }
    }

    /**
     * Toggles one tool button. Selecting a tool clears the other tool tags through reSet and sets
     * its Controller command, and pressing a selected tool again returns to DRAW. The pen is the
     * exception: selecting it opens the width and colour popup and reapplies the chosen colour,
     * and pressing it again closes the popup.
     */
    public void inToType(ImageView view){
        if (view.getId() == R.id.screen_rubber){
            if(!"true".equals(view.getTag())){
                reSet((ImageView) findViewById(R.id.screen_rubber));
                controller.setCommand(Controller.Command.ERASER);
                view.setTag("true");
            }else {
                controller.setCommand(Controller.Command.DRAW);
                view.setTag("false");
            }
        }else if (view.getId() == R.id.screen_square){
            if(!"true".equals(view.getTag())){
                reSet((ImageView) findViewById(R.id.screen_square));
                // A fresh rectangle shape is handed to the controller before it switches to SHAPE;
                // the oval branch does the same.
                controller.drawShape(new RectShape());
                controller.setCommand(Controller.Command.SHAPE);
                view.setTag("true");
            }else {
                controller.setCommand(Controller.Command.DRAW);
                view.setTag("false");
            }
        }else if (view.getId() == R.id.screen_circle){
            if(!"true".equals(view.getTag())){
                reSet((ImageView) findViewById(R.id.screen_circle));
                controller.drawShape(new OvalShape());
                controller.setCommand(Controller.Command.SHAPE);
                view.setTag("true");
            }else {
                controller.setCommand(Controller.Command.DRAW);
                view.setTag("false");
            }
        }else if (view.getId() == R.id.screen_paint){
            if(!"true".equals(view.getTag())){
                showPaintSettingView(true);
                reSet((ImageView) findViewById(R.id.screen_paint));
                controller.setCommand(Controller.Command.DRAW);
                // Reapplies the popup's selected colour, since the popup exists by now after
                // showPaintSettingView(true).
                controller.setStrokeColor(getColor());
                view.setTag("true");
            }else {
                controller.setCommand(Controller.Command.DRAW);
                view.setTag("false");
                showPaintSettingView(false);
            }
        }
        // Icons follow the tags, and pressing any button other than the pen closes the popup.
        reFreshView();
        boolean b1 = "true".equals(findViewById(R.id.screen_square).getTag());
        boolean b2 = "true".equals(findViewById(R.id.screen_circle).getTag());
        boolean b3 = "true".equals(findViewById(R.id.screen_rubber).getTag());
        if (view.getId()!=R.id.screen_paint) showPaintSettingView(false);
        // The pen icon shows as chosen whenever the pen was pressed or no rectangle, oval or
        // eraser is active, even if its tag is false. For example, pressing a selected pen sets
        // its tag false and reFreshView shows the plain icon, then this restores the chosen icon,
        // so only the popup closes.
        if (view.getId() == R.id.screen_paint || !(b1 || b2 || b3))
            ((ImageView) findViewById(R.id.screen_paint)).setImageResource(R.drawable.screen_paint_choose);
    }

    /**
     * Starts from the default dark grey and lets each colour tagged "1" overwrite it.
     * setPaintColor keeps exactly one colour tag at "1", and the initial black gives the same
     * value as the default.
     */
    private int getColor(){
        int g = Color.parseColor("#333333"); //BLACK
        if("1".equals(setting_container.findViewById(R.id.paint_color_red).getTag())){
            g = Color.parseColor("#FF0000");
        }
        if("1".equals(setting_container.findViewById(R.id.paint_color_yellow).getTag())){
            g = Color.parseColor("#FFA200");
        }
        if("1".equals(setting_container.findViewById(R.id.paint_color_blue).getTag())){
            g = Color.parseColor("#0080FF");
        }
        if("1".equals(setting_container.findViewById(R.id.paint_color_black).getTag())){
            g = Color.parseColor("#333333");
        }
        if("1".equals(setting_container.findViewById(R.id.paint_color_white).getTag())){
            g = Color.parseColor("#FFFFFF");
        }
        return g;
    }

    /**
     * Sets to false the tag of every tool button other than the one passed. It changes only tags,
     * so callers follow it with reFreshView to update icons. A view that is none of the four tools
     * clears all of them.
     */
    public void reSet(ImageView view) {
        if ("true".equals(findViewById(R.id.screen_rubber).getTag())
                && view.getId() != R.id.screen_rubber) {
            (((ImageView) findViewById(R.id.screen_rubber))).setTag("false");
        }
        if ("true".equals(findViewById(R.id.screen_square).getTag())
                && view.getId() != R.id.screen_square) {
            (((ImageView) findViewById(R.id.screen_square))).setTag("false");
        }
        if ("true".equals(findViewById(R.id.screen_circle).getTag())
                && view.getId() != R.id.screen_circle) {
            (((ImageView) findViewById(R.id.screen_circle))).setTag("false");
        }
        if ("true".equals(findViewById(R.id.screen_paint).getTag())
                && view.getId() != R.id.screen_paint) {
            (((ImageView) findViewById(R.id.screen_paint))).setTag("false");
        }
    }

    /**
     * Must run before initView. The Handler binds to the current thread's Looper, so the view has
     * to be constructed on a thread that has one.
     */
    private void initialize() {
        context = AppManager.getInstance().getContext();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        handler = new Handler(Looper.myLooper());
    }


    /**
     * Only the four toggle tools have chosen icons, and each icon is picked from that button's
     * tag.
     */
    private void reFreshView(){
        (((ImageView)findViewById(R.id.screen_square))).setImageResource("true".equals(findViewById(R.id.screen_square).getTag())?R.drawable.screen_square_choose:R.drawable.screen_square);
        (((ImageView)findViewById(R.id.screen_circle))).setImageResource("true".equals(findViewById(R.id.screen_circle).getTag())?R.drawable.screen_circle_choose:R.drawable.screen_circle);
        (((ImageView)findViewById(R.id.screen_rubber))).setImageResource("true".equals(findViewById(R.id.screen_rubber).getTag())?R.drawable.screen_rubber_choose:R.drawable.screen_rubber);
        (((ImageView)findViewById(R.id.screen_paint))).setImageResource("true".equals(findViewById(R.id.screen_paint).getTag())?R.drawable.screen_paint_choose:R.drawable.screen_paint);
    }

    /**
     * Saves the active tool into CanvasSupport for reStoreMode. The checks run rubber, square,
     * circle, pen, so the first "true" tag wins; if none is true, DEFAULT is saved.
     */
    @Override
    public void onBackUp() {

        if ("true".equals(findViewById(R.id.screen_rubber).getTag())) {
            CanvasSupport.getInstance().setType(CanvasSupport.PAINT_TYPE.RUBBER);
        } else if ("true".equals(findViewById(R.id.screen_square).getTag())) {
            CanvasSupport.getInstance().setType(CanvasSupport.PAINT_TYPE.SQUARE);
        } else if ("true".equals(findViewById(R.id.screen_circle).getTag())) {
            CanvasSupport.getInstance().setType(CanvasSupport.PAINT_TYPE.CIRCLE);
        } else if ("true".equals(findViewById(R.id.screen_paint).getTag())) {
            CanvasSupport.getInstance().setType(CanvasSupport.PAINT_TYPE.LINE);
        } else {
            CanvasSupport.getInstance().setType(CanvasSupport.PAINT_TYPE.DEFAULT);
        }
        if (controller != null) {
            SurfaceView view = controller.getView();
        }
    }

    /**
     * The orientation last handled; -1 matches no orientation, so the first call with init false
     * always goes through.
     */
    private int lastOri = -1;

    /**
     * An overload, not the framework's Configuration callback; it compares the current orientation
     * with lastOri itself. With init true, or an unchanged orientation, it changes nothing.
     * Otherwise it re-anchors the card, deselects the pen tag, falls back to DRAW if no shape or
     * eraser is active, and hides the popup.
     */
    public void onConfigurationChanged(boolean init) {
        int orinta = getResources().getConfiguration().orientation;
        if (lastOri == orinta || init) return;
        lastOri = orinta;
        if (controller != null) {
            SurfaceView view = controller.getView();
        }
        FrameLayout.LayoutParams lp = (LayoutParams) findViewById(R.id.bottom_cardview).getLayoutParams();
        lp.setMargins(0, 0, 0,  ScreenUtils.getScaleValue(167));
        lp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        findViewById(R.id.bottom_cardview).requestLayout();
        // The pen tag becomes false without its icon being refreshed, so the next pen press takes
        // the select branch and reopens the popup.
        findViewById(R.id.screen_paint).setTag("false");
        if (!"true".equals(findViewById(R.id.screen_rubber).getTag())
                && !"true".equals(findViewById(R.id.screen_square).getTag())
                && !"true".equals(findViewById(R.id.screen_circle).getTag()))
            controller.setCommand(Controller.Command.DRAW);
        // Hiding also inflates the popup if it was never created.
        showPaintSettingView(false);
        findViewById(R.id.container).requestLayout();
    }


    /**
     * One-time setup for a freshly inflated popup: card height, spacing, initial selection and
     * click handlers. It is called only from showPaintSettingView's creation branch.
     */
    private void setSettingView() {
        if (setting_container == null) return;
        (setting_container.findViewById(R.id.setting_cardview)).getLayoutParams().height = ScreenUtils.getScaleValue(115);
        LinearLayout.LayoutParams lp[] = new LinearLayout.LayoutParams[]{
                (LinearLayout.LayoutParams) setting_container.findViewById(R.id.paint_level_one).getLayoutParams(),
                (LinearLayout.LayoutParams) setting_container.findViewById(R.id.paint_level_two).getLayoutParams(),
                (LinearLayout.LayoutParams) setting_container.findViewById(R.id.paint_level_three).getLayoutParams(),
                (LinearLayout.LayoutParams) setting_container.findViewById(R.id.paint_color_red).getLayoutParams(),
                (LinearLayout.LayoutParams) setting_container.findViewById(R.id.paint_color_yellow).getLayoutParams(),
                (LinearLayout.LayoutParams) setting_container.findViewById(R.id.paint_color_blue).getLayoutParams(),
                (LinearLayout.LayoutParams) setting_container.findViewById(R.id.paint_color_black).getLayoutParams(),
                (LinearLayout.LayoutParams) setting_container.findViewById(R.id.paint_color_white).getLayoutParams(),
        };
        // Width items sit 36 apart. The first colour gets 90 to separate the two groups, each
        // later colour gets 26, and white also gets 48 on its right.
        lp[0].setMargins(ScreenUtils.getScaleValue(36), 0, 0, 0);
        lp[1].setMargins(ScreenUtils.getScaleValue(36), 0, 0, 0);
        lp[2].setMargins(ScreenUtils.getScaleValue(36), 0, 0, 0);
        lp[3].setMargins(ScreenUtils.getScaleValue(90), 0, 0, 0);
        lp[4].setMargins(ScreenUtils.getScaleValue(26), 0, 0, 0);
        lp[5].setMargins(ScreenUtils.getScaleValue(26), 0, 0, 0);
        lp[6].setMargins(ScreenUtils.getScaleValue(26), 0, 0, 0);
        lp[7].setMargins(ScreenUtils.getScaleValue(26), 0, ScreenUtils.getScaleValue(48), 0);

        // Radio state kept as tags: exactly one width and one colour hold "1". Level one and black
        // match the controller's initial width of 10 and the default in getColor.
        setting_container.findViewById(R.id.paint_level_one).setTag("1");
        setting_container.findViewById(R.id.paint_level_two).setTag("0");
        setting_container.findViewById(R.id.paint_level_three).setTag("0");
        setting_container.findViewById(R.id.paint_color_red).setTag("0");
        setting_container.findViewById(R.id.paint_color_yellow).setTag("0");
        setting_container.findViewById(R.id.paint_color_blue).setTag("0");
        setting_container.findViewById(R.id.paint_color_black).setTag("1");
        setting_container.findViewById(R.id.paint_color_white).setTag("0");

        // Every width item and colour item routes to the same handler and passes itself as the
        // argument.
        setting_container.findViewById(R.id.paint_level_one).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPaintWidth(view);
            }
        });
        setting_container.findViewById(R.id.paint_level_two).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPaintWidth(view);
            }
        });
        setting_container.findViewById(R.id.paint_level_three).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPaintWidth(view);
            }
        });

        setting_container.findViewById(R.id.paint_color_red).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Colour items must be RelativeLayouts in the popup layout, or this cast throws.
                setPaintColor((RelativeLayout) view);
            }
        });
        setting_container.findViewById(R.id.paint_color_yellow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPaintColor((RelativeLayout) view);
            }
        });
        setting_container.findViewById(R.id.paint_color_blue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPaintColor((RelativeLayout) view);
            }
        });
        setting_container.findViewById(R.id.paint_color_black).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPaintColor((RelativeLayout) view);
            }
        });
        setting_container.findViewById(R.id.paint_color_white).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPaintColor((RelativeLayout) view);
            }
        });
    }


    /**
     * Clears all five colour tags, marks the clicked one, refreshes the check marks, then applies
     * getColor, which now resolves to exactly the clicked colour.
     */
    private void setPaintColor(RelativeLayout layout){
        setting_container.findViewById(R.id.paint_color_red).setTag("0");
        setting_container.findViewById(R.id.paint_color_yellow).setTag("0");
        setting_container.findViewById(R.id.paint_color_blue).setTag("0");
        setting_container.findViewById(R.id.paint_color_black).setTag("0");
        setting_container.findViewById(R.id.paint_color_white).setTag("0");

        layout.setTag("1");
        reFreshPaintSettingView();
        controller.setStrokeColor(getColor());
    }

    /**
     * The same radio pattern for width, with levels mapping to scaled 10, 15 and 20. For example,
     * clicking level two leaves only its tag at "1", so only the second check matches and width 15
     * is set.
     */
    private void setPaintWidth(View view) {
        setting_container.findViewById(R.id.paint_level_one).setTag("0");
        setting_container.findViewById(R.id.paint_level_two).setTag("0");
        setting_container.findViewById(R.id.paint_level_three).setTag("0");
        view.setTag("1");
        reFreshPaintSettingView();
        if ("1".equals(setting_container.findViewById(R.id.paint_level_one).getTag())) {
            controller.setStrokeWidth(ScreenUtils.getScaleValue(10));
        }
        if ("1".equals(setting_container.findViewById(R.id.paint_level_two).getTag())) {
            controller.setStrokeWidth(ScreenUtils.getScaleValue(15));
        }
        if ("1".equals(setting_container.findViewById(R.id.paint_level_three).getTag())) {
            controller.setStrokeWidth(ScreenUtils.getScaleValue(20));
        }
    }

    /**
     * Width items swap their backgrounds by tag. Their tags are looked up from this view's tree,
     * which reaches the popup because it is inflated inside this view's container. Each colour
     * item shows its check child only when tagged "1".
     */
    private void reFreshPaintSettingView(){
        setting_container.findViewById(R.id.paint_level_one).setBackground(context.getResources().getDrawable("1".equals(findViewById(R.id.paint_level_one).getTag())?R.drawable.paint_level_one_check:R.drawable.paint_level_one));
        setting_container.findViewById(R.id.paint_level_two).setBackground(context.getResources().getDrawable("1".equals(findViewById(R.id.paint_level_two).getTag())?R.drawable.paint_level_one_check:R.drawable.paint_level_one));
        setting_container.findViewById(R.id.paint_level_three).setBackground(context.getResources().getDrawable("1".equals(findViewById(R.id.paint_level_three).getTag())?R.drawable.paint_level_one_check:R.drawable.paint_level_one));

        setting_container.findViewById(R.id.paint_color_red_check).setVisibility("1".equals(setting_container.findViewById(R.id.paint_color_red).getTag())?VISIBLE:GONE);
        setting_container.findViewById(R.id.paint_color_yellow_check).setVisibility("1".equals(setting_container.findViewById(R.id.paint_color_yellow).getTag())?VISIBLE:GONE);
        setting_container.findViewById(R.id.paint_color_blue_check).setVisibility("1".equals(setting_container.findViewById(R.id.paint_color_blue).getTag())?VISIBLE:GONE);
        setting_container.findViewById(R.id.paint_color_black_check).setVisibility("1".equals(setting_container.findViewById(R.id.paint_color_black).getTag())?VISIBLE:GONE);
        setting_container.findViewById(R.id.paint_color_white_check).setVisibility("1".equals(setting_container.findViewById(R.id.paint_color_white).getTag())?VISIBLE:GONE);
    }

    /**
     * Holds the container the popup was inflated into, not the toolbar with id bottom_container,
     * because inflate with attachToRoot true returns the root it was given.
     */
    private View bottom_container;
    /**
     * Creates the popup on first use. Every call then resets its sizes, places it 135 scaled units
     * above the card and centred on it, points the arrow at the pen button and sets visibility.
     * INVISIBLE rather than GONE keeps the popup measured, so its width is available for centring
     * next time.
     */
    public void showPaintSettingView(boolean flag) {
        if (setting_container == null) {
            // With attachToRoot true, this adds the popup to the container and returns the
            // container itself.
            bottom_container = LayoutInflater.from(context).inflate(R.layout.pop_paint_setting_layout, ((ViewGroup) findViewById(R.id.container)), true);
            bottom_container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            bottom_container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((FrameLayout.LayoutParams) bottom_container.getLayoutParams()).setMargins(0,0,0,0);
            // The actual popup is looked up by id inside the container.
            setting_container = (RelativeLayout) bottom_container.findViewById(R.id.paint_setting_container);
            // Raises the popup above the SurfaceView, which was added to the same container
            // earlier.
            setting_container.bringToFront();
            // swallow clicks so they don't reach the canvas below
            setting_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            setSettingView();
            reFreshPaintSettingView();
            ((CanvasCardView)findViewById(R.id.bottom_cardview)).setSettingViewHeightCallBack(new CanvasCardView.SettingViewHeightCallBack() {
                @Override
                public int getHeight() {
                    // The card asks for the popup's height here and gets 0 while the popup is
                    // missing or not visible.
                    if (setting_container == null || setting_container.getVisibility() != View.VISIBLE ) return 0;
                    return setting_container.getMeasuredHeight();
                }
            });
        }
        (setting_container.findViewById(R.id.setting_cardview)).getLayoutParams().height = ScreenUtils.getScaleValue(115);
        // Wrap content lets the popup's height follow its inner card of scaled 115.
        setting_container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setting_container.requestLayout();

        bottom_container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottom_container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottom_container.requestLayout();

        // The card's position within this view and the pen button's position within its parent;
        // both come from layout, so they are 0 until the card has been placed.
        int l = (int) findViewById(R.id.bottom_cardview).getX();
        int pl = (int) findViewById(R.id.bottom_cardview).findViewById(R.id.screen_paint).getX();
        int t = (int) findViewById(R.id.bottom_cardview).getY();
        int pt = (int) findViewById(R.id.bottom_cardview).findViewById(R.id.screen_paint).getY();
        // The popup's top sits 135 scaled units above the card's top, the same offset the card
        // listener uses.
        int top = t - ScreenUtils.getScaleValue(135);

        ((FrameLayout.LayoutParams) setting_container.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((FrameLayout.LayoutParams) setting_container.getLayoutParams()).setMargins(0, top, 0, 0);

        // Positions the popup immediately rather than waiting for a layout pass, centred on the
        // card. For example, a card at x 100 with width 800 and a popup of width 600 gives left
        // 200 and right 800.
        setting_container.layout(Math.round(findViewById(R.id.bottom_cardview).getMeasuredWidth() - setting_container.getMeasuredWidth()) / 2 + l, top,
                setting_container.getMeasuredWidth() + l + Math.round(findViewById(R.id.bottom_cardview).getMeasuredWidth() - setting_container.getMeasuredWidth()) / 2, top + setting_container.getMeasuredHeight());

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) setting_container.findViewById(R.id.id_arrow).getLayoutParams();
        // The arrow's left margin is the pen button's x minus half its width; for example, x 300
        // and width 58 give 271.
        lp.setMargins(pl - findViewById(R.id.bottom_cardview).findViewById(R.id.screen_paint).getMeasuredWidth() / 2, 0, 0, 0);

        if (flag) setting_container.setVisibility(View.VISIBLE);
        else setting_container.setVisibility(View.INVISIBLE);
        Log.d(TAG, "showPaintSettingView " + flag+
                "  l" + l + " t" + t + " pl" + pl + " pt" + pt+"   "+setting_container.getMeasuredHeight()
        );
    }


    /**
     * Starts a capture through RecordingService; the click handler has already refused it while a
     * recording is running.
     */
    private void startScreenCapture() {
        RecordingService.startScreenCapture();
    }
}
