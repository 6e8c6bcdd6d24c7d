/*
 * Process-wide event bus. Each name maps to one shared LiveData, created on first get. Normal
 * observers are wrapped so they only see values set after they registered; sticky observers attach
 * unwrapped and receive the current value at once. A per-bus counter, bumped on every setValue,
 * drives the filtering.
 */
package dhf.lib.base.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分发的事件总线。
 * observe / observeForever 只收注册之后发出的事件；observeSticky / observeStickyForever 还会先收到注册前的最后一个。
 */
public final class LiveDataBus {
    /**
     * Guarded only by the synchronized get(String); entries are never removed.
     */
    private static final Map<String, BusLiveData<Object>> BUS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LiveDataBus() {
    }

    /**
     * The same key returns the same instance each time, so senders and receivers meet by name.
     */
    public static synchronized BusLiveData<Object> get(String key) {
        BusLiveData<Object> data = BUS.get(key);
        if (data == null) {
            data = new BusLiveData<>();
            BUS.put(key, data);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public static <T> BusLiveData<T> get(String key, Class<T> type) {
        // Unchecked cast with no type check. Every caller of one key must agree on T, or a
        // ClassCastException shows up inside observers.
        return (BusLiveData<T>) (BusLiveData<?>) get(key);
    }

    public static class BusLiveData<T> extends MutableLiveData<T> {
        /** 已发出的事件数 */
        private int version;
        /**
         * Keyed by the caller's observer so removeObserver can find the wrapper that was really
         * registered. Registering the same observer again replaces the entry.
         */
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

        /** 任意线程可调；主线程外的在主线程依次送出，不合并 */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                // Each off-thread call posts its own runnable. Unlike postValue, rapid posts are
                // not collapsed to the last value.
                MAIN.post(() -> setValue(value));
            }
        }

        @Override
        public void setValue(T value) {
            // Incremented before dispatch so wrappers running inside super.setValue see the new
            // version.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            // Unwrapped, so LiveData delivers the last value already set, if any, as soon as the
            // owner is active.
            super.observe(owner, observer);
        }

        public void observeStickyForever(@NonNull Observer<T> observer) {
            super.observeForever(observer);
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // Maps a caller's observer back to its wrapper. If none is found, the argument may
            // itself be a wrapper, so it is also removed from the map's values.
            Observer<T> wrapper = wrappers.remove(observer);
            if (wrapper == null) {
                // 生命周期结束时 LiveData 直接移除的是包装
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            final int startVersion = version;
            Observer<T> wrapper = new Observer<T>() {
                // Starts at the version seen at registration. LiveData replays the current value
                // on attach, but version == seen then, so it is skipped. Example: version 3 at
                // register; the replay is ignored and the next setValue (4) is delivered.
                private int seen = startVersion;

                @Override
                public void onChanged(T t) {
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(t);
                    }
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
