/*
 * Wraps a list of RecommondEntity.ADataBean items in a base response.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdEntity extends BaseResponseEntity{
    /**
     * Starts as an empty ArrayList, so getData is non-null unless setData is passed null.
     */
    private List<RecommondEntity.ADataBean> data = new ArrayList<>();

    public List<RecommondEntity.ADataBean> getData() {
        return data;
    }

    public void setData(List<RecommondEntity.ADataBean> data) {
        this.data = data;
    }


}
