/*
 * Builds a single-choice list dialog for one recording setting: audio, resolution, screen
 * direction, floating window, countdown, bitrate or frame rate, picked by the type passed to the
 * constructor. The constructor finds the views, fills mAdapterDatas with the options for that type
 * and binds them to a MainChooseAdapter. This order matters because building the list writes the
 * title and hint views. Tapping an option marks only that one as clicked, reports it through
 * OnDialogItemClickListener and dismisses the dialog. Callers can preselect an option by type,
 * remove or flag the first entry, and release the dialog when done.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradatia.R;
import com.bradatia.component.adapter.MainChooseAdapter;
import com.bradatia.component.application.wrapper.AppclicationHelper;
import com.bradatia.data.model.entity.MainChooseData;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

// 显示弹出框  录屏 音频 分辨率 屏幕方向
public class ScreenChooseDialog extends BaseDialog {

    private Context mContext;
    /**
     * One of the DIALOG_TYPE_ constants; loadAdapterData switches on it to pick the option set.
     */
    private int mCurrentType;
    private TextView mDialogTitle;
    private TextView mDialogVolumeToast;
    private ImageView mDialogCancel;
    private RecyclerView mDialogList;
    private View mDialogBotLine;
    private List<MainChooseData> mAdapterDatas;
    private MainChooseAdapter mMainChooseAdapter;
    private OnDialogItemClickListener mListener;
    /**
     * Option sets skip entries depending on platform version and partner build, so the type number
     * stored in each MainChooseData is its stable value, not its list position.
     */
    public static final int DIALOG_TYPE_VOLUME = 0;
    public static final int DIALOG_TYPE_DEFINITION = 1;
    public static final int DIALOG_TYPE_DIRECTION = 2;
    public static final int DIALOG_TYPE_FLOAT_WINDOW = 3;
    public static final int DIALOG_TYPE_COUNT_DOWN = 4;//倒计时
    public static final int DIALOG_TYPE_BITRATE = 5;//码率
    public static final int DIALOG_TYPE_FPS = 6;//帧率

    public ScreenChooseDialog(Context context, int mCurrentType, OnDialogItemClickListener mListener) {
        super(context);
        this.mContext = context;
        this.mCurrentType = mCurrentType;
        this.mListener = mListener;
        // loadAdapterData writes to views found in initViews, and setAdapter needs the filled
        // list, so these three calls must stay in this order.
        initViews();

        loadAdapterData();
        setAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_screen_direction_layout;
    }

    // 初始化view
    private void initViews() {
        mDialogTitle = (TextView) findViewById(R.id.dialog_dir_title);
        mDialogCancel = (ImageView) findViewById(R.id.settingquality_cancel);
        mDialogList = (RecyclerView) findViewById(R.id.dialog_dir_list);
        mDialogVolumeToast = (TextView) findViewById(R.id.dialog_volume_toast);
        mDialogBotLine = findViewById(R.id.dialog_dir_bot_line);
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // 加载需要适配的数据
    private void loadAdapterData() {
        mAdapterDatas = new ArrayList<>();
        // The hint text and bottom line start hidden and are shown only for bitrate and frame
        // rate. A type with no matching case leaves the list empty and the title unset.
        mDialogVolumeToast.setVisibility(View.GONE);
        mDialogBotLine.setVisibility(View.GONE);
        switch (mCurrentType) {
            case DIALOG_TYPE_VOLUME:
                mAdapterDatas.add(new MainChooseData(0, mContext.getString(R.string.sound_state_setting_mic_out), "audio_external", false));
                // The two entries created with true are offered only on Android 10 (Q) and later.
                // On older devices the list holds types 0, 3 and 4 at positions 0 to 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mAdapterDatas.add(new MainChooseData(1, mContext.getString(R.string.sound_state_setting_mic_inner), "audio_all", true));
                    mAdapterDatas.add(new MainChooseData(2, mContext.getString(R.string.sound_state_setting_inner), "audio_inner", true));
                }
                mAdapterDatas.add(new MainChooseData(3, mContext.getString(R.string.sound_state_setting_inner2), "audio_native", false));
                mAdapterDatas.add(new MainChooseData(4, mContext.getString(R.string.sound_state_setting_close), "audio_close", false));
                mDialogTitle.setText(mContext.getString(R.string.screen_control_volume));
                break;
            case DIALOG_TYPE_DEFINITION:
                mAdapterDatas.add(new MainChooseData(0, "超清原始尺寸", "ultraHigh2", false));
                mAdapterDatas.add(new MainChooseData(1, "1080P", "ultraHigh", false));
                mAdapterDatas.add(new MainChooseData(2, "720P", "standard", false));
                //合作版屏蔽480P分辨率选择
                if (!AppclicationHelper.checkPartnerModel()) {
                    mAdapterDatas.add(new MainChooseData(3, "480P", "high", false));
                }
                mAdapterDatas.add(new MainChooseData(4, "360P", "low", false));
                mDialogTitle.setText(mContext.getString(R.string.screen_control_definition));
                break;
            case DIALOG_TYPE_DIRECTION:
                // Direction options also carry an icon, and only the auto entry has an explanatory
                // line.
                mAdapterDatas.add(new MainChooseData(0, R.drawable.icon_main_screen_auto, mContext.getString(R.string.screen_direction_auto), mContext.getString(R.string.screen_direction_auto_toast)));
                mAdapterDatas.add(new MainChooseData(1, R.drawable.icon_main_screen_l, mContext.getString(R.string.screen_direction_landscape), ""));
                //合作版屏蔽竖屏选择
                if (!AppclicationHelper.checkPartnerModel()) {
                    mAdapterDatas.add(new MainChooseData(2, R.drawable.icon_main_screen_p, mContext.getString(R.string.screen_direction_portrait), ""));
                }
                mDialogTitle.setText(mContext.getString(R.string.screen_control_direction));
                break;
            case DIALOG_TYPE_FLOAT_WINDOW:
                mAdapterDatas.add(new MainChooseData(0, mContext.getString(R.string.screen_float_window_open)));
                mAdapterDatas.add(new MainChooseData(1, mContext.getString(R.string.screen_float_window_close)));
                mDialogTitle.setText(mContext.getString(R.string.screen_control_window));
                break;
            case DIALOG_TYPE_COUNT_DOWN:
                mDialogTitle.setText(mContext.getString(R.string.screen_control_count_down));
                mAdapterDatas.add(new MainChooseData(0, mContext.getString(R.string.screen_count_down_no)));
                mAdapterDatas.add(new MainChooseData(1, mContext.getString(R.string.screen_count_down_3s)));
                mAdapterDatas.add(new MainChooseData(2, mContext.getString(R.string.screen_count_down_5s)));
                mAdapterDatas.add(new MainChooseData(3, mContext.getString(R.string.screen_count_down_10s)));
                break;
            case DIALOG_TYPE_BITRATE:
                mDialogTitle.setText(mContext.getString(R.string.screen_control_bitrate));
                // Bitrate and frame rate both start with the shared auto string at type 0, which
                // setAutoGone and setAutoVip act on.
                mAdapterDatas.add(new MainChooseData(0, mContext.getString(R.string.screen_auto)));
                mAdapterDatas.add(new MainChooseData(1, mContext.getString(R.string.screen_bitrate_12)));
                mAdapterDatas.add(new MainChooseData(2, mContext.getString(R.string.screen_bitrate_8)));
                mAdapterDatas.add(new MainChooseData(3, mContext.getString(R.string.screen_bitrate_6)));
                mAdapterDatas.add(new MainChooseData(4, mContext.getString(R.string.screen_bitrate_4)));
                mAdapterDatas.add(new MainChooseData(5, mContext.getString(R.string.screen_bitrate_2)));
                mAdapterDatas.add(new MainChooseData(6, mContext.getString(R.string.screen_bitrate_1)));
                mDialogVolumeToast.setVisibility(View.VISIBLE);
                mDialogBotLine.setVisibility(View.VISIBLE);
                mDialogVolumeToast.setText(mContext.getString(R.string.screen_control_bitrate_toast));
                break;
            case DIALOG_TYPE_FPS:
                mDialogTitle.setText(mContext.getString(R.string.screen_control_fps));
                mAdapterDatas.add(new MainChooseData(0, mContext.getString(R.string.screen_auto)));
                mAdapterDatas.add(new MainChooseData(1, mContext.getString(R.string.screen_fps_60)));
                mAdapterDatas.add(new MainChooseData(2, mContext.getString(R.string.screen_fps_50)));
                mAdapterDatas.add(new MainChooseData(3, mContext.getString(R.string.screen_fps_40)));
                mAdapterDatas.add(new MainChooseData(4, mContext.getString(R.string.screen_fps_30)));
                mAdapterDatas.add(new MainChooseData(5, mContext.getString(R.string.screen_fps_25)));
                mAdapterDatas.add(new MainChooseData(6, mContext.getString(R.string.screen_fps_20)));
                mDialogVolumeToast.setVisibility(View.VISIBLE);
                mDialogBotLine.setVisibility(View.VISIBLE);
                mDialogVolumeToast.setText(mContext.getString(R.string.screen_control_fps_toast));
                break;
        }
    }

    // 设置适配器
    private void setAdapter() {
        LinearLayoutManager mDirectionLayoutManager = new LinearLayoutManager(mContext);
        mDialogList.setLayoutManager(mDirectionLayoutManager);
        mMainChooseAdapter = new MainChooseAdapter(mAdapterDatas, true);
        mDialogList.setAdapter(mMainChooseAdapter);
        mMainChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Clears every flag before setting the tapped one, so at most one row is marked.
                // The listener receives the data object, whose type is the stable value.
                for (MainChooseData data1 : mAdapterDatas) {
                    data1.setClicked(false);
                }
                MainChooseData data = mAdapterDatas.get(i);
                data.setClicked(true);
                if (mListener != null) {
                    mListener.onItemClick(data);
                }
                // Refreshes the rows before dismissing, so the marked row is right if the same
                // dialog is shown again.
                mMainChooseAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    /**
     * 如果第一项是Auto就把Auto功能键去掉
     */
    public void setAutoGone() {
        // Acts only when the list is non-empty and its first entry has type 0. Every option set
        // here starts with a type-0 entry, so the first call removes whichever option that is. A
        // second call finds a non-zero type first and does nothing.
        if (mAdapterDatas != null && mAdapterDatas.size() > 0 && mMainChooseAdapter != null && mAdapterDatas.get(0).getType() == 0) {
            mAdapterDatas.remove(0);
            mMainChooseAdapter.notifyDataSetChanged();
        }
    }

    public void setAutoVip() {
        if (mAdapterDatas != null && mAdapterDatas.size() > 0 && mMainChooseAdapter != null && mAdapterDatas.get(0).getType() == 0) {
            // Only sets the vip flag on the entry; how that flag is drawn is up to
            // MainChooseAdapter.
            mAdapterDatas.get(0).setVip(true);
            mMainChooseAdapter.notifyDataSetChanged();
        }
    }

    @Deprecated
    public void setChooseType(String content) {
        if (mAdapterDatas != null && mMainChooseAdapter != null) {
            // Returns without changing anything when StringUtil.isNull reports the text as absent.
            if (StringUtil.isNull(content)) return;
            for (MainChooseData data : mAdapterDatas) {
                data.setClicked(false);
                // Matches by substring of the display name, so one text can mark several rows; for
                // example, "P" marks 1080P, 720P, 480P and 360P.
                if (data.getName().contains(content)) {
                    data.setClicked(true);
                }
            }
            mMainChooseAdapter.notifyDataSetChanged();
        }
    }

    public void setChooseType(int type) {
        if (mAdapterDatas != null && mMainChooseAdapter != null) {
            for (MainChooseData data : mAdapterDatas) {
                // Selects by option type, not position: on a volume list before Android 10, type 3
                // sits at position 1. A type that is not present clears every row.
                if (data.getType() == type)
                    data.setClicked(true);
                else
                    data.setClicked(false);
            }
            mMainChooseAdapter.notifyDataSetChanged();
        }
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnDialogItemClickListener {
        public void onItemClick(MainChooseData data);
    }

    /**
     * Dismisses if showing and drops the context. mContext is read only while the constructor
     * builds the dialog, so the other methods here keep working after this.
     */
    public void release() {
        if (this.isShowing()) {
            this.dismiss();
        }
        this.mContext = null;
    }
}
