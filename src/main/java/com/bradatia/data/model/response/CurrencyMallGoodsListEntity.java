/*
 * Response wrapping a list of GoodClass entries under data; getData returns null, not an empty
 * list, when nothing was set.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.GoodClass;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

public class CurrencyMallGoodsListEntity extends BaseResponseEntity {

    private List<GoodClass> data;

    public List<GoodClass> getData() {
        return data;
    }

    public void setData(List<GoodClass> data) {
        this.data = data;
    }
}
