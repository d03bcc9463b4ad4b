/*
 * Simple holder pairing a syposition value with an integer code, both public.
 */
package com.bradatia.component.view.videoactivity.entity;

public class H_LEntity {
    public int syposition;
    public int code;

    public H_LEntity(int syposition,int code) {
        this.syposition = syposition;
        this.code=code;
    }
}
