/*
 * Simple holder carrying a single public integer code set at construction.
 */
package com.bradatia.component.view.videoactivity.entity;

public class RefreshEntity {
    public int code;

    public RefreshEntity(int code) {
        this.code = code;
    }
}
