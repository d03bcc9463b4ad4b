/*
 * Builds request signatures from a shared key and a millisecond timestamp. Both methods form a
 * text of key=value pairs ending in key=SIG_KEY, Base64-encode it, append the timestamp, hash it
 * with Md5Util, cut the digest from the timestamp's last digit up to index 22 and upper-case the
 * result. buildExchangeVipSign uses fixed fields and writes both timeStamp and sign into the given
 * object, while createRequestSig sorts the keys of any map and returns the signature for a
 * timestamp the caller supplies.
 */
package com.bradatia.data.model.entity;

import android.util.Log;

import com.briretra.advert.util.Md5Util;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

public class FeimoSignEntity {
    static String SIG_KEY = "YOUR_SIG_KEY";
    private static final String TAG = "FeimoSignEntity";
    /**
     * 会员兑换
     */
    public static final int EXCHANGE_VIP = 100;

    public static void buildExchangeVipSign(FeimoSignEntity feimoSignEntity) {
        String member_id = PreferencesHepler.getInstance().getMember_id();
        String sign = String.format("channel=%s&current_version=%s&member_id=%s&target=%s&key=%s", UmengAnalyticsHelper.getChannel(),
                "3.6.9.5", member_id, "a_lpds", SIG_KEY);
        Log.i(TAG, "buildExchangeVipSign: sign = " + (GodDebug.isDebug() ? sign : ""));
        // The same timestamp string is both appended to the Base64 text and stored on the entity,
        // so the stored value is the one the signature depends on.
        feimoSignEntity.timeStamp = String.valueOf(System.currentTimeMillis());
        sign = Base64.encodeBase64String(sign.getBytes()) + feimoSignEntity.timeStamp;
        // the Base64 text still carries the key, so it is only logged in debug builds
        Log.i(TAG, "encodeBase64String: sign = " + (GodDebug.isDebug() ? sign : ""));
        sign = Md5Util.encode(sign);
        Log.i(TAG, "string2MD5: sign = " + sign);
        // the last digit of the timestamp picks where the signature starts
        sign = sign.substring(Integer.parseInt(feimoSignEntity.timeStamp.substring(feimoSignEntity.timeStamp.length() - 1)), 22);
        Log.i(TAG, "buildExchangeVipSign: sign = " + sign);
        feimoSignEntity.sign = sign.toUpperCase();
        Log.i(TAG, "xxxx11: sign = " + feimoSignEntity.sign);
    }

    public static String createRequestSig(Map<String, String> params, String timeStamp) {
        Set<String> keSet = params.keySet();
        List<String> strings = new ArrayList<>(keSet);
        // Keys are sorted in String order, so {b=2, a=1} always yields a=1&b=2& whatever the map's
        // iteration order.
        Collections.sort(strings);
        StringBuilder sigSource = new StringBuilder();

        for (String key : strings) {
            sigSource.append(key).append('=').append(params.get(key)).append('&');
        }
        System.out.println("step1：" + sigSource.toString());
        // The trailing & left by the loop separates the last pair from key=; an empty map gives
        // only key= followed by the key.
        sigSource.append("key=" + SIG_KEY);
        System.out.println("step2：" + (GodDebug.isDebug() ? sigSource.toString() : ""));
        String base64SigResult = new String(new Base64().encode(sigSource.toString().getBytes()));
        System.out.println("step3：" + (GodDebug.isDebug() ? base64SigResult : ""));
        base64SigResult = base64SigResult + timeStamp;
        System.out.println("step4：" + (GodDebug.isDebug() ? base64SigResult : ""));
        base64SigResult = Md5Util.encode(base64SigResult);
        System.out.println("step5：" + base64SigResult);
        // Throws NumberFormatException if the timestamp does not end in a digit, and
        // StringIndexOutOfBoundsException if it is empty.
        int lastDigit = Integer.parseInt(timeStamp.substring(timeStamp.length() - 1));
        System.out.println("时间戳最后一位：" + lastDigit);
        // The digit sets the start and 22 sets the end, so a timestamp ending in 7 keeps
        // characters 7 to 21, which is 15 characters, while one ending in 0 keeps 22.
        base64SigResult = base64SigResult.substring(lastDigit, 22);
        System.out.println("step6：" + base64SigResult + "," + "长度：" + base64SigResult.length());
        System.out.println("step7：" + base64SigResult.toUpperCase());
        return base64SigResult.toUpperCase();
    }

    public String sign;
    public String timeStamp;
}
