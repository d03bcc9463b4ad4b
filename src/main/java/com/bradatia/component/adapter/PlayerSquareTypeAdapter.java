/*
 * Binds a list of square categories to RecyclerView rows, each showing an icon and a name. The row
 * whose position equals pos, fixed at construction, gets the highlighted background. Taps are
 * passed to an optional OnItemClickListener with the row's current adapter position.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.PlayerSquareGameEntity;

import java.util.List;

/**
 * 玩家广场分类列表的adapter
 */
public class PlayerSquareTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    private OnItemClickListener listener;
    private List<PlayerSquareGameEntity.Data> list;
    /**
     * Index of the highlighted row. The adapter has no setter for it, so the highlight moves only
     * when a new adapter is built.
     */
    private int pos;

    public PlayerSquareTypeAdapter(Context context, List<PlayerSquareGameEntity.Data> list, int pos) {
        this.context = context;
        this.list = list;
        this.pos = pos;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        view = inflater.inflate(R.layout.adapter_player_square_type, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ImageHelper.displayImage(context, list.get(position).getFlag(), ((ItemViewHolder) holder).icon);
            ((ItemViewHolder) holder).name.setText(list.get(position).getName());
            // For example, with pos 2, only the third row gets the blue background; every other
            // row gets the plain one, which also resets recycled rows.
            if (position == pos) {
                ((ItemViewHolder) holder).root.setBackgroundResource(R.drawable.square_type_bg_blue);
            } else {
                ((ItemViewHolder) holder).root.setBackgroundResource(R.drawable.recharge_open_sysj_bg);
            }
            ((ItemViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, not the bound position, so the
                        // reported index follows later changes to the adapter. Without a listener,
                        // taps do nothing.
                        listener.onClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        if (list != null) {
            return list.size();
        }

        return 0;
    }

    public interface OnItemClickListener {

        public void onClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root; //  背景
        public ImageView icon;  // 图标
        public TextView name;  //  名字

        public ItemViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.square_type_root);
            icon = (ImageView) itemView.findViewById(R.id.square_type_icon);
            name = (TextView) itemView.findViewById(R.id.square_type_name);
        }
    }
}
