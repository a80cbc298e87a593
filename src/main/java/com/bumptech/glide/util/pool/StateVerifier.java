/*
 * Records whether a pooled object has been released, so code holding it can call throwIfRecycled
 * and get an IllegalStateException. The private constructor allows only the nested default
 * subclass.
 */
package com.bumptech.glide.util.pool;

import android.support.annotation.NonNull;

public abstract class StateVerifier {
  @NonNull
  public static StateVerifier newInstance() {
    return new StateVerifier.DefaultStateVerifier();
  }

  private StateVerifier() {
  }

  public abstract void throwIfRecycled();

  abstract void setRecycled(boolean isRecycled);

  private static class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile, so a release on one thread is seen by a check on another.
     */
    private volatile boolean isRecycled;

    @Override
    public void throwIfRecycled() {
      if (isRecycled) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setRecycled(boolean isRecycled) {
      this.isRecycled = isRecycled;
    }
  }
}
