// Stand-in for HMS Core's task: runs its work on its own thread; failed work leaves a null result.
package com.huawei.hmf.tasks;

import java.util.concurrent.Callable;

public class Task<T> {

    private volatile boolean complete;
    private volatile T result;

    public Task(Callable<T> work) {
        // Starts the Callable as soon as it is constructed; HMS Core's Task is abstract.
        new Thread(() -> {
            try {
                result = work.call();
            } catch (Exception ignored) {
            }
            complete = true;
        }).start();
    }

    public boolean isComplete() {
        return complete;
    }

    public T getResult() {
        return result;
    }
}
