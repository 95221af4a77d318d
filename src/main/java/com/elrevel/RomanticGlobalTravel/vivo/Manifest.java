/*
 * Exposes one custom permission name, scoped to this app's package, as a compile-time constant.
 */
package com.elrevel.RomanticGlobalTravel.vivo;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN="com.elrevel.RomanticGlobalTravel.vivo.openadsdk.permission.TT_PANGOLIN";
  }
}
