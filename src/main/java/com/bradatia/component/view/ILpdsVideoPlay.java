/*
 * An empty marker interface that LpdsVideoView implements.
 */
package com.bradatia.component.view;

public interface ILpdsVideoPlay {
}
