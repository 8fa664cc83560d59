package com.pelvera.shangwuyb.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;
import com.pelvera.shangwuyb.activity.IndexAnalysisDetailActivity;
import com.pelvera.shangwuyb.fragment.IndexFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexTabJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start(8900);
    }

    interface Cond {
        boolean ok();
    }

    static void waitFor(Cond c) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.ok()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), text));
        }
        return out;
    }

    private FragmentActivity openIndexTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IndexFragment.getInstance(1)).commitNow();
        final View root = host.getWindow().getDecorView();
        waitFor(() -> !texts(root, "全国消费品市场指数").isEmpty());
        return host;
    }

    @Test
    public void c1_browseCommodityIndices() throws InterruptedException {
        FragmentActivity host = openIndexTab();
        View root = host.getWindow().getDecorView();
        assertEquals(1, texts(root, "商务指数").size());
        assertEquals(1, texts(root, "商务景气指数").size());
    }
}
