/*
 * Builds a coaching-order form: the user picks one of two areas, a game count from 1 to 3 and a
 * rank, and a new price is requested from the server whenever the count or rank changes. The
 * selection state lives in the views: the chosen button holds the shape_main_bule_solid drawable
 * instance and white text, and the others hold the gray drawable. A reference check on that
 * drawable turns a repeat tap into a no-op. Options and prices arrive as EventBus messages on the
 * main thread after DataManager requests; options fill the area labels and the rank list shared
 * with the dialog, and prices fill the total and per-game labels.
 */
package com.bradatia.component.fragment;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.component.commander.ITxt;
import com.bradatia.component.dialog.SimpleChoiceDialog;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.PlayWithOrderOptionsEntity;
import com.bradatia.data.model.response.PlayWithOrderPriceEntity;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.AppUtil;
import com.bradatia.utils.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoachFragment extends TBaseTitleFragment implements SimpleChoiceDialog.OnSelectedListener {

    /**
     * Index order matters: choosetArea and chooseCount gray the other buttons by fixed index, so
     * areaViews[0] must be the QQ button and countViews must run one, two, three.
     */
    private TextView[] areaViews, countViews;

    /**
     * 按钮背景
     */
    private final Drawable shape_main_bule_solid = ActivityCompat.getDrawable(AppManager.getInstance().getContext(), R.drawable.shape_main_bule_solid);
    private final Drawable shape_gray = ActivityCompat.getDrawable(AppManager.getInstance().getContext(), R.drawable.shape_gray);

    /**
     * 游戏种类
     */
    private TextView tv_rank_name;
    private TextView tv_all_money, tv_money_count_name;
    private SimpleChoiceDialog mGameRankDialog;

    private final List<ITxt> mRankList = new ArrayList<>();
    /**
     * -1 means no rank is picked yet: sendToChange sends nothing, and the dialog starts at
     * position 0 until onSelected sets a real index.
     */
    private int mRankIndex = -1;
    private String QQ = "123456789";
    private TextView id_qq_tv;

    /**
     * The colour span in initView starts at character 5, which is just past the five-character
     * label before the number.
     */
    private String qqStr = "客服QQ：" + QQ;
    /**
     * 代练区
     */
    private String area;
    /**
     * Set to 1, 2 or 3 by chooseCount and 0 until then; the price handler divides by it.
     */
    private int countGame;


    @Override
    public String getTitle() {
        return "陪练";
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_create_play_with_order;
    }


    @Override
    public void initView(View view) {
        id_qq_tv = view.findViewById(R.id.id_qq_tv);
        tv_money_count_name = view.findViewById(R.id.tv_money_count_name);
        tv_rank_name = view.findViewById(R.id.tv_rank_name);
        tv_all_money = view.findViewById(R.id.tv_all_money);
        areaViews = new TextView[]{
                view.findViewById(R.id.tv_qq_name),
                view.findViewById(R.id.tv_weixin_name)};

        countViews = new TextView[]{
                view.findViewById(R.id.tv_one_name),
                view.findViewById(R.id.tv_two_name),
                view.findViewById(R.id.tv_three_name)};

        for (TextView v : areaViews) {
            v.setOnClickListener(v1 -> choosetArea(v1));
        }

        for (TextView v : countViews) {
            v.setOnClickListener(v1 -> chooseCount((TextView) v1));
        }


        super.initView(view);

        id_qq_tv.setText(TextUtil.setForegroundColorText(qqStr, 5, qqStr.length(), ActivityCompat.getColor(getActivity(), R.color.menu_help_blue_1)));

        // Default selections run through the same click handlers as a real tap. The count click is
        // posted, so countGame is set only after initView returns.
        areaViews[1].performClick();
        countViews[0].post(new Runnable() {
            @Override
            public void run() {
                countViews[0].performClick();
            }
        });
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        // The options arrive later through onMessage(PlayWithOrderOptionsEntity).
        DataManager.getPlayWithOrderOptions("");
    }

    void startQQIm() {
        AppUtil.startQQChat(AppManager.getInstance().getContext(), QQ);
    }

    /**
     * Selecting one area grays the other: tapping QQ grays index 1, and tapping the other button
     * grays index 0. Then v is painted as selected and a price is requested. If v already has the
     * selected drawable, the method returns early and sends nothing.
     */
    void choosetArea(View v) {
        if (v.getBackground() == shape_main_bule_solid) {
            return;
        }

        int viewId = v.getId();
        TextView view = null;

        if (viewId == R.id.tv_qq_name) {
            area = "qq";
            view = areaViews[1];
        } else if (viewId == R.id.tv_weixin_name) {
            area = "weixin";
            view = areaViews[0];
        }
        view.setBackground(shape_gray);
        view.setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_999999));

        v.setBackground(shape_main_bule_solid);
        ((TextView) v).setTextColor(ActivityCompat.getColor(getActivity(), R.color.ab_background_white));
        sendToChange();
    }

    void chooseCount(TextView v) {
        if (v.getBackground() == shape_main_bule_solid) {
            return;
        }


        // Each branch sets countGame and grays the two other buttons by index. For example,
        // tapping tv_two_name sets countGame to 2 and grays indexes 0 and 2.
        int viewId = v.getId();
        if (viewId == R.id.tv_one_name) {
            countGame = 1;
            countViews[1].setBackground(shape_gray);
            countViews[1].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_999999));

            countViews[2].setBackground(shape_gray);
            countViews[2].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_999999));
        } else if (viewId == R.id.tv_two_name) {
            countGame = 2;
            countViews[0].setBackground(shape_gray);
            countViews[0].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_999999));
            countViews[2].setBackground(shape_gray);
            countViews[2].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_999999));

        } else if (viewId == R.id.tv_three_name) {
            countGame = 3;
            countViews[1].setBackground(shape_gray);
            countViews[1].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_999999));
            countViews[0].setBackground(shape_gray);
            countViews[0].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_999999));
        }

        v.setBackground(shape_main_bule_solid);
        v.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ab_background_white));
        sendToChange();
    }


    /**
     * Created lazily with a reference to mRankList, so later updates only need
     * notifyDataSetChanged. The starting position is applied only at creation, using 0 while no
     * rank has been chosen.
     */
    void showGameRankDialog() {
        if (mGameRankDialog == null) {
            mGameRankDialog = new SimpleChoiceDialog(getActivity(), mRankList, 3);
            mGameRankDialog.setSelectPosition(mRankIndex == -1 ? 0 : mRankIndex);
            mGameRankDialog.setListener(this);
        } else {
            mGameRankDialog.notifyDataSetChanged();
        }
        if (!mGameRankDialog.isShowing()) {
            mGameRankDialog.show();
        }
    }


    private void sendToChange() {
        Log.i(TAG, "sendToChange: countGame = " + countGame + " area = " + area);
        // A price is requested for any rank within the list, and nothing is sent before a rank
        // is picked (mRankIndex -1).
        if (mRankList.size() > 0 && mRankIndex >= 0 && mRankIndex < mRankList.size()) {
            DataManager.getPreviewOrderPrice(getMember_id(), ((PlayWithOrderOptionsEntity.GameLevelMapBean) mRankList.get(mRankIndex)).getValue(), 1, countGame);
        }
    }


    /**
     * Only the second argument is used as the rank index; the choice is ignored while the rank
     * list is empty.
     */
    @Override
    public void onSelected(int position, int i) {
        if (mRankList.size() > 0) {
            mRankIndex = i;
            tv_rank_name.setText(mRankList.get(i).getText());
            sendToChange();
        }
    }

    //下面两个方法就是接收主线程的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PlayWithOrderOptionsEntity entity) {
        // Only the first two area entries are used, one per area button. The rank list is refilled
        // in place, so the dialog, which holds the same list, sees the new entries.
        if (entity.isResult()) {
            for (int i = 0; i < 2; i++) {
                areaViews[i].setText(entity.getGameAreaMap().get(i).getText());
                areaViews[i].setVisibility(View.VISIBLE);
            }

            mRankList.clear();
            mRankList.addAll(entity.getGameLevelMap());
            if (mGameRankDialog != null) {
                mGameRankDialog.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PlayWithOrderPriceEntity entity) {
        if (entity.isResult()) {
            // Worked example: with a price of 30 and countGame 3, the total shows 30 and the
            // per-game label shows 10魔币/局. The #.## pattern keeps at most two decimals and drops
            // trailing zeros.
            tv_all_money.setText(Html.fromHtml(entity.getPrice() + " <font color=#3e9def>魔币</font>"));
            DecimalFormat df = new DecimalFormat("#.##");
            tv_money_count_name.setText(df.format(entity.getPrice()/countGame)+"魔币/局");
        }
    }


}
