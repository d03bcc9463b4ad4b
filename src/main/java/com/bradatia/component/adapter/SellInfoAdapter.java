/*
 * Renders a two-level expandable list. Type 1 items are FirstBean headers that expand or collapse
 * when tapped. Type 2 items are SecondBean sections whose text is split into lines and shown in a
 * nested RecyclerView backed by SellintroAdapter. The type numbers registered with addItemType
 * must match what each item reports as its type, because the switch in convert picks the cast from
 * the holder's view type.
 */
package com.bradatia.component.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bradatia.R;
import com.bradatia.data.sell.FirstBean;
import com.bradatia.data.sell.SecondBean;

import java.util.Arrays;
import java.util.List;

public class SellInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private int lastPosition = -1;

    public SellInfoAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(1, R.layout.item_list_sell_first);
        addItemType(2, R.layout.item_list_sell_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        if (helper == null || item == null) {
            return;
        }
        // The holder's view type decides the cast, so a FirstBean must report type 1 and a
        // SecondBean type 2, or the cast throws.
        switch (helper.getItemViewType()) {
            case 1:
                FirstBean firstBean = (FirstBean) item;
                //绑定数据
                helper.setText(R.id.first_name, firstBean.getName());

                //给Item添加点击事件，展开或收起
                helper.itemView.setOnClickListener(v -> {
                    // The position is read when the row is tapped, not captured at bind, because
                    // expanding or collapsing earlier headers shifts the positions of later rows.
                    int pos = helper.getAdapterPosition();
                    if (firstBean.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;

            case 2:
                initSecondLayout(helper, item);
                break;

            default:
                break;
        }
    }

    /**
     * 初始化二级item
     */
    private void initSecondLayout(BaseViewHolder helper, MultiItemEntity item) {

        SecondBean secondItem = (SecondBean) item;

        String detail = secondItem.getContent();

        // Each '@' separates one line of the section: for example 'a@b@c' yields three rows, and
        // content with no '@' yields a single row.
        List<String> temp = Arrays.asList(detail.split("@"));

        helper.setText(R.id.item_title, secondItem.getTitle());

        RecyclerView rvSellContentList = helper.getView(R.id.item_content_list);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never shows the previous section's lines.
        rvSellContentList.setLayoutManager(new LinearLayoutManager(mContext));

        SellintroAdapter introAdapter = new SellintroAdapter(temp);
        rvSellContentList.setAdapter(introAdapter);

    }
}
