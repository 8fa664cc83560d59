/*
 * Robolectric tests that start each screen straight from its activity class, seed the data it
 * shows, drive it through the OffMenu helpers and check both the views and the stored result.
 * Collections and questionnaire answers live in the server's store, read through server().store().
 * Downloads live in DownloadManager and pushed messages in ObjectBox, and each test seeds them
 * first. Store sizes and vote counts are read before acting and compared after, so data other
 * tests left in the store does not break the checks. The private helpers at the end look up
 * article titles in articles.json, build download beans, write small PDF files, read vote counts
 * and follow the intent a click started.
 */
package com.pelvera.shangwuyb.offmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.Gson;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.InfoPublishActivity;
import com.pelvera.shangwuyb.activity.MyCollectionActivity;
import com.pelvera.shangwuyb.activity.MyDownLoadActivity;
import com.pelvera.shangwuyb.activity.MyMsgActivity;
import com.pelvera.shangwuyb.activity.MyOfficeActivity;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.activity.NotificationDetailActivity;
import com.pelvera.shangwuyb.activity.OfficeNotificationActivity;
import com.pelvera.shangwuyb.activity.QuestionNaireActivity;
import com.pelvera.shangwuyb.activity.RegionDetailActivity;
import com.pelvera.shangwuyb.activity.SearchAppRegisterActivity;
import com.pelvera.shangwuyb.activity.SearchProvinceUserActivity;
import com.pelvera.shangwuyb.activity.VoiceActivity;
import com.pelvera.shangwuyb.data.NewsBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.manager.DownloadManager;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.manager.objectbox.ObjectBoxManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;


/**
 * The screens no menu opens, each started with the intent it takes.
 */
@RunWith(RobolectricTestRunner.class)
public class OffMenuJobsTest extends OffMenu {

    @Test
    public void myCollectionsListLoadMoreDeleteAndOpen() {
        // The user id keys the server's collections map for this account.
        String uid = login("13800000005").getUserId();
        // twelve articles collected (collecting keeps them in this map, oldest first)
        Map<String, String> collected = Collections.synchronizedMap(new LinkedHashMap<String, String>());
        // Ids 1001 to 1012 go in insertion order, so 1012 is the most recently collected.
        for (int i = 1; i <= 12; i++) collected.put(String.valueOf(1000 + i), "2026-12-" + (10 + i));
        // Replaces whatever this user had collected, so the list holds exactly these twelve.
        server().store().collections.put(uid, collected);

        MyCollectionActivity activity = start(MyCollectionActivity.class);
        idleUntil(() -> rowTitles(activity).size() > 0);
        // The newest collection is listed first. title() turns the id into the article title the
        // row shows.
        assertEquals(title("1012"), rowTitles(activity).get(0));
        // the second page comes when the list is scrolled to its end
        scrollToEnd(activity, R.id.list);
        // Waits until the adapter holds all twelve collected items.
        idleUntil(() -> listCount(activity, R.id.list) == 12);

        // edit mode: two checked items are deleted on the server
        click(findText(activity.findViewById(R.id.title_bar), "编辑"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.del_all).getVisibility());
        clickRowTitle(activity, title("1012"));
        clickRowTitle(activity, title("1011"));
        // In edit mode a row tap checks the row, and the delete label counts the checked rows: two
        // taps give 2.
        assertEquals("删除（2)", ((TextView) activity.findViewById(R.id.del_all)).getText().toString());
        click(activity.findViewById(R.id.del_all));
        // 12 − 2 = 10, both in the list and, below, in the server's map for this user.
        idleUntil(() -> listCount(activity, R.id.list) == 10);
        Map<String, String> held = server().store().collections.get(uid);
        assertEquals(10, held.size());
        assertFalse(held.containsKey("1012") || held.containsKey("1011"));

        // out of edit mode an item opens the article screen
        click(findText(activity.findViewById(R.id.title_bar), "完成"));
        clickRowTitle(activity, title("1010"));
        // getNextStartedActivity returns the latest intent the activity started and removes it
        // from the shadow's queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1010", next.getStringExtra("id"));
        // Collections open articles with type "normal", while messages use "circulate".
        assertEquals("normal", next.getStringExtra("type"));
    }

