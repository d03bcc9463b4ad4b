/*
 * Shows the result of a praise review in one of four states and routes the screen's two buttons by
 * that state. The state goes into the fragment's arguments through newInstance and is read back in
 * onCreate; initViews then styles the views found in initView. The result button either opens a
 * customer-service URL (under review) or sends the host PraiseActivity back to its course fragment
 * (rejected). The use button opens a dialog whose confirm requests the award and shows a loading
 * dialog. The award outcome arrives as a TakeAwardEntity event on the main thread and is handled
 * 500 ms later.
 */
package com.bradatia.component.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.PraiseActivity;
import com.bradatia.component.dialog.LoadingDialog;
import com.bradatia.component.dialog.ToastDialog;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.EventMessage;
import com.bradatia.data.model.entity.praise.PraiseDetail;
import com.bradatia.data.model.entity.praise.TakeAwardEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.nodoubleclick.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PraiseFeedbackFragment extends TBaseFragment {

    private ImageView mResultView;
    private TextView mResultContent;
    private TextView mResultBtn;
    private TextView mStep3Num;
    private TextView mStep3Toast;

    /**
     * Set in loadData only when the host is a PraiseActivity; every use checks it for null.
     */
    private PraiseActivity mPraiseActivity;
    /**
     * 审核状态
     */
    private static final String FRAGMENT_TYPE = "result_type";
    /**
     * Status codes passed to newInstance; a value outside 1..4 matches no case, so initViews only
     * hides mResultUse and clickButton does nothing.
     */
    private final int stat_under_review = 1;
    private final int stat_approved = 2;
    private final int stat_reject = 3;
    private final int stat_received_reward = 4;

    /**
     * Kept when there are no arguments or the key is absent.
     */
    private int mCurrentStat = stat_under_review;

    private ProgressBar mResultProgress;
    private TextView mResultUse;

    /**
     * The status goes into the arguments Bundle rather than a field, so it is read back in
     * onCreate when the framework recreates the fragment.
     */
    public static PraiseFeedbackFragment newInstance(int resultType) {
        PraiseFeedbackFragment fragment = new PraiseFeedbackFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, resultType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrentStat = getArguments().getInt(FRAGMENT_TYPE, stat_under_review);
        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_praise_feedback;
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        if (getActivity() instanceof PraiseActivity) {
            mPraiseActivity = (PraiseActivity) getActivity();
        }
    }

    @Override
    public void initView(View view) {
        mResultView = view.findViewById(R.id.result_view);
        mResultContent = view.findViewById(R.id.result_content);
        mResultBtn = view.findViewById(R.id.result_server);
        mStep3Num = view.findViewById(R.id.result_step3_num);
        mStep3Toast = view.findViewById(R.id.result_step3_toast);
        mResultProgress = view.findViewById(R.id.result_progress);
        mResultUse = view.findViewById(R.id.result_use);
        // Both clickable views go to onViewClicked, which tells them apart by id.
        view.findViewById(R.id.result_btn_layout).setOnClickListener(view1 -> onViewClicked(view1));
        view.findViewById(R.id.result_use).setOnClickListener(view2 -> onViewClicked(view2));
        super.initView(view);
        // Runs after the findViewById calls above, because initViews writes to every one of those
        // fields.
        initViews();
    }

    private void initViews() {
        // Hidden before the switch, so only the approved case turns the use button back on.
        mResultUse.setVisibility(View.GONE);
        switch (mCurrentStat) {
            case stat_approved:
                //已通过
                mStep3Num.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_40A7FF));
                mStep3Toast.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                mStep3Num.setBackgroundResource(R.drawable.shape_praise_num);
                mResultView.setImageResource(R.drawable.icon_praise_pass_green);
                mResultContent.setText(getString(R.string.praise_upload_suc));
                mResultBtn.setBackgroundResource(R.drawable.shape_pass_line);
                // The bar shows 55 while under review and 100 once a decision exists, whether
                // approved or rejected.
                mResultProgress.setProgress(100);
                // The result button is replaced by the use button, so clickButton never sees an
                // approved click.
                mResultBtn.setVisibility(View.GONE);
                mResultUse.setVisibility(View.VISIBLE);
                UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_check_out", "统计后台通过的有效评价次数");
                break;

            case stat_under_review:
                //待审核
                mResultView.setImageResource(R.drawable.icon_praise_pass_blue);
                mResultContent.setText(getString(R.string.praise_result_uploaded));
                mResultBtn.setText(getString(R.string.praise_server));
                mResultProgress.setProgress(55);
                mResultBtn.setBackgroundResource(R.drawable.shape_pass_line);
                break;
            case stat_reject:
                //已驳回
                mStep3Num.setBackgroundResource(R.drawable.shape_praise_num);
                mStep3Num.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_40A7FF));
                mStep3Toast.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));

                mResultView.setImageResource(R.drawable.icon_praise_fail);
                // The rejection text comes from the stored PraiseDetail; a null detail or an empty
                // reason falls back to the generic failure string.
                PraiseDetail praiseDetail = PreferencesHepler.getInstance().getPraiseDetail();
                if (praiseDetail != null && !TextUtils.isEmpty(praiseDetail.getReason())) {
                    mResultContent.setText(praiseDetail.getReason());
                } else {
                    mResultContent.setText(getString(R.string.praise_upload_fail));
                }
                mResultBtn.setBackgroundResource(R.drawable.shape_fail_line);
                mResultBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FC3728));
                mResultBtn.setText(getString(R.string.praise_btn_fail));
                mResultProgress.setProgress(100);
                UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_check_out", "统计后台驳回的无效评价次数");

                break;
            // Both buttons are hidden, so this state offers no action.
            case stat_received_reward:
                //已领取，隐藏按钮
                mResultView.setImageResource(R.drawable.icon_praise_fail);
                mResultContent.setText(getString(R.string.praise_award_geted));
                mResultBtn.setVisibility(View.GONE);
                mResultUse.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Acts only for under review and rejected; in the other two states the button is hidden and
     * the cases are empty.
     */
    private void clickButton() {
        switch (mCurrentStat) {
            case stat_under_review:
                //待审核跳转到53客服
                ActivityManager.startUrlActivity(getActivity(), PreferencesHepler.getInstance().getInitializationSetting().getData().getQq().getService_53kf());
                break;
            case stat_approved:
                //已通过无需点击按钮，隐藏了
                break;
            case stat_reject:
                UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_check_out", "统计用户从本地视频，导出弹窗，免费体验，评价教程，上传评价，上传反馈，点击【重新上传】跳转次数，点击一次，次数+1");
                //已驳回跳转到上传评论页面
                if (mPraiseActivity != null) {
                    // Sends the user back to the upload flow to submit again.
                    mPraiseActivity.initCourseFragment();
                }
                break;
            case stat_received_reward:
                //已领取，按钮已隐藏
                break;
        }
    }

    //弹框 领取VIP
    private void showGetVipDialog() {
        DialogManager.showToastDialog(getActivity(), new ToastDialog.OnDialogItemClickListener() {
            @Override
            public void onItemClick() {
                //立即使用
                UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_check_out", "统计用户从本地视频，导出弹窗，免费体验，评价教程，上传评价，上传反馈，点击【立即使用】点击次数，点击一次，次数+1");
                // The result is handled in onMessage(TakeAwardEntity), which also dismisses the
                // loading dialog shown next.
                DataManager.takePraiseAward(PreferencesHepler.getInstance().getMember_id());
                if (mPraiseActivity != null) {
                    mPraiseActivity.showProgressDialog(LoadingDialog.LOADING);
                }
            }
        });

    }

    public void onViewClicked(View view) {
        // A true result from AntiShake.check drops the click before any switch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.result_btn_layout:
                clickButton();
                break;
            case R.id.result_use:
                showGetVipDialog();
                break;
        }
    }

    /*领取结果的回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TakeAwardEntity entity) {
        // The 500 ms delay runs before the dialog is dismissed; getActivity is read inside the
        // delayed block, because the fragment may have detached meanwhile.
        postDelayed(() -> {
            if (mPraiseActivity != null) {
                mPraiseActivity.dismissProgressDialog();
            }
            // A null entity, a false result or a detached fragment all end in the same failure
            // toast.
            if (entity == null || !entity.isResult() || getActivity() == null) {
                ToastHelper.s(R.string.praise_award_geted_fail);
            } else {
                //领取成功
                EventBus.getDefault().post(new EventMessage(1));
                getActivity().finish();
            }
        }, 500);

    }
}
