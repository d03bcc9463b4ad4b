/*
 * Lists saved search history in a ListView through SearchGameAdapter. loadData copies the list
 * kept in PreferencesHepler into the adapter's list and refreshes it.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.ListView;

import com.bradatia.R;
import com.bradatia.component.adapter.SearchGameAdapter;
import com.bradatia.data.model.entity.Associate;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.OverscrollDecorHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends TBaseFragment {

    private ListView listView;
    /**
     * Shared with the adapter, which shows whatever this list holds after notifyDataSetChanged.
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
        List<Associate> historyList = PreferencesHepler.getInstance().getAssociate201List();
        // A null or empty history leaves the list empty and skips the refresh; otherwise entries
        // are appended to what the list already holds.
        if (historyList != null && historyList.size() > 0) {
            data.addAll(historyList);
            adapter.notifyDataSetChanged();
        }
    }
}
