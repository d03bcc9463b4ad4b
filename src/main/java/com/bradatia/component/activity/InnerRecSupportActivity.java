/*
 * Lists installed non-system apps whose audio playback may be captured, sorted by the pinyin of
 * their labels. loadData sets up the RecyclerView and adapter, then fills the shared mAppInfoList
 * in one of two ways. If NormalPreferences holds a cached list it is used directly; otherwise a
 * background scan runs behind a loading dialog, and its result is cached and shown. The scan reads
 * an ApplicationInfo method by reflection, after first calling VMRuntime.setHiddenApiExemptions
 * through reflection on versions after P.
 */
package com.bradatia.component.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baselibrary.views.SysAlertDialog;
import com.bradatia.R;
import com.bradatia.component.adapter.AppInfoAdapter;
import com.bradatia.data.model.entity.AppInfo;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.thread.AsyncTask;
import com.bradatia.utils.PinyinUtils;
import com.bradatia.views.SpacesItemDecoration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InnerRecSupportActivity extends TBaseActivity {

    private RecyclerView mRecyclerView;
    private List<AppInfo> mAppInfoList;
    private AppInfoAdapter mAppInfoAdapter;
    private ImageView mBackView;
    private TextView mTitleTv;

    @Override
    public int getContentView() {
        return R.layout.activity_inner_rec_support;
    }

    public void back(View view){
        onBackPressed();
    }

    @Override
    public void initView() {
        // The views bound here are first used in loadData, which sets the title and the back
        // listener.
        super.initView();
        mRecyclerView = findViewById(R.id.rv_app_info);
        mBackView = findViewById(R.id.ab_goback);
        mTitleTv = findViewById(R.id.ab_title);
    }

    @Override
    public void loadData() {
        super.loadData();
        mTitleTv.setText("支持内录应用");
        // initAdapter must run first because it creates mAppInfoList and the adapter that
        // loadAdapterDatas appends to.
        initAdapter();
        loadAdapterDatas();
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        mAppInfoList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAppInfoAdapter = new AppInfoAdapter(mAppInfoList);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(1));
        mRecyclerView.setAdapter(mAppInfoAdapter);
    }

    /**
     * 加载应用列表：优先使用缓存，否则在后台扫描已安装应用
     */
    private void loadAdapterDatas() {
        List<AppInfo> appInfoList = NormalPreferences.getInstance().getAppInfoList();
        // A non-empty cache skips the scan entirely, so the list shown is whatever was cached.
        if (appInfoList.size() > 0){
            mAppInfoList.addAll(appInfoList);
            if (mAppInfoAdapter!=null){
                mAppInfoAdapter.notifyDataSetChanged();
            }
        }else {
            // The dialog is cancelled only in onPostExecute.
            SysAlertDialog.showLoadingDialog(InnerRecSupportActivity.this, "");
            new AsyncTask<Void, Void, List<AppInfo>>() {

                @Override
                protected List<AppInfo> doInBackground(Void... voids) {
                    // getItems builds and returns a new sorted list, which onPostExecute copies
                    // into mAppInfoList on the main thread and then caches.
                    return getItems();
                }

                @Override
                protected void onPostExecute(List<AppInfo> appInfoList) {
                    super.onPostExecute(appInfoList);
                    // The result is cached before it is shown. An empty scan result leaves the
                    // cache empty, so the next visit scans again.
                    NormalPreferences.getInstance().setAppInfoList(appInfoList);
                    mAppInfoList.addAll(appInfoList);
                    if (mAppInfoAdapter!=null){
                        mAppInfoAdapter.notifyDataSetChanged();
                    }
                    SysAlertDialog.cancelLoadingDialog();
                }
            }.execute();
        }
    }
    //指定A-Z排序规则
    class PinYinComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo o1, AppInfo o2) {
            // Case is ignored, so "abc" sorts before "Bcd".
            return o1.getPinyin().compareToIgnoreCase(o2.getPinyin());
        }
    }

    public List<AppInfo> getItems() {
        PackageManager pm = getPackageManager();
        List<AppInfo> items = new ArrayList<>();
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        // Called once on the background thread, before the loop that relies on the reflective
        // lookup.
        showHideMethod();
        for (PackageInfo packageInfo : packageInfos) {
            // 获取到ApplicationInfo
            ApplicationInfo info = packageInfo.applicationInfo;
            boolean audioPlaybackCaptureAllowed = isAudioPlaybackCaptureAllowed(info);
            // 获取到应用名称
            String label = info.loadLabel(pm).toString();
            //定义APP实体bean
            if(audioPlaybackCaptureAllowed && !label.contains(".") && !isSystemApp(packageInfo)){
                AppInfo appinfo = new AppInfo();
                appinfo.setAppName(label);
                appinfo.setPinyin(PinyinUtils.getPinyin(label));
                appinfo.setAppIcon(info.loadIcon(pm));
                appinfo.setAllow(true);
                items.add(appinfo);
            }
        }
        //通过pinyin对集合A-Z 进行排序
       Collections.sort(items, new PinYinComparator());

        return items;
    }
    //判断是否是系统应用
    public  boolean  isSystemApp(PackageInfo pReqPackageInfo) {
        // Tests only the FLAG_SYSTEM bit of the flags mask.
        return (pReqPackageInfo.applicationInfo.flags & ApplicationInfo . FLAG_SYSTEM )  != 0 ;
    }
    /**
     * 返回是否允许捕获此应用程序的音频播放。
     * */
    private boolean isAudioPlaybackCaptureAllowed(ApplicationInfo appInfo) {
        // Any reflection failure, including the method being absent, is printed and treated as not
        // allowed, so that app is left out of the list.
        try {
            Method method = ApplicationInfo.class.getMethod("isAudioPlaybackCaptureAllowed");
            method.setAccessible(true);
            return (Boolean) method.invoke(appInfo);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showHideMethod(){
        // Runs only above API level P. On P and below nothing is done.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            try{
                // Class's own forName and getDeclaredMethod are fetched and invoked reflectively,
                // so the VMRuntime lookups go through those Method objects rather than direct
                // calls.
                Method forName = Class.class.getDeclaredMethod("forName", String.class);
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
                Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
                Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});
                Object sVmRuntime = getRuntime.invoke(null);
                // Passes a one-element String array. Any Throwable is swallowed, so a failure
                // shows up only as isAudioPlaybackCaptureAllowed returning false.
                setHiddenApiExemptions.invoke(sVmRuntime, new Object[]{new String[]{"L"}});
            }catch (Throwable e){
            }
        }
    }
}
