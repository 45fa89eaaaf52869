/*
 * Weak reference to a Throwable that can still serve as a hash key after the Throwable has been
 * collected.
 */
package com.google.android.gms.internal.gcm;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class zzt extends WeakReference<Throwable> {

  /** Identity hash of the referent. */
  private final int zzdv;

  public zzt(Throwable t, ReferenceQueue<Throwable> queue) {
    super(t, queue);
    Objects.requireNonNull(t, "The referent cannot be null");
    // The hash is fixed here, so it stays the same after the referent is cleared and the reference
    // can still be found in a hash set.
    zzdv = System.identityHashCode(t);
  }

  @Override
  public final int hashCode() {
    return zzdv;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || obj.getClass() != zzt.class) {
      return false;
    }

    zzt o = (zzt) obj;

    if (zzdv != o.zzdv) {
      return false;
    }

    // Two cleared references with equal stored hashes compare equal, since both get() calls return
    // null.
    return this.get() == o.get();
  }
}
