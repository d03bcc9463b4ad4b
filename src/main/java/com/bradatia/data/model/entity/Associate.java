/*
 * Read-only search suggestion holding an id and the display name.
 */
package com.bradatia.data.model.entity;

/**
 * 搜索联想词
 */
public class Associate {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
