/*
 * Builds a bottom popup listing the options of one screen setting (sound, definition, direction,
 * floating window or countdown) and reports the tapped option to a listener. Builder creates the
 * instance, sets the setting type and calls create(); the option list and its adapter are built
 * only when getContentViewCus runs, because that is the only place mCurrentType is read. Until
 * then the select and adjust methods do nothing, because each first checks that the list or
 * adapter exists. mAdapterDatas is the same list object the adapter shows, so edits to it plus
 * notifyDataSetChanged keep the list and the adapter positions aligned.
 */
package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradatia.R;
import com.bradatia.component.adapter.MainChooseAdapter;
import com.bradatia.component.application.wrapper.AppclicationHelper;
import com.bradatia.data.model.entity.MainChooseData;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕设置
 */
public class ScreenConfigPopup extends BasePopWindow {
    /**
     * Set by setOnDialogItemClickListener; it may stay null, so the click handler checks it before
     * calling.
     */
    private OnDialogItemClickListener mListener;//接口对象
    private int mCurrentType;//当前类型
    private MainChooseAdapter mMainChooseAdapter;
    private List<MainChooseData> mAdapterDatas;//适配器数据

    /**
     * Values accepted by Builder.setType; any other value matches no case in loadAdapterData and
     * leaves the list empty.
     */
    private final int dialog_type_volume = 0;//声音设置
    private final int dialog_type_definition = 1;//清晰度设置
    private final int dialog_type_direction = 2;//方向设置
    private final int dialog_type_float_window = 3;//悬浮设置
    private final int dialog_type_count_down = 4;//倒计时设置

    /**
     * Private so that instances come only from Builder, which must call initPopWindow through
     * create().
     */
    private ScreenConfigPopup() {
        //默认是方向设置
        mCurrentType = dialog_type_direction;
    }

    @Override
    public float getShowAlphaCus() {
        return 0f;
    }

    @Override
    public View getContentViewCus(Activity context) {
        // Builds the data before the adapter because setAdapter hands mAdapterDatas straight to
        // the new adapter.
        View view = context.getLayoutInflater().inflate(R.layout.popu_screen_config_layout, null);
        RecyclerView config_list = view.findViewById(R.id.config_list);
        loadAdapterData();
        //设置适配器
        setAdapter(config_list);
        return view;
    }

