/*
 * Shows the user's saved drafts, where some list entries can be ad rows, and supports select-all
 * and bulk delete. Drafts are read on a worker thread by getDraftData and handed to a main-looper
 * handler. That handler refills listItems, toggles the empty tip and notifies the adapter; every
 * reload path (permission grant, refresh events, deletion) ends in getDraftData. Per-row delete
 * flags live in the adapter's localVideoDeleteData and are indexed in step with listItems. A
 * native ad is loaded into its own container once per instance and destroyed with the fragment.
 */
package com.bradatia.component.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.videoeditor.ui.draft.HWDraftManager;
import com.huawei.hms.videoeditor.ui.draft.bean.DraftListData;
import com.briretra.advert.NativeAdManager;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.bradatia.R;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.adapter.WorkRoomNativeAdapter;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdManager;
import com.bradatia.component.manager.permission.APermissionEntity;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.manager.permission.IPermissionHandler;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.model.entity.EventMessage;
import com.bradatia.data.model.event.RefreshWorkroomNativeEvent;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Draft2Frament extends TBaseFragment {
    /**
     * Doubles as the log tag and as the key under which the permission listener is registered in
     * initWithListView and removed in onDestroy.
     */
    private final String tag = getClass().getSimpleName();
    private ListView listView;
    private RelativeLayout gdt_container, gdt_native_fragment;
    private FrameLayout mAdContainer;
    private ImageView gdt_delete, imageView_tip;
    /**
     * Shared by reference with the adapter, so it is only cleared and refilled in place, never
     * reassigned, and only on the main thread.
     */
    public final List<DraftListData> listItems = new ArrayList<>();
    private static final int DRAFT_LOADED = 1001;
    public boolean deleteMode = false;
    private TextView textView_tip;
    WorkRoomNativeAdapter adapter;
    private NativeAdManager mNativeAdManager;
    /**
     * Bound to the main looper so a list loaded on a worker thread is applied to listItems and the
     * views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DRAFT_LOADED: {
                    listItems.clear();
                    List<DraftListData> list = (List<DraftListData>) msg.obj;
                    // Runs before the copy so the tip reflects the new list; in delete mode it
                    // returns early and the tip keeps its previous state.
                    check90(list);
                    listItems.addAll(list);
                    // The load is started during initView before the adapter exists, so the reply
                    // can in principle arrive while it is still null.
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
                break;
            }
            return false;
        }
    });

    @Override
    protected int getCreateView() {
        return R.layout.fragment_native_workroom;
    }

    @Override
    public void initView(View view) {
        initTipsView(view);
        initWithListView(view);
    }

    private void initTipsView(View view) {
        View topTips = view.findViewById(R.id.ll_tips);
        topTips.setVisibility(View.VISIBLE);
        topTips.getLayoutParams().height = ScreenUtils.getScaleX(65);
        ViewGroup.LayoutParams iv = view.findViewById(R.id.iv_tips).getLayoutParams();
        iv.width = iv.height = ScreenUtils.getScaleX(34);
        TextView textView = (TextView) view.findViewById(R.id.tv_tips);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleX(20));
        textView.setText("请不要删除手机中对应的视频和图片，否则草稿箱的视频将无法使用");
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        loadAd();
    }

    private void initWithListView(View view) {
        textView_tip = view.findViewById(R.id.native_text_tip);
        imageView_tip = view.findViewById(R.id.native_image_tip);
        mAdContainer = view.findViewById(R.id.drafts_ad_container);
        LinearLayout.LayoutParams image_tip = (LinearLayout.LayoutParams) imageView_tip.getLayoutParams();
        image_tip.width = ScreenUtils.getScaleX(216);
        image_tip.height = ScreenUtils.getScaleY(206);
        image_tip.setMargins(0, 0, 0, ScreenUtils.getScaleY(38));
        imageView_tip.setLayoutParams(image_tip);
        listView = view.findViewById(R.id.listview_native_fragment);
        // Without storage permission the drafts are loaded later, when a permission message
        // arrives, the permission is granted and the activity is still alive.
        if (AndroidPermissionManager.isHadStoragePermission()) {
            getDraftData();
        } else {
            AndroidPermissionManager.registerMessage(tag, new IPermissionHandler() {
                @Override
                public void onMessage(APermissionEntity message) {
                    if (AndroidPermissionManager.isHadStoragePermission() && getActivity() != null && !getActivity().isFinishing()) {
                        getDraftData();
                    }
                }
            });
        }

        // Created after the load is started; the result comes back as a posted message, so
        // listItems is normally filled after the adapter is attached.
        adapter = new WorkRoomNativeAdapter(getActivity(), false, this, listItems) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }
        };
        listView.setAdapter(adapter);
    }

    private void loadAd() {
        if (mNativeAdManager == null) {
            // Created at most once per instance; the returned manager is kept so onDestroy can
            // destroy it.
            mNativeAdManager = AdManager.getInstance().loadDraftsNativeAd(getActivity(),
                    getChildFragmentManager(), mAdContainer);
        }
    }

    public void unSelectAllData() {
        // The same index i addresses listItems and localVideoDeleteData, so the flag list must be
        // at least as long as listItems or List.set throws; ad rows keep their current flag.
        for (int i = 0; i < listItems.size(); i++) {
            if (!listItems.get(i).getIs_ad())
                adapter.localVideoDeleteData.set(i, false);
        }
        adapter.notifyDataSetChanged();
    }

    public void selectAllData() {
        for (int i = 0; i < listItems.size(); i++) {
            if (!listItems.get(i).getIs_ad())
                adapter.localVideoDeleteData.set(i, true);
        }
        adapter.notifyDataSetChanged();
    }

    public void deleteSelectItem() {
        List<DraftListData> chooseItem = new ArrayList<>();
        // Walks the flag list and picks listItems at the same positions; for example, flags
        // [false, true, true] collect drafts 1 and 2.
        for (int i = 0; i < adapter.localVideoDeleteData.size(); i++) {
            if (adapter.localVideoDeleteData.get(i))
                chooseItem.add(listItems.get(i));
        }
        HWDraftManager.getInstance().draftListDelete(chooseItem);
        deleteMode = false;
        // The reload is posted to the UI thread and skipped entirely when the activity is gone or
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    public void refresh() {
        Log.i(tag, "RefreshWorkroomNativeEvent");
        // A non-null adapter means initView has run, so the views a reload touches already exist.
        if (adapter != null) {
            getDraftData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshWorkroomNativeEvent event) {
        refresh();
    }

    private void getDraftData() {
        // Reading the draft list happens off the main thread; only the resulting Message crosses
        // back to mHandler.
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                List<DraftListData> data = HWDraftManager.getInstance().getDraftList();
                Message message = Message.obtain();
                message.what = DRAFT_LOADED;
                message.obj = data;
                mHandler.sendMessage(message);
            }
        });
    }

    public void unChooseDelete() {
        deleteMode = false;
        unSelectAllData();
    }

    public void wantToChooseDelete() {

    }

    private void check90(List<DraftListData> list) {
        if (getActivity() == null)
            return;
        // While rows are being selected for deletion, the tip is left as it is.
        if (isDeleteMode())
            return;
        // Show the empty tip unless the list starts with a real draft
        if (list.size() == 0 || (list.get(0).getIs_ad())) {
            // textView_tip and imageView_tip are assigned together in initWithListView, so
            // checking one of them covers both.
            if (textView_tip != null) {
                textView_tip.setVisibility(View.VISIBLE);
                imageView_tip.setVisibility(View.VISIBLE);
            }
        } else {
            if (textView_tip != null) {
                textView_tip.setVisibility(View.GONE);
                imageView_tip.setVisibility(View.GONE);
            }
        }
        for (DraftListData b : list) {
            Log.i("getData", "getData: VideoEditorEntity = " + b);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener registered under tag, so no reload is attempted after
        // destruction.
        AndroidPermissionManager.removeMessage(tag);
        if (mNativeAdManager != null) {
            mNativeAdManager.destroy();
        }
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void checkPath(String path) {
        try {
            for (VideoCaptureEntity bean : ((MainActivity) getActivity()).videoManagerFragment.myLocalVideoFragment.data) {
                bean.getVideo_path().equals(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity message) {
        // Hides the ad only for a successful profile result from a VIP user; the try guards
        // against the container not being set yet.
        if (message.isResult()) {
            try {
                if (VipManager.getInstance().isVip() && mAdContainer.getVisibility() == View.VISIBLE) {
                    mAdContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        // Only type 3 triggers a reload; every other type is ignored here.
        switch (message.getType()) {
            case 3:
                refresh();
                break;
        }
    }
}
