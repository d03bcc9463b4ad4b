/*
 * Holds permission results in a map created empty; getMap returns that map itself for callers to
 * fill.
 */
package com.bradatia.data.model.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限申请结果：权限名 -> 1 已授权 / 0 被拒绝
 */
public class PermissionEntity {

    private Map<String, Integer> map = new HashMap<>();

    public Map<String, Integer> getMap() {
        return map;
    }
}
