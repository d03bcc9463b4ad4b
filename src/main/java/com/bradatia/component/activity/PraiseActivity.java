/*
 * Runs a three-step praise flow in one container by swapping the course, upload and feedback
 * fragments with replace. initView checks the stored PraiseDetail: if one exists, it shows the
 * feedback step with its status; otherwise it shows the course step. mCurrentPosition records the
 * current step, so Back from the upload step returns to the course step instead of closing the
 * screen. Results from started activities are passed on to the upload fragment as image picks.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.bradatia.R;
import com.bradatia.component.fragment.PraiseCourseFragment;
import com.bradatia.component.fragment.PraiseFeedbackFragment;
import com.bradatia.component.fragment.PraiseUploadFragment;
import com.bradatia.data.model.entity.praise.PraiseDetail;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;

public class PraiseActivity extends TBaseActivity {
    private PraiseCourseFragment mPraiseCourseFragment;
    private PraiseUploadFragment mPraiseUploadFragment;
    private PraiseFeedbackFragment mPraiseFeedbackFragment;

    /**
     * Step markers stored in mCurrentPosition; only position_upload changes the Back behaviour.
     */
    private final int position_course = 0;
    private final int position_upload = 1;
    private final int position_result = 2;

    private int mCurrentPosition = position_course;

    @Override
    public int getContentView() {
        return R.layout.activity_praise;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PraiseActivity.class);

        context.startActivity(intent);
    }

    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void initView() {
        super.initView();

        PraiseDetail praiseDetail = PreferencesHepler.getInstance().getPraiseDetail();

        if (praiseDetail != null)
            initFeedbackFragment(praiseDetail.getStatus());
        else
            initCourseFragment();
    }

    public void initCourseFragment() {
        setAbTitle(getString(R.string.praise_title));
        mCurrentPosition = position_course;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The course and upload fragments are created once and reused on later calls.
        if (mPraiseCourseFragment == null) {
            mPraiseCourseFragment = PraiseCourseFragment.newInstance();
        }

        transaction.replace(R.id.praise_fragment_layout, mPraiseCourseFragment);

        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, at the cost of that change not being restored.
        transaction.commitAllowingStateLoss();
    }

    public void initUploadFragment() {
        setAbTitle(getString(R.string.praise_upload_title));
        mCurrentPosition = position_upload;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (mPraiseUploadFragment == null) {
            mPraiseUploadFragment = PraiseUploadFragment.newInstance();
        }

        transaction.replace(R.id.praise_fragment_layout, mPraiseUploadFragment);

        transaction.commitAllowingStateLoss();
    }

    public void initFeedbackFragment(int status) {
        mCurrentPosition = position_result;
        setAbTitle(getString(R.string.praise_feedback_title));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The feedback fragment is rebuilt on each call because its status is passed in through
        // newInstance.
        mPraiseFeedbackFragment = PraiseFeedbackFragment.newInstance(status);

        transaction.replace(R.id.praise_fragment_layout, mPraiseFeedbackFragment);

        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("PraiseActivity", "onActivityResult: " + requestCode);

        // Once the upload fragment has been created, it receives every result, whatever the
        // request code and whichever step is showing.
        if (mPraiseUploadFragment != null)
            mPraiseUploadFragment.pickImage(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On the upload step, Back goes to the course step; from any other step it falls through
        // to the default Back.
        if (mCurrentPosition == position_upload) {
            initCourseFragment();
            return;
        }

        super.onBackPressed();
    }
}
