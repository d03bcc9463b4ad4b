/*
 * Stores app state as key/value entries in three preference stores, and keeps further runtime
 * flags in memory on a single shared instance obtained through getInstance. Objects are turned
 * into JSON with JSONHelper or Gson when saved and parsed back when read; many readers fall back
 * to a fresh object, a DEFAULT constant or null when the entry is empty or does not parse. User
 * identity, login data and search and play history go to UserPreferences, which clearAll wipes
 * together with SettingPreferences. Advertisements, configuration, recording settings and UI flags
 * go to NormalPreferences, which clearAll leaves alone. Each recording toggle reads the stored
 * RecordingSetting, changes one field and writes the whole object back.
 */
package com.bradatia.data.preferences;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briretra.baselibrary.manager.PreferenceManager;
import com.briretra.baselibrary.sp.NormalPreference;
import com.lorrorex.baselib.BaseEntity;
import com.lorrorex.baselib.JSONHelper;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.fragment.WebPartnerFragment;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.entity.AdMarkEntity;
import com.bradatia.data.model.entity.Advertisement;
import com.bradatia.data.model.entity.Associate;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.entity.PermissionEntity;
import com.bradatia.data.model.entity.Update;
import com.bradatia.data.model.entity.VideoImage;
import com.bradatia.data.model.entity.praise.PraiseDetail;
import com.bradatia.data.model.response.AdExternalControlEntity;
import com.bradatia.data.model.response.AdvertisementAdImage204Entity;
import com.bradatia.data.model.response.AdvertisementAdLocation204Entity;
import com.bradatia.data.model.response.AppChannelVerificationEntity;
import com.bradatia.data.model.response.GetNewVIPRechargeInfo;
import com.bradatia.data.model.response.IndexLaunchImageEntity;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.model.response.LaunchImageEntity;
import com.bradatia.data.model.response.MainBottomImageEntity;
import com.bradatia.utils.ArrayHelper;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 实体缓存
 */
public class PreferencesHepler {
    /**
     * Fully qualified runtime class name, so a subclass instance reports its own class rather than
     * this one.
     */
    protected final String action = getClass().getName();
    /**
     * Simple class name used as the log tag by nearly every logging call below.
     */
    protected final String tag = getClass().getSimpleName();
    /*-------------------------------------------------------------------------------------------*/
    private static volatile PreferencesHepler instance;

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls cheap, and the second
     * test inside the lock stops two threads that both saw null from each building an instance.
     * The field is volatile so a thread never sees a reference to a half-constructed object.
     */
    public static PreferencesHepler getInstance() {
        if (instance == null) {
            synchronized (PreferencesHepler.class) {
                if (instance == null) {
                    instance = new PreferencesHepler();
                }
            }
        }
        return instance;
    }

    /*-------------------------------------------------------------------------------------------*/
    /**
     * 用户ID
     */
    public String getMember_id() {
        // Reads the id under the "memberId" key, which saveMember_id and saveLogin both write.
        String member_id = UserPreferences.getInstance().getString("memberId");
        Log.d(tag, "get/member_id=" + member_id);
        // A missing id becomes an empty string, so callers never get null and isLogin can rely on
        // the string check alone.
        return member_id == null ? new String() : member_id;
    }

    public void saveMember_id(String member_id) {
        Log.d(tag, "save/member_id=" + member_id);
        UserPreferences.getInstance().putString("memberId", member_id);
    }

    /**
     * The id is kept under its own key, apart from "memberId", so it can still be read after the
     * current member id has been replaced.
     */
    public void saveLogoutMember_id(String member_id) {
        Log.d(tag, "save/logoutmember_id=" + member_id);
        UserPreferences.getInstance().putString("logoutmemberId", member_id);
    }

    public String getLogoutMember_id() {
        String userId = UserPreferences.getInstance().getString("logoutmemberId");
        Log.d(tag, "get/logoutmember_id=" + userId);
        // Same null-to-empty rule as getMember_id.
        return userId == null ? new String() : userId;
    }

    /*-------------------------------------------------------------------------------------------*/
    /**
     * 上次登录时间
     */
    public long getLastTime() {
        // Defaults to 0 when no time has been saved, so callers cannot tell "never saved" from a
        // stored 0.
        long lastTime = UserPreferences.getInstance().getLong("lastTime", 0);
        Log.d(tag, "get/lastTime=" + lastTime);
        return lastTime;
    }

    public void saveLastTime(long lastTime) {
        Log.d(tag, "save/lastTime=" + lastTime);
        UserPreferences.getInstance().putLong("lastTime", lastTime);
    }
    /*-------------------------------------------------------------------------------------------*/
    /**
     * 是登录状态
     */
    public boolean isLogin() {
        // Login state depends only on the stored member id, not on the stored Member JSON; saving
        // a Member through saveLogin is therefore enough to switch this to true, as long as the
        // Member has an id.
        boolean isLogin = !StringUtil.isNull(getMember_id());
        Log.d(tag, "isLogin=" + isLogin);
        return isLogin;
    }
    /*-------------------------------------------------------------------------------------------*/
    /**
     * 用户基本信息
     */
    public Member getLogin() {
        // A missing or unparsable "login" entry is replaced by a blank Member, so callers always
        // receive an object and never null.
        Member m = JSONHelper.parse(UserPreferences.getInstance().getString("login"), Member.class);
        if (m == null)
            m = new Member();
        Log.d(tag, "get/login=" + m.toJSON());
        return m;
    }

