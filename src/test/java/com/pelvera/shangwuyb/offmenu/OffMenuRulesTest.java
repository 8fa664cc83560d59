/*
 * Covers the edge cases and error paths of the off-menu screens. Empty collections and messages
 * show the empty panel rather than the network error. Loads made while the server is stopped show
 * an error view, and its retry button reloads once the server is back. In the questionnaire, a
 * single-choice question keeps one option and a multiple-choice question cannot lose its last
 * option. The finally block restarts the server, so later tests find it running even if a wait
 * here fails.
 */
package com.pelvera.shangwuyb.offmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.MyCollectionActivity;
import com.pelvera.shangwuyb.activity.MyMsgActivity;
import com.pelvera.shangwuyb.activity.OfficeNotificationActivity;
import com.pelvera.shangwuyb.activity.QuestionNaireActivity;
import com.pelvera.shangwuyb.activity.RegionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The rules and error paths the off-menu screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OffMenuRulesTest extends OffMenu {

    @Test
    public void emptyCollectionsAndMessagesShowTheEmptyPanel() {
        String uid = login("13800000006").getUserId();
        // Removes this user's entry, so the server has no collections for them.
        server().store().collections.remove(uid);
        MyCollectionActivity collections = start(MyCollectionActivity.class);
        idleUntil(() -> collections.findViewById(R.id.no_collection).getVisibility() == View.VISIBLE);
        // An empty result must not be shown as a network error.
        assertEquals(View.GONE, collections.findViewById(R.id.net_error).getVisibility());

        clearMessages();
        MyMsgActivity messages = start(MyMsgActivity.class);
        idleUntil(() -> messages.findViewById(R.id.no_collection).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedOfficeLoadsShowTheErrorViewAndRetry() {
        login("13800000001");
        // Stopped before the screens start, so their first loads fail.
        server().stop();
        OfficeNotificationActivity notices;
        RegionDetailActivity region;
        try {
            notices = start(OfficeNotificationActivity.class);
            // The region screen needs the cityId and city extras, which start() cannot pass.
            region = Robolectric.buildActivity(RegionDetailActivity.class, new Intent(app(), RegionDetailActivity.class)
                    .putExtra("cityId", "320200").putExtra("city", "无锡市")).setup().get();
            idleUntil(() -> notices.findViewById(R.id.img_error).isShown());
            idleUntil(() -> region.findViewById(R.id.img_error).isShown());
        } finally {
            // Restarts with the same argument as server() even if a wait above failed.
            StubServer.start(8900);
        }
        // The retry view loads again, now against the running server.
        click(notices.findViewById(R.id.loading_net));
        idleUntil(() -> findText(notices.findViewById(R.id.rc_data), "关于做好年底市场监测工作的通知") != null);
        click(region.findViewById(R.id.loading_net));
        idleUntil(() -> findText(region.findViewById(R.id.rc_data), "13800000002") != null);
    }

    @Test
    public void singleChoiceKeepsOneOptionAndMultipleChoiceCannotBeEmptied() {
        forgetAnsweredProjects();
        QuestionNaireActivity activity = start(QuestionNaireActivity.class);
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> findText(root, "资讯") != null);

        click(findText(root, "资讯"));
        click(findText(root, "报告"));
        // Single choice: tapping a second option moves the selection away from the first.
        assertFalse(box(root, "资讯").isSelected());
        assertTrue(box(root, "报告").isSelected());

        click(findText(root, "外资"));
        click(findText(root, "外资"));
        // Two taps on the only chosen option of a multiple-choice question still leave it chosen.
        assertTrue(box(root, "外资").isSelected());
        click(findText(root, "消费"));
        click(findText(root, "外资"));
        // With another option chosen, the same tap now clears it.
        assertFalse(box(root, "外资").isSelected());
        assertTrue(box(root, "消费").isSelected());
    }

    /** The check box of the option row showing text. */
    private static View box(View root, String text) {
        // The check box is looked up inside the text view's parent row, so it belongs to that
        // option.
        return ((View) findText(root, text).getParent()).findViewById(R.id.box);
    }
}
