package com.belvora.ghtyhyj;

import com.belvora.ghtyhyj.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("TABS " + ((android.support.design.widget.TabLayout) a.findViewById(R.id.tab_tl_indicator)).getTabCount());
    }
}
