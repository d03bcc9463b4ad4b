/*
 * Declares read-only queries on the enclosing screen: position, page, context, orientation type,
 * all data items, the current item and a surface callback.
 */
package com.bradatia.component.view.videoactivity.itf;

import android.content.Context;
import android.view.SurfaceHolder;

import com.bradatia.data.model.response.RecommondEntity;

import java.util.ArrayList;

public interface UpperMain {
    int getSynPosition();

    int getPage();

    Context getContext();

    int getOrientationType();

    ArrayList<RecommondEntity.ADataBean> getAllData();

    RecommondEntity.ADataBean getCurrentData();

    SurfaceHolder.Callback getCallBack();
}
