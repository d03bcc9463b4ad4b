/*
 * Has no fields or behaviour, so an instance conveys only its type.
 */
package com.briretra.screenrecordlib.data;

public class KeepRecordingEvent {

}
