/*
 * Adds nothing to RankingMemberRankingEntity; exists only as its own type.
 */
package com.bradatia.data.model.response;

public class RankingMemberRankingFansEntity extends RankingMemberRankingEntity {

}
