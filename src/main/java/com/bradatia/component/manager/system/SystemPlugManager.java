package com.bradatia.component.manager.system;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;

import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.advertisement.itf.ILoad;
import com.bradatia.component.manager.system.cache.ReflectCache;
import com.bradatia.component.manager.system.data.LoadApkBean;
import com.bradatia.component.manager.system.dex.DexUtil;
import com.bradatia.component.manager.system.itf.IClazzLoaderManager;
import com.bradatia.component.manager.system.itf.IConfig;
import com.bradatia.component.manager.system.itf.ISystemPlugBusiness;
import com.bradatia.component.manager.system.itf.ISystemPlugManger;
import com.bradatia.component.manager.system.plug.PlugCallBackConfig;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.SystemFileResponseEntity;
import com.bradatia.data.model.response.SystemUpdateFileEntity;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

final class SystemPlugManager implements ISystemPlugManger,ILoad{


    private static final String TAG = "SystemPlugManager";


    private final IClazzLoaderManager loaderMangerImp = new ClazzLoaderManagerImp();

    private final ISystemPlugBusiness<SystemUpdateFileEntity.SystemFileBean> businessImp = new BusinessImp();
    private final static SystemPlugManager MANAGER = new SystemPlugManager();

    private final IConfig mConfig = new IConfig() {

        @Override
        public File getDir(String name, int mode) {
            return AppManager.getInstance().getContext().getDir(name,mode);
        }

        @Override
        public Context getApplication() {
            return AppManager.getInstance().getContext().getApplicationContext();
        }
    };

    private SystemPlugManager() {
        EventBus.getDefault().register(this);
        SystemPlug.getSqliteOperate().init();
    }

    public static SystemPlugManager getInstance() {
        return MANAGER;
    }

    private void requestLib() {
        DataManager.getLoadSystemFile();
    }


    @Deprecated
    private boolean flag;
    @Override
    public void load() {
        if(flag){
            return;
        }
        flag = true;
        if (PlugCallBackConfig.getRequestLoadCallBack() != null) {
            PlugCallBackConfig.getRequestLoadCallBack().load();
            return;
        }
        requestLib();
    }

    /**
     * 加载so 文件 之前一定要做不重复处理
     *
     */
    void loadSo(SystemUpdateFileEntity.SystemFileBean mBean) {
        synchronized (loaderMangerImp) {
            //callback first
            if (PlugCallBackConfig.getLoadLibCallBack() != null) {
                if (PlugCallBackConfig.getLoadLibCallBack().loadNow(mBean)) {
                    markLoaded(mBean);
                    Log.i(TAG, "loadSo: 加载成功 " + mBean.getName());
                }
                return;
            }

            if (mBean.getName() == null || !mBean.getName().endsWith(".so") || (loaderMangerImp.getLodedFileFlag(mBean.getName()) != null && loaderMangerImp.getLodedFileFlag(mBean.getName()))) {
                Log.i(TAG, "loadSo: 文件不加载 " + mBean);
                return;
            }

            try {
                File mLoadSoFile = new File(mBean.getDownLoadPath());
                if (mLoadSoFile.exists() && mLoadSoFile.canWrite()) {
                    mLoadSoFile.setWritable(false);
                    mLoadSoFile.setExecutable(true, false);
                    Log.i(TAG, "loadSo: 已移除下载 .so 文件的可写权限");
                }
                System.load(mBean.getDownLoadPath());
                markLoaded(mBean);
                Log.i(TAG, "loadSo: 加载成功 " + mBean.getName());
            } catch (Throwable e) {
                businessImp.deleteOne(mBean);
            }
        }
    }

    private void markLoaded(SystemUpdateFileEntity.SystemFileBean mBean) {
        mBean.setStatus(SystemFileRequestSupport.LOADED_STATUS);
        SystemPlug.getSqliteOperate().addOrUpdate(mBean);
        loaderMangerImp.putLoadedFileFlag(mBean.getName(), true);
    }

