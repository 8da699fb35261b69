package d.c.a.s.k;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class a {
  /**
   * Stateless no-op resetter, so this one instance is cast and shared by every pool that a()
   * builds.
   */
  public static final e_2<Object> a_4 =
      new e_2<Object>() {
        @Override
        public void a(@NonNull Object object) {
          // Do nothing.
        }
      };

  /**
   * Returns a thread safe {@link androidx.core.util.Pools.Pool} for the given size and factory,
   * which creates a new object when the pool is empty.
   *
   * @param size The desired size of the pool
   * @param factory The factory for this pool.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static <T extends d_2> Pools.Pool<T> a(
      int size, @NonNull b<T> factory) {
    // The synchronized backing pool lets acquire and release be called from several threads. With
    // the no-op resetter, released objects keep whatever state they had.
    return new c_2<T>(new Pools.SynchronizedPool<T>(size), factory, (e_2<T>) a_4);
  }

  /** Implemented by pooled objects that expose a state object marking whether they are in the pool. */
  public interface d_2 {
    @NonNull
    d.c.a.s.k.d_2 a();
  }

  /** An interface to create new objects to be stored in a pool. */
  public interface b<T> {
    T a();
  }

  /** An interface to reset internal pooled state before an object is re-used. */
  public interface e_2<T> {
    void a(@NonNull T object);
  }

  /**
   * Falls back to the factory when the backing pool is empty. For objects implementing d_2, it
   * sets the state flag to false on acquire and true on release.
   */
  public static final class c_2<T> implements Pools.Pool<T> {
    public final b<T> a_4;
    public final e_2<T> b;
    public final Pools.Pool<T> c;

    public c_2(
        @NonNull Pools.Pool<T> pool,
        @NonNull b<T> factory,
        @NonNull e_2<T> resetter) {
      this.c = pool;
      this.a_4 = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      if (result == null) {
        // Empty pool means a new object is created here, so the size only caps how many objects
        // are kept, not how many exist.
        result = a_4.a();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof d_2) {
        ((d.c.a.s.k.d_2.b) ((d_2) result).a()).a = false;
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof d_2) {
        ((d.c.a.s.k.d_2.b) ((d_2) instance).a()).a = true;
      }
      // The reset runs before the object is handed back. If the backing pool is full, release
      // returns false and the object is dropped.
      b.a(instance);
      return c.release(instance);
    }
  }
}
