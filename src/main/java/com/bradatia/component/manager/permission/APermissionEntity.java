/*
 * Holds one permission request's requested names and their results by reference, as
 * AndroidPermissionManager builds it for each handler.
 */
package com.bradatia.component.manager.permission;

/**
 * 一次权限申请的结果；grantResults 与 permissions 一一对应
 */
public class APermissionEntity {

    private final String[] permissions;
    /**
     * When AndroidPermissionManager builds it, each entry is PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED for the permission at the same index.
     */
    private final int[] grantResults;

    public APermissionEntity(String[] permissions, int[] grantResults) {
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int[] getGrantResults() {
        return grantResults;
    }

}
