/*
 * Declares a video screen view that exposes its main ViewGroup and its business object and can be
 * exited. It also defines three distinct orientation type codes.
 */
package com.bradatia.component.view.videoactivity.itf;

import android.view.ViewGroup;

import com.bradatia.component.manager.advertisement.itf.Ikernel;
import com.bradatia.data.itf.OnDestroy;
import com.bradatia.data.model.response.RecommondEntity;

public interface IVideoActivityView extends OnDestroy,Ikernel<ViewGroup> {
    int HORIZAONTAL   = 102312;
    int VERTICAL      = 119214;
    int LIKE_VERTICAL = 119215;
    void exit();

    IVideoCommandBusiness<RecommondEntity.ADataBean> getBusiness();

    ViewGroup getMainView();
}