    /**
     * Writes the Member JSON first, then copies its id into "memberId"; that second write is what
     * changes isLogin. Calling m.getId() means a null m fails at this point.
     */
    public void saveLogin(Member m) {
        UserPreferences.getInstance().putString("login", JSONHelper.to(m));
        saveMember_id(m.getId());
        // Only the log line is guarded; an exception from toJSON is printed and the already saved
        // data stays in place.
        try {
            Log.d(tag, "save/login=" + m.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动页
     */
    public void saveLaunchImage(LaunchImageEntity entity) {
        // The entity is serialized with its own toJSON, while reading uses JSONHelper.parse, so
        // the two formats must stay compatible.
        NormalPreferences.getInstance().putString("launchImage", entity.toJSON());
    }

    public LaunchImageEntity getLaunchImage() {
        // Returns whatever JSONHelper.parse gives for the stored string; no empty-object fallback
        // is added here, unlike getLogin.
        return JSONHelper.parse(NormalPreferences.getInstance().getString("launchImage"),
                LaunchImageEntity.class);
    }

    /**
     * 新启动页
     */
    public void saveIndexLaunchImage(IndexLaunchImageEntity entity) {
        // Kept under a separate key from the older launch image, so both entries can exist side by
        // side.
        NormalPreferences.getInstance().putString("indexLaunchImage", entity.toJSON());
    }

    public IndexLaunchImageEntity getIndexLaunchImage() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("indexLaunchImage"),
                IndexLaunchImageEntity.class);
    }

    /**
     * 版本更新信息
     */
    public Update getUpdate() {
        // No fallback: the parsed Update, or whatever the parser returns for a missing entry, is
        // handed straight to the caller.
        Update m = JSONHelper.parse(UserPreferences.getInstance().getString("updateVersion"),
                Update.class);
        Log.d(tag, "get/update=" + m);
        return m;
    }

    public void saveUpdate(Update m) {
        UserPreferences.getInstance().putString("updateVersion", JSONHelper.to(m));
        Log.d(tag, "save/update=" + m);
    }

    /**
     * 打包版本目标
     */
    public void saveBuildTarget() {
        // Writes a fixed target string under the shared BUILD_TARGET_VERSION key; there is no
        // parameter, so each call stores the same value.
        UserPreferences.getInstance().putString(
                Constants_Preferences.BUILD_TARGET_VERSION,
                "LPJJ");
    }

    /**
     * 登录信息
     */
    public Member getDetailNew() {
        // Lookup order is "detailNew", then the "login" entry from saveLogin, then a blank Member,
        // so a user who only went through saveLogin still gets their data here.
        Member m = JSONHelper.parse(UserPreferences.getInstance().getString("detailNew"),
                Member.class);
        if (m == null)
            m = JSONHelper.parse(UserPreferences.getInstance().getString("login"),
                    Member.class);
        if (m == null)
            m = new Member();
        Log.d(tag, "get/detailNew=" + m.toJSON());
        return m;
    }

    public void saveDetailNew(Member m) {
        // Only writes "detailNew"; unlike saveLogin it does not update the member id, so isLogin
        // is not affected.
        UserPreferences.getInstance().putString("detailNew", JSONHelper.to(m));
        try {
            Log.d(tag, "save/detailNew=" + m.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 个人信息
     */
    public Member getUserProfilePersonalInformation() {
        // Same three-step fallback as getDetailNew, "userProfilePersonalInformation" first, then
        // "login", then a blank Member.
        Member member = JSONHelper.parse(
                UserPreferences.getInstance().getString(
                        "userProfilePersonalInformation"), Member.class);
        if (member == null) {
            member = JSONHelper.parse(UserPreferences.getInstance().getString("login"), Member.class);
        }
        if (member == null) {
            member = new Member();
        }
        try {
            Log.d(tag, "get/userProfilePersonalInformation=" + member.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return member;
    }

    public void saveUserProfilePersonalInformation(Member member) {
        // Stores only this key; neither the login entry nor the member id change.
        UserPreferences.getInstance().putString("userProfilePersonalInformation", JSONHelper.to(member));
    }

    /**
     * 搜索历史
     */
    public List<String> getSearchHistory() {
        // History is kept as one string that ArrayHelper converts to and from a list; an absent or
        // unconvertible value becomes an empty list.
        List<String> m = ArrayHelper.array2List(UserPreferences.getInstance().getString("historySearch"));
        if (m == null)
            m = new ArrayList<>();
        Log.d(tag, "get/history=" + m);
        return m;
    }

    /**
     * The only way to empty the history, because saveSearchHistory ignores an empty list.
     */
    public void removeSearchHistory() {
        UserPreferences.getInstance().remove("historySearch");
        Log.d(tag, "remove/history");
    }

    /**
     * Null or empty input returns without writing, so the stored history is left as it was rather
     * than cleared.
     */
    public void saveSearchHistory(List<String> history) {
        if (history == null || history.size() <= 0)
            return;
        Log.d(tag, "save/history=" + history);
        String array = ArrayHelper.list2Array(history);
        UserPreferences.getInstance().putString("historySearch", array);
    }

    /**
     * Copies the stored history into a new list, skips null input and any term already present
     * (exact equals match), and appends the new term at the end. Example: stored [a, b] with add
     * "b" changes nothing; add "c" saves [a, b, c].
     */
    public void addSearchHistory(String add) {
        List<String> history = new ArrayList<>();
        history.addAll(getSearchHistory());
        if (add == null)
            return;
        for (String s : history)
            if (s.equals(add))
                return;
        Log.d(tag, "add/history=" + add);
        history.add(add);
        saveSearchHistory(history);
    }

    /**
     * 最近播放
     */
    public List<VideoImage> getHistoryVideoList() {
        String playHistory = UserPreferences.getInstance().getString("historyVideoList");
        // Gson needs a TypeToken to rebuild a generic List<VideoImage>; a plain class literal
        // would lose the element type.
        List<VideoImage> m = JSONHelper.GSON.fromJson(playHistory, new TypeToken<List<VideoImage>>() {
        }.getType());
        // A missing entry gives an empty list, so add methods can append without a null check.
        if (m == null)
            m = new ArrayList<>();
        Log.d(tag, "get/history=" + m);
        return m;
    }

    public void removeHistoryVideoList() {
        UserPreferences.getInstance().remove("historyVideoList");
    }

    /**
     * As with search history, an empty list is not written; use removeHistoryVideoList to clear
     * the entry.
     */
    public void saveHistoryVideoList(List<VideoImage> historyVideoList) {
        if (historyVideoList == null || historyVideoList.size() <= 0)
            return;
        String array = JSONHelper.to(historyVideoList);
        UserPreferences.getInstance().putString("historyVideoList", array);
    }


    /**
     * Duplicates are detected by video id rather than object equality, so a second VideoImage with
     * the same id is dropped even if its other fields differ. New entries go to the end of the
     * list.
     */
    public void addHistoryVideoList(VideoImage add) {
        List<VideoImage> historyVideoList = getHistoryVideoList();
        if (historyVideoList == null)
            historyVideoList = new ArrayList<>();
        if (add == null)
            return;
        boolean isNotAdd = true;
        // The loop does not stop at the first match; it only clears the flag, so one match
        // anywhere is enough to block the add.
        for (VideoImage s : historyVideoList)
            if (s.getVideo_id().equals(add.getVideo_id())) {
                isNotAdd = false;
            }
        if (isNotAdd) {
            historyVideoList.add(add);
            saveHistoryVideoList(historyVideoList);
        }

    }

    /**
     * 智能联想
     */
    public void saveAssociate201List(List<Associate> add) {
        // Merges rather than replaces: entries already stored are appended after the caller's
        // entries, and the combined list is written back. The caller's list object is extended in
        // place by addAll. Null or empty input writes nothing.
        if (add != null && add.size() > 0) {
            String playHistory = UserPreferences.getInstance().getString("associate201");
            List<Associate> historyVideoList = JSONHelper.GSON.fromJson(playHistory, new TypeToken<List<Associate>>() {
            }.getType());

            if (historyVideoList != null && historyVideoList.size() > 0) {
                // Order after merging is new entries first, then stored ones; for example new [x]
                // and stored [a, b] are saved as [x, a, b].
                add.addAll(historyVideoList);
            }

            String array = JSONHelper.to(add);
            UserPreferences.getInstance().putString("associate201", array);
            Log.d(tag, "save/associate=" + array);
        }
    }

    /**
     * Entries are compared by id; an id already present leaves storage unchanged.
     */
    public void addAssociate201List(Associate add) {
        List<Associate> historyVideoList = getAssociate201List();
        if (historyVideoList == null)
            historyVideoList = new ArrayList<>();
        if (add == null)
            return;
        boolean isNotAdd = true;
        for (Associate s : historyVideoList)
            if (s.getId().equals(add.getId())) {
                isNotAdd = false;
            }
        if (isNotAdd) {
            historyVideoList.add(add);
            // The stored entry is removed before saving because saveAssociate201List merges with
            // whatever is stored; without this step the full list would be appended to itself and
            // every entry would be doubled.
            removeAssociate201List();
            saveAssociate201List(historyVideoList);
        }

    }

    public List<Associate> getAssociate201List() {
        String playHistory = UserPreferences.getInstance().getString("associate201");
        // Same TypeToken read as the history lists, falling back to an empty list when nothing
        // parses.
        List<Associate> m = JSONHelper.GSON.fromJson(playHistory, new TypeToken<List<Associate>>() {
        }.getType());
        if (m == null)
            m = new ArrayList<>();
        Log.d(tag, "get/associate=" + m);
        return m;
    }

    public void removeAssociate201List() {
        UserPreferences.getInstance().remove("associate201");
    }

    /**
     * 用户关注的圈子
     */
    public void saveGroupIds(List<String> groupIds) {
        // Null or empty input leaves the stored ids untouched.
        if (groupIds == null || groupIds.size() <= 0)
            return;
        String array = JSONHelper.to(groupIds);
        UserPreferences.getInstance().putString("groupIds", array);
        try {
            Log.d(tag, "save/groupIds=" + array);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<String> getGroupIds() {
        String playHistory = UserPreferences.getInstance().getString("groupIds");
        // Parsed from the JSON array written by saveGroupIds; a missing entry yields an empty
        // list.
        List<String> m = JSONHelper.GSON.fromJson(playHistory, new TypeToken<List<String>>() {
        }.getType());
        if (m == null)
            m = new ArrayList<>();
        try {
            Log.d(tag, "get/groupIds=" + playHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * Reads the same "groupIds" JSON as getGroupIds but hands the list to ArrayHelper.list2Array,
     * giving the single-string form used for search history instead of a list. There is no
     * empty-list fallback before the conversion.
     */
    public String getGroupIds2() {
        String playHistory = UserPreferences.getInstance().getString("groupIds");
        List<String> m = JSONHelper.GSON.fromJson(playHistory, new TypeToken<List<String>>() {
        }.getType());

        String array = ArrayHelper.list2Array(m);

        try {
            Log.d(tag, "get/groupIds=" + array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * 用户关注的视频
     */
    public void saveVideoIds(List<String> videoIds) {
        // Unlike the group ids, video ids are kept in NormalPreferences, so clearAll does not
        // remove them.
        if (videoIds == null || videoIds.size() <= 0)
            return;
        String array = JSONHelper.to(videoIds);
        NormalPreferences.getInstance().putString("videoIds", array);
        try {
            Log.d(tag, "save/videoIds=" + array);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<String> getVideoIds() {
        String playHistory = NormalPreferences.getInstance().getString("videoIds");
        // No fallback is applied, so callers get whatever the parse yields for a missing entry,
        // possibly null, unlike getGroupIds which always returns a list.
        List<String> m = JSONHelper.GSON.fromJson(playHistory, new TypeToken<List<String>>() {
        }.getType());
        try {
            Log.d(tag, "get/videoIds=" + playHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * 保存视频id的过期时间
     */
    public void saveVideoIdsTime() {
        // Stores the current wall-clock time in milliseconds; canVideoIdsTime later measures how
        // long ago this was.
        long currentTimeMillis = System.currentTimeMillis();
        NormalPreferences.getInstance().putLong("videoIdsTime", currentTimeMillis);
    }

    /**
     * 重置视频id的过期时间
     */
    public void resetVideoIdsTime() {
        // Setting the stamp to 0 makes canVideoIdsTime measure from the epoch, so the next check
        // returns true.
        NormalPreferences.getInstance().putLong("videoIdsTime", 0);
    }

    /**
     * 是否可以刷新视频id的时间
     */
    public boolean canVideoIdsTime() {
        // Uses the value under "videoIdsTime" written by saveVideoIdsTime or resetVideoIdsTime.
        long oldTime = NormalPreferences.getInstance().getLong("videoIdsTime");
        Date old = new Date(oldTime);
        long currentTimeMillis = System.currentTimeMillis();
        Date now = new Date(currentTimeMillis);
        long diff = now.getTime() - old.getTime();
        // Integer division gives whole days elapsed. Example: 4 days ago is 345,600,000 ms /
        // 86,400,000 = 4, which passes the test; 3.9 days truncates to 3 and does not.
        long day = diff / (24 * 60 * 60 * 1000);

        Log.d(tag, "oldDate=" + old.toString());
        Log.d(tag, "nowDate=" + now.toString());
        Log.d(tag, "day=" + day);
        // Strictly greater than 3, so refreshing is allowed only after at least four full days
        // have passed.
        return day > 3;
    }

    /**
     * 广告原位
     */
    public void saveAdNew(List<Ad> a, int adId) {
        // Sorts ads by location id: locations 2, 3 and 4 are each stored as one JSON string, every
        // other location is gathered into a string set. When the list is null or empty, the adId
        // parameter chooses which stored entry to delete.
        Log.d(tag, "saveAd: entity=" + a);
        if (a != null && a.size() > 0) {
            Set<String> ads = null;
            // Each ad at location 2, 3 or 4 overwrites that location's single key, so if the list
            // holds two ads for location 3 only the later one is kept.
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).getAd_location_id() == 2 || a.get(i).getAd_location_id() == 3 || a.get(i).getAd_location_id() == 4) {
                    Ad d = a.get(i);
                    if (d != null) {
                        String json = JSONHelper.to(d);
                        if (d.getAd_location_id() == 2) {
                            NormalPreferences.getInstance().putString("ad_2", json);
                        } else if (d.getAd_location_id() == 3) {
                            NormalPreferences.getInstance().putString("ad_3", json);
                        } else if (d.getAd_location_id() == 4) {
                            NormalPreferences.getInstance().putString("ad_4", json);
                        }
                    }
                } else {
                    Ad d = a.get(i);
                    if (d != null) {
                        if (ads == null){
                            ads = new HashSet<>();
                        }
                        // Ads are added to one shared set whatever their individual location, and
                        // a HashSet drops ads whose JSON is identical.
                        ads.add(JSONHelper.to(d));
                        // The set is written only while handling the last element of the list,
                        // under the key picked from that last element's location. Example: [loc 13
                        // A, loc 13 B] stores {A, B} under "ad_13"; location ids outside 13, 14,
                        // 15, 24, 25 and 27 are not written at all.
                        if(i>=a.size()-1){
                            if (d.getAd_location_id() == 13) {
                                NormalPreferences.getInstance().putStringSet("ad_13", ads);
                            } else if (d.getAd_location_id() == 14) {
                                NormalPreferences.getInstance().putStringSet("ad_14", ads);
                            } else if (d.getAd_location_id() == 15) {
                                NormalPreferences.getInstance().putStringSet("ad_15", ads);
                            } else if (d.getAd_location_id() == 25) {
                                NormalPreferences.getInstance().putStringSet("ad_25", ads);
                            } else if (d.getAd_location_id() == 24) {
                                NormalPreferences.getInstance().putStringSet("ad_24", ads);
                            }

                            if(d.getAd_location_id()==27){
                                NormalPreferences.getInstance().putStringSet("ad_27", ads);
                            }
                        }
                    }
                }
            }

        } else {
            // Empty input works as a clear request for one location; an adId that matches no
            // branch removes nothing.
            if (adId == 2) {
                NormalPreferences.getInstance().remove("ad_2");
            } else if (adId == 3) {
                NormalPreferences.getInstance().remove("ad_3");
            } else if (adId == 4) {
                NormalPreferences.getInstance().remove("ad_4");
            } else if (adId == 13) {
                NormalPreferences.getInstance().remove("ad_13");
            } else if (adId == 14) {
                NormalPreferences.getInstance().remove("ad_14");
            } else if (adId == 15) {
                NormalPreferences.getInstance().remove("ad_15");
            } else if (adId == 25) {
                NormalPreferences.getInstance().remove("ad_25");
            } else if (adId == 24) {
                NormalPreferences.getInstance().remove("ad_24");
                // Location 24 also has its counter in AdvertisementManager cleared, so no stale
                // count is kept once its ads are gone.
                AdvertisementManager.clearAd24Point();
            }else if(adId==27){
                NormalPreferences.getInstance().remove("ad_27");
            }

        }
    }


    /**
     * 获取广告原位
     */
    public Ad getAd_2() {
        // Single-ad locations are returned as parsed from JSON with no default object; a missing
        // key gives the parser's result for an absent string.
        return JSONHelper.parse(NormalPreferences.getInstance().getString("ad_2"), Ad.class);
    }

    public Ad getAd_3() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("ad_3"), Ad.class);
    }

    public Ad getAd_4() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("ad_4"), Ad.class);
    }

    public List<Ad> getAd_13() {
        // Returns null when the set was never saved or was removed, so callers must separate "no
        // entry" from an empty list.
        Set<String> ad_13 = NormalPreferences.getInstance().getStringSet("ad_13");
        if(ad_13 !=null){
            List<Ad> ads = new ArrayList<>();
            // Order follows the stored set's iteration, not the order of the list passed to
            // saveAdNew.
            for (String s : ad_13) {
                ads.add(JSONHelper.parse(s, Ad.class));
            }
            return ads;
        }

        return null;
    }

    public List<Ad> getAd_14() {
        Set<String> ad_14 = NormalPreferences.getInstance().getStringSet("ad_14");
        if(ad_14 !=null){
            List<Ad> ads = new ArrayList<>();
            for (String s : ad_14) {
                ads.add(JSONHelper.parse(s, Ad.class));
            }
            return ads;
        }

        return null;
    }

    public List<Ad> getAd_15() {
        Set<String> ad_15 = NormalPreferences.getInstance().getStringSet("ad_15");
        if(ad_15 !=null){
            List<Ad> ads = new ArrayList<>();
            for (String s : ad_15) {
                ads.add(JSONHelper.parse(s, Ad.class));
            }
            return ads;
        }

        return null;
    }

    public List<Ad> getAd_25() {
        Set<String> ad_25 = NormalPreferences.getInstance().getStringSet("ad_25");
        if(ad_25 !=null){
            List<Ad> ads = new ArrayList<>();
            for (String s : ad_25) {
                ads.add(JSONHelper.parse(s, Ad.class));
            }
            return ads;
        }

        return null;
    }

    public List<Ad> getAd_27() {
        Set<String> ad_27 = NormalPreferences.getInstance().getStringSet("ad_27");
        if(ad_27 !=null){
            List<Ad> ads = new ArrayList<>();
            for (String s : ad_27) {
                ads.add(JSONHelper.parse(s, Ad.class));
            }
            return ads;
        }

        return null;
    }

    public List<Ad> getAd_24() {
        Set<String> ad_24 = NormalPreferences.getInstance().getStringSet("ad_24");
        if(ad_24 !=null){
            List<Ad> ads = new ArrayList<>();
            for (String s : ad_24) {
                ads.add(JSONHelper.parse(s, Ad.class));
            }
            return ads;
        }

        return null;
    }

    /*-------------------------------------------------------------------------------------------*/


    /**
     * 广告:广告地点
     */
    public void saveAdvertisements(AdvertisementAdLocation204Entity m) {
        // Stores only the data list, not the wrapper; a null entity or empty data leaves the
        // previous value untouched.
        if (m != null && m.getData() != null && m.getData().size() > 0) {
            String json = JSONHelper.to(m.getData());
            NormalPreferences.getInstance()
                    .putString("advertisementAdLocation204", json);
        }
    }

    /*-------------------------------------------------------------------------------------------*/

    /**
     * 广告原位:ad_location_id=1
     */
    public Advertisement getAdvertisement_1() {
        // Advertisement entries are written by saveAdvertisement under "advertisement_" plus the
        // location id; this and the getters below read them back without a default.
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_1"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=2
     */
    public Advertisement getAdvertisement_2() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_2"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=3
     */
    public Advertisement getAdvertisement_3() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_3"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=4
     */
    public Advertisement getAdvertisement_4() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_4"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=5
     */
    public Advertisement getAdvertisement_5() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_5"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=6
     */
    public Advertisement getAdvertisement_6() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_6"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=7
     */
    public Advertisement getAdvertisement_7() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_7"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=8
     */
    public Advertisement getAdvertisement_8() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_8"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=9
     */
    public Advertisement getAdvertisement_9() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_9"),
                Advertisement.class);
    }

    /**
     * 广告原位:ad_location_id=10
     */
    public Advertisement getAdvertisement_10() {
        return JSONHelper.parse(NormalPreferences.getInstance().getString("advertisement_10"),
                Advertisement.class);
    }

    /*-------------------------------------------------------------------------------------------*/

    /**
     * 广告:广告详情
     */
    public void saveAdvertisement(AdvertisementAdImage204Entity d) {
        // Saves only the first element of data and only when the response reports success. Its
        // change time is copied from the wrapper before serializing, so the stored JSON carries
        // it. Location ids outside 1 to 10 are not stored.
        if (d != null && d.isResult() && d.getData() != null && d.getData().size() > 0) {
            Advertisement entity = d.getData().get(0);
            entity.setChangetime(d.getChangetime());

            String json = JSONHelper.to(entity);
            if (entity.getAd_location_id() == 1) {
                NormalPreferences.getInstance().putString("advertisement_1", json);
            } else if (entity.getAd_location_id() == 2) {
                NormalPreferences.getInstance().putString("advertisement_2", json);
            } else if (entity.getAd_location_id() == 3) {
                NormalPreferences.getInstance().putString("advertisement_3", json);
            } else if (entity.getAd_location_id() == 4) {
                NormalPreferences.getInstance().putString("advertisement_4", json);
            } else if (entity.getAd_location_id() == 5) {
                NormalPreferences.getInstance().putString("advertisement_5", json);
            } else if (entity.getAd_location_id() == 6) {
                NormalPreferences.getInstance().putString("advertisement_6", json);
            } else if (entity.getAd_location_id() == 7) {
                NormalPreferences.getInstance().putString("advertisement_7", json);
            } else if (entity.getAd_location_id() == 8) {
                NormalPreferences.getInstance().putString("advertisement_8", json);
            } else if (entity.getAd_location_id() == 9) {
                NormalPreferences.getInstance().putString("advertisement_9", json);
            } else if (entity.getAd_location_id() == 10) {
                NormalPreferences.getInstance().putString("advertisement_10", json);
            }
        }
    }


    /**
     * 初始化设置
     */
    public InitializeLpdsEntity getInitializationSetting() {
        // An empty entry or an unparsable one both return the shared DEFAULT constant, so callers
        // always get an object.
        String json = NormalPreferences.getInstance().getString("initializationSetting");
        if (StringUtil.isNull(json))
            return InitializeLpdsEntity.DEFAULT;
        InitializeLpdsEntity setting = JSONHelper.parse(json, InitializeLpdsEntity.class);
        if (setting == null)
            return InitializeLpdsEntity.DEFAULT;
        return setting;
    }

    public void saveInitializationSetting(InitializeLpdsEntity d) {
        Log.d(tag, "saveInitializationSetting: entity=" + d);
        // Only successful responses with data are stored. Saving also applies two flags straight
        // away: the dubbing entry switch in PreferenceManager and the stored SDK-init flag, each
        // true only when the server value equals 1.
        if (d != null && d.isResult() && d.getData() != null) {
            String json = JSONHelper.to(d);
            NormalPreferences.getInstance().putString("initializationSetting", json);

            Log.d(tag, "saveInitializationSetting: setting=" + d);
            PreferenceManager.getInstance().setShowPeiYin(d.getData().getVoiceover_entrance() == 1);// 1=开启
            // Any server value other than 1, for example 0 or 2, stores false and canCsjSdkInit
            // then reports false.
            setCsjSdkInit(d.getData().getCsj_init()==1);
        }

    }

    /**
     * 外部消息配置
     */
    public void saveExternalMessageconfiguration(AdExternalControlEntity entity) {
        Log.d(tag, "saveExternalMessageconfiguration: entity=" + entity);
        // Unsuccessful responses are ignored, leaving the previous configuration in place.
        if (entity != null && entity.isResult()) {
            String json = JSONHelper.to(entity);
            NormalPreferences.getInstance().putString("adexternalMessageconfiguration", json);

            Log.d(tag, "saveExternalMessageconfiguration: setting=" + entity);
        }
    }

    public AdExternalControlEntity getExternalMessageconfiguration() {
        String json = NormalPreferences.getInstance().getString("adexternalMessageconfiguration");
        // Unlike the initialization setting there is no default constant; a missing or unparsable
        // entry gives null.
        if (StringUtil.isNull(json))
            return null;
        AdExternalControlEntity setting = JSONHelper.parse(json, AdExternalControlEntity.class);
        if (setting == null)
            return null;
        Log.d(tag, "getInitializationSetting: entity=" + setting);
        return setting;
    }
    /*-------------------------------------------------------------------------------------------*/

    /**
     * 录屏设置
     */
    public RecordingSetting getRecordingSetting() {
        // Falls back to RecordingSetting.DEFAULT when the entry is empty or fails to parse; every
        // recording setter below starts from this object.
        String json = NormalPreferences.getInstance().getString("recordingSetting");
        if (StringUtil.isNull(json))
            return RecordingSetting.DEFAULT;
        RecordingSetting setting = JSONHelper.parse(json, RecordingSetting.class);
        if (setting == null)
            return RecordingSetting.DEFAULT;
        if (GodDebug.isDebug())
            Log.d(tag, "getRecordingSetting: entity=" + setting);
        NormalPreferences.getInstance().getInt("change_setting_defualt_px2", -1);

        return setting;
    }

    /**
     * A null setting is ignored; otherwise the whole object replaces the stored JSON.
     */
    public void saveRecordingSetting(RecordingSetting d) {
        Log.d(tag, "saveRecordingSetting: entity=" + d);
        if (d != null) {
            String json = JSONHelper.to(d);
            NormalPreferences.getInstance().putString("recordingSetting", json);
        }

    }

    public void setOpenglModeVis(boolean openFlag) {
        NormalPreferences.getInstance().putBoolean("opengl_vis", openFlag);
    }

    public boolean getOpenglModeVis() {
        // Stored separately from RecordingSetting and defaults to false.
        return NormalPreferences.getInstance().getBoolean("opengl_vis", false);
    }

    /**
     * 录屏自动旋转
     */
    public void saveRecordingSettingOpengl(boolean enable) {
        // Read-modify-write: loads the full setting, changes one field, and saves everything back.
        // This and the setters that follow rely on getRecordingSetting always returning an object.
        RecordingSetting setting = getRecordingSetting();
        setting.setAuto_oritation(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 录制开始关闭浮窗
     */
    public void saveRecordingCloseFloatView(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setRecordingFloatViewClose(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 录屏去噪
     */
    public void saveRecordDenoise(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setDenoise(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 录制
     */
    public void saveRecordActivityModel(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        // Stored as 1 for enabled and 2 for disabled rather than as a boolean.
        setting.setRecordActivityModel(enable ? 1 : 2);
        saveRecordingSetting(setting);
    }

    /**
     * 录制
     */
    public void saveRecordCompletedFlaotOpen(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setCompletedFloatOpen(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 录屏声音开关
     */
    public void saveRecordingSettingSoundRecording(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setSoundRecording(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 摇一摇录制开关
     */
    public void saveRecordingSettingShakeRecording(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setShakeRecording(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 悬浮窗参数
     */
    public void saveRecordingSettingFloatingWindiws(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setFloatingWindiws(enable);
        saveRecordingSetting(setting);
        // The event is posted after the setting is saved, so listeners that read the setting get
        // the new value.
        EventManager.postSetFloatWindowEvent(enable);
    }

    /**
     * 游戏层扫描
     */
    public void saveRecordingSettingGameScan(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setGameScan(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 主播模式
     */
    public void saveRecordingSettingAnchorModel(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setAnchorModel(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 已录视频跳转
     */
    public void saveRecordingSettingRecordedJump(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setRecordedJump(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 一直保持录制模式
     */
    public void saveRecordingSettingKeepRecording(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.setKeepRecording(enable);
        saveRecordingSetting(setting);
    }

    /**
     * 视频画质
     */
    public void saveRecordingSettingQuality(String quality) {
        RecordingSetting setting = getRecordingSetting();
        setting.setQuality(quality);
        saveRecordingSetting(setting);
    }

    /**
     * 画质（自定义）-屏幕设置-码率
     */
    public void saveCustomSettingBitrate(int bitrate) {
        RecordingSetting setting = getRecordingSetting();
        setting.setCustomBitrate(bitrate);
        saveRecordingSetting(setting);
    }

    /**
     * 画质（自定义）-屏幕设置-帧率
     */
    public void saveCustomSettingFps(int fps) {
        RecordingSetting setting = getRecordingSetting();
        setting.setCustomFps(fps);
        saveRecordingSetting(setting);
    }

    /**
     * 自定义-横竖屏录制
     */
    public void saveRecordingSettingLandscape(boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        // Encoded as 1 for true and 2 for false, the same scheme as the activity model.
        if (enable) {
            setting.setLandscape(1);
        } else {
            setting.setLandscape(2);
        }
        saveRecordingSetting(setting);
    }

    /*-------------------------------------------------------------------------------------------*/

    /**
     * 接口缓存
     */
    public void saveRequest(String tag, Map<String, Object> map, String json) {
        // Hands off to RequestPreferences, which stores the response under the tag together with
        // the request parameters; getRequest must receive the same tag and map to find it.
        RequestPreferences.getInstance().save(tag, map, json);
    }

    public String getRequest(String tag, Map<String, Object> map) {
        return RequestPreferences.getInstance().get(tag, map);
    }

    /*-------------------------------------------------------------------------------------------*/

    /**
     * 清除本地数据
     */
    public boolean clearAll() {
        // Wipes UserPreferences and SettingPreferences only; everything in NormalPreferences (ads,
        // configuration, recording settings, UI flags) and the in-memory fields of this instance
        // survive. The return value is always true.
        UserPreferences.getInstance().clear();
        SettingPreferences.getInstance().clear();
        return true;
    }


    /*-------------------------------------------------------------------------------------------*/

    /**
     * 权限提醒弹窗
     */
    public PermissionEntity getPermissionEntity() {
        // An empty entry yields a fresh PermissionEntity; otherwise Gson parses it, and a parse
        // failure is not caught here.
        String entity = NormalPreferences.getInstance().getString("power_permission");
        if (StringUtil.isNull(entity))
            return new PermissionEntity();
        else
            return new Gson().fromJson(entity, PermissionEntity.class);
    }

    /**
     * A null entity is ignored, so there is no way to clear the entry through this method.
     */
    public void savePermissionEntity(PermissionEntity entity) {
        if (entity != null)
            NormalPreferences.getInstance().putString("power_permission",
                    new Gson().toJson(entity));
    }

    /**
     * 主界面底部切换图标、动画的获取、保存
     */
    public void saveMainBottomImageEntity(MainBottomImageEntity entity) {
        if (entity != null) {
            NormalPreferences.getInstance().putString("main_bottom_image",
                    new Gson().toJson(entity));
        }
    }

    public MainBottomImageEntity getMainBottomImageEntity() {
        String entity = NormalPreferences.getInstance().getString("main_bottom_image");

        // Empty storage yields a blank entity, so callers never get null from this getter.
        if (StringUtil.isNull(entity)) {
            Log.i("checkMainBottom", "getMainBottomImageEntity: 为空 ");
            return new MainBottomImageEntity();
        } else {
            Log.i("checkMainBottom", "getMainBottomImageEntity: 不为空 ");
            return new Gson().fromJson(entity, MainBottomImageEntity.class);
        }
    }

    /**
     * 广告计数器
     */
    public AdMarkEntity getAdMarkEntity(String key) {
        // The key is chosen by the caller, so each counter can live under its own name; an empty
        // entry yields a blank counter.
        String entity = NormalPreferences.getInstance().getString(key);
        if (StringUtil.isNull(entity))
            return new AdMarkEntity();
        else
            return new Gson().fromJson(entity, AdMarkEntity.class);
    }

    /**
     * Writes unconditionally; a null entity is serialized by Gson as well.
     */
    public void setAdMarkEntity(String key, AdMarkEntity entity) {
        NormalPreferences.getInstance().putString(key,
                new Gson().toJson(entity));
    }

    /**
     * 包渠道验证状态
     */
    public AppChannelVerificationEntity getAppChannelVerificationEntity() {
        String entity = null;
        try {
            entity = NormalPreferences.getInstance().getString("AppChannelVerificationEntity");
            // Any exception while reading or parsing is caught and turned into null.
            return new Gson().fromJson(entity, AppChannelVerificationEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Accepts any BaseEntity and stores it under the key that getAppChannelVerificationEntity
     * parses as AppChannelVerificationEntity, so the saved object must carry compatible fields.
     */
    public void saveAppChannelVerVerification(BaseEntity entity) {
        try {
            NormalPreferences.getInstance().putString("AppChannelVerificationEntity",
                    new Gson().toJson(entity));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 火山合作商
     */
    public WebPartnerFragment.Entity[] getCacheHuoShu() {
        // Entries are stored as one JSON array covering every member; an empty entry returns null
        // rather than an empty array.
        String json = NormalPreferences.getInstance().getString("huoshukey");
        Log.i("partnerUserId", "partnerUserId: 取出来的json：" + json);
        if (StringUtil.isNull(json)) {
            return null;
        } else {
            return new Gson().fromJson(json, WebPartnerFragment.Entity[].class);
        }
    }

    /** userid+是否绑定+当前id */
    public void saveCacheHuoShu(String memberId, WebPartnerFragment.Entity entity) {
        // Upserts by member id: an existing entry for memberId has its bind flag and other id
        // overwritten in place; otherwise the given entity is stamped with memberId and appended.
        // Example: stored [m1] saving m2 writes [m1, m2]; saving m1 again still writes one m1
        // entry.
        WebPartnerFragment.Entity[] entities = getCacheHuoShu();
        boolean hasContains = false;
        if (entities != null) {
            for (WebPartnerFragment.Entity en : entities) {
                if (en.memberId.equals(memberId)) {
                    en.is_bind = entity.is_bind;
                    en.otherId = entity.otherId;
                    en.memberId = memberId;
                    hasContains = true;
                    break;
                }
            }
            if (!hasContains) {
                // Arrays have a fixed length, so appending means copying into an array one slot
                // longer and placing the new entity in the last slot.
                WebPartnerFragment.Entity[] newentities = new WebPartnerFragment.Entity[entities.length + 1];
                System.arraycopy(entities, 0, newentities, 0, entities.length);
                entity.memberId = memberId;
                newentities[entities.length] = entity;
                entities = newentities;
            }
        } else {
            // With nothing stored the array starts with this single entity.
            entities = new WebPartnerFragment.Entity[1];
            entity.memberId = memberId;
            entities[0] = entity;
        }
        // The whole array is rewritten each time, including entries for other members.
        String json = new Gson().toJson(entities);
        Log.i("partnerUserId", "partnerUserId: 存起来的json：" + json);
        NormalPreferences.getInstance().putString("huoshukey", json);
    }

    public WebPartnerFragment.Entity getCacheHuoShuByID(String memberId) {

        // Linear search over the stored array; returns null when no entry's member id equals
        // memberId.
        WebPartnerFragment.Entity[] entities = getCacheHuoShu();
        if (entities != null && entities.length != 0) {
            for (WebPartnerFragment.Entity en : entities) {

                if (en.memberId.equals(memberId)) {
                    return en;
                }
            }
        }
        return null;
    }

    /**
     * 主界面：功能按钮，是否显示设置
     */
    public void saveMenuVisibilityBean(MainBottomImageEntity.DataBean.MenuVisibilityBean menuVisibilityBean) {
        if (menuVisibilityBean != null) {
            NormalPreferences.getInstance().putString("main_menu_visible",
                    new Gson().toJson(menuVisibilityBean));
        }
    }

    /**
     * 主界面：功能按钮，是否显示设置
     */
    public MainBottomImageEntity.DataBean.MenuVisibilityBean getMenuVisibilityBean() {
        String entity = NormalPreferences.getInstance().getString("main_menu_visible");

        // Empty storage returns a blank bean instead of null.
        if (StringUtil.isNull(entity)) {
            Log.i("checkMainBottom", "getMainBottomImageEntity: 为空 ");
            return new MainBottomImageEntity.DataBean.MenuVisibilityBean();
        } else {
            Log.i("checkMainBottom", "getMainBottomImageEntity: 不为空 ");
            return new Gson().fromJson(entity, MainBottomImageEntity.DataBean.MenuVisibilityBean.class);
        }
    }

    /**
     * 主界面：TabCorner
     */
    public MainBottomImageEntity.DataBean.TabCorner getTabCorner() {
        // Stored separately from the main bottom image entity, under its own key.
        String entity = NormalPreferences.getInstance().getString("main_TabCorner");

        if (StringUtil.isNull(entity)) {
            Log.i("checkMainBottom", "getMainBottomImageEntity: 为空 ");
            return new MainBottomImageEntity.DataBean.TabCorner();
        } else {
            Log.i("checkMainBottom", "getMainBottomImageEntity: 不为空 ");
            return new Gson().fromJson(entity, MainBottomImageEntity.DataBean.TabCorner.class);
        }
    }

    /**
     * 主界面：TabCorner
     */
    public void saveTabCorner(MainBottomImageEntity.DataBean.TabCorner tabCorner) {
        if (tabCorner != null) {
            NormalPreferences.getInstance().putString("main_TabCorner",
                    new Gson().toJson(tabCorner));
        }
    }


    /**
     * Sets the sound id and the sound-recording switch together and saves once, so both changes
     * land in one write.
     */
    public void saveRecordingSettingSoud(String soundId, boolean enable) {
        RecordingSetting setting = getRecordingSetting();
        setting.sound(soundId);
        setting.setSoundRecording(enable);
        saveRecordingSetting(setting);
    }

    public boolean getMainTipsShow() {
        // Defaults to false until saveMainTipsShow stores a value.
        return NormalPreferences.getInstance().getBoolean("main_tips", false);
    }

    public void saveMainTipsShow(boolean isShowed) {
        NormalPreferences.getInstance().putBoolean("main_tips", isShowed);
    }

    public void setUpUserID(String userID) {
        NormalPreferences.getInstance().putString("", userID);
    }

    public void setUpSID(String SID) {
        NormalPreferences.getInstance().putString("", SID);
    }

    public String getUserID() {
        return "";
    }

    public String getUpSID() {
        return "";
    }

    public void firstClickKeepRecordingDismiss(boolean dismiss) {
        NormalPreferences.getInstance().putBoolean("first_click_keep_record", dismiss);
    }

    public boolean getFirstClickKeepRecordDismiss() {
        // Defaults to true when nothing has been stored.
        return NormalPreferences.getInstance().getBoolean("first_click_keep_record", true);
    }
    /** true=拒绝了定位权限 */
    public boolean getDenyLocation() {
        // Defaults to false, meaning no denial has been recorded.
        return NormalPreferences.getInstance().getBoolean("deny_location", false);
    }

    public void setDenyLocation(boolean canShow) {
        NormalPreferences.getInstance().putBoolean("deny_location", canShow);
    }

    public void setFloatWindowVisiable(boolean visiable) {
        NormalPreferences.getInstance().putBoolean("float_window_visible", visiable);
    }

    public boolean isFloatWindowVisiable(){
        // Defaults to true, so the floating window counts as visible until set otherwise.
        return NormalPreferences.getInstance().getBoolean("float_window_visible",true);
    }



    /**
     * 缓存：包菜单数据
     */
    public void savePackageMemuBean(GetNewVIPRechargeInfo.PackageMemuBean.RootBean entity) {
        NormalPreferences.getInstance().putString("PackageMemuBean", JSONHelper.to(entity));
    }

    public GetNewVIPRechargeInfo.PackageMemuBean.RootBean getPackageMemuBean() {
        String entity = NormalPreferences.getInstance().getString("PackageMemuBean");
        try {
            // Gson parse errors are caught and replaced by an empty bean; a missing entry gives
            // whatever Gson returns for it.
            return new Gson().fromJson(entity, GetNewVIPRechargeInfo.PackageMemuBean.RootBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new GetNewVIPRechargeInfo.PackageMemuBean.RootBean();
        }
    }

    /**
     * VIP充值信息
     */
    public void saveNewVIPRechargeInfo(GetNewVIPRechargeInfo getNewVIPRechargeInfo) {
        NormalPreferences.getInstance().putString("NewVIPRechargeInfo", JSONHelper.to(getNewVIPRechargeInfo));
    }

    public GetNewVIPRechargeInfo getNewVIPRechargeInfo() {
        String entity = NormalPreferences.getInstance().getString("NewVIPRechargeInfo");
        try {
            // Empty storage or any exception, including one raised while checking or parsing the
            // string, returns a fresh default object instead of null.
            if (!entity.isEmpty()) {
                return new Gson().fromJson(entity, GetNewVIPRechargeInfo.class);
            } else {
                return new GetNewVIPRechargeInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new GetNewVIPRechargeInfo();
        }
    }

    public void saveStatement62(boolean isRecommend) {
        NormalPreferences.getInstance().putBoolean("ad_recommend", isRecommend);
    }

    public boolean getStatement62() {
        // Defaults to true when never saved.
        return NormalPreferences.getInstance().getBoolean("ad_recommend", true);
    }

    public void savePayActivityReadingCheck(boolean check) {
        NormalPreferences.getInstance().putBoolean("readingCheck", check);
    }

    public boolean getPayActivityReadingCheck() {
        // Defaults to true when never saved.
        return NormalPreferences.getInstance().getBoolean("readingCheck", true);
    }


     /*===============================穿山甲sdk==================================*/

    public boolean canCsjSdkInit() {
        // Defaults to false, so initialization stays off until saveInitializationSetting or
        // setCsjSdkInit stores true.
        return NormalPreferences.getInstance().getBoolean("csj_sdk_init",false);
    }

    public void setCsjSdkInit(boolean canInit) {
        Log.e("TTADSDK","设置是否初始化穿山甲"+canInit);
        NormalPreferences.getInstance().putBoolean("csj_sdk_init",canInit);
    }
      /*================================区域录制=================================*/


    public void setAreaRecording(boolean areaRecording){
        NormalPreferences.getInstance().putBoolean("area_recording",areaRecording);
    }

    public boolean getAreaRecording(){
        return NormalPreferences.getInstance().getBoolean("area_recording",false);
    }

    public void setAreaRect(String rect){
        NormalPreferences.getInstance().putString("area_rect",rect);
    }
    public String getAreaRect(){
        // Returns the raw stored string; its format is whatever the caller of setAreaRect wrote.
        return NormalPreferences.getInstance().getString("area_rect");
    }
    /*============================大赞相关=================================*/

    private int isPraiseOpen;
    /**
     * The fields from here on live only in memory on the singleton; they are never written to
     * preferences, so they return to their initial values when the process restarts.
     */
    private PraiseDetail praiseDetail;
    private String praiseTip;//大赞的提示语
    private boolean isInitSessioned = false;//是否继续初始化了会话连接
    private boolean isSystemPermission = false;//是否开启了系统权限

    private boolean isFirstShow = true;//是否是第一次启动
    private boolean isCloseFloatViewWithRecording = false; //录屏时是否可以关闭悬浮窗
    private boolean isStartRecordingFloatView = false; //录屏时，点击录屏菜单显示的时候
    private boolean isNeedLoadInterstitialAd =  false;//当前页面是否可以展示穿山甲插页广告
    private boolean isAudioPermission = false;//系统是否有录音权限

    private boolean isStopUploadTask = false;//停止正在进行的上传
    private String mExportFileName = "" ;//导出视频文件名

    private String mPraiseUrl = "http://apps.example/Lpds229/AppstoreComment/tutorial";

    private List<Ad> mNewLocalAdList;//本地新列表

    /**
     * Private so that getInstance is the only way to get an instance. The assignments repeat the
     * field initializers, so each field starts from these values.
     */
    private PreferencesHepler() {
        isPraiseOpen=0;
        praiseTip="";
        isInitSessioned=false;
        isSystemPermission = false;
        isFirstShow = true;
        isCloseFloatViewWithRecording =false;
        isStartRecordingFloatView = false;
        isNeedLoadInterstitialAd =  false;
        isAudioPermission = false;
        isStopUploadTask = false;
        mExportFileName = "";
        mPraiseUrl =  "http://apps.example/Lpds229/AppstoreComment/tutorial";//默认的点赞url
    }

    public int getIsPraiseOpen() {
        return isPraiseOpen;
    }

    public void setIsPraiseOpen(int isPraiseOpen) {
        this.isPraiseOpen = isPraiseOpen;
    }

    public String getPraiseTip() {

        // A null tip is reported as an empty string.
        return praiseTip==null?"":praiseTip;
    }

    public void setPraiseTip(String praiseTip) {
        this.praiseTip = praiseTip;
    }

    public PraiseDetail getPraiseDetail() {
        return praiseDetail;
    }

    public void setPraiseDetail(PraiseDetail praiseDetail) {
        this.praiseDetail = praiseDetail;
    }

    public boolean isInitSessioned() {
        return isInitSessioned;
    }

    public void setInitSessioned(boolean initSessioned) {
        isInitSessioned = initSessioned;
    }

    public boolean isSystemPermission() {
        return isSystemPermission;
    }

    public void setSystemPermission(boolean systemPermission) {
        isSystemPermission = systemPermission;
    }

    public boolean isFirstShow() {
        return isFirstShow;
    }

    public void setFirstShow(boolean firstShow) {
        isFirstShow = firstShow;
    }

    public boolean isCloseFloatViewWithRecording() {
        return isCloseFloatViewWithRecording;
    }

    public void setCloseFloatViewWithRecording(boolean closeFloatViewWithRecording) {
        isCloseFloatViewWithRecording = closeFloatViewWithRecording;
    }

    public boolean isStartRecordingFloatView() {
        return isStartRecordingFloatView;
    }

    public void setStartRecordingFloatView(boolean startRecordingFloatView) {
        isStartRecordingFloatView = startRecordingFloatView;
    }

    public boolean isAudioPermission() {
        return isAudioPermission;
    }

    public void setAudioPermission(boolean audioPermission) {
        isAudioPermission = audioPermission;
    }

    public boolean isStopUploadTask() {
        return isStopUploadTask;
    }

    public void setStopUploadTask(boolean stopUploadTask) {
        isStopUploadTask = stopUploadTask;
    }

    public List<Ad> getNewLocalAdList() {
        // When unset, each call returns a new empty list, so items added to that list are not
        // kept; setNewLocalAdList is needed to store a list.
        return mNewLocalAdList==null?new ArrayList<>():mNewLocalAdList;
    }

    public void setNewLocalAdList(List<Ad> newLocalAdList) {
        mNewLocalAdList = newLocalAdList;
    }

    public void saveExportFileName(String fileName){
        mExportFileName =  fileName;
    }

    public String getExportFileName(){
       return mExportFileName;
    }

    public String getPraiseUrl() {
        // A null url set through setPraiseUrl is reported as an empty string.
        return  mPraiseUrl==null?"" : mPraiseUrl;
    }

    public void setPraiseUrl(String url) {
        mPraiseUrl = url;
    }

    public boolean isNeedLoadInterstitialAd() {
        return isNeedLoadInterstitialAd;
    }

    public void setNeedLoadInterstitialAd(boolean needLoadInterstitialAd) {
        Log.e("dev","当前要不要加载广告："+needLoadInterstitialAd);
        isNeedLoadInterstitialAd = needLoadInterstitialAd;
    }
}
