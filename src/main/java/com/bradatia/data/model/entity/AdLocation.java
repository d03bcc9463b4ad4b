/*
 * Carries three int settings, local, cloud and picture, each starting at 1 rather than 0, so an
 * instance that is never filled in reads 1 for all three.
 */
package com.bradatia.data.model.entity;

public class AdLocation {
    private int local = 1;
    private int cloud = 1;
    private int picture = 1;

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public int getCloud() {
        return cloud;
    }

    public void setCloud(final int cloud) {
        this.cloud = cloud;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }
}
