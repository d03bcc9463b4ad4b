// Stand-in for the MobTech core SDK (MobTools): marker that keeps a class's public members through obfuscation.
package com.mob.tools.proguard;

public interface PublicMemberKeeper {
}
