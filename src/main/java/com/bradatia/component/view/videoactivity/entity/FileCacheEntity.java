/*
 * Empty entity class with only a no-argument constructor and no state.
 */
package com.bradatia.component.view.videoactivity.entity;

public class FileCacheEntity {
    public FileCacheEntity() {

    }
}
