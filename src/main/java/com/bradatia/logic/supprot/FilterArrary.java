/*
 * An ArrayList that lets one registered observer gate additions: single adds ask onAdd, which can
 * refuse the element, and bulk adds first pass the incoming collection to onAddAll and then copy
 * it. With no observer set it acts as a plain ArrayList. The local string is only carried along
 * for the observer to read.
 */
package com.bradatia.logic.supprot;

import java.util.ArrayList;
import java.util.Collection;

public class FilterArrary<E> extends ArrayList<E> {
    private static final String TAG = "FilterArrary";
    /**
     * Only one observer is held; setAddObserver replaces any earlier one, and null turns the
     * gating off.
     */
    private AddObserver<E> mAddObserver;
    private String local;

    public interface AddObserver<E> {
        boolean onAdd(E expression);

        void onAddAll(Collection<? extends E> collection);
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public FilterArrary() {
    }

    public FilterArrary(Collection<? extends E> collection) {
        super(collection);
    }

    public void setAddObserver(AddObserver<E> addObserver) {
        mAddObserver = addObserver;
    }

    @Override
    public boolean add(E e) {
        if (mAddObserver != null) {

            boolean bb = mAddObserver.onAdd(e);
            if (!bb)
                return false;
        }
        return super.add(e);
    }


    @Override
    public void add(int index, E e) {
        if (mAddObserver != null) {
            boolean bb = mAddObserver.onAdd(e);
            if (!bb)
                return;
        }
        super.add(index, e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        // onAddAll runs before the copy, so it can edit c in place and only what remains gets
        // added.
        if (mAddObserver != null) {
            mAddObserver.onAddAll(c);
        }
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        if (mAddObserver != null) {
            mAddObserver.onAddAll(c);
        }
        return super.addAll(index, c);
    }
}
