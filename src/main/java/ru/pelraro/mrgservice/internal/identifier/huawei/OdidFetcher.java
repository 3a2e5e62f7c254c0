/*
 * Obtains the device ODID from the HMS OpenDevice client, waiting at most 10 seconds, and caches
 * it in the instance. fetchOdidSync is synchronized, so concurrent callers queue and then share
 * the cached value. It starts the HMS task and passes it to fetchOdid, which runs a TaskExecutor
 * on a background thread that polls the task. Any thrown failure, including a timeout, stores
 * NONE, so a failure is cached too and is not retried.
 */
package ru.pelraro.mrgservice.internal.identifier.huawei;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.opendevice.OpenDevice;
import com.huawei.hms.support.api.opendevice.OdidResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.pelraro.mrgservice.MRGSLog;

/**
 * Fetches the ODID, blocking for up to 10 seconds, and caches the result.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class OdidFetcher {

    /**
     * ODID used when fetching fails.
     */
    private static final String NONE = "00000000-0000-0000-0000-000000000000";
    private static final String TAG = "OdidFetcher";

    /**
     * The single worker thread runs the polling loop off the caller's thread and is shared by
     * every fetch.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private String odid = null;

    /**
     * Polls the task until it is complete and returns its result.
     */
    private static class TaskExecutor implements Callable<OdidResult> {
        final Task<OdidResult> task;

        TaskExecutor(@NonNull Task<OdidResult> task) {
            this.task = task;
        }

        @Override
        public OdidResult call() throws Exception {
            // Checking every 500 ms means completion can be noticed up to half a second late. A
            // cancel interrupts the sleep, which ends the loop with InterruptedException.
            while (!task.isComplete()) {
                Thread.sleep(500);
            }
            return task.getResult();
        }
    }

    @Nullable
    @WorkerThread
    private String fetchOdid(@NonNull Task<OdidResult> task) throws InterruptedException, ExecutionException, TimeoutException {
        // Wrapping the callable in a FutureTask keeps a handle that can be waited on and
        // cancelled, so the Future returned by submit is not needed.
        FutureTask<OdidResult> future = new FutureTask<>(new TaskExecutor(task));
        executorService.submit(future);
        OdidResult odidResult;
        try {
            // After 10 seconds this throws TimeoutException, which fetchOdidSync turns into NONE.
            odidResult = future.get(10, TimeUnit.SECONDS);
        } finally {
            // Stops the polling when the wait times out.
            future.cancel(true);
        }
        // If the id is null, odid stays null, so the next call fetches again.
        return odidResult.getId();
    }

    @Nullable
    @WorkerThread
    public synchronized String fetchOdidSync(@NonNull Context context) {
        if (odid != null) {
            return odid;
        }

        // Throwable is caught so that errors as well as exceptions from the client call or the
        // wait fall back to NONE.
        try {
            Task<OdidResult> odidTask = OpenDevice.getOpenDeviceClient(context).getOdid();
            odid = fetchOdid(odidTask);
        } catch (Throwable e) {
            MRGSLog.vp(TAG + " getAdvertisingIdInfo odid failed: " + e);
            odid = NONE;
        }

        return odid;
    }
}
