/*
 * Wraps one ProcessCore so callers can run command arrays and get results through any number of
 * registered ResponseHandlerProxy listeners. getInstance builds the manager once; its constructor
 * injects processCore through DaggerDependencyModule and then loads the binary. runCommand hands
 * the array to processCore.execute, whose callbacks fan out to the listeners and keep mIsRunning
 * up to date. Removing a listener during a run only marks it in mProxiesTemp; a background thread
 * waits on the manager's monitor until the run ends, then drops the marked listeners. setCallBack
 * lets a host show an unsupported dialog and receive an event after each finish.
 */
package com.briretra.medialib.manager;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.briretra.medialib.dagger.DaggerDependencyModule;
import com.briretra.medialib.exceptions.CommandAlreadyRunningException;
import com.briretra.medialib.exceptions.NotSupportedException;
import com.briretra.medialib.handler.CoreExecuteBinaryResponseHandler;
import com.briretra.medialib.handler.LoadBinaryResponseHandler;
import com.briretra.medialib.processcore.ProcessCore;
import com.briretra.medialib.utils.LogUtils;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FmMediaManager {
    private final static String TAG = "FmMediaManager";
    /**
     * Created by the first getInstance call; the context passed then is the one every later call
     * uses.
     */
    private static FmMediaManager sInstance;

    private Context mContext;

    public interface ResponseHandlerProxy {
        void onFailure(String msg);

        void onSuccess(String msg);

        void onProgress(String msg);

        void onStart();

        void onFinish();
    }
    /**
     * Listeners fed by every execution callback; null until the first addResponseHandler and again
     * after cancelTask.
     */
    private List<ResponseHandlerProxy> mProxies;
    /**
     * Listeners removed during a run; dispatch skips them until the remove thread takes them out
     * of mProxies and clears this map.
     */
    private Map<String, ResponseHandlerProxy> mProxiesTemp;

    private CallBack callBack;
    /**
     * Set by onStart and onProgress, cleared on success, failure, finish or a rejected command;
     * decides whether removeResponseHandler defers.
     */
    private boolean mIsRunning = false;
    /**
     * At most one pending remove thread; its finally block resets this to null.
     */
    private Thread mRemoveThread;

    @Inject
    public ProcessCore processCore;

    public interface CallBack {
        void showUnsupportedExceptionDialog();
        void postFragmentEvent();
    }

    public FmMediaManager() {
    }

    private FmMediaManager(Context context) {
        this.mContext = context;
        initWithFFmpeg();
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public synchronized static FmMediaManager getInstance(Context context) {
        if(sInstance == null) {
            synchronized (FmMediaManager.class) {
                if(sInstance == null) {
                    sInstance = new FmMediaManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     *初始化FFmpeg
     */
    public void initWithFFmpeg() {
        DaggerDependencyModule module = new DaggerDependencyModule(mContext);
        // If the object graph cannot inject this object it throws IllegalStateException, and the
        // catch calls the module's provider directly so processCore is still set.
        try {
            ObjectGraph.create(module).inject(this);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            processCore = module.provideFFmpeg();
            // When reached from the private constructor, callBack has not been set yet, so no
            // dialog appears on that path.
            if(null != callBack) {
                callBack.showUnsupportedExceptionDialog();
            }
        }
        // Runs after either path, as it needs processCore to be set.
        loadCoreBinary();
    }

    private void loadCoreBinary() {
        try {
            // A failed load and a NotSupportedException both lead to the same unsupported dialog,
            // shown only when a callback is set.
            processCore.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    if(null != callBack) {
                        callBack.showUnsupportedExceptionDialog();
                    }
                }
            });
        } catch (NotSupportedException e) {
            if(null != callBack) {
                callBack.showUnsupportedExceptionDialog();
            }
        }
    }

    /**
     * exec FFmpeg binary
     */
    private void execCoreBinary(final String[] command) {
        try {
            // Each callback below forwards to every listener except those pending removal, so a
            // listener removed mid-run stops hearing about that run at once.
            processCore.execute(command, new CoreExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    LogUtils.e("FAILED with output : " + s);
                    if(mProxies != null) {
                        for (ResponseHandlerProxy proxy : mProxies) {
                            if(mProxiesTemp != null && mProxiesTemp.containsValue(proxy)) {
                                continue;
                            }
                            proxy.onFailure(s);
                        }
                    }
                    // Clearing the flag lets a waiting remove thread leave its loop once it is
                    // woken.
                    mIsRunning = false;
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.i("SUCCESS with output : " + s);
                    if(mProxies != null) {
                        for (ResponseHandlerProxy proxy : mProxies) {
                            if(mProxiesTemp != null && mProxiesTemp.containsValue(proxy)) {
                                continue;
                            }
                            proxy.onSuccess(s);
                        }
                    }
                    mIsRunning = false;
                    // Wakes the remove thread so pending removals are applied now that the run is
                    // over.
                    notifyRemoveThread();
                }

                @Override
                public void onProgress(String s) {
                    LogUtils.i("progress: " + s);
                    mIsRunning = true;
                    if(mProxies != null) {
                        for (ResponseHandlerProxy proxy : mProxies) {
                            if(mProxiesTemp != null && mProxiesTemp.containsValue(proxy)) {
                                continue;
                            }
                            proxy.onProgress(s);
                        }
                    }
                }

                @Override
                public void onStart() {
                    LogUtils.d(TAG, "Started command : processCore " + command.toString());
                    mIsRunning = true;
                    if(mProxies != null) {
                        for (ResponseHandlerProxy proxy : mProxies) {
                            if(mProxiesTemp != null && mProxiesTemp.containsValue(proxy)) {
                                continue;
                            }
                            proxy.onStart();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    LogUtils.d(TAG, "Finished command : processCore " + command.toString());
                    if(mProxies != null) {
                        for (ResponseHandlerProxy proxy : mProxies) {
                            if(mProxiesTemp != null && mProxiesTemp.containsValue(proxy)) {
                                continue;
                            }
                            proxy.onFinish();
                        }
                    }
                    if(null != callBack) {
                        // The host is signalled only after all listeners have seen onFinish.
                        callBack.postFragmentEvent();
                    }
                    mIsRunning = false;
                    notifyRemoveThread();
                }
            });
        } catch (CommandAlreadyRunningException e) {
            // A command started while another runs is reported to the listeners as a failure with
            // this fixed message.
            if(mProxies != null) {
                for (ResponseHandlerProxy proxy : mProxies) {
                    if(mProxiesTemp != null && mProxiesTemp.containsValue(proxy)) {
                        continue;
                    }
                    proxy.onFailure("CommandAlreadyRunningException");
                }
            }
            mIsRunning = false;
            notifyRemoveThread();
        }
    }

    /**
     * processCore执行入口
     * @param command
     */
    public void runCommand(String[] command) {
        // An empty array shows a toast and runs nothing.
        if(command.length != 0) {
            execCoreBinary(command);
        } else {
            Toast.makeText(mContext, "命令出错(为空)", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 添加回调监听
     * @param proxy
     */
    public synchronized void addResponseHandler(ResponseHandlerProxy proxy) {
        if(proxy == null) {
            return;
        }

        if(mProxies == null) {
            mProxies = new ArrayList<>();
        }
        // The same listener added twice receives each event twice.
        mProxies.add(proxy);
        Log.e(TAG, "ResponseHandlerProxy size:" + mProxies.size());
    }

    /**
     * 移除回调监听
     * @param proxy
     */
    public synchronized void removeResponseHandler(ResponseHandlerProxy proxy) {
        if(proxy == null) {
            return ;
        }

        // While a command runs the listener is only marked, so the dispatch loops iterating
        // mProxies never see the list change shape.
        if(mIsRunning) {
            if(mProxiesTemp == null) {
                mProxiesTemp = new HashMap<>();
            }
            // Keys are the map size as a string, "0" then "1" and so on, only to keep entries
            // distinct; lookups go by value.
            mProxiesTemp.put(mProxiesTemp.size() + "", proxy);

            // Later removals in the same run join the existing thread's pending set instead of
            // starting another thread.
            if(mRemoveThread == null) {
                mRemoveThread = new Thread() {
                    @Override
                    public void run() {
                        synchronized (FmMediaManager.this) {
                            try {
                                while (mIsRunning) {
                                    // wait releases the manager's monitor, letting the
                                    // synchronized notifyRemoveThread run and wake this thread;
                                    // the loop rechecks the flag after each wakeup.
                                    FmMediaManager.this.wait();
                                }
                                if (mProxies != null) {
                                    // A new list is built instead of removing in place;
                                    // containsValue matches by equals, so every copy of a marked
                                    // listener is dropped.
                                    List<ResponseHandlerProxy> kept = new ArrayList<>();
                                    for (ResponseHandlerProxy responseHandlerProxy : mProxies) {
                                        if (!mProxiesTemp.containsValue(responseHandlerProxy)) {
                                            kept.add(responseHandlerProxy);
                                        }
                                    }
                                    mProxies = kept;
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Clearing the map and the thread field here lets a removal in a
                                // later run start a fresh thread.
                                mProxiesTemp.clear();
                                mRemoveThread = null;
                            }
                        }
                    }
                };
                mRemoveThread.start();
            }
        } else {
            if(mProxies != null) {
                // Removes every occurrence compared by identity, duplicates included.
                for (Iterator<ResponseHandlerProxy> it = mProxies.iterator();it.hasNext();) {
                    if (it.next() == proxy) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no removal is pending.
     */
    private synchronized void notifyRemoveThread() {
        if(mRemoveThread != null) {

            // notifyAll needs the manager's monitor held, as this synchronized method does, or it
            // throws IllegalMonitorStateException.
            synchronized (mRemoveThread) {
                try {
                    if (mRemoveThread != null) {
                        notifyAll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取消任务
     */
    public void cancelTask() {
        if(null != processCore) {
            processCore.killRunningProcesses();
        }
        // Nulling the list drops every listener, pending ones too; the next addResponseHandler
        // creates a new list.
        if(mProxies != null) {
            mProxies.clear();
            mProxies = null;
        }
    }

    /**
     * 为Fragment与FmMediaManager通信提供回调
     * @param callBack
     */
    public void setCallBack(CallBack callBack) {
        // Callbacks read this field when they fire, so setting it late still takes effect, and
        // null skips the dialogs and the fragment event.
        this.callBack = callBack;
    }
}
