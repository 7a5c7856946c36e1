/*
 * Opens the settings tab of a fresh main activity before each test and drives its rows. The tests
 * cover the version label, the feedback form's checks and reset, the two document pages loaded
 * from assets, and the back icon.
 */
package com.belvora.ghtyhyj;

import static com.belvora.ghtyhyj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvora.ghtyhyj.activity.IssueHelpActivity;
import com.belvora.ghtyhyj.activity.MainActivity;
import com.belvora.ghtyhyj.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The settings tab, feedback, and the privacy and user agreement pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Rebuilt by setUp for every test, already showing the settings tab.
     */
    private MainActivity main;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.freshStart();
        main = TestSupport.launch(MainActivity.class, null).get();
        TabLayout tabs = TestSupport.field(main, "mTab");
        tabs.getTabAt(2).select();
        idle();
    }

    /**
     * Idling after the click lets any posted work, such as an activity start or a toast, take
     * effect before the checks.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    @Test
    public void theVersionLabelShowsTheManifestVersion() throws Exception {
        String versionName = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // The label is the manifest's versionName prefixed with V.
        assertEquals("1.0", versionName);
        assertEquals("V" + versionName, ((TextView) main.findViewById(R.id.tv_version_code)).getText().toString());
    }

    @Test
    public void feedbackCountsAsksForTextAndSubmits() {
        click(R.id.ll_issue);
        IssueHelpActivity help = TestSupport.launchNext(IssueHelpActivity.class).get();
        assertEquals("问题反馈", ((TextView) help.findViewById(R.id.toolBar_title)).getText().toString());
        EditText suggestion = help.findViewById(R.id.et_input_suggestion);
        EditText contact = help.findViewById(R.id.et_input_contact);
        TextView count = help.findViewById(R.id.tv_count);

        // With only a contact filled in, submitting is refused with a toast, and the contact is
        // kept.
        contact.setText("13800000000");
        help.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", contact.getText().toString());

        suggestion.setText("播放很流畅");
        // The counter shows characters used out of 150; five characters give 5/150.
        assertEquals("5/150", count.getText().toString());
        // One character over the limit brings the limit toast, and the counter still reads 5/150.
        suggestion.setText(new String(new char[151]).replace('\0', '好'));
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
        assertEquals("5/150", count.getText().toString());

        // The earlier five-character text is submitted; success clears both fields.
        help.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());

        help.findViewById(R.id.toolBar_onBack).performClick();
        idle();
        assertTrue(help.isFinishing());
    }

    @Test
    public void privacyAndUserAgreementOpenTheirOwnPages() throws Exception {
        // Parallel arrays: privacy is flg 1 and the user agreement is flg 2, each with its title
        // and asset page.
        int[] rows = {R.id.ll_yinsi, R.id.ll_user};
        String[] titles = {"隐私声明", "用户协议"};
        String[] pages = {"privacy.html", "user_agreement.html"};
        for (int i = 0; i < 2; i++) {
            click(rows[i]);
            WebActivity web = TestSupport.launchNext(WebActivity.class).get();
            assertEquals(i + 1, web.getIntent().getIntExtra("flg", 0));
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.toolBar_title)).getText().toString());
            // Each page is loaded from the app's bundled assets, not from the network.
            assertEquals("file:///android_asset/" + pages[i],
                    shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // The asset itself must contain its title, which shows the right file was shipped.
            try (InputStream page = web.getAssets().open(pages[i])) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(titles[i]));
            }
        }
    }

    @Test
    public void theBackIconClosesTheActivity() {
        assertFalse(main.isFinishing());
        // The back icon finishes the main activity itself.
        click(R.id.iv_back);
        assertTrue(main.isFinishing());
    }
}
