package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Shared base of the per-request entity types; adds no fields of its own.
 */
public class RankingVideoRankingEntity extends BaseResponseEntity {
}
