/*
 * Keeps a small pool of video item views so that paging can reuse detached views instead of
 * building new ones. Callers ask getNoParentView for a view, which either returns one whose main
 * view has no parent or builds one for the page's orientation type. checkSize later trims detached
 * views once the pool grows past four. Lookups by data id find the view bound to an item, or all
 * the other bound views, and the support controller pauses or destroys every pooled view's
 * business in one call.
 */
package com.bradatia.component.view.videoactivity;

import android.content.Context;

import com.bradatia.component.view.videoactivity.itf.ICacheSupportController;
import com.bradatia.component.view.videoactivity.itf.IVideoActivityView;
import com.bradatia.component.view.videoactivity.itf.UpperMain;
import com.bradatia.data.model.response.RecommondEntity;

import java.util.ArrayList;
import java.util.List;

public class CacheVideoView<V extends IVideoActivityView> {

    private List<V> activityViews;
    private final ICacheSupportController cscImp;
    private Context context;

    public CacheVideoView(Context context) {
        this.context = context;
        activityViews = new ArrayList<>();
        // The anonymous controller walks the live list, so it also reaches views added after
        // construction.
        cscImp = new ICacheSupportController() {
            @Override
            public void pauseAll() {
                for (V v : getActivityViews()) {
                    v.getBusiness().getVideoLogic().pauseVideo();
                }
            }

            @Override
            public void destoryAll() {
                for (V v : getActivityViews()) {
                    v.getBusiness().destroy();
                }
            }
        };
    }

    public List<V> getActivityViews() {
        return activityViews;
    }

    // 缓存已满时复用没有父布局的 view，否则新建一个
    public V getNoParentView(UpperMain main) {
        synchronized (activityViews) {
            // Example: with four views all attached to a parent, the loop finds none, so a fifth
            // is created and added, leaving five in the pool.
            if (activityViews.size() >= 4) {
                for (V a : activityViews) {
                    if (a.getMainView().getParent() == null) {
                        return a;
                    }
                }
            }
            V activityView = createView(main);
            activityViews.add(activityView);
            return activityView;

        }
    }

    public void checkSize() {
        // Removes every detached view, not just the excess: five views with two detached end up as
        // three after both are exited.
        if (activityViews.size() > 4) {
            List<V> list = new ArrayList<>();
            for (V a : activityViews) {
                if (a.getMainView().getParent() == null) {
                    a.exit();
                    list.add(a);
                }
            }
            // Views are collected first and removed after the loop, because removing inside a
            // for-each would throw ConcurrentModificationException.
            activityViews.removeAll(list);
        }
    }

    // 按方向类型创建 view
    private V createView(UpperMain main) {
        switch (main.getOrientationType()) {
            case IVideoActivityView.HORIZAONTAL:
                return (V) new VideoActivityHorizaotalView(main);
            // Both vertical kinds build the same VideoActivityView class.
            case IVideoActivityView.VERTICAL:
            case IVideoActivityView.LIKE_VERTICAL:
                return (V) new VideoActivityView(main);
        }
        return null;
    }

    //region
    public V getViewByData(RecommondEntity.ADataBean data) {
        if (activityViews.size() != 0) {
            for (V index : activityViews) {
                // Returns the first view whose business data has the same id; an item with a null
                // id, or no match, yields null.
                if (data.getId() != null) {
                    if (index.getBusiness().getData() != null) {
                        if (data.getId().equals(index.getBusiness().getData().getId())) {
                            return index;
                        }
                    }
                }
            }

        }
        return null;
    }

    public List<V> getViewByDataOther(RecommondEntity.ADataBean data) {
        List<V> result = new ArrayList<>();
        if (activityViews.size() != 0) {
            for (V index : activityViews) {
                if (index.getBusiness().getData() != null) {
                    // Views with no data bound are left out, as well as the one matching the id.
                    if (!data.getId().equals(index.getBusiness().getData().getId())) {
                        result.add(index);
                    }
                }
            }
        }
        return result;
    }


    public void pageScrolled() {
    }

    public void unRegisterAll() {
        // Each view is exited but stays in the list.
        for (V index : activityViews) {
            index.exit();
        }
    }

    public ICacheSupportController getCacheSupportController() {
        return cscImp;
    }

    //endregion
}
