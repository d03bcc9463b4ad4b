/*
 * Package-private running-state code 2, inherited through IBusinessTask by business tasks.
 */
package com.bradatia.component.manager.download;

interface IRunningMask {

    int RUNNING = 2;
}
