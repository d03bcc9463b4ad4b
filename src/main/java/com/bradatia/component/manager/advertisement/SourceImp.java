/*
 * Holds an ad source id, how many ads to request (1 unless given) and an optional load listener,
 * and forwards loaded results to that listener. Instances come only from the build factories,
 * which attach the listener in the same call.
 */
package com.bradatia.component.manager.advertisement;

import com.bradatia.component.commander.basedata.IExchangeInt;
import com.bradatia.component.manager.advertisement.itf.AdClient;
import com.bradatia.component.manager.advertisement.itf.IAdLoadListener;
import com.bradatia.component.manager.advertisement.itf.ISource;

import java.util.Collection;

public class SourceImp<T> implements ISource<T>,IExchangeInt{
    private IAdLoadListener<T> listener;
    private String source;
    private int loadCount = 1;

    private SourceImp(String source) {
        this.source = source;
    }

    /**
     * Returns this so the factories can chain it after construction.
     */
    public ISource<T> setListener(IAdLoadListener<T> listener) {
        this.listener = listener;
        return this;
    }

    private SourceImp(String source, int loadCount) {
        this.source = source;
        this.loadCount = loadCount;
    }

    @Override
    public int getIntByKey(String key) {
        if(listener!=null && listener instanceof AdClient)
        {
            AdClient adClient = (AdClient)listener;
            adClient.getIntByKey(key);
        }
        // fixed value, independent of the key
        return IExchangeInt.VALUES_NULL;
    }

    @Override
    public void loaded(Collection<T> objects, String s) {
        // Results delivered while no listener is set are dropped.
        if (listener != null) {
            listener.loaded(objects, s);
        }
    }

    @Override
    public String getSoure() {
        return source;
    }

    @Override
    public int getLoadCount() {
        return loadCount;
    }


    public static <T> ISource<T> build(String source, int loadCount, IAdLoadListener<T> listener) {
        return new SourceImp<T>(source, loadCount).setListener(listener);
    }

    /**
     * Same as the other factory with a load count of 1.
     */
    public static <T> ISource<T> build(String source, IAdLoadListener<T> listener) {
        return new SourceImp<T>(source, 1).setListener(listener);
    }
}
