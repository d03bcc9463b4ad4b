/*
 * Response body whose only own field is a string list, erData.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

public class VideoPostEntity extends BaseResponseEntity {
    private List<String> erData;
}
