/*
 * Converts a Parcelable to raw bytes and back through pooled Parcel objects, logging a warning on
 * SDK 35 and above first. marshall recycles its own Parcel, while unmarshall hands the filled
 * Parcel to the caller.
 */
package com.briretra.baselibrary.utils;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

@Deprecated
public class ParcelableUtil {

    private static final String TAG = "ParcelableUtil";



    /**
     * 将 Parcelable 对象转换为字节数组。
     */
    public static byte[] marshall(Parcelable parcelable) {
        // API 35+ 时输出警告：marshall() 可能不再可靠
        if (Build.VERSION.SDK_INT >= 35) {
            Log.w(TAG, "marshall() 在 Android 17 上已废弃且可能受限，请使用替代方案");
        }

        // A null object gives an empty array rather than an exception.
        if (parcelable == null) {
            return new byte[0];
        }

        Parcel parcel = Parcel.obtain();
        parcel.setDataPosition(0);
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();

        parcel.recycle(); // 必须调用，否则可能出现内存泄漏
        return bytes;
    }

    /**
     * 将字节数组还原为 Parcel 对象。
     * <p>
     * 注意：返回的 Parcel 必须在使用完毕后调用 recycle()
     * </p>
     */
    public static Parcel unmarshall(byte[] data) {
        // API 35+ 时输出警告：unmarshall() 可能不再可靠
        if (Build.VERSION.SDK_INT >= 35) {
            Log.w(TAG, "unmarshall() 在 Android 17 上已废弃且可能受限，请使用替代方案");
        }

        Parcel parcel = Parcel.obtain();
        // data must be non-null because its length is read here; resetting the position afterwards
        // lets the caller read from the start.
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        return parcel;
    }
}
