/*
 * An RxJava Subscriber base whose subclasses implement only next, which onNext forwards each item
 * to; completion does nothing and an error only prints its stack trace.
 */
package com.melratra.ucarenginner.photo.util;

import rx.Subscriber;

/**
 * 只需实现 next 的 Subscriber，错误只打印
 */
public abstract class MySubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        next(t);
    }

    public abstract void next(T t);
}