    @Test
    public void myDownloadsOpenAndDelete() throws Exception {
        login("13800000005");
        // Clears earlier downloads so the screen shows exactly the two saved here.
        DownloadManager.getInstance().delAll();
        File older = pdf("r1.pdf"), newer = pdf("r2.pdf");
        // saved as the article screen saves a downloaded report
        DownloadManager.getInstance().saveDownloadPDF(downloaded("2001", "一号报告", older, 1000L));
        DownloadManager.getInstance().saveDownloadPDF(downloaded("2002", "二号报告", newer, 2000L));

        MyDownLoadActivity activity = start(MyDownLoadActivity.class);
        idleUntil(() -> rowTitles(activity).size() == 2);
        assertEquals("二号报告", rowTitles(activity).get(0));

        clickRowTitle(activity, "一号报告");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A downloaded row opens its file with ACTION_VIEW, and the intent's data path is the
        // saved local path.
        assertEquals(older.getAbsolutePath(), open.getData().getPath());

        click(findText(activity.findViewById(R.id.title_bar), "编辑"));
        clickRowTitle(activity, "二号报告");
        click(activity.findViewById(R.id.del_all));
        idleUntil(() -> rowTitles(activity).size() == 1);
        assertEquals("一号报告", rowTitles(activity).get(0));
        assertEquals(1, DownloadManager.getInstance().getDownloadPDFList().size());
        // The remaining record is the one whose row was not checked.
        assertEquals("2001", DownloadManager.getInstance().getDownloadPDFList().get(0).getContentid());
    }

