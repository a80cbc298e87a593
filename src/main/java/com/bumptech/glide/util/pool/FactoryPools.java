/*
 * Wraps an Android support Pools.Pool so that acquire always returns an object: when the backing
 * pool is empty, a Factory builds a new one. On release, a Resetter clears the object first, and
 * then the object goes back to the backing pool. For objects that implement Poolable, the
 * StateVerifier flag is set on release and cleared on acquire. The public methods choose the
 * backing pool (the unlocked SimplePool or the locking SynchronizedPool) and pass it, with a
 * factory and a resetter, through build to FactoryPool.
 */
package com.bumptech.glide.util.pool;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
  /**
   * A single no-op resetter used for Poolable pools. It ignores its argument, so the one instance
   * can be cast to any element type.
   */
  private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
    }
  };

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> simplePool(int size, @NonNull FactoryPools.Factory<T> factory) {
    // SimplePool does no locking, so this pool is for use from one thread only. threadSafe below
    // is the synchronized form.
    return build(new Pools.SimplePool<>(size), factory);
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, @NonNull FactoryPools.Factory<T> factory) {
    return build(new Pools.SynchronizedPool<>(size), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> threadSafeList() {
    return threadSafeList(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
    return build(
        new Pools.SynchronizedPool<List<T>>(size),
        new FactoryPools.Factory<List<T>>() {
          @Override
          @NonNull
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            // Clearing on release means every list returned by acquire starts empty, whether it is
            // new or reused.
            object.clear();
          }
        });
  }

  @NonNull
  private static <T extends Poolable> Pools.Pool<T> build(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return build(pool, factory, FactoryPools.<T>emptyResetter());
  }

  @NonNull
  private static <T> Pools.Pool<T> build(
      @NonNull Pools.Pool<T> pool,
      @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new FactoryPools.FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  private static <T> Resetter<T> emptyResetter() {
    return (Resetter<T>) EMPTY_RESETTER;
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Factory<T> factory;
    private final Pools.Pool<T> pool;
    private final Resetter<T> resetter;

    FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // Null means the backing pool has nothing stored (for example, on the first call), so a
      // fresh object is made below.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setRecycled(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  public interface Poolable {

    @NonNull
    StateVerifier getVerifier();
  }

  public interface Factory<T> {

    T create();
  }

  public interface Resetter<T> {

    void reset(@NonNull T object);
  }
}
