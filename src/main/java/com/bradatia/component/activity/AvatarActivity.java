/*
 * Lets the user pick a new avatar from a server-supplied catalogue shown in a four-column grid,
 * previews the pick over the current avatar, and saves it. loadData requests the catalogue, and
 * the AvatarEntity event fills a full list and a visible list. The visible list holds at most
 * twelve entries until the user expands it. Saving runs as a chain of bus events: the save
 * request, then on success a profile reload. The progress dialog shown at the start is dismissed
 * only when the save fails or the profile reply arrives.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baselibrary.utils.ToastUtils;
import com.bradatia.R;
import com.bradatia.component.adapter.AvatarAdapter;
import com.bradatia.component.dialog.LoadingDialog;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.AvatarEntity;
import com.bradatia.data.model.entity.AvatarInfo;
import com.bradatia.data.model.entity.AvatarResultEntity;
import com.bradatia.data.model.entity.AvatarRoot;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AvatarActivity extends TBaseActivity implements View.OnClickListener {
    private ImageView mAvatarView;
    private RecyclerView mAvatarList;
    private LinearLayout mShowAllLayout;
    private TextView mAvatarChange;
    private TextView mAvatarOpen;
    private ImageView mAvatarOpenView;
    private AvatarAdapter mAvatarAdapter;
    /**
     * Visible subset bound to the adapter; collapsing and expanding rebuild it from mOriAvatars.
     */
    private List<AvatarInfo> mAvatars;
    /**
     * Every entry received from the server, in arrival order; the source for both the expanded and
     * the collapsed view.
     */
    private List<AvatarInfo> mOriAvatars;
    private int mPageCount = 0;
    /**
     * Number of entries shown while collapsed. showAllAvatarDatas tests the size against a literal
     * 12, not against this field.
     */
    private int mShowCount = 12;
    private boolean isShowAll = false;
    /**
     * Relative avatar path of the current pick, which is what gets sent on save; empty means
     * nothing is picked, and saving is blocked.
     */
    private String mAvatarChoose = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, AvatarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_avatar;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        this.setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        this.setStatusBar(Color.WHITE, true);
        setAbTitle(R.string.avatar_title);
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        initAvatarAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();
        DataManager.loadServerAvatar(mPageCount);
    }

    private void initViews() {
        this.mAvatarView = findViewById(R.id.avatar_view);
        this.mAvatarList = findViewById(R.id.avatar_list);
        this.mShowAllLayout = findViewById(R.id.avatar_show_all_layout);
        this.mAvatarChange = findViewById(R.id.avatar_change);
        this.mAvatarOpen = findViewById(R.id.avatar_open);
        this.mAvatarOpenView = findViewById(R.id.avatar_open_view);
        this.mShowAllLayout.setOnClickListener(this);
        this.mAvatarChange.setOnClickListener(this);

        Member user = getUser_2();
        if (user != null) {
            ImageHelper.displayImage(this, user.getAvatar(), mAvatarView);
        }
    }

    private void initAvatarAdapter() {
        mOriAvatars = new ArrayList<>();
        mAvatars = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mAvatarList.setLayoutManager(gridLayoutManager);
        mAvatarAdapter = new AvatarAdapter(mAvatars);
        mAvatarList.setAdapter(mAvatarAdapter);

        mAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every visible entry is cleared before the tapped one is
                // marked. The preview URL is the adapter's getImageUrl followed by the entry's
                // relative path.
                for (AvatarInfo info : mAvatars) {
                    info.setClicked(false);
                }
                AvatarInfo info = mAvatars.get(position);
                info.setClicked(true);
                ImageHelper.displayImage(AvatarActivity.this, mAvatarAdapter.getImageUrl() + info.getAvatar(), mAvatarView);
                adapter.notifyDataSetChanged();
                mAvatarChoose = info.getAvatar();
            }
        });
    }

    private void showAllAvatarDatas() {
        if (this.mAvatarAdapter == null || this.mAvatars == null || mOriAvatars == null)
            return;
        // With twelve or fewer entries nothing is hidden, so the toast replaces the toggle and
        // isShowAll stays unchanged.
        if (mOriAvatars.size() <= 12) {
            ToastUtils.toastShort(this, R.string.avatar_toast_all);
            return;
        }
        isShowAll = !isShowAll;
        this.mAvatars.clear();
        if (isShowAll) {
            this.mAvatars.addAll(this.mOriAvatars);
            this.mAvatarOpen.setText(getString(R.string.avatar_close));
        } else {
            // Collapsing copies indices 0 to 11. This branch is reached only with more than twelve
            // entries, so get(i) stays in range; with 20 entries, the expanded view shows all 20
            // and the collapsed view the first 12.
            for (int i = 0; i < mShowCount; i++) {
                this.mAvatars.add(this.mOriAvatars.get(i));
            }
            this.mAvatarOpen.setText(getString(R.string.avatar_show_all));
        }
        // Keeps the mark on the first clicked entry met in the visible list and clears it on every
        // other visible entry. Entries hidden by collapsing are not touched.
        int i = 0;
        for (AvatarInfo info : this.mAvatars) {
            if (i == 0 && info.isClicked()) {
                i++;
                continue;
            }
            info.setClicked(false);
        }
        this.mAvatarOpenView.setRotation(isShowAll ? 180 : 0);
        this.mAvatarAdapter.notifyDataSetChanged();
    }

    private void changeUserAvatar() {
        if (TextUtils.isEmpty(mAvatarChoose)) {
            ToastUtils.toastShort(this, R.string.avatar_must_choose);
            return;
        }
        // The dialog stays up across both the save and the profile reload that follows it.
        showProgressDialog(LoadingDialog.LOADING);
        DataManager.saveAvatarToServer(PreferencesHepler.getInstance().getMember_id(), mAvatarChoose);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_show_all_layout:
                showAllAvatarDatas();
                break;
            case R.id.avatar_change:
                changeUserAvatar();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AvatarEntity avatarEntity) {
        // A null event, a false result and missing data all give the same failure toast, and
        // nothing is added.
        if (avatarEntity == null || !avatarEntity.isResult()) {
            ToastUtils.toastShort(this, R.string.avatar_toast_fail);
            return;
        }
        AvatarRoot root = avatarEntity.getData();
        if (root == null) {
            ToastUtils.toastShort(this, R.string.avatar_toast_fail);
            return;
        }
        if (mAvatarAdapter == null)
            return;
        // Stores the server's base URL on the adapter; the item click handler prefixes each
        // relative path with the adapter's getImageUrl.
        mAvatarAdapter.setRootImageUrl(root.getImageUrl());
        mOriAvatars.addAll(root.getList());
        // With more than twelve entries, only the first twelve are copied into the visible list
        // and the grid is refreshed. Otherwise the whole page goes to the adapter through addData:
        // 30 entries show 12, while 8 entries show all 8.
        if (mOriAvatars.size() > mShowCount) {
            for (int i = 0; i < mShowCount; i++) {
                this.mAvatars.add(this.mOriAvatars.get(i));
            }
            this.mAvatarAdapter.notifyDataSetChanged();
        } else {
            mAvatarAdapter.addData(root.getList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AvatarResultEntity entity) {
        // A successful save triggers a profile reload, using the member id as both arguments; the
        // reply to that reload ends the flow in the next handler.
        if (entity != null && entity.isResult()) {
            String id = PreferencesHepler.getInstance().getMember_id();
            DataManager.userProfilePersonalInformation(id, id);
        } else {
            ToastUtils.toastShort(this, R.string.avatar_change_fail);
            dismissProgressDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity messageEvent) {
        // Success and failure both end the save flow here by dismissing the dialog.
        if (messageEvent.isResult()) {
            ToastUtils.toastShort(this, R.string.avatar_change_suc);
        } else {
            ToastUtils.toastShort(this, R.string.avatar_change_fail);
        }
        dismissProgressDialog();
    }
}
