/*
 * Hosts GetCoinIntegralFragment in the common fragment layout, with a white system bar and a white
 * status bar.
 */
package com.bradatia.component.activity;

import android.graphics.Color;

import com.bradatia.R;
import com.bradatia.component.fragment.GetCoinIntegralFragment;
import com.bradatia.framework.activity.TBaseActivity;

public class GetCoinIntegralActivity extends TBaseActivity {

    /**
     * Created once per activity instance and added to id_my_fragment in initView
     * unless a restored fragment already occupies the container.
     */
    final GetCoinIntegralFragment fragment = new GetCoinIntegralFragment();

    @Override
    public int getContentView() {
        return R.layout.activity_common_fragment;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setSystemBarBackgroundWhite();

        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void initView() {
        super.initView();
        // The lookup is by container id, so any fragment already placed there, not only one of
        // this class, prevents the add.
        if (getSupportFragmentManager().findFragmentById(R.id.id_my_fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.id_my_fragment, fragment).commit();
        }
    }
}
