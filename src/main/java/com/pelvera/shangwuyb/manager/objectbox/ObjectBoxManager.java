/*
 * Owns the app's single ObjectBox BoxStore and hands out controllers for its QuestionModel and
 * NewsBean boxes. getInstance returns one shared manager. init must run before any controller
 * getter, because it builds the store from a Context and, in debug builds, starts the ObjectBox
 * browser for it. Each controller getter creates its controller on the first call and returns that
 * same one afterwards.
 */
package com.pelvera.shangwuyb.manager.objectbox;

import android.content.Context;

import com.pelvera.shangwuyb.BuildConfig;
import com.pelvera.shangwuyb.MyObjectBox;
import com.pelvera.shangwuyb.data.NewsBean;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidObjectBrowser;

public class ObjectBoxManager {

    /**
     * volatile makes the double-checked lock in getInstance see a fully constructed instance.
     */
    private static volatile ObjectBoxManager instance;

    public static ObjectBoxManager getInstance() {
        if (instance == null) {
            synchronized (ObjectBoxManager.class) {
                if (instance == null) {
                    instance = new ObjectBoxManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        // Until this runs boxStore is null, and the controller getters would throw
        // NullPointerException on boxFor.
        boxStore = MyObjectBox.builder().androidContext(context).build();
        if (BuildConfig.DEBUG) {
            new AndroidObjectBrowser(boxStore).start(context);
        }
    }
    private BoxStore boxStore;
    private QuestionController mQuestionController;


    private ObjectBoxManager() {

    }

    public QuestionController getQuestionController() {
        if (null == mQuestionController) {
            Box<QuestionModel> box  = boxStore.boxFor(QuestionModel.class);
            mQuestionController = new QuestionController(box);
        }
        return mQuestionController;
    }

    /**
     * 新闻模块
     */
    private NewsController mNewsController;


    public NewsController getNewsController() {
        if (null == mNewsController) {
            // The controller keeps this Box, so later calls reuse it rather than asking the store
            // again.
            Box<NewsBean> box = boxStore.boxFor(NewsBean.class);
            mNewsController = new NewsController(box);
        }
        return  mNewsController;
    }


}
