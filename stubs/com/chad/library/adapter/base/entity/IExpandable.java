// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an item with sub-items that BaseQuickAdapter.expand/collapse open and close.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
