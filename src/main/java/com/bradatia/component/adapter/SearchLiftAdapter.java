/*
 * Shows a list of Associate names, one text row each. Tapping a row closes the hosting Activity
 * and posts an event carrying that Associate. The constructor casts the context to Activity, and
 * getView reuses rows through a holder kept in the row tag.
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
import com.bradatia.framework.adapter.BaseArrayAdapter;

import java.util.ArrayList;

/***
 * 注意：这个搜索生活文章列表已经作废！！！
 */

@Deprecated
public class SearchLiftAdapter extends BaseArrayAdapter<Associate>{
    
    private ViewHodler hodler;
    private Activity activity;
    
    public SearchLiftAdapter(Context context,
            ArrayList<Associate> list) {
        super(context, R.layout.adapter_searchlife, list);
        // If the context is not an Activity, the cast fails, the error is printed and activity
        // stays null.
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            e.printStackTrace();
            
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Associate record = getItem(position);
        View v = convertView;
        if (v == null) {
            hodler = new ViewHodler();
            v = inflater.inflate(R.layout.adapter_searchlife, null);
            hodler.title = (TextView) v.findViewById(R.id.searchlife_title);
            v.setTag(hodler);
        } else hodler = (ViewHodler) v.getTag();
        hodler.title.setText(record.getName());
        v.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The Activity is finished before the event is posted, and the event carries the
                // tapped record captured at bind time.
                activity.finish();
                EventManager.postSearchGame2VideoShareEvent(record, false);
            }
        });
        return v;
    }

    public static class ViewHodler {
        TextView title;
        }
}
