package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.data.preferences.PreferencesHepler;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 53, personalised ads on or off: the switch is saved and handed to the ad SDKs (GDT's personalised state: 0 on,
 * 1 off), and the screen shows the saved choice the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPersonalSettingActivityTest {

    @Test
    public void switchingOffIsSavedAndPassedToTheSdks() {
        ReflectionHelpers.setStaticField(GlobalSetting.class, "personalizedState", -1);
        ToggleButton toggle = Robolectric.buildActivity(AdPersonalSettingActivity.class).setup().get()
                .findViewById(R.id.toggle);
        assertTrue("personalised ads are on until switched off", toggle.isChecked());
        assertEquals(0, gdtPersonalizedState());

        Screen.tap(toggle);
        assertFalse(PreferencesHepler.getInstance().getStatement62());
        assertEquals(1, gdtPersonalizedState());

        ToggleButton again = Robolectric.buildActivity(AdPersonalSettingActivity.class).setup().get()
                .findViewById(R.id.toggle);
        assertFalse(again.isChecked());
        assertEquals(1, gdtPersonalizedState());
    }

    /**
     * What the app last passed to GlobalSetting.setPersonalizedState.
     */
    private static int gdtPersonalizedState() {
        return ReflectionHelpers.getStaticField(GlobalSetting.class, "personalizedState");
    }
}
