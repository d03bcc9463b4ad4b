// Stand-in for the MobTech SecVerify SDK: portrait look of the login page (none is set here).
package com.mob.secverify.datatype;

public class UiSettings {
}
