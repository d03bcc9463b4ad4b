// Stand-in for the MobTech SecVerify SDK: landscape look of the login page (none is set here).
package com.mob.secverify.datatype;

public class LandUiSettings {
}
