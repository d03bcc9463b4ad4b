package com.bradatia.component.manager.system;

import android.content.res.Resources;
import android.util.Log;

import com.bradatia.component.manager.system.itf.ISystemPlugBusiness;
import com.bradatia.data.model.response.SystemUpdateFileEntity;
import com.bradatia.utils.StringUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

class BusinessImp implements ISystemPlugBusiness<SystemUpdateFileEntity.SystemFileBean> {

    private static final String TAG = "BusinessImp";

    @Override
    public void loadOne(SystemUpdateFileEntity.SystemFileBean mBean) {
        if (mBean != null) {
            SystemPlug.getSqliteOperate().addOrUpdate(mBean);
            SystemFileRequestSupport.loadOne(mBean);
        }
    }

    @Override
    public void loadAll(List<SystemUpdateFileEntity.SystemFileBean> mBeans) {
        Observable.from(mBeans).subscribe(new Action1<SystemUpdateFileEntity.SystemFileBean>() {
            @Override
            public void call(SystemUpdateFileEntity.SystemFileBean mBean) {
                try {
                    loadOne(mBean);
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteAll() {

    }

    @Override
    public void deleteOne(SystemUpdateFileEntity.SystemFileBean mSystemFileBean) {

        try {
            SystemPlug.getSqliteOperate().delete(mSystemFileBean.getName());
        } catch (Exception mE) {
            Log.i(TAG, "deleteOne: error " + mE.getMessage());
            mE.printStackTrace();
        }
        if (StringUtil.isNull(mSystemFileBean.getDownLoadPath())) {
            new File(SystemFileRequestSupport.CACHE_FILE, mSystemFileBean.getName()).delete();
        } else {
            new File(mSystemFileBean.getDownLoadPath()).delete();
        }

    }

    /**
     * @param name 文件名
     * @return 判断是否含有 系统文件
     */
    @Override
    public boolean isHadSystemSoFile(String... name) {
        if (name == null || name.length == 0) {
            return false;
        }
        return SystemPlugManager.checkLoadMapFlag(name) || SystemPlug.getSqliteOperate().isHadSystemSoFile(name);
    }


    public Resources getResourcesByKey(String mKey) {
        return null;
    }
}