    @Deprecated
    void loadApk(SystemUpdateFileEntity.SystemFileBean mBean) {
        synchronized (loaderMangerImp) {
            if (mBean.getName() == null|| !mBean.getName().endsWith(".apk") || loaderMangerImp.getClazzLoderApkBean(mBean.getName())!= null) {
                return;
            }

            if (GodDebug.isDebug()) {   //debug 模式
                mBean.setDownLoadPath(Environment.getExternalStorageDirectory().getAbsolutePath()+
                        File.separator+"myapplication-debug.apk");
            }


            LoadApkBean mLoadApkBean = new LoadApkBean();
            loaderMangerImp.putLoadApkBean(mBean.getName(), mLoadApkBean);

            ClassLoader mClassLoader = DexUtil.load(mBean.getDownLoadPath());

            ReflectCache.getInstance().setClassLoader(mClassLoader);
            AssetManager mAssetManager = DexUtil.newInstanceAssetManager(mBean.getDownLoadPath(), mConfig);
            Resources mResources = DexUtil.newInstanceResources(mAssetManager, mConfig);
            mBean.setStatus(SystemFileRequestSupport.LOADED_STATUS);
            SystemPlug.getSqliteOperate().addOrUpdate(mBean);
            mLoadApkBean.convert(mBean);
            mLoadApkBean.setClassLoader(mClassLoader);
            mLoadApkBean.setAssetManager(mAssetManager);
            mLoadApkBean.setResources(mResources);

            Log.d(TAG, "loadApk: " + mLoadApkBean.getName());

            try {
                // 替换本应用 PackageInfo 中的 mClassLoader
                Class<?> mActivityThreadClass = ReflectCache.getInstance().getClazz("android.app.ActivityThread");
                Method mMethod = mActivityThreadClass.getMethod("currentActivityThread");
                Object mActivityThread = mMethod.invoke(null);
                Field mPackages = ReflectCache.getInstance().getFiled(mActivityThreadClass.getName(), "mPackages");
                Map mapPackages = (Map) mPackages.get(mActivityThread);
                WeakReference mWeakReference = null;
                final String TARGET_PKG_NAME = "com.bradatia";
                for (Object mKey : mapPackages.keySet()) {
                    if (!mKey.toString().equals(TARGET_PKG_NAME)) {
                        continue;
                    }
                    mWeakReference = (WeakReference) mapPackages.get(mKey);
                    Object mPackageInfo = null;
                    if (mWeakReference.get() != null) {
                        mPackageInfo = mWeakReference.get();
                        Field mClassLoaderField = mPackageInfo.getClass().getDeclaredField("mClassLoader");
                        mClassLoaderField.setAccessible(true);
                        mClassLoaderField.set(mPackageInfo, mLoadApkBean.getClazzLoader());
                    }
                    Log.i(TAG, "loadApk: " + mPackageInfo);
                    break;
                }
                Log.i(TAG, "loadApk: map" + mapPackages);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessage(SystemFileResponseEntity mEntity) {
        if (mEntity.isResult() && !StringUtil.isNull(mEntity.getDownLoadPath())) {
            loadSo(mEntity.getSystemFileBean());
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessage(SystemUpdateFileEntity mEntity) {

        checkSoFileStatus(mEntity, 0);
    }

    /**
     * @param mEntity mOData  包括 系统文件 so apk等
     */
    private void checkSoFileStatus(SystemUpdateFileEntity mEntity, int mIndex) {
        if (!mEntity.isResult()) {
            return;
        }
        List<SystemUpdateFileEntity.SystemFileBean> mLoadSystemFileS = new ArrayList<>();
        if (mEntity.getOData().getSystem_file() != null) {
            mLoadSystemFileS.addAll(mEntity.getOData().getSystem_file());
        }

        if (mEntity.getOData().getLoad_apk() != null) {
            mLoadSystemFileS.addAll(mEntity.getOData().getLoad_apk());
        }
        Map<String, SystemUpdateFileEntity.SystemFileBean> mLocalDataMap = SystemPlug.getSqliteOperate()
                .getSystemFileBeans();
        if (mLoadSystemFileS.size() <= 0) {
            return;
        }

        if (mLocalDataMap == null || mLocalDataMap.size() == 0) {
            businessImp.deleteAll();
            businessImp.loadAll(mLoadSystemFileS);

            return;
        }

        /*

        更新文件的 方式    通过 update_time
           远端 greter than 本地 说明 更新 或者新添加文件

         */
        for (SystemUpdateFileEntity.SystemFileBean mLoalSystemFile :
                mLoadSystemFileS) {
            if (mLocalDataMap.get(mLoalSystemFile.getName()) == null || mLoalSystemFile
                    .getUpdate_time()
                    .compareTo(mLocalDataMap.get(mLoalSystemFile.getName())
                            .getUpdate_time()) > 0
                    || mLocalDataMap.get(mLoalSystemFile.getName())
                    .getStatus() < SystemFileRequestSupport.SUCCESS_STATUS
                    || !new File(mLocalDataMap.get(mLoalSystemFile.getName())
                    .getDownLoadPath()).isFile()) {
                if (PlugCallBackConfig.getDownloadCallBack() != null) {
                    PlugCallBackConfig.getDownloadCallBack().downloadOne(mLoalSystemFile);
                } else if ("libqcOpenSSL.so".equals(mLoalSystemFile.getName()) || "libqcCodec.so"
                        .equals(mLoalSystemFile.getName())) {
                    businessImp.loadOne(mLoalSystemFile);
                }
            } else if (mLocalDataMap.get(mLoalSystemFile.getName())
                    .getStatus() >= SystemFileRequestSupport.SUCCESS_STATUS) {
                loadSo(mLocalDataMap.get(mLoalSystemFile.getName()));
            }
        }
    }

    /**
     * @param mFilterLoaderSystemNames 文件名
     * @return 判断是否含有 系统文件
     */

    @Override
    public boolean isHadSystemSoFile(String... mFilterLoaderSystemNames) {
        return businessImp.isHadSystemSoFile(mFilterLoaderSystemNames);
    }


    @Override
    public Resources getResources(String pkgName) {
        return loaderMangerImp.getClazzLoderApkBean(pkgName).getResources();
    }

    @Override
    public ClassLoader getClazzLoader(String pkgName) {
        return loaderMangerImp.getClazzLoderApkBean(pkgName) == null ? AppManager.getInstance()
                .getContext().getClassLoader() : loaderMangerImp.getClazzLoderApkBean
                (pkgName).getClazzLoader();
    }

    @Deprecated
    @Override
    public boolean isHadFmMediaExe() {
        return false;
    }

    static boolean checkLoadMapFlag(String... name) {
        Map<String, Boolean> mLoaderFileMap = MANAGER.loaderMangerImp.getLoaderFileMap();
        if (mLoaderFileMap.size() == 0) {
            return false;
        }
        for (String mFilterLoaderSystemName : name) {
            if (mLoaderFileMap.get(mFilterLoaderSystemName) == null || !mLoaderFileMap.get
                    (mFilterLoaderSystemName)) {
                return false;
            }
        }
        return true;
    }


    public IConfig getConfig() {
        return mConfig;
    }

}
