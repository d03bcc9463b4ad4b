/*
 * Shows a product detail screen with a buy bar, a price panel, descriptive HTML text and an
 * expandable list of troubleshooting tips. initView binds the views, fills the tip list, renders
 * the text from whatever retail info is present and sends every click to goBack. loadData starts a
 * retail-info request and shrinks several text sizes. When a DeviceRetailInfo event arrives in
 * onMessage, the fragment stores it in info. It then rebuilds the text and prices, or hides the
 * buy bar if the result failed. buy reads info to open an app link or fall back to a web page.
 */
package com.bradatia.component.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.BugAndTipEntity;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.response.DeviceRetailInfo;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public class SoundNativeDetailFragment extends TBaseFragment {
    /**
     * Tip groups read by the list adapter. Each group's first child is the marker string that
     * getChildView draws as a heading rather than a bullet.
     */
    final List<BugAndTipEntity> bugAndTipEntityList = new ArrayList<>();
    /**
     * Last successful retail info from onMessage. It stays null until one arrives, and buy and
     * deviceRetailInfoUpdate check for that.
     */
    DeviceRetailInfo info;
    /**
     * Backgrounds for the type choice buttons: index 0 marks the selected one and index 1 the
     * unselected one. They are loaded once, when the fragment is constructed.
     */
    Drawable[] drawables = {
            AppManager.getInstance().getResources().getDrawable(R.drawable.shape_bule_2),
            AppManager.getInstance().getResources().getDrawable(R.drawable.shape_white_2)
    };
    /**
     * Current purchase type: 1 for the headset choice, 0 for the other, or the value from the
     * server after onMessage.
     */
    private int chooseBuyType = 1;
    private TextView id_sound_headset_tv;
    private TextView id_sound_no_headset_tv;
    private ExpandableListView id_bug_expendablelistview;
    private TextView id_sale_money_tv;
    private TextView id_money_tv;
    private TextView id_money_icon;
    private TextView id_sale_tip2_tv;
    private TextView id_buy_btn;
    private TextView id_sale_tip3_tv;
    private TextView id_tile_detail;
    private TextView id_use_detial_title;
    private TextView id_use_detial_text_1;
    private TextView id_use_detial_text_2;
    private TextView id_use_detial_text_3;
    private TextView id_warning_title;
    private TextView id_warning_tip;
    /**
     * Buy bar whose height sizes the spacer added in initView, and whose visibility onMessage
     * switches.
     */
    private View id_buy_layout;
    /**
     * Scrolling content that receives the spacer view, so it must be cast to ViewGroup.
     */
    private ViewGroup id_main_content_layout;
    /**
     * Fills the title, usage and warning texts from the config strings. It can run before any data
     * arrives, because a missing info or data bean is replaced with fresh empty objects.
     */
    private void buildText(){
        // The local copy shadows the field, so the empty fallback is never stored in this.info and
        // buy still sees null.
        DeviceRetailInfo info = this.info!=null?this.info:new DeviceRetailInfo();
        if(info.getAData()==null){
            info.setAData(new DeviceRetailInfo.ADataBean());
        }
        DeviceRetailInfo.ConfigString config_string = info.getAData().getConfig_string();

        // Each string goes through Html.fromHtml, so server-supplied markup is rendered rather
        // than shown as raw tags.
        id_tile_detail.setText(Html.fromHtml(config_string.title_detail));

        id_use_detial_title.setText(Html.fromHtml(config_string.use_detail_title));

        id_use_detial_text_1.setText(Html.fromHtml(config_string.user_detail_text_1));
        id_use_detial_text_2.setText(Html.fromHtml(config_string.user_detail_text_2));
        id_use_detial_text_3.setText(Html.fromHtml(config_string.user_detail_text_3));

        id_warning_title.setText(Html.fromHtml(config_string.warning_title));
        id_warning_tip.setText(Html.fromHtml(config_string.warning_tip));

    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_sound_native_detail;
    }

    @Override
    public void initView(View view) {
        id_sound_headset_tv = (TextView) view.findViewById(R.id.id_sound_headset_tv);
        id_sound_no_headset_tv = (TextView) view.findViewById(R.id.id_sound_no_headset_tv);
        id_buy_layout = view.findViewById(R.id.id_buy_layout);
        id_main_content_layout = (ViewGroup) view.findViewById(R.id.id_main_content_layout);
        id_bug_expendablelistview = (ExpandableListView) view.findViewById(R.id.id_bug_expendablelistview);
        id_sale_money_tv = (TextView) view.findViewById(R.id.id_sale_money_tv);
        id_money_tv = (TextView) view.findViewById(R.id.id_money_tv);
        id_buy_btn = (TextView) view.findViewById(R.id.id_buy_btn);
        id_sale_tip2_tv = (TextView) view.findViewById(R.id.id_sale_tip2_tv);
        id_money_icon = (TextView) view.findViewById(R.id.id_money_icon);
        id_sale_tip3_tv = (TextView) view.findViewById(R.id.id_sale_tip3_tv);
        id_tile_detail = (TextView) view.findViewById(R.id.id_tile_detail);
        id_use_detial_title = (TextView) view.findViewById(R.id.id_use_detial_title);
        id_use_detial_text_1 = (TextView) view.findViewById(R.id.id_use_detial_text_1);
        id_use_detial_text_2 = (TextView) view.findViewById(R.id.id_use_detial_text_2);
        id_use_detial_text_3 = (TextView) view.findViewById(R.id.id_use_detial_text_3);
        id_warning_title = (TextView) view.findViewById(R.id.id_warning_title);
        id_warning_tip = (TextView) view.findViewById(R.id.id_warning_tip);
        // All four clickable views route to goBack, which tells them apart by view id.
        view.findViewById(R.id.ab_goback).setOnClickListener(v -> goBack(v));
        view.findViewById(R.id.id_sound_headset_tv).setOnClickListener(v -> goBack(v));
        view.findViewById(R.id.id_sound_no_headset_tv).setOnClickListener(v -> goBack(v));
        view.findViewById(R.id.id_buy_btn).setOnClickListener(v -> goBack(v));
        // Runs after the listeners are set and before the adapter is attached.
        super.initView(view);

        // The list must be built before setAdapter, because the adapter reads the same list for
        // its counts.
        buildBuyAndTipEntityList();
        id_bug_expendablelistview.setAdapter(new MySimpleExpendableAdapter());

        // Renders the text at once from empty defaults; onMessage renders it again once real data
        // arrives.
        buildText();
        // adds a spacer below the content so the floating buy bar doesn't cover it
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay lets the buy bar be laid out, so getHeight is not zero. For example, a
                // 150px bar on a 3x density screen gives 150 + 60 = 210px.
                int i = id_buy_layout.getHeight()+ DensityUtil.dip2px(20);
                View view1 = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Width 1 keeps the spacer invisible horizontally; only its height matters.
                layoutParams.width = 1;
                layoutParams.height = i;
                id_main_content_layout.addView(view1,layoutParams);
            }
        },200);
    }

    @Override
    public void loadData(View mRoot) {
        super.loadData(mRoot);
        // Starts the retail-info request. The price panel stays on its layout defaults until a
        // DeviceRetailInfo event reaches onMessage.
        DataManager.deviceRetailInfo();
        postAtTime(new Runnable() {
            @Override
            public void run() {
                // Sizes are read back in pixels and scaled, so a 20px text becomes 17px at 0.85.
                // Each extra run of this block would shrink the texts again.
                id_money_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,id_money_tv.getTextSize()*0.85f);
                id_buy_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,id_buy_btn.getTextSize()*0.80f);
                id_sale_money_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,id_sale_money_tv.getTextSize()*0.9f);
                id_sale_tip2_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,id_sale_tip2_tv.getTextSize()*0.85f);
                id_money_icon.setTextSize(TypedValue.COMPLEX_UNIT_PX,id_money_icon.getTextSize()*0.85f);
                id_sound_headset_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,id_sound_headset_tv.getTextSize()*0.85f);
                id_sound_no_headset_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,id_sound_no_headset_tv.getTextSize()*0.85f);
                id_sale_tip3_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,id_sale_tip3_tv.getTextSize()*0.85f);
            }
        },200);
    }

    /**
     * Rebuilds the five fixed tip groups. Clearing first keeps a repeated call from doubling the
     * entries.
     */
    private void buildBuyAndTipEntityList() {
        if (bugAndTipEntityList.size() > 0) {
            bugAndTipEntityList.clear();
        }
        // Every group starts with the marker child that the adapter styles as the heading of its
        // steps.
        BugAndTipEntity bugAndTipEntity = new BugAndTipEntity("插上产品录制完播放时有外部声音录入");
        bugAndTipEntity.childs.add("解决方法");
        bugAndTipEntity.childs.add("检查插头是否插到耳机插口底部。");
        bugAndTipEntity.childs.add("插上产品后手机重启一次。");
        bugAndTipEntity.childs.add("将产品插入手机耳机孔3分之2停留1秒再完全插入。");
        bugAndTipEntityList.add(bugAndTipEntity);
        bugAndTipEntity = new BugAndTipEntity("录制的视频无声音");
        bugAndTipEntity.childs.add("解决方法");
        bugAndTipEntity.childs.add("检查插头是否插到耳机插口底部");
        bugAndTipEntity.childs.add("查看手机系统设置中的麦克风权限是否已开启，如果未开启，请先开启麦克风权限");
        bugAndTipEntity.childs.add("检查手机耳机插口是否良好，检查插上耳机是否能正常通话。");
        bugAndTipEntity.childs.add("插上产品后音量调节30%-70%为宜");
        bugAndTipEntityList.add(bugAndTipEntity);
        bugAndTipEntity = new BugAndTipEntity("录制有电流声");
        bugAndTipEntity.childs.add("解决方法");
        bugAndTipEntity.childs.add("如果您边充电边录制，则会有电流声，建议充完电再进行录制。");
        bugAndTipEntityList.add(bugAndTipEntity);
        bugAndTipEntity = new BugAndTipEntity("录制出来的视频声音与画面不同步");
        bugAndTipEntity.childs.add("解决方法");
        bugAndTipEntity.childs.add("请检查手机内存是否足够录制保存视频格式的容量。");
        bugAndTipEntity.childs.add("在线录制时检查网络是否流畅。");
        bugAndTipEntity.childs.add("关闭后台其他应用，让手机运行速度加快。");
        bugAndTipEntity.childs.add("查看录制原稿是否同步。");
        bugAndTipEntityList.add(bugAndTipEntity);
        bugAndTipEntity = new BugAndTipEntity("边听边录耳机没声音");
        bugAndTipEntity.childs.add("解决方法");
        bugAndTipEntity.childs.add("您是否在使用蓝牙耳机？目前不支持蓝牙耳机边听边录。");
        bugAndTipEntity.childs.add("如果是有线耳机，请检查接线头是否插到底或耳机是否完好，如果耳机完好，请拔掉耳机重试。");
        bugAndTipEntityList.add(bugAndTipEntity);
    }


    /**
     * Single click handler for the back button, the two type choices and the buy button.
     */
    public void goBack(View view) {
        int id = view.getId();
        if (id == R.id.ab_goback) {
            getActivity().finish();
        } else if (id == R.id.id_sound_headset_tv) {
            // chooseBuyType is set before exchangeChoose, which refreshes the price panel.
            chooseBuyType = 1;
            UmengAnalyticsHelper3.onEvent("101_recommend", "recommend", "内部录音,接口版选择点击+1");
            exchangeChoose(id_sound_headset_tv, id_sound_no_headset_tv);
        } else if (id == R.id.id_sound_no_headset_tv) {
            chooseBuyType = 0;
            UmengAnalyticsHelper3.onEvent("101_recommend", "recommend", "内部录音,无接口版选择点击+1");
            exchangeChoose(id_sound_no_headset_tv, id_sound_headset_tv);
        } else if (id == R.id.id_buy_btn) {
            buy();
        }
    }

    /**
     * Opens the purchase target from info. It tries the app link first and falls back to the web
     * page.
     */
    private void buy() {
        // Shows a loading toast and stops until onMessage has stored a successful result.
        if (info == null) {
            ToastHelper.s("正在获取商品价格....");
            return;
        }
        String   android_uri = info.getAData().getAndroid_uri();
        // A value of "-1" means the built-in link below is used instead of the server one.
        if("-1".equals(android_uri)){
            android_uri = "tbopen://m.taobao.com/tbopen/index.html?h5Url=https%3A%2F%2Fh5.m.taobao.com%2Fawp%2Fcore%2Fdetail.htm%3Fft%3Dt%26id%3D631920833133%26slk_gid%3Dsdk_tbDetail_slk_3%26spm%3Da2141.7c.0.0&action=ali.open.nav&module=h5&bootImage=0&slk_sid=JxxCGOGqNWYCAXFvjdfio8iF_1606180952572&slk_t=1606180952862&slk_gid=sdk_tbDetail_slk_3&source=slk_dp";
        }
        try{
            // The fixed-offset substring is only logged. If "_t" is missing, the index is -1 and
            // the slice starts at 10. A string that is too short throws, and the catch sends
            // control to the web fallback.
            int _i = android_uri.indexOf("_t");
            String substring = android_uri.substring(_i+11,_i+25);
            Log.i("starttbopen", "buy str:  "+android_uri);
            Log.i("starttbopen", "buy: "+substring);
            // When a copy password is present, it goes to the clipboard before any link is opened.
            if(!StringUtil.isNull(info.getAData().getCopy_password())){
                StringUtil.copy2(info.getAData().getCopy_password());
                Log.i(tag, "buy: "+info.getAData().getCopy_password());
            }
            // The app link is skipped in debug mode or when the link is empty. If it is skipped or
            // startSimpleUri returns false, execution falls through to the web page.
            boolean simpleUri = !GodDebug.isDebug() && !StringUtil.isNull(android_uri) && ActivityManager.startSimpleUri(android_uri);

            if(simpleUri){
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached when no app link was opened; it loads the web URL from the same data bean.
        ActivityManager.startUrlActivity3(getActivity(),info.getAData().getTb_url(),WebActivityJSEntity.SOUND_NATIVE,true,"internal");
    }


    /**
     * Styles view_a as selected and view_b as unselected, then refreshes the price panel from
     * info.
     */
    private void exchangeChoose( TextView view_a, TextView view_b) {
        view_a.setBackground(drawables[0]);
        view_b.setBackground(drawables[1]);
        view_a.setTextColor(getResources().getColor(R.color.menu_help_blue_1));
        view_b.setTextColor(getResources().getColor(R.color.color_333333));
        deviceRetailInfoUpdate(chooseBuyType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeviceRetailInfo info) {
        boolean result = info.isResult();
        if (result) {
            id_buy_layout.setVisibility(View.VISIBLE);
            // The field must be set before buildText and deviceRetailInfoUpdate, since both read
            // it.
            this.info = info;
            buildText();
            // The server value replaces any choice made by clicking.
            this.chooseBuyType = info.getAData().getChoose_buy_type();
            deviceRetailInfoUpdate(chooseBuyType);
            changeIsShow();
        } else {
            id_buy_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both type choices once data has arrived, so only the server-chosen type applies.
     */
    private void changeIsShow() {
        id_sound_headset_tv.setVisibility(View.GONE);
        id_sound_no_headset_tv.setVisibility(View.GONE);
    }

    /**
     * Does nothing while info is null. Otherwise it shows the original price struck through from
     * index 0 to the end, and the selling price beside it.
     */
    private void deviceRetailInfoUpdate( int buy) {
        if (info != null) {
            Spannable str = new SpannableString("原价 :￥" + info.getAData().getOrigin_price());

            id_money_tv.setText(TextUtil.setStrikethroughSpan(str, 0, str.length()));
            // Joining with an empty string makes the value text, so a numeric price is not taken
            // as a resource id by setText.
            id_sale_money_tv.setText("" + info.getAData().getSell_price());
        }
    }

    /**
     * Adapter over bugAndTipEntityList, so changing that list changes what is shown. Group and
     * child ids are their positions.
     */
    private class MySimpleExpendableAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return bugAndTipEntityList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return bugAndTipEntityList.get(groupPosition).childs.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return bugAndTipEntityList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return bugAndTipEntityList.get(groupPosition).childs.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new view is inflated for each call and convertView is ignored, so no state carries
            // between rows.
            View inflate = View.inflate(getActivity(), R.layout.item_expendable_group, null);
            TextView viewById = inflate.findViewById(R.id.id_title);
            String title = bugAndTipEntityList.get(groupPosition).getTitle();
            viewById.setText(title);
            // Expanded groups show a down arrow and hide their divider; collapsed groups show a
            // right arrow and keep the divider.
            if (isExpanded) {
                ImageView viewById1 = inflate.findViewById(R.id.id_arrow);
                viewById1.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
            } else {
                ImageView viewById1 = inflate.findViewById(R.id.id_arrow);
                viewById1.setImageResource(R.drawable.ic_keyboard_arrow_right_white_24dp);
            }
            if (isExpanded) {
                View viewById1 = inflate.findViewById(R.id.id_line);
                viewById1.setVisibility(View.GONE);
            } else {
                View viewById1 = inflate.findViewById(R.id.id_line);
                viewById1.setVisibility(View.VISIBLE);
            }


            return inflate;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View inflate = View.inflate(getActivity(), R.layout.item_expendable_group_child, null);
            TextView viewById = inflate.findViewById(R.id.id_text);
            String s = bugAndTipEntityList.get(groupPosition).childs.get(childPosition);
            // The marker child loses its bullet, gets a colon and turns blue. Every other child
            // keeps its bullet in white.
            if ("解决方法".equals(s)) {
                View id_cricle = inflate.findViewById(R.id.id_cricle);
                id_cricle.setVisibility(View.GONE);
                s = s + ":";
                viewById.setTextColor(ActivityCompat.getColor(getActivity(), R.color.menu_help_blue_1));
            } else {
                View id_cricle = inflate.findViewById(R.id.id_cricle);
                id_cricle.setVisibility(View.VISIBLE);
                viewById.setTextColor(Color.WHITE);
            }
            // The divider starts hidden and is shown again only for the last child.
            View viewById2 = inflate.findViewById(R.id.id_line);
            viewById2.setVisibility(View.GONE);
            // Position 0 is always the marker. It gets 10dp above and below, so the heading stands
            // apart from its steps.
            if (childPosition == 0) {
                viewById2 = inflate.findViewById(R.id.id_top1);
                viewById2.getLayoutParams().height = DensityUtil.dip2px(10);

                viewById2 = inflate.findViewById(R.id.id_bottom1);
                viewById2.getLayoutParams().height = DensityUtil.dip2px(10);
            } else if (isLastChild) {
                viewById2 = inflate.findViewById(R.id.id_top1);
                viewById2.getLayoutParams().height = 1;
                viewById2 = inflate.findViewById(R.id.id_bottom1);
                viewById2.getLayoutParams().height = DensityUtil.dip2px(10);
                viewById2 = inflate.findViewById(R.id.id_line);
                viewById2.setVisibility(View.VISIBLE);
            } else {
                viewById2 = inflate.findViewById(R.id.id_top1);
                viewById2.getLayoutParams().height = 1;
                viewById2 = inflate.findViewById(R.id.id_bottom1);
                viewById2.getLayoutParams().height = 1;
            }
            viewById.setText(s);
            return inflate;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
