/*
 * Launching AppActivity must hand that same activity to TalkingDataManager through the delegate's
 * init.
 */
package cn.daldatix.gameapp.analytics;

import static org.junit.Assert.assertSame;

import cn.daldatix.clickherololen.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataManagerTest {

    @Test
    public void delegateHandsTheActivityToTalkingData() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, TalkingDataManager.getInstance().mActivity);
    }
}
