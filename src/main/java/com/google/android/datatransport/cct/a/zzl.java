/*
 * Immutable value type holding one long, printed as nextRequestWaitMillis; equals accepts any zzx
 * with the same zza().
 */
package com.google.android.datatransport.cct.a;

public final class zzl extends zzx {

  public final long zza;

  public zzl(long zza) {
    this.zza = zza;
  }

  @Override
  public long zza() {
    return zza;
  }

  @Override
  public String toString() {
    return "LogResponse{" + "nextRequestWaitMillis=" + zza + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof zzx) {
      zzx that = (zzx) o;
      return this.zza == that.zza();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The compound ^= narrows the result to int, keeping the low 32 bits: zza=5 gives 1000003 ^ 5
    // = 1000006.
    h$ ^= (zza >>> 32) ^ zza;
    return h$;
  }
}