    @Test
    public void myMessagesNewestFirstDeleteAndOpen() {
        // Starts from an empty message store so exactly three rows appear.
        clearMessages();
        for (int i = 1; i <= 3; i++) {
            NewsBean bean = new NewsBean();
            // Content ids 1001 to 1003, with creatdate rising with i, so message 3 is the newest
            // and must be listed first.
            bean.setContentId("100" + i);
            bean.setAlert("推送消息" + i);
            bean.setCreatdate("2026-12-0" + i);
            // written as the push receiver writes a message
            ObjectBoxManager.getInstance().getNewsController().add(bean);
        }

        MyMsgActivity activity = start(MyMsgActivity.class);
        idleUntil(() -> rowTitles(activity).size() == 3);
        assertEquals("推送消息3", rowTitles(activity).get(0));

        click(findText(activity.findViewById(R.id.title_bar), "编辑"));
        clickRowTitle(activity, "推送消息2");
        click(activity.findViewById(R.id.del_all));
        idleUntil(() -> rowTitles(activity).size() == 2);
        assertFalse(rowTitles(activity).contains("推送消息2"));
        // The deletion reaches ObjectBox, not only the list.
        assertEquals(2, ObjectBoxManager.getInstance().getNewsController().getList().size());

        click(findText(activity.findViewById(R.id.title_bar), "完成"));
        clickRowTitle(activity, "推送消息1");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));
        assertEquals("circulate", next.getStringExtra("type"));
    }

    @Test
    public void voiceSettingsAreKept() {
        // Speed 50 shows as x10 and "xiaoyan" as the women's voice, as the two assertions below
        // check. The mobile-data download option starts off.
        UserManager.getInstance().setPlaySpeed(50);
        UserManager.getInstance().setPlayerGender("xiaoyan");
        UserManager.getInstance().setDownloadByNotWifi(false);
        VoiceActivity activity = start(VoiceActivity.class);
        assertTrue(activity.findViewById(R.id.x10).isSelected());
        assertTrue(activity.findViewById(R.id.voice_women).isSelected());

        click(activity.findViewById(R.id.x15));
        click(activity.findViewById(R.id.voice_men));
        click(activity.findViewById(R.id.change_wifi));
        // Tapping x15 stores 100, and the men's voice stores "xiaoyu". The wifi toggle turns the
        // false setting to true.
        assertEquals(100, UserManager.getInstance().getPlaySpeed());
        assertEquals("xiaoyu", UserManager.getInstance().getPlayerGender());
        assertTrue(UserManager.getInstance().isDownloadByNotWifi());

        // A second activity reads the stored settings back, which shows they outlive the first
        // screen.
        VoiceActivity again = start(VoiceActivity.class);
        assertTrue(again.findViewById(R.id.x15).isSelected());
        assertFalse(again.findViewById(R.id.x10).isSelected());
        assertTrue(again.findViewById(R.id.voice_men).isSelected());
        assertTrue(again.findViewById(R.id.change_wifi).isSelected());
    }

    @Test
    public void questionnaireAnswerSubmitAndResults() {
        // Empties the local answer records so the newest questionnaire asks its questions again
        // instead of showing results.
        forgetAnsweredProjects();
        // Baselines, because the server's answer list and vote counts keep what earlier tests
        // sent.
        int answered = server().store().answers.size();
        // Options 12, 21 and 23 are the ones the clicks below choose ("数据", "消费", "外贸").
        int data = count("12"), consume = count("21"), trade = count("23");
        // The controller is kept so the results screen can be paused, stopped and saved later.
        ActivityController<QuestionNaireActivity> controller = controller(QuestionNaireActivity.class);
        QuestionNaireActivity activity = controller.get();
        // The options appear once the questionnaire has loaded.
        idleUntil(() -> findText(activity.getWindow().getDecorView(), "数据") != null);
        assertEquals("商务预报App使用情况调查", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        click(findText(activity.getWindow().getDecorView(), "数据"));
        click(findText(activity.getWindow().getDecorView(), "消费"));
        click(findText(activity.getWindow().getDecorView(), "外贸"));
        EditText text = findEdit(activity.getWindow().getDecorView());
        text.setText("希望增加地方数据");
        click(activity.findViewById(R.id.sumbit));
        // A visible viewpager means the screen switched to the results pages after a successful
        // submit.
        idleUntil(() -> activity.findViewById(R.id.viewpager).getVisibility() == View.VISIBLE);

        assertEquals(answered + 1, server().store().answers.size());
        // The answer just sent was appended, so it sits at the index equal to the earlier size.
        String sent = server().store().answers.get(answered);
        assertTrue(sent, sent.contains("\"answerContent\":\"希望增加地方数据\""));
        assertTrue(sent, sent.contains("\"questionId\":\"1\"") && sent.contains("\"questionId\":\"2\""));
        // Option 11 was never clicked, so it must not be sent.
        assertFalse(sent, sent.contains("\"optionId\":\"11\""));
        assertEquals(data + 1, count("12"));
        assertEquals(consume + 1, count("21"));
        assertEquals(trade + 1, count("23"));
        // Submitting records project 1 locally as answered.
        assertNotNull(ObjectBoxManager.getInstance().getQuestionController().getItemById(1));

        // results page by page
        View page = activity.findViewById(R.id.viewpager);
        idleUntil(() -> findText(page, "1.您最常使用哪个栏目？") != null);
        // The first result page shows the new count followed by 票. For example, with 4 earlier
        // votes for option 12 the line starts "5票".
        assertNotNull(findTextStarting(page, (data + 1) + "票"));
        click(findText(page, "下一题"));
        idleUntil(() -> findText(page, "2.您关注哪些领域？（可多选）") != null);
        // the results page can be left: its saved state goes through a parcel as the system sends it
        Bundle state = new Bundle();
        // Runs the lifecycle as when the user leaves the screen, then collects the saved state.
        // Writing the bundle into a parcel fails the test if anything in it cannot be parcelled.
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Returns the parcel to the pool, since only writing it matters here.
        parcel.recycle();

        // the answered project shows its results at once next time
        QuestionNaireActivity again = start(QuestionNaireActivity.class);
        idleUntil(() -> again.findViewById(R.id.viewpager).getVisibility() == View.VISIBLE);
        // The submit button stays hidden when the project has already been answered.
        assertEquals(View.GONE, again.findViewById(R.id.sumbit).getVisibility());
    }

    @Test
    public void officeMenuAndItsScreens() {
        // This account manages a city, as the manager label below shows.
        login("13800000001");
        MyOfficeActivity office = start(MyOfficeActivity.class);
        assertEquals("南京市管理员", ((TextView) office.findViewById(R.id.tv_address_manager)).getText().toString());

        // 信息统计: the province's cities with their article counts
        click(office.findViewById(R.id.tv_info_count));
        // startNext checks that the tap started this class and builds it from that same intent, so
        // the extras the office screen set are passed on.
        InfoPublishActivity info = startNext(office, InfoPublishActivity.class);
        idleUntil(() -> findText(info.findViewById(R.id.rc_data), "南京市") != null);
        assertNotNull(findText(info.findViewById(R.id.rc_data), "总申请量"));

        // 站内通知 and one notice's detail
        click(office.findViewById(R.id.tv_notification));
        OfficeNotificationActivity notices = startNext(office, OfficeNotificationActivity.class);
        idleUntil(() -> findText(notices.findViewById(R.id.rc_data), "信息报送系统维护公告") != null);
        click(findText(notices.findViewById(R.id.rc_data), "信息报送系统维护公告"));
        NotificationDetailActivity detail = startNext(notices, NotificationDetailActivity.class);
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_content)).length() > 0);
        assertEquals("信息报送系统维护公告", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("暂停报送"));

        // 账号查询: the accounts of the province
        click(office.findViewById(R.id.tv_account_query));
        SearchProvinceUserActivity users = startNext(office, SearchProvinceUserActivity.class);
        idleUntil(() -> findText(users.findViewById(R.id.rc_data), "13800000002") != null);
        // Accounts outside the province are not listed.
        assertNull(findText(users.findViewById(R.id.rc_data), "13800000004"));

        // 应用注册查询 and one city's registrations
        click(office.findViewById(R.id.tv_app_query));
        SearchAppRegisterActivity reg = startNext(office, SearchAppRegisterActivity.class);
        idleUntil(() -> findText(reg.findViewById(R.id.rc_data), "无锡市") != null);
        click(findText(reg.findViewById(R.id.rc_data), "无锡市"));
        RegionDetailActivity region = startNext(reg, RegionDetailActivity.class);
        idleUntil(() -> findText(region.findViewById(R.id.rc_data), "13800000002") != null);
        assertNotNull(findText(region.findViewById(R.id.rc_data), "2026-10-11"));
        // The other city's account must not show among this city's registrations.
        assertNull(findText(region.findViewById(R.id.rc_data), "13800000001"));
    }

    // ---------------------------------------------------------------- helpers of these jobs

    private static String title(String id) {
        // Parses the whole article file on each call. It returns null when no entry has the id, so
        // an assertEquals with it would then compare against null.
        for (com.google.gson.JsonElement e : new Gson().fromJson(articles(), com.google.gson.JsonArray.class)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().get("title").getAsString();
        }
        return null;
    }

    private static NewsListDeatilBean.ContentBean downloaded(String id, String title, File file, long date) {
        // Gson fills contentid, title and source from a JSON string. The id and title are pasted
        // in unescaped, so they must not contain quotes or backslashes.
        NewsListDeatilBean.ContentBean bean = new Gson().fromJson("{\"contentid\":\"" + id + "\",\"title\":\"" + title
                + "\",\"source\":\"报告\"}", NewsListDeatilBean.ContentBean.class);
        bean.setSaveLocalPath(file.getAbsolutePath());
        bean.setDownloadDate(date);
        return bean;
    }

    private static File pdf(String name) throws Exception {
        File f = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes only a PDF header line, enough for a real file to exist at the saved path.
            out.write("%PDF-1.4\n".getBytes("UTF-8"));
        }
        return f;
    }

    private static int count(String optionId) {
        Integer n = server().store().optionCounts.get(optionId);
        // An option with no votes yet has no entry and counts as 0.
        return n == null ? 0 : n;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the recorded intent rather than a fresh one keeps its extras.
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
