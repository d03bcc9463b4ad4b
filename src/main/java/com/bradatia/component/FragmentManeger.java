/*
 * Static factory methods that build each app fragment and attach its launch arguments. Every call
 * creates a new instance, and any arguments go into a Bundle set through setArguments under fixed
 * string keys such as "isRestart", "url", "entity", "game_id", "sort", "one" and "pos_feimoBean".
 * The keys are plain literals, so code that reads these arguments must use exactly the same
 * spelling. Some factories return the concrete fragment type, while others widen it to Fragment or
 * BaseFragment, so their callers only see the base type. The class keeps no state apart from a log
 * tag.
 */
package com.bradatia.component;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bradatia.component.commander.IExchange;
import com.bradatia.component.fragment.ActivityFragment;
import com.bradatia.component.fragment.AudioFragment;
import com.bradatia.component.fragment.BannerFragment;
import com.bradatia.component.fragment.CSJSplashFragment;
import com.bradatia.component.fragment.CoverFragment;
import com.bradatia.component.fragment.DiscoverFragment;
import com.bradatia.component.fragment.EditorFragment;
import com.bradatia.component.fragment.GDTSplashFragment;
import com.bradatia.component.fragment.GetCoinIntegralFragment;
import com.bradatia.component.fragment.HonorSplashFragment;
import com.bradatia.component.fragment.HuaweiSplashFragment;
import com.bradatia.component.fragment.LaunchFragment;
import com.bradatia.component.fragment.LikeListHorizontalFragment2;
import com.bradatia.component.fragment.LikeVideoFragment;
import com.bradatia.component.fragment.MatchFragment;
import com.bradatia.component.fragment.MatchOrderFragment;
import com.bradatia.component.fragment.MyCloudVideoFragment;
import com.bradatia.component.fragment.MyLocalVideoFragment;
import com.bradatia.component.fragment.MyScreenShotFragment;
import com.bradatia.component.fragment.MyVideoFragment;
import com.bradatia.component.fragment.OppoSplashFragment;
import com.bradatia.component.fragment.PlayerSquareGameFragment;
import com.bradatia.component.fragment.PlayerSquareGameListFragment;
import com.bradatia.component.fragment.RechargeFeimoBeanFragment;
import com.bradatia.component.fragment.Screen2Fragment;
import com.bradatia.component.fragment.ScreenFragment;
import com.bradatia.component.fragment.ScreenRecordFragment;
import com.bradatia.component.fragment.ScreenRecordHwFragment;
import com.bradatia.component.fragment.SearchHistoryFragment;
import com.bradatia.component.fragment.SearchHotFragment;
import com.bradatia.component.fragment.SettingFragment;
import com.bradatia.component.fragment.ShoppingMainFragment;
import com.bradatia.component.fragment.SubtitleFragment;
import com.bradatia.component.fragment.VideoActivityListFragment2;
import com.bradatia.component.fragment.VideoActivityListHorizontalFragment2;
import com.bradatia.component.fragment.VideoApplicationFragment;
import com.bradatia.component.fragment.VideoManagerFragment;
import com.bradatia.component.fragment.VivoSplashFragment;
import com.bradatia.component.fragment.WebPartnerFragment;
import com.bradatia.component.fragment.WelcomeFragment;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.framework.fragment.BaseFragment;

public class FragmentManeger {

    private static final String TAG = "FragmentManeger";

    /**
     * Stores the flag under "isRestart". AppRestartActivity passes true here when it resumes the
     * app from the background.
     */
    public static BannerFragment newBannerFragment(boolean isRestart) {
        BannerFragment adFragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRestart", isRestart);
        adFragment.setArguments(bundle);
        return adFragment;
    }

    /**
     * Takes no arguments. AppRestartActivity shows this fragment when it has no ad fragments, and
     * also while it waits for a banner picture.
     */
    public static LaunchFragment newLaunchFragment(){
        LaunchFragment launchFragment = new LaunchFragment();
        return launchFragment;
    }

    public static WelcomeFragment newWelcomeFragment() {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        return welcomeFragment;
    }

    /**
     * Follows the same "isRestart" Bundle pattern as the banner and splash factories below.
     */
    public static GDTSplashFragment newGDTSplashFragment(boolean isRestart) {
        GDTSplashFragment gdtSplashFragment = new GDTSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRestart", isRestart);
        gdtSplashFragment.setArguments(bundle);
        return gdtSplashFragment;
    }

