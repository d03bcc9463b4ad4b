/*
 * Response wrapper carrying one PraiseInfo as data; the getter returns null if none was set.
 */
package com.bradatia.data.model.entity;

import com.bradatia.data.model.entity.praise.PraiseInfo;
import com.bradatia.framework.entity.BaseResponseEntity;

public class CheckShareEntity extends BaseResponseEntity {
	private PraiseInfo data;

	public PraiseInfo getData() {
		return data;
	}

	public void setData(PraiseInfo data) {
		this.data = data;
	}
}
