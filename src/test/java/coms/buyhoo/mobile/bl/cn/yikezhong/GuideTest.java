/*
 * Checks the guide screen's entry gate. Tapping the privacy text opens the web screen titled with
 * the policy name. Tapping the enter button while the privacy box is unticked only shows the
 * policy hint toast. Once the box is ticked, the same button starts the password login screen and
 * finishes the guide.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.GuideActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.PassWordLoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.WebActivity;

public class GuideTest extends AppTest {
    @Test
    public void enteringNeedsThePrivacyBoxTicked() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        click(guide, R.id.guide_bottom_privacy_Tv);
        assertEquals("隐私政策", waitForStarted(guide, WebActivity.class).getStringExtra("title"));
        click(guide, R.id.guide_bottom_Btn);
        assertEquals(guide.getString(R.string.about_us_privacy_policy_hint), ShadowToast.getTextOfLatestToast());

        ((CheckBox) guide.findViewById(R.id.guide_bottom_privacy_policy)).setChecked(true);
        click(guide, R.id.guide_bottom_Btn);
        waitForStarted(guide, PassWordLoginActivity.class);
        assertTrue(guide.isFinishing());
    }
}
