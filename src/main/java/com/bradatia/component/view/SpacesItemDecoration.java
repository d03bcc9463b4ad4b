package com.bradatia.component.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.data.model.response.MiguVipEntity;

import java.util.List;

/**
 * 两列网格的间距：左右两侧和两列之间各留 space，每行下方留 space，最末一行上方也留 space
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    /**
     * The adapter's own list, read on every layout so that the last row follows the data.
     */
    private List<MiguVipEntity.DataBean> datas;

    public SpacesItemDecoration(int space, List<MiguVipEntity.DataBean> datas) {
        this.space = space;
        this.datas = datas;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Column 0 holds even positions. Each column gets the full outer gap and half of the
        // middle gap, so both cells are the same width.
        if (position % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
        outRect.bottom = space;
        // The last row (positions from the last even index on) also gets the gap on its other
        // side; with a reversed layout that row is the top one.
        int size = datas == null ? 0 : datas.size();
        if (size > 0 && position >= (size - 1) / 2 * 2) {
            outRect.top = space;
        }
    }
}
