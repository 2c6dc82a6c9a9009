/*
 * Seconds countdown built on an Rx interval timer that ticks on the Android main thread.
 */
package com.zenviren.network.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxCountDown {

    /**
     * Emits time, time-1, ... 0 once a second on the main thread, then completes.
     */
    public static Observable<Integer> countdown(int time) {
        // A negative time is clamped to 0, which yields a single 0 and then completion.
        final int start = Math.max(time, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        // The interval fires its first tick at once. With time 3 it emits 3, 2, 1
                        // and 0 over three seconds, and take(4) then completes the stream.
                        return start - tick.intValue();
                    }
                })
                .take(start + 1);
    }
}
