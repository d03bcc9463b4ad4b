/*
 * Suggests life tags while the user types. Every text change and every submit tap calls search.
 * search either clears the list for an empty keyword or sends an associate201_2 request tagged
 * "life". The reply comes back through the onMessage EventBus subscriber. It keeps only replies
 * whose request parameters match type "life" and the current keyword, then refills the data list
 * shared with the adapter and shows the empty label when nothing came back.
 */
package com.bradatia.component.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.adapter.SearchLiftAdapter;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.Associate;
import com.bradatia.data.model.response.Associate201Entity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.InputUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索生活类标签：输入时向服务端取联想词，点一项即关闭并把它发给视频分享
 */
public class SearchLifeActivity extends TBaseActivity {

    private EditText input;
    private TextView emptyTv;
    /**
     * The adapter holds this same list object, so results are cleared and refilled in place and
     * then announced with notifyDataSetChanged.
     */
    private final ArrayList<Associate> data = new ArrayList<>();
    private SearchLiftAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_searchlife;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        TextView titleTv = findViewById(R.id.ab_title);
        input = findViewById(R.id.searchlife_input);
        emptyTv = findViewById(R.id.searchlife_empty);
        ListView listView = findViewById(R.id.searchlife_listview);
        findViewById(R.id.ab_goback).setOnClickListener(v -> finish());
        findViewById(R.id.searchlife_submit).setOnClickListener(v -> {
            // A failure while closing the keyboard is only printed, so the search still runs.
            try {
                InputUtil.closeKeyboard(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            search();
        });
        super.initView();
        titleTv.setText(R.string.searchlife_title);
        adapter = new SearchLiftAdapter(this, data);
        listView.setAdapter(adapter);
        // The watcher is added only after the adapter exists, because search calls
        // adapter.notifyDataSetChanged for an empty keyword.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
    }

    private void search() {
        // The keyword is trimmed, so input of only spaces counts as empty.
        String keyword = input.getText() == null ? "" : input.getText().toString().trim();
        // An empty box clears the old results and hides the empty label without sending a request,
        // so a cleared box shows neither stale rows nor the "nothing found" text.
        if (keyword.isEmpty()) {
            data.clear();
            adapter.notifyDataSetChanged();
            emptyTv.setVisibility(View.GONE);
            return;
        }
        // Same request as the game search, with type "life".
        DataManager.associate201_2("life", keyword, new Associate201Entity(Associate201Entity.LIFE));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Associate201Entity entity) {
        // The parsed answer is a new entity: its request parameters tell a life search apart.
        Map params = entity.getParameter_map();
        // A reply with no parameter map, or with any type other than "life", is ignored.
        if (params == null || !"life".equals(params.get("type"))) {
            return;
        }
        // Drop answers for a keyword that is no longer in the box.
        String keyword = input.getText() == null ? "" : input.getText().toString().trim();
        // For example, if the user typed "ab" and then "abc", a late answer carrying keyword "ab"
        // no longer matches the box and is dropped.
        if (!keyword.equals(params.get("keyword"))) {
            return;
        }
        data.clear();
        List list = entity.getData();
        // A failed reply or null data leaves the list empty, which makes the empty label visible
        // below.
        if (entity.isResult() && list != null) {
            for (Object o : list) {
                data.add((Associate) o);
            }
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
