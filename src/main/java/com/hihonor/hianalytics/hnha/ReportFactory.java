/*
 * Builds the header objects that go with analytics uploads: a ReportInfo from per-app and
 * per-service configuration and stored identifiers, an EventInfo from the event's own fields, and
 * a SystemInfo from device and configuration data. Each public builder creates a fresh object and
 * fills it through static lookups on ConfigManager, StoreManager, DeviceInfoHelper and the util
 * classes. The class keeps no state of its own, so the builders can be called in any order.
 */
package com.hihonor.hianalytics.hnha;

import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hianalytics.util.NetworkUtils;
import com.hihonor.hianalytics.util.SpUtils;
import com.hihonor.hianalytics.util.SystemUtils;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class ReportFactory {
    /**
     * reportItems is not stored; it only decides whether the process name is filled in.
     */
    public static ReportInfo buildReportInfo(String appId, String component, List<ReportItem> reportItems) {
        ReportInfo reportInfo = new ReportInfo();
        fillReportInfo(reportInfo, appId, component, reportItems);
        return reportInfo;
    }
    
    public static EventInfo buildEventInfo(String eventId, String packageName, String service, String requestId,
            JSONObject content) {
        EventInfo eventInfo = new EventInfo();
        // When event ids are disabled, the id is never set and keeps whatever default EventInfo
        // has.
        if (SystemUtils.isEventIdEnabled()) {
            eventInfo.setEventId(eventId);
        }
        eventInfo.setPackageVersion(DeviceInfoHelper.getPackageVersion(packageName));
        eventInfo.setPackageName(packageName);
        eventInfo.setRequestId(requestId);
        eventInfo.setContent(content);
        // The topic wraps the service name, so service "abc" gives topic "hiabcqrt".
        eventInfo.setTopic("hi" + service + "qrt");
        return eventInfo;
    }
    
    public static SystemInfo buildSystemInfo(String longAppId, String appId, String sn) {
        SystemInfo systemInfo = new SystemInfo();
        // A null or empty sn is replaced with the device serial from DeviceInfoHelper.
        if (TextUtils.isEmpty(sn)) {
            sn = DeviceInfoHelper.getSn();
        }
        // The argument order swaps here: fillSystemInfo takes the short appId as its keyword
        // before longAppId.
        fillSystemInfo(systemInfo, appId, longAppId, sn);
        return systemInfo;
    }
    
    private static void fillReportInfo(ReportInfo reportInfo, String appId, String serviceTag,
            List<ReportItem> reportItems) {
        if (reportInfo != null) {
            String tag = ConfigManager.getInstance().getTag(appId, serviceTag);
            IdInfo idInfo = ConfigManager.getInstance().getIdInfo(appId, serviceTag);
            String udid = "";
            String sn = "";
            String imei = "";
            // At most one of sn, imei and udid receives the configured id value, chosen by its
            // type; the other two stay empty strings, and an unmatched type leaves all three
            // empty.
            switch (idInfo.getIdType()) {
                case SN:
                    sn = idInfo.getIdValue();
                    break;
                case IMEI:
                    imei = idInfo.getIdValue();
                    break;
                case UDID:
                    udid = idInfo.getIdValue();
                    break;
                default:
                    break;
            }
            reportInfo.setTag(tag);
            String uuid;
            boolean surport_uuid = StoreManager.isUuidSupported(appId, serviceTag);
            uuid = StoreManager.getUuid(appId, serviceTag);
            // Fall back through the cached, shared, default and finally a newly generated uuid
            if (TextUtils.isEmpty(uuid)) {
                if (surport_uuid) {
                    uuid = StoreManager.getCachedUuid(appId, serviceTag);
                    if (TextUtils.isEmpty(uuid)) {
                        // Reads the per-app value from the "global_v2" preferences and stores it
                        // through StoreManager before the later fallbacks are tried.
                        uuid = SpUtils.getString("global_v2", appId, "");
                        StoreManager.saveUuid(uuid, appId, serviceTag);
                    }
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = DeviceInfoHelper.getDefaultUuid(surport_uuid);
                        if (TextUtils.isEmpty(uuid)) {
                            uuid = SpUtils.getString("global_v2", "uuid", "");
                            if (TextUtils.isEmpty(uuid)) {
                                // A random UUID with its hyphens removed is 32 hex characters; it
                                // is kept in both the config and preferences, so later calls reuse
                                // it instead of generating a new one.
                                uuid = UUID.randomUUID().toString().replace("-", "");
                                ComponentManager.getInstance().getConfig().setUuid(uuid);
                                SpUtils.putString("global_v2", "uuid", uuid);
                            } else {
                                ComponentManager.getInstance().getConfig().setUuid(uuid);
                            }
                        }
                    }
                } else {
                    uuid = "";
                }
            }
            reportInfo.setUuid(uuid);
            reportInfo.setImei(imei);
            reportInfo.setChannel(ConfigManager.getInstance().getChannel(appId, serviceTag));
            reportInfo.setAndroidId(ConfigManager.getInstance().getAndroidId(appId, serviceTag));
            String userId = StoreManager.getUserId(appId, serviceTag);
            reportInfo.setUdid(udid);
            reportInfo.setSn(sn);
            reportInfo.setUserId(userId);
            reportInfo.setCustomHeaders(StoreManager.getCustomHeaders(appId));
            // A null or empty item list skips the process name lookup.
            if ((reportItems == null ? 0 : reportItems.size()) > 0) {
                reportInfo.setProcessName(SystemUtils.getProcessName());
            }
        }
    }
    
    /**
     * Manufacturer, model, app version and service name are looked up with both ids, while OAID,
     * user agent and app key use longAppId alone.
     */
    private static void fillSystemInfo(SystemInfo systemInfo, String keyword, String longAppId, String sn) {
        systemInfo.setOsVersion(DeviceInfoHelper.getOsVersion());
        Pair<String, String> pair = ConfigManager.getInstance().getManufacturerAndModel(longAppId, keyword);
        systemInfo.setNetworkType(NetworkUtils.getNetworkType());
        systemInfo.setManufacturer(pair.first);
        systemInfo.setModel(pair.second);
        systemInfo.setRomVersion(DeviceInfoHelper.getRomVersion());
        systemInfo.setSn(sn);
        systemInfo.setAppVersion(ConfigManager.getInstance().getAppVersion(longAppId, keyword));
        systemInfo.setServiceName(ConfigManager.getInstance().getServiceName(longAppId, keyword));
        systemInfo.setOaid(StoreManager.getOaid(longAppId));
        systemInfo.setUserAgent(StoreManager.getUserAgent(longAppId));
        systemInfo.setAppKey(StoreManager.getAppKey(longAppId));
    }
}
