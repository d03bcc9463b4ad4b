// Stand-in for wx WheelView: rows of a wheel, one centred text per entry, with blank rows above and below so the first and last entries can reach the middle.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter extends BaseAdapter {

    private final Context mContext;
    private List<?> mList = new ArrayList<>();
    /**
     * Blank rows before the first entry (and after the last).
     */
    private int mBlankRows;
    private int mItemHeight;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Called by WheelView with its data and shape.
     */
    public void setData(List<?> list, int blankRows, int itemHeight) {
        mList = list == null ? new ArrayList<>() : list;
        mBlankRows = blankRows;
        mItemHeight = itemHeight;
        notifyDataSetChanged();
    }

    /**
     * Number of real entries, without the blank rows.
     */
    public int getDataCount() {
        return mList.size();
    }

    @Override
    public int getCount() {
        return mList.size() + mBlankRows * 2;
    }

    /**
     * The entry shown in this row, or null for a blank row.
     */
    @Override
    public Object getItem(int position) {
        int index = position - mBlankRows;
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(mContext);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        Object item = getItem(position);
        row.setText(item == null ? "" : item.toString());
        return row;
    }
}
