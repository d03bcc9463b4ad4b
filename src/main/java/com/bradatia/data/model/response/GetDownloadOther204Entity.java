package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Download;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Download entries for one game; the first one is used.
 */
public class GetDownloadOther204Entity extends BaseResponseEntity {

    private List<Download> data;

    public List<Download> getData() {
        return data;
    }
}
