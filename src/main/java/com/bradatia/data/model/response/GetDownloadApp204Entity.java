/*
 * Read-only response model holding a list of Download entries; the list stays null, not empty,
 * when not filled.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Download;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Apps offered for download.
 */
public class GetDownloadApp204Entity extends BaseResponseEntity {

    private List<Download> data;

    public List<Download> getData() {
        return data;
    }
}
