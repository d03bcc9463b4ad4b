/*
 * Runs each start request's intent on one background looper thread, one at a time, and then stops
 * the service for that start id. onCreate builds the thread and its handler, so start calls depend
 * on it having run. Each start call queues a message carrying the intent and start id, and the
 * handler calls the subclass's onHandleIntent before stopSelf. onDestroy quits the looper, which
 * drops intents still queued.
 */
package com.bradatia.framework.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

public abstract class BaseIntentService extends BaseService {

    private String name;
    private boolean redelivery;

    private volatile ServiceHandler serviceHandler;
    private volatile Looper looper;

    private static final boolean DEBUG = false;

    protected abstract void onHandleIntent(Intent intent);


    public BaseIntentService(String name) {
        this.name = name;
    }

    /**
     * Chooses what onStartCommand returns: redeliver the intent if the process is killed, or do
     * not restart.
     */
    public void setIntentRedelivery(boolean enabled) {
        redelivery = enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("LooperThread-" + tag);
        thread.start();
        looper = thread.getLooper();
        serviceHandler = new ServiceHandler(looper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        sendMsg(intent,startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sendMsg(intent,startId);
        if (redelivery) {
            return Service.START_REDELIVER_INTENT;
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            looper.quit();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void sendMsg(Intent intent,int startId){
        Message message = serviceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        serviceHandler.sendMessage(message);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj);
            // stopSelf with this start id stops the service only if no newer start has arrived, so
            // later queued intents still run.
            stopSelf(msg.arg1);
        }
    }


}