    /**
     * The IExchange goes through setiMerchant rather than the argument Bundle. The cast is needed
     * because setiMerchant's declared return type is wider than MyCloudVideoFragment. The two
     * factories below work the same way.
     */
    public static MyCloudVideoFragment newMyCloudVideoFragment(IExchange iExchange) {
        MyCloudVideoFragment myCloudVideoFragment = (MyCloudVideoFragment) new MyCloudVideoFragment().setiMerchant(iExchange);
        return myCloudVideoFragment;
    }
    public static MyLocalVideoFragment newMyLocalVideoFragment(IExchange iExchange) {
        MyLocalVideoFragment myLocalVideoFragment = (MyLocalVideoFragment) new MyLocalVideoFragment().setiMerchant(iExchange);
        return myLocalVideoFragment;
    }
    public static MyScreenShotFragment newMyScreenShotFragment(IExchange iExchange) {
        MyScreenShotFragment myScreenShotFragment = (MyScreenShotFragment) new MyScreenShotFragment().setiMerchant(iExchange);
        return myScreenShotFragment;
    }


    public static SearchHistoryFragment newSearchHistoryFragment(){
        SearchHistoryFragment searchHistoryFragment = new SearchHistoryFragment();
        return  searchHistoryFragment;
    }

    public static SearchHotFragment newSearchHotFragment(){
        SearchHotFragment searchHotFragment = new SearchHotFragment();
        return  searchHotFragment;
    }



    public static ScreenRecordFragment newScreenRecordFragment(){
        ScreenRecordFragment screenRecordFragment = new ScreenRecordFragment();
        return screenRecordFragment;
    }

    public static ScreenRecordHwFragment newScreenRecordHwFragment(){
        ScreenRecordHwFragment screenRecordFragment = new ScreenRecordHwFragment();
        return screenRecordFragment;
    }

    public static VideoManagerFragment newVideoMangerFragment(){
        VideoManagerFragment managerFragment = new VideoManagerFragment();
        return managerFragment;
    }

    public static VideoApplicationFragment newVideoApplicationFragment(){
        VideoApplicationFragment videoApplicationFragment = new VideoApplicationFragment();
        return videoApplicationFragment;
    }

    /**
     * Puts the page address under "url". ActivityActivity passes the url it read from its own
     * intent extras.
     */
    public static ActivityFragment newActivityFragment(String url) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DiscoverFragment newDiscoverFragment(){
        DiscoverFragment discoverFragment = new DiscoverFragment();
        return discoverFragment;
    }


    public static SettingFragment newSettingFragment(){
        SettingFragment settingFragment = new SettingFragment();
        return settingFragment;
    }


    public static MatchFragment newMatchFragment(){
        MatchFragment matchFragment = new MatchFragment();
        return matchFragment;
    }

    public static MatchOrderFragment newMatchOrderFragment(){
        MatchOrderFragment matchOrderFragment = new MatchOrderFragment();
        return matchOrderFragment;
    }

    /**
     * This factory and the next three (cover, subtitle, editor) share the single key "entity".
     * putSerializable only compiles because VideoCaptureEntity is Serializable.
     */
    public static AudioFragment newAudioFragment(VideoCaptureEntity captureEntity){
        AudioFragment audioFragment = new AudioFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", captureEntity);
        audioFragment.setArguments(bundle);
        return audioFragment;
    }

    public static CoverFragment newCoverFragment(VideoCaptureEntity captureEntity){
        CoverFragment coverFragment = new CoverFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", captureEntity);
        coverFragment.setArguments(bundle);
        return coverFragment;
    }

    public static SubtitleFragment newSubtitleFragment(VideoCaptureEntity captureEntity){
        SubtitleFragment subtitleFragment = new SubtitleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", captureEntity);
        subtitleFragment.setArguments(bundle);
        return subtitleFragment;
    }

    public static EditorFragment newEditorFragment(VideoCaptureEntity captureEntity){
        EditorFragment editorFragment = new EditorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", captureEntity);
        editorFragment.setArguments(bundle);
        return editorFragment;
    }

    public static ScreenFragment newScreenFragment(){
        ScreenFragment screenFragment = new ScreenFragment();
        return screenFragment;
    }

