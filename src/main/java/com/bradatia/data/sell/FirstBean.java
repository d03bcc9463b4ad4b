/*
 * Level-one expandable entry of a two-level list: it holds only a name, has SecondBean children,
 * and reports item type 1 so the adapter can tell it from child rows.
 */
package com.bradatia.data.sell;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 内录产品说明的一级条目（可展开），子条目为 SecondBean
 */
public class FirstBean extends AbstractExpandableItem<SecondBean> implements MultiItemEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
