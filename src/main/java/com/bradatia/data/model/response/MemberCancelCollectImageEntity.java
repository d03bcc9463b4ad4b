/*
 * Adds no members; behaves exactly like MemberCancelCollectEntity when parsed.
 */
package com.bradatia.data.model.response;

public class MemberCancelCollectImageEntity extends MemberCancelCollectEntity {
}
