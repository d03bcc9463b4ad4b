/*
 * Shows a help page inside HelpActivity with two underlined links in a scrolling layout. test1
 * draws the layout's content into a bitmap, writes it as a JPEG file in LPDSStorageUtil's apk
 * directory, and shows a toast when this works. test1 needs the host activity cast in onAttach and
 * the content view from the base class.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.activity.HelpActivity;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.OverscrollDecorHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenFragment extends TBaseFragment implements View.OnClickListener {

    private TextView howToRoot, floatview;
    private ScrollView scrollView;
    /**
     * Stays null if the host is not a HelpActivity, because the failed cast is caught in onAttach.
     */
    private HelpActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (HelpActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.pager_help_screen;
    }

    @Override
    public void initView(View contentView) {
        howToRoot = (TextView) contentView.findViewById(R.id.help_howtoroot);
        floatview = (TextView) contentView.findViewById(R.id.help_floatview);
        scrollView = (ScrollView) contentView.findViewById(R.id.scrollView);
        super.initView(contentView);
        OverscrollDecorHelper.scrollView(scrollView);

        // Underline replaces every paint flag, so anti-aliasing is set again right after.
        floatview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        floatview.getPaint().setAntiAlias(true);
        floatview.setOnClickListener(this);

        howToRoot.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        howToRoot.getPaint().setAntiAlias(true);
        howToRoot.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadData(View contentView) {
        super.loadData(contentView);
    }

    /**
     * Bitmap height is the sum of the children's heights in id_layout; children of 300 and 500
     * pixels give a bitmap 800 pixels tall, as wide as the layout.
     */
    public void test1() {
        // 要保存的文件名
        File file = null;
        View view = activity.getWindow().getDecorView();
        // 获取scrollview实际高度
        view = contentView.findViewById(R.id.scrollView);
        int h = 0;
        // 创建对应大小的bitmap
        LinearLayout mLinearLayout = (LinearLayout) view
                .findViewById(R.id.id_layout);
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            h += mLinearLayout.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(mLinearLayout.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        mLinearLayout.draw(canvas);
        file = new File(LPDSStorageUtil.getLpdsApk() + File.separator + "lpds.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100 written through the stream; the bitmap is recycled only after
            // the write and close succeed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastHelper.s("可以");
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
