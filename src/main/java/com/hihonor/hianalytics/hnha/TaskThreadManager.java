/*
 * Dispatches Task objects to a target thread: single-threaded Data and Net pools, a
 * caller-supplied back executor or a lazily created Daemon pool, or the main looper. The public
 * add methods only fix a type name and a source label, and addTask picks the target from them. A
 * task with a positive delay is first posted to the main Handler and recorded in delayTasks; when
 * it fires, it re-enters addTask with zero delay and is then routed by its type, while removeTask
 * can cancel it before that. Lazily built members use double-checked creation locked on this. The
 * constructor pre-creates the Data and Net pools on a background thread.
 */
package com.hihonor.hianalytics.hnha;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.hianalytics.threads.Task;
import com.hihonor.hianalytics.threads.TaskRunnable;
import com.hihonor.hianalytics.util.SystemUtils;
import com.hihonor.hianalytics.util.TimeUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadManager {
    /**
     * Bound to the main looper on first use; runs delayed callbacks and Main tasks posted from
     * other threads.
     */
    private Handler mainHandler = null;
    
    /**
     * Preferred target for Daemon tasks, set only through setExecutor.
     */
    private Executor backExecutor = null;
    
    /**
     * volatile because the getter reads it outside the lock before deciding to create it.
     */
    private volatile ThreadPoolExecutor netExecutor;
    
    private volatile ThreadPoolExecutor dataExecutor;
    
    /**
     * Stays null while DeviceInfoHelper reports the daemon as disabled.
     */
    private ThreadPoolExecutor daemonExecutor;
    
    /**
     * Maps each pending delayed Task to the runnable posted for it, so it can be cancelled; the
     * entry is removed when the runnable fires or is cancelled.
     */
    private ConcurrentHashMap<Task, Runnable> delayTasks;
    
    public TaskThreadManager() {
        // Warm-up work runs off the caller's thread so construction does not block, and its
        // duration is logged.
        Thread thread = new Thread(
                () -> {
                    // Return value unused; only the call itself is needed here
                    SystemUtils.getProcessName();
                    long begin2Init = TimeUtils.now();
                    getDataExecutor();
                    getNetExecutor();
                    long begin2InitInterval = TimeUtils.now() - begin2Init;
                    Logger.d("TaskThreadManager",
                            "init spendTime=" + TimeUtils.formatDuration(begin2InitInterval) + ",isUnlock="
                                    + SystemUtils.isUnlock() + ",isDefault="
                                    + SystemUtils.isDefaultHasTips());
                });
        thread.setName("HaSDK-init");
        thread.start();
    }
    
    private static String buildAddTaskErrorMessage(String typeName, String source, Task task, Executor executor,
            Throwable throwable) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("innerAddTask typeName=");
        stringBuilder.append(typeName);
        stringBuilder.append(",source=");
        stringBuilder.append(source);
        stringBuilder.append(",task=");
        stringBuilder.append(task);
        stringBuilder.append(",executor=");
        stringBuilder.append(executor);
        stringBuilder.append(",exception=");
        stringBuilder.append(SystemUtils.getDesensitizedException(throwable));
        return stringBuilder.toString();
    }
    
    private ThreadPoolExecutor createExecutor(String createInfo) {
        // Core size 0 with max 1 and a bounded queue: every task is queued and run one at a time
        // in FIFO order by at most one worker, which exits after 60 seconds idle. Once 5000 tasks
        // wait, execute throws a RejectedExecutionException, which addTask catches and logs.
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(5000);
        ExecutorThreadFactory mDefaultFactory = new ExecutorThreadFactory(createInfo);
        
        return new ThreadPoolExecutor(
                0,
                1,
                60000L,
                TimeUnit.MILLISECONDS,
                linkedBlockingQueue,
                mDefaultFactory);
    }
    
    private void addTask(Task task, long delayMillis, String typeName, String source) {
        if (task == null) {
            Logger.e("TaskThreadManager",
                    () -> "innerAddTask delayMillis=" + delayMillis + ",typeName=" + typeName + ",source=" + source
                            + " with task null");
        } else {
            boolean isMainType = "Main".equals(typeName);
            // Holds the queue sizes of the Data, Net and Daemon pools for the log line; -1 marks a
            // pool that was not sampled on this path.
            Object sizeObj = new long[]{-1L, -1L, -1L};
            Executor executor = null;
            try {
                // Logger level for the dispatch line: 3 by default, and 2 on the Daemon route.
                int level = 3;
                // The delay check comes first, so a delayed task of any type is held back instead
                // of running now.
                if (delayMillis > 0) {
                    // Delayed tasks are posted to the main handler; no executor is chosen
                } else if ("Data".equals(typeName)) {
                    ThreadPoolExecutor dataPool = getDataExecutor();
                    executor = dataPool;
                    ((long[]) sizeObj)[0] = dataPool.getQueue().size();
                } else if ("Net".equals(typeName)) {
                    ThreadPoolExecutor netPool = getNetExecutor();
                    executor = netPool;
                    ((long[]) sizeObj)[1] = netPool.getQueue().size();
                } else if (isMainType) {
                    // Main tasks run on the main looper; no executor is chosen
                } else {
                    // Daemon and any unrecognised type names fall through here, and the order is:
                    // back executor if still alive, then the Daemon pool, then whichever of Data
                    // and Net is less busy.
                    Executor aliveExecutor = getAliveExecutor();
                    if (aliveExecutor != null) {
                        executor = aliveExecutor;
                    } else {
                        ThreadPoolExecutor daemonPool = getDaemonExecutor();
                        executor = daemonPool;
                        if (daemonPool != null) {
                            ((long[]) sizeObj)[2] = daemonPool.getQueue().size();
                        }
                    }
                    if (executor != null) {
                        level = 2;
                    } else {
                        level = 2;
                        // No back executor available: use the data or net pool, whichever has the shorter queue
                        ThreadPoolExecutor dataPool = getDataExecutor();
                        executor = dataPool;
                        ThreadPoolExecutor netPool = getNetExecutor();
                        // aliveExecutor is reused to hold the Net pool as the alternative choice.
                        aliveExecutor = netPool;
                        ((long[]) sizeObj)[0] = dataPool.getQueue().size();
                        ((long[]) sizeObj)[1] = netPool.getQueue().size();
                        // For example, a Data queue of 3 and a Net queue of 1 picks Net; on equal
                        // sizes Data is kept.
                        if (((long[]) sizeObj)[0] > ((long[]) sizeObj)[1]) {
                            executor = aliveExecutor;
                        }
                    }
                }
                Executor execInstance = executor;
                Object sizeInstance = sizeObj;
                Logger.println(level, "TaskThreadManager",
                        () -> "innerAddTask delayMillis=" + delayMillis + ",typeName="
                                + typeName + ",source="
                                + source + ",size=("
                                + ((long[]) sizeInstance)[0] + ","
                                + ((long[]) sizeInstance)[1] + ","
                                + ((long[]) sizeInstance)[2] + ")"
                                + ",task=" + task
                                + ",executor=" + execInstance);
                if (delayMillis > 0) {
                    // When it fires, the runnable drops its own map entry and dispatches again
                    // with zero delay and the source prefixed "after", e.g. "afterbackDelay(500)".
                    TaskRunnable runnableTask = new TaskRunnable(() -> {
                        delayTasks().remove(task);
                        addTask(task, 0, typeName, "after" + source);
                    });
                    // Adding the same Task again while it is pending replaces its map entry with
                    // the newer runnable.
                    delayTasks().put(task, runnableTask);
                    getMainHandler().postDelayed(runnableTask, delayMillis);
                } else if (isMainType) {
                    // Already on the main thread the task runs at once on the caller's stack;
                    // otherwise it is posted to the main looper.
                    if (isMainLooper()) {
                        new TaskRunnable(task).run();
                    } else {
                        getMainHandler().post(new TaskRunnable(task));
                    }
                } else if (executor == null) {
                    Logger.e("TaskThreadManager",
                            "innerAddTask typeName=" + typeName + ",source=" + source + ",task=" + task
                                    + " with executor null");
                } else {
                    executor.execute(new TaskRunnable(task));
                }
            } catch (Throwable e) {
                Executor execInstance = executor;
                Logger.e("TaskThreadManager", () -> buildAddTaskErrorMessage(typeName, source, task, execInstance, e));
            }
        }
    }
    
    /**
     * Cancels only tasks still waiting on a delay; work already handed to an executor is
     * unaffected, and typeName is used only in log text.
     */
    private void removeTask(Task task, String typeName) {
        if (task == null) {
            Logger.e("TaskThreadManager",
                    () -> "innerRemoveTask typeName=" + typeName + " with task null");
        } else {
            // A runnable that has already fired has removed itself, so null here means nothing is
            // left to cancel.
            Runnable delayTask = delayTasks().remove(task);
            if (delayTask == null) {
                Logger.v("TaskThreadManager",
                        () -> "innerRemoveTask typeName=" + typeName + ",task=" + task
                                + " with no exist delayTask");
            } else {
                Logger.d("TaskThreadManager",
                        () -> "innerRemoveTask typeName=" + typeName + ",task=" + task + ",delayTask=" + delayTask);
                getMainHandler().removeCallbacks(delayTask);
            }
        }
    }
    
    private ConcurrentHashMap<Task, Runnable> delayTasks() {
        if (delayTasks != null) {
            return delayTasks;
        }
        synchronized (this) {
            if (delayTasks == null) {
                delayTasks = new ConcurrentHashMap<>();
            }
        }
        return delayTasks;
    }
    
    private Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
    
    private ThreadPoolExecutor getNetExecutor() {
        if (netExecutor != null) {
            return netExecutor;
        }
        synchronized (this) {
            if (netExecutor == null) {
                netExecutor = createExecutor("Net");
            }
        }
        return netExecutor;
    }
    
    private ThreadPoolExecutor getDataExecutor() {
        if (dataExecutor != null) {
            return dataExecutor;
        }
        synchronized (this) {
            if (dataExecutor == null) {
                dataExecutor = createExecutor("Data");
            }
        }
        return dataExecutor;
    }
    
    /**
     * The disabled check is repeated before creating, inside the lock and on return, so a null
     * result sends addTask on to its Data/Net fallback.
     */
    private ThreadPoolExecutor getDaemonExecutor() {
        if (DeviceInfoHelper.isDaemonDisabled()) {
            return null;
        }
        if (daemonExecutor != null) {
            return daemonExecutor;
        }
        synchronized (this) {
            if (daemonExecutor == null && !DeviceInfoHelper.isDaemonDisabled()) {
                daemonExecutor = createExecutor("Daemon");
            }
        }
        return DeviceInfoHelper.isDaemonDisabled() ? null : daemonExecutor;
    }
    
    /**
     * A plain Executor is always treated as usable; an ExecutorService counts only while neither
     * shut down nor terminated.
     */
    private Executor getAliveExecutor() {
        if (backExecutor == null) {
            return null;
        }
        if (!(backExecutor instanceof ExecutorService)) {
            return backExecutor;
        }
        ExecutorService executorService = (ExecutorService) backExecutor;
        return !executorService.isShutdown() && !executorService.isTerminated() ? executorService : null;
    }
    
    public static boolean isMainLooper() {
        // A thread with no looper gets null from myLooper and is reported as not the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }
    
    public Executor getExecutor() {
        return backExecutor;
    }
    
    public void addBackTask(Task task) {
        addTask(task, 0, "Daemon", "backDirect");
    }
    
    /**
     * A delay of zero or less dispatches right away instead of waiting.
     */
    public void addBackTaskDelayed(Task task, long delay) {
        addTask(task, delay, "Daemon", "backDelay(" + delay + ")");
    }
    
    /**
     * Null is ignored, so the back executor can be replaced but never cleared.
     */
    public void setExecutor(Executor executor) {
        if (executor != null) {
            backExecutor = executor;
        }
    }
    
    public void addDataTask(Task task) {
        addTask(task, 0, "Data", "dataDirect");
    }
    
    /**
     * After the delay the re-dispatch happens inside the Handler callback on the main thread, so
     * the task then runs directly.
     */
    public void addMainTaskDelayed(Task task, long delay) {
        addTask(task, delay, "Main", "mainDelay(" + delay + ")");
    }
    
    public void addMainTask(Task task) {
        addTask(task, 0, "Main", "mainDirect");
    }
    
    public void addNetTask(Task task) {
        addTask(task, 0, "Net", "netDirect");
    }
    
    /**
     * Called from the main thread, the task is sent to the Daemon route; from any other thread it
     * runs right away on the calling thread.
     */
    public void addTaskNotMainOnBack(Task task) {
        if (task == null) {
            Logger.w("TaskThreadManager", "addTaskNotMainOnBack task is null");
        } else if (isMainLooper()) {
            addTask(task, 0, "Daemon", "backInMain");
        } else {
            Logger.v("TaskThreadManager", () -> "addTaskNotMainOnBack task=" + task);
            new TaskRunnable(task).run();
        }
    }
    
    /**
     * Takes effect only while the task is still waiting in a delayed post.
     */
    public void removeBackTask(Task task) {
        removeTask(task, "Daemon");
    }
}
