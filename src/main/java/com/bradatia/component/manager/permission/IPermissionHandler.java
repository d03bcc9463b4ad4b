package com.bradatia.component.manager.permission;

/**
 * 权限申请结果的接收者，按 tag 注册到 AndroidPermissionManager
 */
public interface IPermissionHandler {

    void onMessage(APermissionEntity entity);
}
