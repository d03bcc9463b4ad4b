/*
 * Caches the stored channel-verification record and judges the channel against it.
 * updateChannelVerification copies channel, status and timestamp from the preferences record into
 * this instance's own entity, and checkChannel reads only that copy, so it sees stored changes
 * only after an update.
 */
package com.bradatia.component.manager.verification.imp;

import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.verification.IVerification;
import com.bradatia.data.model.response.AppChannelVerificationEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.UmengAnalyticsHelper;

public abstract class BaseVerificationImp implements IVerification {

    private final AppChannelVerificationEntity appChannelVerificationEntity = new AppChannelVerificationEntity();

    @Override
    public void updateChannelVerification() {
        AppChannelVerificationEntity appChannelVerificationEntity = PreferencesHepler.getInstance().getAppChannelVerificationEntity();
        this.appChannelVerificationEntity.getData().setChannel(appChannelVerificationEntity.getData().getChannel());
        this.appChannelVerificationEntity.getData().setStatus(appChannelVerificationEntity.getData().getStatus());
        this.appChannelVerificationEntity.getData().setTimestamp(appChannelVerificationEntity.getData().getTimestamp());
    }

    @Override
    public boolean checkChannel(){
        // Passes when the cached status is 1 and the analytics channel equals the cached channel;
        // debug mode passes regardless.
        return  (appChannelVerificationEntity.getData().getStatus() == 1
                && UmengAnalyticsHelper.getChannel().equals(appChannelVerificationEntity.getData().getChannel())) || GodDebug.isDebug();
    }

}
