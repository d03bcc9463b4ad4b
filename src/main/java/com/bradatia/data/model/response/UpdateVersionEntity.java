package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Update;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Version update info; the first entry is the latest release.
 */
public class UpdateVersionEntity extends BaseResponseEntity {

    private List<Update> data;

    public List<Update> getData() {
        return data;
    }
}
