/*
 * Checks that a fully set-up NewMainActivity hosts MeFragment as its first fragment and shows the
 * build label "当前版本 v1.0".
 */
package com.mireren.wenan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mireren.wenan.R;
import com.mireren.wenan.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    @Test
    public void startsOnTheMeScreen() {
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity activity = controller.get();

        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MeFragment);
        assertEquals("当前版本 v1.0", ((TextView) activity.findViewById(R.id.tv_build)).getText().toString());
        // Takes the activity through the rest of its lifecycle, so it is destroyed before the test
        // ends.
        controller.pause().stop().destroy();
    }
}