    /**
     * Unlike the others, this delegates to Screen2Fragment.newInstance, so how the flag is stored
     * is decided there. The result is typed as BaseFragment.
     */
    public static BaseFragment newScreen2Fragment(int flag){
        return Screen2Fragment.newInstance(flag);
    }

    /**
     * The position goes under "pos_feimoBean".
     */
    public static RechargeFeimoBeanFragment newRechargeFeimoBeanFragment(int pos){
        RechargeFeimoBeanFragment rechargeFeimoBeanFragment = new RechargeFeimoBeanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos_feimoBean", pos);
        rechargeFeimoBeanFragment.setArguments(bundle);
        return rechargeFeimoBeanFragment;
    }

    /**
     * This overload writes no "one" key. A reader calling Bundle.getBoolean("one") without a
     * default would therefore get false.
     */
    public static PlayerSquareGameFragment newPlayerSquareGameFragment(String gameId){
        PlayerSquareGameFragment playerSquareGameFragment = new PlayerSquareGameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        playerSquareGameFragment.setArguments(bundle);
        return playerSquareGameFragment;
    }

    /**
     * Same as the overload above, but it also stores the "one" flag next to "game_id".
     */
    public static PlayerSquareGameFragment newPlayerSquareGameFragment(String gameId, boolean one){
        PlayerSquareGameFragment playerSquareGameFragment = new PlayerSquareGameFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("one", one);
        bundle.putString("game_id", gameId);
        playerSquareGameFragment.setArguments(bundle);
        return playerSquareGameFragment;
    }

    /**
     * Stores both "game_id" and "sort" as strings. A null sort is still put under its key.
     */
    public static PlayerSquareGameListFragment newPlayerSquareGameListFragment(String gameId, String sort){
        PlayerSquareGameListFragment playerSquareGameListFragment2 = new PlayerSquareGameListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("sort", sort);
        playerSquareGameListFragment2.setArguments(bundle);
        return playerSquareGameListFragment2;
    }

    /**
     * Adds the "one" flag to the two keys written by the overload above.
     */
    public static PlayerSquareGameListFragment newPlayerSquareGameListFragment(String gameId, String sort, boolean one){
        PlayerSquareGameListFragment playerSquareGameListFragment2 = new PlayerSquareGameListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("sort", sort);
        bundle.putBoolean("one", one);
        playerSquareGameListFragment2.setArguments(bundle);
        return playerSquareGameListFragment2;
    }

    public static VideoActivityListFragment2 newVideoActivityListFragment(){
        VideoActivityListFragment2 fragment2 = new VideoActivityListFragment2();
        return fragment2;
    }

    /**
     * Attaches the caller's Bundle as it is, without adding any keys, so the caller decides which
     * keys are present. The like-list factory below does the same.
     */
    public static VideoActivityListHorizontalFragment2 newVideoActivityHorizontalFragment(Bundle bundle){
        VideoActivityListHorizontalFragment2 fragment = new VideoActivityListHorizontalFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LikeListHorizontalFragment2 newLikeListHorizontalFragment(Bundle bundle){
        LikeListHorizontalFragment2 fragment = new LikeListHorizontalFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These factories return plain Fragment and attach no arguments.
     */
    public static Fragment newLikeVideoFragment() {
        return new LikeVideoFragment();
    }

    public static Fragment newMyVideoFragment() {
        return new MyVideoFragment();
    }

    public static Fragment myLikeVideoFragment() {
        return new MyVideoFragment();
    }


    /**
     * The splash factories below all write only "isRestart". They return Fragment, so callers can
     * hold any of them under one type.
     */
    public static Fragment newCsjFragment(boolean isRestart){
        Fragment fragment = new CSJSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRestart", isRestart);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static Fragment newHuaweiFragment(boolean isRestart){
        Fragment fragment = new HuaweiSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRestart", isRestart);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newHonorFragment(boolean isRestart){
        Fragment fragment = new HonorSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRestart", isRestart);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newVivoFragment(boolean isRestart){
        Fragment fragment = new VivoSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRestart", isRestart);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newOppoFragment(boolean isRestart){
        Fragment fragment = new OppoSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRestart", isRestart);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These three return BaseFragment and set no arguments.
     */
    public static BaseFragment newRecommendFragment(){
        return new WebPartnerFragment();
    }

    public static BaseFragment newShoppingTabFragment(){
        return new ShoppingMainFragment();
    }

    public static BaseFragment GetCoinIntegralFragment(){
        return new GetCoinIntegralFragment();
    }
}
