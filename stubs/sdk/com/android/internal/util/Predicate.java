package com.android.internal.util;

/**
 * Stand-in for the platform interface that older Android releases held and Android 15 dropped;
 * Fresco 0.12 still names it. Only its one method.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
