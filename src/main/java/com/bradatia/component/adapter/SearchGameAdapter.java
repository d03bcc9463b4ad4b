/*
 * List adapter for search game rows. Each row shows a game name and reuses its view through a
 * ViewHodler kept in the view tag. The click handler, set again on every bind, carries that row's
 * own record.
 */
package com.bradatia.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.EventManager;
import com.bradatia.data.model.entity.Associate;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.adapter.BaseArrayAdapter;

import java.util.ArrayList;

/**
 * 搜索游戏列表（热门和历史共用）
 */
public class SearchGameAdapter extends BaseArrayAdapter<Associate> {

    private Activity activity;

    public SearchGameAdapter(Context context, ArrayList<Associate> list) {
        // getView inflates this same layout itself for each new row.
        super(context, R.layout.adapter_searchgame, list);
        // Kept only when the context is an Activity. The row click finishes it.
        if (context instanceof Activity) {
            // When it is left null, a row click still saves the game and posts the event, but
            // closes nothing.
            activity = (Activity) context;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so that the click listener below captures the record of this position.
        final Associate record = getItem(position);
        ViewHodler hodler;
        View v = convertView;
        if (v == null) {
            hodler = new ViewHodler();
            v = inflater.inflate(R.layout.adapter_searchgame, parent, false);
            hodler.title = (TextView) v.findViewById(R.id.searchgame_name);
            v.setTag(hodler);
        } else hodler = (ViewHodler) v.getTag();
        hodler.title.setText(record.getName());
        // A fresh listener is set on every bind, since a recycled view would otherwise keep the
        // previous row's record.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen game goes into the search history, the search screen closes, and the
                // game is handed on through an event.
                PreferencesHepler.getInstance().addAssociate201List(record);
                if (activity != null) {
                    activity.finish();
                }
                // The event is posted after finish(), with false for every row of this adapter.
                EventManager.postSearchGame2VideoShareEvent(record, false);
            }
        });
        return v;
    }

    /**
     * Holds the name view, so recycled rows skip findViewById.
     */
    public static class ViewHodler {
        TextView title;
    }
}
