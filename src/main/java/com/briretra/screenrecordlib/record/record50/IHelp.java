/*
 * Hooks that expose the projection service start, the orientation and an IMeasureConfig.
 */
package com.briretra.screenrecordlib.record.record50;

public interface IHelp {

     void  startServiceBuildProjection();

    int orientation();

    IMeasureConfig getMeasureConfig();
}
