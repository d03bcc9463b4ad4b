/*
 * Shows one goods item whose id and display mode arrive as the intent extras goods_id and
 * showPage. In mode "0" the scroll view shows the cover, content image, price and usage text.
 * Modes "1" and "2" hide the scroll view and show a cover, a name and an HTML page in a WebView;
 * mode "2" also adds a download link and the action button. initView sets visibility by mode,
 * loadData requests the detail by id, and the GoodsDetailEntity subscriber fills the views through
 * refreshView. The WebView is paused, resumed and torn down along with the activity's lifecycle.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.GoodsDetailEntity;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.views.RoundedImageView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiFenShopProductsDetailActivity extends TBaseActivity implements View.OnClickListener {
    private LinearLayout rich_layout, sysj_rich_layout;
    private ScrollView scrollView_layout;
    private WebView webView;
    private RoundedImageView pic, pic_rich;
    private ImageView contentPic;
    private TextView name, beam, illustration, ok, name_rich, sysj_text;

    /**
     * Both values come from the launching intent. showPage is compared with equals in setStatus
     * and refreshView, so it must be non-null by the time those run.
     */
    private String goods_id, showPage;
    private GoodsDetailEntity.GoodsDetail data;

    @Override
    public int getContentView() {
        return R.layout.activity_jifen_shop_products_detail;
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        Bundle bundle = getIntent().getExtras();
        goods_id = bundle.getString("goods_id");
        showPage = bundle.getString("showPage");
        // Without an id there is nothing to request, so the screen closes itself.
        if (StringUtil.isNull(goods_id)) {
            finish();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        DataManager.newGoodsDetail(goods_id);
    }

    @Override
    public void initView() {
        super.initView();
        initWithNormal();
        initWithRich();
        setStatus();
    }

    private void initWithNormal() {
        scrollView_layout = (ScrollView) findViewById(R.id.productsdetail_scrollview);
        pic = (RoundedImageView) findViewById(R.id.productsdetail_pic);
        contentPic = (ImageView) findViewById(R.id.productsdetail_contentpic);
        name = (TextView) findViewById(R.id.productsdetail_name);
        beam = (TextView) findViewById(R.id.productsdetail_beam);
        illustration = (TextView) findViewById(R.id.productsdetail_illustration);
        ok = (TextView) findViewById(R.id.productsdetail_ok);
        ok.setOnClickListener(this);
        // The content image gets a minimum height of the screen width divided by this factor. For
        // example, a 1080 px wide screen gives (int)(1080 / 1.4423...) = 748 px, so the area keeps
        // that height even before the image arrives.
        int w = ScreenUtil.getScreenWidth(this);
        double heightPf = 1.4423076923076923;
        int height_ = (int) (w / heightPf);
        contentPic.setMinimumHeight(height_);
    }

    private void initWithRich() {
        rich_layout = (LinearLayout) findViewById(R.id.productsdetail_rich_layout);
        webView = (WebView) findViewById(R.id.productsdetail_webview_rich);
        pic_rich = (RoundedImageView) findViewById(R.id.productsdetail_pic_rich);
        name_rich = (TextView) findViewById(R.id.productsdetail_name_rich);
        sysj_rich_layout = (LinearLayout) findViewById(R.id.productsdetail_sysj_rich_layout);
        sysj_text = (TextView) findViewById(R.id.productsdetail_sysj_rich_text);
        sysj_text.setOnClickListener(this);

        // These settings fit the HTML that refreshView loads to the screen width, turn off zoom
        // controls and enlarge the text.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGER);
    }

    /**
     * Mode "0" matches neither branch, so the visibilities set by the layout stay as they are.
     * Mode "1" shows only the rich area; mode "2" also shows the download line and the action
     * button.
     */
    private void setStatus() {
        if (showPage.equals("1")) {// 单纯富文本
            scrollView_layout.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);
            rich_layout.setVisibility(View.VISIBLE);
            sysj_rich_layout.setVisibility(View.GONE);
        } else if (showPage.equals("2")) {
            scrollView_layout.setVisibility(View.GONE);
            ok.setVisibility(View.VISIBLE);
            rich_layout.setVisibility(View.VISIBLE);
            sysj_rich_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle("商品详情");
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.productsdetail_ok) {
            // The button's current label decides its action. refreshView changes the label to 上传视频
            // only in mode "2" when exchange_way is "1"; otherwise the label stays as it was.
            if (ok.getText().toString().equals("立即兑换")) {
                DialogManager.showMessageGoDialog(this, getString(R.string.jifenshopgo_content));
            } else if (ok.getText().toString().equals("上传视频")) {
                // This screen and any open shop list are closed. Then the main activity, if it is
                // still alive, switches to its video page, so the user lands there.
                finish();

                if (AppManager.getInstance().getActivity(JiFenShopActivity.class) != null) {
                    AppManager.getInstance().getActivity(JiFenShopActivity.class).finish();
                }
                MainActivity mainActivity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.chooseFragment(MainActivity.PAGE_VIDEO);
                }
            }
        } else if (id == R.id.productsdetail_sysj_rich_text) {
            // Opens the video app and records a named analytics event for the tap.
            IntentHelper.openVideoApplication(true);
            UmengAnalyticsHelper.onEvent(this, "210_videoApplication_download");
        }
    }

    private void refreshView(GoodsDetailEntity.GoodsDetail message) {
        if (showPage.equals("0")) {
            ImageHelper.displayImage(this, message.getCover(), pic);
            ImageHelper.displayImage(this, message.getContent_pic(), contentPic);
            name.setText(message.getName());
            beam.setText(StringUtil.formatNum(message.getCurrency_num()) + "魔豆");
            String string = "使用说明：";
            // The colored label and the item content are joined first, so Html.fromHtml parses
            // them together into one styled text.
            string = TextUtil.toColor(string, "#575757") + message.getContent();
            CharSequence charSequence = Html.fromHtml(string);
            illustration.setText(charSequence);
        } else if (showPage.equals("1")) {
            ImageHelper.displayImage(this, message.getCover(), pic_rich);
            name_rich.setText(message.getName());
            // No base URL is given, so the page is loaded as inline UTF-8 HTML data.
            webView.loadDataWithBaseURL(null, message.getPage_html(), "text/html", "UTF-8", null);
        } else if (showPage.equals("2")) {
            ImageHelper.displayImage(this, message.getCover(), pic_rich);
            name_rich.setText(message.getName());
            String string = "立即下载";
            string = string + TextUtil.toColorAndUnderLine("手游视界App", "#3fa9fe");
            string = string + "吧";
            CharSequence charSequence = Html.fromHtml(string);
            sysj_text.setText(charSequence);
            // The null check comes first so that equals is never called on a missing exchange_way.
            if (!StringUtil.isNull(message.getExchange_way()) && message.getExchange_way().equals("1")) {
                ok.setText("上传视频");
            }
            webView.loadDataWithBaseURL(null, message.getPage_html(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers are paused here while the screen is hidden and resumed in onResume.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before it is destroyed. A failed detach is only
        // logged, so the rest of the cleanup still runs.
        if (webView != null) {
            try {
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.clearHistory();
            webView.removeAllViewsInLayout();
            webView.clearDisappearingChildren();
            webView.clearFocus();
            webView.clearView();
            webView.loadUrl("");
            webView.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GoodsDetailEntity message) {
        if (message != null) {
            // A response without data is ignored and the views stay as they were.
            if (message.getData() != null) {
                data = message.getData();
                refreshView(data);
            }
        }
    }
}
