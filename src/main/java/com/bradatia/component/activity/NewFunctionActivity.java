/*
 * Lists the strings passed in the "data" extra, one row each, and closes when the confirm button
 * is tapped. refreshIntent takes the list from the intent and initView hands it to a
 * NewFunctionAdapter.
 */
package com.bradatia.component.activity;

import android.widget.ListView;

import com.bradatia.R;
import com.bradatia.component.adapter.NewFunctionAdapter;
import com.bradatia.framework.activity.TBaseActivity;

import java.util.ArrayList;

/**
 * 新功能介绍：逐条列出 "data" 里的说明文字
 */
public class NewFunctionActivity extends TBaseActivity {

    /**
     * Starts as an empty list, so the adapter always gets a non-null list even when the extra is
     * missing.
     */
    private ArrayList<String> data = new ArrayList<>();
    private ListView listView;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // ActivityManager.startNewFunction only starts this screen with a non-empty list.
        ArrayList<String> list = getIntent().getStringArrayListExtra("data");
        // A missing extra keeps the empty default instead of replacing it with null.
        if (list != null) {
            data = list;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_newfunction;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        listView = findViewById(R.id.newfunction_listview);
        findViewById(R.id.newfunction_confirm).setOnClickListener(v -> finish());
        super.initView();
        listView.setAdapter(new NewFunctionAdapter(this, data));
    }
}
