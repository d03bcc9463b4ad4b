/*
 * Shows the hot game list in a ListView through SearchGameAdapter. loadData asks
 * DataManager.hotGameList for the data, and the reply arrives as an Associate201Entity event,
 * which refills the adapter's list.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.ListView;

import com.bradatia.R;
import com.bradatia.component.adapter.SearchGameAdapter;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.Associate;
import com.bradatia.data.model.response.Associate201Entity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.OverscrollDecorHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchHotFragment extends TBaseFragment {

    private ListView listView;
    /**
     * Shared with the adapter; onMessage refills it in place so the adapter keeps the same
     * reference.
     */
    private ArrayList<Associate> data = new ArrayList<Associate>();
    private SearchGameAdapter adapter;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_searchgame;
    }

    @Override
    public void initView(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.listview);
        super.initView(contentView);
        OverscrollDecorHelper.listView(listView);
        adapter = new SearchGameAdapter(getActivity(), data);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData(View contentView) {
        super.loadData(contentView);
        // The list is not returned here; it comes back as an event to onMessage.
        DataManager.hotGameList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Associate201Entity entity) {
        // Only successful, non-empty replies replace the list; an empty or failed reply keeps the
        // games already shown.
        if (entity.isResult()) {
            if (entity.getData().size() > 0) {
                data.clear();
                data.addAll(entity.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
