/*
 * Holds one permission entry for display: title, content, detail text, an int flag for whether
 * authorization is needed, an icon id and the isSky flag.
 */
package com.bradatia.data.model.entity;

import com.lorrorex.baselib.BaseEntity;

public class AuthortyPermissionsEntity extends BaseEntity {
	private String title;//标题
	private String content;//内容
	private String detial;//细节

	/**
	 * Kept as an int, not a boolean, and the code here puts no range on it.
	 */
	private int isAuthorization;//是否需要授权
	/**
	 * The four-argument constructor does not set this, so it stays 0 until setIconId is called.
	 */
	private int iconId;
	/**
	 * Starts false under both constructors; only setSky changes it.
	 */
	private boolean isSky = false;

	public AuthortyPermissionsEntity() {
	}

	public AuthortyPermissionsEntity(String title, String content, String detial, int isAuthorization) {
		this.title = title;
		this.content = content;
		this.detial = detial;
		this.isAuthorization = isAuthorization;
	}

	public boolean isSky() {
		return isSky;
	}

	public void setSky(boolean sky) {
		isSky = sky;
	}

	/**
	 * Lists every field except iconId, so two entries that differ only in icon print the same.
	 */
	@Override
	public String toString() {
		return "AuthortyPermissionsEntity{" +
				"title='" + title + '\'' +
				", content='" + content + '\'' +
				", detial='" + detial + '\'' +
				", isAuthorization=" + isAuthorization +
				", isSky=" + isSky +
				'}';
	}

	public String getDetial() {
		return detial;
	}

	public void setDetial(String detial) {
		this.detial = detial;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getIsAuthorization() {
		return isAuthorization;
	}

	public void setIsAuthorization(int isAuthorization) {
		this.isAuthorization = isAuthorization;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
}