    /**
     * 加载适配器数据
     */
    private void loadAdapterData() {
        // A new list on each call, so rebuilding the view drops any earlier selection, VIP flag or
        // removed item.
        mAdapterDatas = new ArrayList<>();
        // The first number of each item is its type id, and setChooseType(int) matches on it. Ids
        // are not list positions when a conditional item is left out: for a partner model the
        // definition list holds ids 0,1,2,4, so position 3 is the 360P item with id 4.
        switch (mCurrentType) {
            case dialog_type_volume:
                mAdapterDatas.add(new MainChooseData(0, mContext.getString(R.string.sound_state_setting_mic_out), "audio_external",false));
                // The two items with ids 1 and 2 are added only on API level 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    mAdapterDatas.add(new MainChooseData(1, mContext.getString(R.string.sound_state_setting_mic_inner),"audio_all",true));
                    mAdapterDatas.add(new MainChooseData(2, mContext.getString(R.string.sound_state_setting_inner),"audio_inner",true));
                }
                mAdapterDatas.add(new MainChooseData(3, mContext.getString(R.string.sound_state_setting_inner2),"audio_native",false));
                mAdapterDatas.add(new MainChooseData(4, mContext.getString(R.string.sound_state_setting_close),"audio_close",false));

                break;
            case dialog_type_direction:
                mAdapterDatas.add(new MainChooseData(0, R.drawable.icon_main_screen_auto, mContext.getString(R.string.screen_direction_auto), mContext.getString(R.string.screen_direction_auto_toast)));
                mAdapterDatas.add(new MainChooseData(1, R.drawable.icon_main_screen_l, mContext.getString(R.string.screen_direction_landscape), ""));
                if (!AppclicationHelper.checkPartnerModel()) {
                    mAdapterDatas.add(new MainChooseData(2, R.drawable.icon_main_screen_p, mContext.getString(R.string.screen_direction_portrait), ""));
                }
                break;
            case dialog_type_definition:
                mAdapterDatas.add(new MainChooseData(0, "超清原始尺寸","ultraHigh2",false));
                mAdapterDatas.add(new MainChooseData(1, "1080P","ultraHigh",false));
                mAdapterDatas.add(new MainChooseData(2, "720P","standard",false));
                if (!AppclicationHelper.checkPartnerModel()) {
                    mAdapterDatas.add(new MainChooseData(3, "480P","high",false));
                }
                mAdapterDatas.add(new MainChooseData(4, "360P","low",false));
                break;
            case dialog_type_float_window:
                mAdapterDatas.add(new MainChooseData(0, mContext.getString(R.string.screen_float_window_open)));
                mAdapterDatas.add(new MainChooseData(1, mContext.getString(R.string.screen_float_window_close)));
                break;
            case dialog_type_count_down:
                mAdapterDatas.add(new MainChooseData(0, mContext.getString(R.string.screen_count_down_no)));
                mAdapterDatas.add(new MainChooseData(1, mContext.getString(R.string.screen_count_down_3s)));
                mAdapterDatas.add(new MainChooseData(2, mContext.getString(R.string.screen_count_down_5s)));
                mAdapterDatas.add(new MainChooseData(3, mContext.getString(R.string.screen_count_down_10s)));
                break;
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter(RecyclerView recyclerView) {
        //设置线性模式
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMainChooseAdapter = new MainChooseAdapter(mAdapterDatas);
        //添加适配器给 list
        recyclerView.setAdapter(mMainChooseAdapter);
        //设置适配器的点击方法
        mMainChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //先全部都是默认
                for (MainChooseData data : mAdapterDatas) {
                    data.setClicked(false);
                }
                // position indexes mAdapterDatas directly, which works because the adapter was
                // given this same list.
                MainChooseData data = mAdapterDatas.get(position);
                //选择它
                data.setClicked(true);
                // The listener is told before the refresh and dismiss, and gets the item itself,
                // already marked clicked.
                if (mListener != null) {
                    mListener.onItemClick(data);
                }
                mMainChooseAdapter.notifyDataSetChanged();
                //点击消失
                dismiss();
            }
        });
    }

    /**
     * 设置音效默认
     */
    public void setAutoGone() {
        // Removes the first item only when its id is 0. In the sound list that is the first entry;
        // after removal the head has id 1 on API 29+ or id 3 below it, so a second call changes
        // nothing.
        if (mAdapterDatas != null && mAdapterDatas.size() > 0) {
            if (mMainChooseAdapter != null && mAdapterDatas.get(0).getType() == 0) {
                //去除第一个默认的
                mAdapterDatas.remove(0);
                mMainChooseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置音效VIP
     */
    public void setAutoVip() {
        if (mAdapterDatas != null && mAdapterDatas.size() > 0) {
            // Same id-0 guard as setAutoGone; if setAutoGone already removed that item, this does
            // nothing.
            if (mMainChooseAdapter != null && mAdapterDatas.get(0).getType() == 0) {
                //第一个默认的设为VIP
                mAdapterDatas.get(0).setVip(true);
                mMainChooseAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * 设置选项
     */
    @Deprecated
    public void setChooseType(String name) {
        if (mAdapterDatas != null && mMainChooseAdapter != null) {
            if (!StringUtil.isNull(name)) {
                for (MainChooseData data : mAdapterDatas) {
                    data.setClicked(false);
                    // A substring match, so more than one item can end up marked, or none; a name
                    // that StringUtil.isNull rejects leaves the list unchanged.
                    if (data.getName().contains(name)) {
                        data.setClicked(true);
                    }
                }
                mMainChooseAdapter.notifyDataSetChanged();
            }
        }

    }

    public void setChooseType(int type) {
        if (mAdapterDatas != null && mMainChooseAdapter != null) {
            for (MainChooseData data : mAdapterDatas) {
                // Marks every item whose id equals type and clears the rest; an id not in the list
                // leaves nothing selected.
                if (type == data.getType()) {
                    data.setClicked(true);
                } else {
                    data.setClicked(false);
                }
            }
            mMainChooseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getAnimStyleCus() {
        return R.style.slideBottomAlphaAnim;
    }

    public interface OnDialogItemClickListener {
        void onItemClick(MainChooseData data);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.mListener = listener;
    }

    public static class Builder {
        private ScreenConfigPopup mPopu;
        private Activity mContext;

        public Builder(Activity context) {
            mContext = context;
            mPopu = new ScreenConfigPopup();
        }

        /**
         * Writes the field directly; it only takes effect if called before the content view is
         * built.
         */
        public Builder setType(int type) {
            mPopu.mCurrentType = type;
            return this;
        }

        public ScreenConfigPopup create() {
            mPopu.initPopWindow(mContext);
            return mPopu;
        }
    }
}
