/*
 * Checks under Robolectric that the controllers from ObjectBoxManager write to the store and read
 * back from it: NewsController keyed by content id, QuestionController keyed by project id.
 */
package com.pelvera.shangwuyb.manager.objectbox;

import com.pelvera.shangwuyb.data.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The store the app builds at start (BaseApplication → ObjectBoxManager.init) keeps what the
 * controllers write: pushed messages by content id, answered questionnaires by project id.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectBoxStoreTest {

    @Test
    public void messagesAndAnswersAreReadBack() {
        NewsController news = ObjectBoxManager.getInstance().getNewsController();
        NewsBean bean = new NewsBean();
        bean.setContentId("c42");
        bean.setAlert("今日行情");
        bean.setUrl("http://127.0.0.1:8900/cif/x");
        bean.setCreatdate("2024-05-01");
        news.add(bean);
        NewsBean noId = new NewsBean();
        noId.setAlert("dropped");
        // A bean with no content id is added too, yet the list size of one below shows it was not
        // kept.
        news.add(noId);

        NewsBean read = news.getItemById("c42");
        assertEquals("今日行情", read.getAlert());
        assertEquals("2024-05-01", read.getCreatdate());
        assertEquals(1, news.getList().size());
        news.delList(Collections.singletonList(read));
        assertEquals(0, news.getList().size());

        QuestionController questions = ObjectBoxManager.getInstance().getQuestionController();
        QuestionModel answered = new QuestionModel();
        answered.setProjectId(7001L);
        answered.setQuestionId("q1");
        questions.add(answered);
        assertEquals("q1", questions.getItemById(7001L).getQuestionId());
        // A project id that was never added reads back as null.
        assertNull(questions.getItemById(7002L));
    }
}
