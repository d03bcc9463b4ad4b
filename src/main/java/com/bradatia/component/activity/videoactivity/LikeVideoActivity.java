/*
 * Switches between two video fragments stacked in id_content using a pair of header tabs. initView
 * wires the tab and back clicks, reuses both fragments by tag if the fragment manager restored
 * them, and otherwise creates and adds both. It then selects tab 0. changeFragment restyles the
 * tab texts and shows one fragment while hiding the other, and a logout event closes the screen.
 */
package com.bradatia.component.activity.videoactivity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.UmengAnalyticsHelper2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeVideoActivity extends TBaseActivity {

    Fragment likeVideoFragment, myLikeFragment;

    TextView ab_menu_main_my_tv;
    TextView ab_menu_main_like_tv;

    ImageView ab_left_head;


    /**
     * The like tab maps to 1; any other view, including the my tab, maps to 0.
     */
    public void changeChoose(View view) {
        changeFragment(view.getId() == R.id.ab_menu_main_like_tv ? 1 : 0);
    }

    private void changeFragment(int id) {
        // Tab 1 shows likeVideoFragment and logs an analytics event; tab 0 shows myLikeFragment
        // and logs nothing. The selected tab gets white text at size 18, the other grey text at
        // size 17.
        if (id == 1) {
            UmengAnalyticsHelper2.onEvent("tuijian", "个人-喜欢");
            ab_menu_main_like_tv.setTextColor(Color.WHITE);
            ab_menu_main_my_tv.setTextColor(Color.parseColor("#aaaaaa"));

            ab_menu_main_like_tv.setTextSize(18);
            ab_menu_main_my_tv.setTextSize(17);

            getSupportFragmentManager().beginTransaction().show(likeVideoFragment).hide(myLikeFragment).commit();
        } else {
            ab_menu_main_my_tv.setTextColor(Color.WHITE);
            ab_menu_main_like_tv.setTextColor(Color.parseColor("#aaaaaa"));

            ab_menu_main_like_tv.setTextSize(17);
            ab_menu_main_my_tv.setTextSize(18);

            getSupportFragmentManager().beginTransaction().show(myLikeFragment).hide(likeVideoFragment).commit();
        }
    }

    @Override
    public void initView() {
        ab_menu_main_my_tv = findViewById(R.id.ab_menu_main_my_tv);
        ab_menu_main_like_tv = findViewById(R.id.ab_menu_main_like_tv);
        ab_left_head = findViewById(R.id.ab_left_head);

        findViewById(R.id.ab_menu_main_my_tv).setOnClickListener(this::changeChoose);
        findViewById(R.id.ab_menu_main_like_tv).setOnClickListener(this::changeChoose);
        findViewById(R.id.ab_left).setOnClickListener(v ->
                userClick()
        );
        super.initView();

        // After a restore, the fragment manager brings back fragments added earlier, so looking
        // them up by tag avoids adding a second copy. Both must be found, otherwise both are
        // created again.
        likeVideoFragment = getSupportFragmentManager().findFragmentByTag("likeVideoFragment");
        myLikeFragment = getSupportFragmentManager().findFragmentByTag("myLikeFragment");
        if (likeVideoFragment == null || myLikeFragment == null) {
            likeVideoFragment = FragmentManeger.newLikeVideoFragment();
            myLikeFragment = FragmentManeger.myLikeVideoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.id_content, likeVideoFragment, "likeVideoFragment").add(R.id.id_content, myLikeFragment, "myLikeFragment").commit();
        }

        // Always starts on tab 0, even if the other tab was showing before a restore.
        changeFragment(0);
    }

    /**
     * Delivered on the main thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent entity) {
        finish();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(ActivityCompat.getColor(this, R.color.ab_background_black),false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_like_video;
    }

    public void userClick() {
        finish();
    }
}
