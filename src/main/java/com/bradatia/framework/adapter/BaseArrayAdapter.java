package com.bradatia.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.bradatia.data.preferences.PreferencesHepler;

import java.util.List;

/**
 * ArrayAdapter over the caller's list: add/remove/clear change that list, and getAll() returns
 * it. Subclasses build their rows in getView with the inflater.
 */
public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {

    protected final String tag = this.getClass().getSimpleName();

    protected LayoutInflater inflater;

    private final List<T> objects;

    public BaseArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        this.objects = objects;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The backing list itself, so iterating it while the adapter changes must happen on the UI
     * thread.
     */
    public List<T> getAll() {
        return objects;
    }

    protected String getMember_id() {
        return PreferencesHepler.getInstance().getMember_id();
    }
}
