/*
 * Records the outcome of one ad display: a class name tag, the source, a success flag and an error
 * code.
 */
package com.bradatia.data.model.entity;

/**
 * ad 曝光失败实体类
 */

public class AdShowErrorEntity {
    /**
     * 标记
     */
    private String className;
    /**
     * ad 曝光是否成功
     */
    private boolean isOk;
    /**
     * 广告来源
     */
    private String sourece;
    /**
     * 失败错误代码
     */
    private int errorCode;

    /**
     * The two-argument form always marks the result as failed and leaves errorCode at 0.
     */
    public AdShowErrorEntity(String className, String sourece) {
        super();
        this.isOk = false;
        this.className = className;
        this.sourece = sourece;
    }

	/**
	 * Same as the two-argument form, but it also stores the given error code.
	 */
	public AdShowErrorEntity(String className, String sourece, int errorCode) {
		super();
		this.isOk = false;
		this.className = className;
		this.sourece = sourece;
		this.errorCode = errorCode;
	}

    /**
     * This is the only constructor that takes the success flag; errorCode stays 0 here, so a
     * failure built this way carries no code.
     */
    public AdShowErrorEntity(boolean isOk, String className, String sourece) {
        super();
        this.isOk = isOk;
        this.className = className;
        this.sourece = sourece;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    public String getSourece() {
        return sourece;
    }

    public void setSourece(String sourece) {
        this.sourece = sourece;
    }

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
