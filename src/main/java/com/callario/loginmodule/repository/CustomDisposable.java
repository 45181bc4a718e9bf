package com.callario.loginmodule.repository;

import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subscribes the Room queries and writes of the repositories on the io threads (Room refuses the
 * main thread) and keeps their subscriptions. A query stays live for the LiveData it feeds until
 * the next query for that LiveData has its first result; a write leaves the set once it has finished.
 */
public class CustomDisposable {

    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private static final Map<Object, Disposable> liveQueries = new ConcurrentHashMap<>();

    private static final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Log.e("CustomDisposable", "Database operation failed", throwable);
        }
    };

    public static <T> void addDisposable(Object target, Flowable<T> flowable, Consumer<T> consumer) {
        CompositeDisposable query = new CompositeDisposable();
        Disposable previous = liveQueries.put(target, query);
        if (previous != null) {
            compositeDisposable.delete(previous);
            query.add(previous);
        }
        compositeDisposable.add(query);
        // the previous query ends once this one has its first result, so the table is never left
        // unwatched in between (Room would drop its change triggers and miss a write meanwhile)
        query.add(flowable.subscribeOn(Schedulers.io())
                .doOnNext(it -> { if (previous != null) query.remove(previous); })
                .subscribe(consumer, errorConsumer));
    }

    public static void addDisposable(Completable completable, Action action) {
        Disposable[] write = new Disposable[1];
        completable.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> compositeDisposable.add(write[0] = d))
                .doFinally(() -> compositeDisposable.delete(write[0]))
                .subscribe(action, errorConsumer);
    }
}
