/*
 * Item category wrapping its list of Good entries, read only.
 */
package com.bradatia.data.model.entity;

import java.util.List;

/**
 * 币商城商品分类
 */
public class GoodClass {

    private List<Good> list;

    public List<Good> getList() {
        return list;
    }
}
