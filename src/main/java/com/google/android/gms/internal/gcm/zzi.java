/*
 * Builds executors whose shape is fixed at creation; each is wrapped by an
 * Executors.unconfigurable method, so callers cannot change its settings.
 */
package com.google.android.gms.internal.gcm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An executor factory implementation that uses a {@link java.util.concurrent.ExecutorService} as the
 * underlying implementation.
 */
public final class zzi implements zzf {

  private zzi() {}

  public zzi(zzh ignored) {
    this();
  }

  @Override
  public final ExecutorService zzd(
      int poolSize, ThreadFactory threadFactory, int threadPriority) {
    // Core and maximum sizes match and the queue is unbounded, so extra tasks wait in the queue
    // instead of adding threads.
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            poolSize,
            poolSize,
            60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            threadFactory);
    // Lets even core threads exit after 60 idle seconds, so an unused pool holds no threads.
    executor.allowCoreThreadTimeOut(true);
    return Executors.unconfigurableExecutorService(executor);
  }

  @Override
  public final ExecutorService zzd(
      ThreadFactory threadFactory, int threadPriority) {
    // Single-thread form of the method above.
    return zzd(1, threadFactory, 9);
  }

  @Override
  public final ScheduledExecutorService zze(
      int threadCount, ThreadFactory threadFactory, int threadPriority) {
    // Scheduled pool with one core thread.
    return Executors.unconfigurableScheduledExecutorService(
        Executors.newScheduledThreadPool(1, threadFactory));
  }
}
