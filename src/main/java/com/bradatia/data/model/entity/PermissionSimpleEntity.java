/*
 * Holds what one permission row shows: a permission string, public flags for screen permission and
 * ignored state, an enabled flag, an icon resource and several tip strings. Accessor names differ
 * from field names: setTopTipIcon and getTopTipIcon use src, and setTopMainTip and getTopMainTip
 * use topTipMainString. The top and bottom tips are stored as Strings but returned as
 * CharSequence. Both flags start false.
 */
package com.bradatia.data.model.entity;

public class PermissionSimpleEntity {
    public String permissionString;
    public boolean isScreenPermission = false;
    public boolean isHadIgnore = false;

    private boolean isEnable = false;//使用情况
    private int src;//开关的图标
    private String topTipDetialString;//开关的描述
    private String topTipString;//顶部提示
    private String topTipMainString;//顶部提示
    private String bottomTipString;//底部提示

    private int action;

    /**
     * Sets only the icon, top tip and bottom tip; the detail and main tips stay null.
     */
    public PermissionSimpleEntity(int src, String topTipString, String bottomTipString) {
        this.src = src;
        this.topTipString = topTipString;
        this.bottomTipString = bottomTipString;
    }

    public PermissionSimpleEntity() {

    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getTopTipDetialString() {
        return topTipDetialString;
    }

    public void setTopTipDetialString(String topTipDetialString) {
        this.topTipDetialString = topTipDetialString;
    }

    public void setTopTipIcon(int src) {
        this.src = src;
    }

    public void setTopTip(String topTipString) {
        this.topTipString = topTipString;
    }

    public void setBottomTip(String bottomTipString) {
        this.bottomTipString = bottomTipString;
    }

    /**
     * Returns the stored String typed as CharSequence; it is null when never set.
     */
    public CharSequence getBottomTip() {
        return bottomTipString;
    }

    public CharSequence getTopTip() {
        return topTipString;
    }

    public int getTopTipIcon() {
        return src;
    }


    public String getTopMainTip() {
        return topTipMainString;
    }

    public void setTopMainTip(String topMainTip) {
        this.topTipMainString = topMainTip;
    }
}
