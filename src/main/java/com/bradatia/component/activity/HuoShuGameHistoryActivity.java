/*
 * Lists the games a member has played for a partner entity passed in through the intent, and
 * reports the chosen game. loadData requests the history using the member id plus the entity's
 * otherId and is_bind. A HuoShuPlayGameHistoryEntity event on the main thread caches the partner
 * id, appends rows to datas and refreshes the adapter, or shows an empty tip. Tapping a row posts
 * a clone of it through EventManager.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.fragment.WebPartnerFragment;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.HuoShuPlayGameHistoryEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuoShuGameHistoryActivity extends TBaseActivity {

    private ListView listView;
    private BaseAdapter adapter;
    private WebPartnerFragment.Entity entity;
    private TextView id_show_tip_tv;


    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE,true);
    }
    @Override
    public int getContentView() {
        return R.layout.activity_huoshugame;
    }

    @Override
    public void initView() {
        listView = findViewById(R.id.id_listview);
        id_show_tip_tv = findViewById(R.id.id_show_tip_tv);
        super.initView();
        // loadData dereferences entity, so the intent must carry this "entity" extra.
        entity = (WebPartnerFragment.Entity) getIntent().getSerializableExtra("entity");
        setAbTitle("我玩过的");
        // The adapter is given the datas list itself, so rows appear once onMessage adds to it and
        // calls changeData.
        adapter = new CommonAdapter<HuoShuPlayGameHistoryEntity.Entity>(this,datas,R.layout.adapter_huoshu_game) {
            @Override
            public void convert(ViewHolder holder, HuoShuPlayGameHistoryEntity.Entity item, int position) {
                holder.setText(R.id.id_content_tv,item.getGame_name());
                ImageHelper.displayImage(HuoShuGameHistoryActivity.this,item.getIcon(),(ImageView) holder.getView(R.id.id_icon_iv));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes datas directly, which matches the adapter's rows.
                EventManager.postChooseHuoshuHistoryGame(datas.get(position).clone());
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        DataManager.getPlayGameHistory(PreferencesHepler.getInstance().getMember_id(),entity.otherId,entity.is_bind);
    }

    private List<HuoShuPlayGameHistoryEntity.Entity> datas = new ArrayList<>();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(HuoShuPlayGameHistoryEntity entity){
        if (entity.isResult()){
            // 保存缓存
            WebPartnerFragment.Entity e = new WebPartnerFragment.Entity((String) entity.getParameter_map().get("ex_id"),1);
            PreferencesHepler.getInstance().saveCacheHuoShu((String) entity.getParameter_map().get("member_id"),e);
            // A null or empty list only shows the tip, and any rows already shown stay.
            if (entity.getADatas() != null && entity.getADatas().size() > 0){
                Log.i(tag, "onMessage: " + entity);
                id_show_tip_tv.setVisibility(View.GONE);
                // Rows are appended rather than replaced, so a second successful reply adds to the
                // existing list.
                datas.addAll(entity.getADatas());
                changeData();
            }else{
                id_show_tip_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void changeData() {
        adapter.notifyDataSetChanged();
    }
}
