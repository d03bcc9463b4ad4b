package com.bradatia.component.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.component.fragment.RechargeMobiFragment;
import com.bradatia.utils.StringUtil;

import java.util.List;

/**
 * 魔币充值选项，最后一项(-1)为自定义数量输入框
 */
public class RechargeCoinAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private static final int INPUT_ITEM = -1;

    private RechargeMobiFragment fragment;
    /**
     * Starts on the third option, the one whose price the fragment shows first.
     */
    private int selectPosition;
    private String inputText = "";

    public RechargeCoinAdapter(RechargeMobiFragment fragment, List<Integer> data) {
        super(R.layout.item_list_recharge_coin, data);
        this.fragment = fragment;
        this.selectPosition = Math.min(2, getData().size() - 1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Integer item) {
        helper.setBackgroundRes(R.id.item_recharge_coin_root, helper.getLayoutPosition() == selectPosition
                ? R.drawable.shape_main_bule : R.drawable.stroke_gray_2px);
        TextView number = helper.getView(R.id.item_recharge_coin_number);
        EditText input = helper.getView(R.id.item_recharge_coin_input);
        if (item != null && item == INPUT_ITEM) {
            number.setVisibility(View.GONE);
            input.setVisibility(View.VISIBLE);
            // A recycled row may have shown the input before; the watcher is added only once.
            if (input.getTag() == null) {
                input.setTag(INPUT_ITEM);
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        inputText = s.toString();
                        // The price label follows the typed amount only while the input is the
                        // selected entry.
                        if (helper.getLayoutPosition() == selectPosition) {
                            fragment.setPrice(selectPosition);
                        }
                    }
                });
            }
            if (!input.getText().toString().equals(inputText)) {
                input.setText(inputText);
            }
        } else {
            input.setVisibility(View.GONE);
            number.setVisibility(View.VISIBLE);
            number.setText(StringUtil.formatNum(item + "") + " 魔币");
        }
    }

    public void refreshSelectItem(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The selected position, which the fragment uses as an index into its option list.
     */
    public int getSelectPrice() {
        return selectPosition;
    }

    /**
     * The custom amount typed in; empty or unreadable input counts as 0.
     */
    public int getInputNumber() {
        try {
            return Integer.parseInt(inputText.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
