/*
 * Keeps persisted start and success tallies for one counted action. The daily tallies reset after
 * a period that the subclass supplies. The entity is read from preferences as JSON on first access
 * and written back after each change. start and succed both run the day check before they
 * increment, so a stale day is cleared before the new event is counted. Each subclass supplies the
 * preferences key and the period, and judges the daily goal in isConform.
 */
package com.bradatia.component.manager.count;

import android.util.Log;

import com.google.gson.Gson;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class CountBase {

    protected static final String TAG = "SCManager";

    /**
     * Null until the first check7Day call. The constructor makes that call, so the entity is set
     * for every later method.
     */
    protected CountEntity countEntity;

    protected abstract String getCountKey();

    /**
     * Milliseconds counted from midnight of the recorded day before the daily tallies reset. A
     * value of -1 turns resetting off.
     */
    protected abstract long getLimitTime();

    public CountBase() {
        check7Day();
    }

    public void start() {
        check7Day();
        // The running total goes back to 1 at Integer.MAX_VALUE instead of overflowing.
        countEntity.allStartCount = countEntity.allStartCount == Integer.MAX_VALUE ? 1 : countEntity.allStartCount + 1;
        countEntity.thisDayStartCount += 1;
        Log.i(TAG, "startRecord: " + countEntity);
        save();
    }

    public boolean succed() {
        check7Day();
        countEntity.allSuccedCount = countEntity.allSuccedCount == Integer.MAX_VALUE ? 1 : countEntity.allSuccedCount + 1;
        countEntity.thisDaySuccedCount += 1;
        Log.i(TAG, "succedRecord: " + countEntity);
        save();
        return false;
    }

    public abstract boolean isConform();

    public CountEntity getCountEntity() {
        return countEntity;
    }

    /**
     * Loads the entity on first use; the day check below runs on every call.
     */
    protected final void check7Day() {
        if (countEntity == null) {
            String stringJson = NormalPreferences.getInstance().getString(getCountKey());
            if (StringUtil.isNull(stringJson)) {
                countEntity = new CountEntity();
            } else {
                Gson gson = new Gson();
                countEntity = gson.fromJson(stringJson, CountEntity.class);
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(countEntity.thisDayTime));
        Log.i(TAG, "check7Day: " + new SimpleDateFormat("yyyy年MM月dd日 HH:mm:sss").format(calendar.getTime()));
        Calendar calendar1 = Calendar.getInstance();
        // Moves the recorded time back to local midnight of the same day. Example: 15:30 on day D
        // becomes 00:00 on D, so with a 24-hour limit the reset happens once the clock passes
        // 00:00 on D+1.
        calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Log.i(TAG, "check7Day: " + new SimpleDateFormat("yyyy年MM月dd日 HH:mm:sss").format(calendar1.getTime()));

        // reset the daily counters once the limit has passed since the start of the recorded day
        if (getLimitTime() != -1 &&
                calendar1.getTime().getTime() + getLimitTime() < System.currentTimeMillis()) {
            Log.i(TAG, "check7Day: " + new SimpleDateFormat("yyyy年MM月dd日 HH:mm:sss").format(new Date()));
            countEntity.thisDayTime = System.currentTimeMillis();
            countEntity.thisDayStartCount = 0;
            countEntity.thisDaySuccedCount = 0;
            save();
        }
    }

    protected final void save() {
        NormalPreferences.getInstance().putString(getCountKey(), countEntity.toString());
    }
}
