/*
 * Shows recharge amounts from a list of integers, plus one extra trailing row holding a text field
 * for a custom amount. itemClickPosition marks the selected row. Each tap updates it and calls
 * notifyDataSetChanged, so only that row is drawn as selected. Taps on amount rows are forwarded
 * to OnItemListener.onclick, and edits in the custom field are forwarded to its text callbacks, so
 * a listener must be set before the user interacts.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.utils.StringUtil;

import java.util.List;

/**
 * 飞魔豆充值
 */
public class RechargeFeimoBeanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = this.getClass().getSimpleName();
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_ITEM_NORMAL = 1;
    private final int TYPE_ITEM_LAST = 2;
    private List<Integer> list;
    private Context context;
    private LayoutInflater inflater;
    private OnItemListener listener;

    /**
     * Starts at 1, so the second row is selected at first; with a one-item list, index 1 is the
     * custom-amount row.
     */
    private int itemClickPosition = 1;

    public RechargeFeimoBeanAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setItemClickListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_NORMAL) {
            View view = inflater.inflate(R.layout.adapter_recharge, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_ITEM_LAST) {
            View view = inflater.inflate(R.layout.adapter_recharge_last, parent, false);
            return new LaseItemViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).number.setText(StringUtil.formatNum(list.get(position) + "") + " 魔豆");

            if (itemClickPosition == position) {
                ((ItemViewHolder) holder).bg.setBackgroundResource(R.drawable.shape_main_bule);
                ((ItemViewHolder) holder).sale_iv.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).bg.setBackgroundResource(R.drawable.stroke_gray_2px);
                ((ItemViewHolder) holder).sale_iv.setVisibility(View.GONE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called with no null check. It is told about the tap before
                    // the selection moves to this row.
                    listener.onclick(v, holder.getAdapterPosition());
                    itemClickPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof LaseItemViewHolder) {
            // The selected custom row shows its background and takes focus, and otherwise drops
            // focus. The old watcher is removed before a new one is added, so rebinding the same
            // holder never stacks watchers that would forward each edit more than once.
            if (itemClickPosition == position) {
                ((LaseItemViewHolder) holder).bg.setVisibility(View.VISIBLE);
                ((LaseItemViewHolder) holder).number.requestFocus();
            } else {
                ((LaseItemViewHolder) holder).bg.setVisibility(View.GONE);
                ((LaseItemViewHolder) holder).number.clearFocus();
            }

            ((LaseItemViewHolder) holder).number.removeTextChangedListener(((LaseItemViewHolder) holder).watcher);
            ((LaseItemViewHolder) holder).watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    listener.beforeTextChanged(s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    listener.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    listener.afterTextChanged(s);
                }
            };
            ((LaseItemViewHolder) holder).number.addTextChangedListener(((LaseItemViewHolder) holder).watcher);

            ((LaseItemViewHolder) holder).number.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Releasing a touch on the field selects this row. Returning false lets the
                    // EditText still handle the touch, for cursor placement and the keyboard.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        itemClickPosition = holder.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                    return false;
                }
            });

            // Tapping the custom row outside the field also selects it, but does not call onclick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        // The last index is always the custom row. For example, a list of 3 amounts gives 4 rows,
        // and position 3 is the custom row.
        if (position == getItemCount() - 1) {
            return TYPE_ITEM_LAST;
        } else {
            return TYPE_ITEM_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // The +1 adds the custom row. A null list gives no rows at all, not even the custom one.
        if (list != null) {
            return list.size() + 1;
        }

        return 0;
    }

    public interface OnItemListener {
        void onclick(View v, int position);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private View bg;
        private View sale_iv;
        private TextView number;

        public ItemViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.recharge_recyclerview_root);
            bg = itemView.findViewById(R.id.recharge_recyclerview_bg);
            sale_iv = itemView.findViewById(R.id.sale_iv);
            number = (TextView) itemView.findViewById(R.id.recharge_recyclerview_number);
        }
    }

    /**
     * Keeps its current watcher so the next bind can remove it before attaching a new one.
     */
    private class LaseItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private View bg;
        private EditText number;
        private TextWatcher watcher;

        public LaseItemViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.recharge_recyclerview_root_last);
            bg = itemView.findViewById(R.id.recharge_recyclerview_bg_last);
            number = (EditText) itemView.findViewById(R.id.recharge_recyclerview_number_last);
        }
    }
}
