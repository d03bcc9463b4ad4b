/*
 * Holds a current and a total score as public mutable ints, with no check that current stays
 * within total.
 */
package com.bradatia.data.model.entity;

public class Point {
    public int currentPoint;
    public int totalPoint;

    public Point(int currentPoint, int totalPoint) {
        this.currentPoint = currentPoint;
        this.totalPoint = totalPoint;
    }
}
