/*
 * Adds a priority level to a controller, with three preset values.
 */
package com.bradatia.component.manager.download;

public interface IPolicyCell extends IController {


    int SUPER_HIGHT = 1000000;
    int MID = 1000;
    int DEFUALT = 0;


    int level();


}
