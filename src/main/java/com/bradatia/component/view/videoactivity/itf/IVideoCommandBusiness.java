/*
 * Combines the data and lifecycle flags of IArgumentVA with the player's error, info, prepared and
 * completion callbacks and the UpperMain queries. It adds access to the URL, the IVideoLogic, the
 * surface size entity, the share manager and an UpperMain delegate. VideoLogic relies on its
 * isDestory and getSurfaceSizeEntity.
 */
package com.bradatia.component.view.videoactivity.itf;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.bradatia.component.view.videoactivity.SeekBarSupport;
import com.bradatia.component.view.videoactivity.entity.ViewSizeEntity;
import com.bradatia.data.itf.OnDestroy;

public interface IVideoCommandBusiness<T> extends IArgumentVA<T>, OnDestroy,PLOnErrorListener,PLOnInfoListener,PLOnPreparedListener,PLOnCompletionListener,UpperMain{

    String getUrl();
    IVideoLogic getVideoLogic();

    ViewSizeEntity getSurfaceSizeEntity();

    void setOnUpdate(SeekBarSupport seekBarSupport);

    IShareManager getShareManager();

    void removeCallBackStart();

    void setUpperMain(UpperMain upperMain);

    UpperMain getUpperMain();
}
