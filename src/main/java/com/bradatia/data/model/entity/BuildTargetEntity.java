/*
 * A new instance holds lp equal to the DEFUALT constant until the field is reassigned.
 */
package com.bradatia.data.model.entity;

/**
 * 编译配置文件
 *
 */

public class BuildTargetEntity {
    public static final String DEFUALT = "LPJJ";
    public String lp = DEFUALT;
}
