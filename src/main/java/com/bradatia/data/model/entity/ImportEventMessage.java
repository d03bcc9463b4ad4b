/*
 * Carries a list of VideoCaptureEntity records; getDatas returns a new empty list when none was
 * set, so anything added to that result is lost.
 */
package com.bradatia.data.model.entity;

import com.bradatia.data.database.VideoCaptureEntity;

import java.util.ArrayList;
import java.util.List;

public class ImportEventMessage {
	private List<VideoCaptureEntity> datas;

	public List<VideoCaptureEntity> getDatas() {
		return datas == null ? new ArrayList<>() : datas;
	}

	public void setDatas(List<VideoCaptureEntity> datas) {
		this.datas = datas;
	}
}
