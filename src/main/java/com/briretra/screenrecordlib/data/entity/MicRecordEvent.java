/*
 * Carries one start flag, true by default, which API29MicService.postMicRecord sets.
 */
package com.briretra.screenrecordlib.data.entity;

public class MicRecordEvent {

    public boolean start = true;
}
