/*
 * Wraps one page of published videos as VideoImage items in data, which stays null when nothing is
 * parsed.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.VideoImage;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of the member's published videos.
 */
public class UserProfileTimelineLists2Entity extends BaseResponseEntity {

    private List<VideoImage> data;

    public List<VideoImage> getData() {
        return data;
    }
}
