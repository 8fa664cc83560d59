/*
 * Wraps one ObjectBox Box of NewsBean records with add, bulk delete, list-all and
 * lookup-by-contentId operations. The Box comes in through the constructor, which ObjectBoxManager
 * calls once and then caches, so every caller shares the same instance. Each method checks the Box
 * for null and then does nothing or returns null.
 */
package com.pelvera.shangwuyb.manager.objectbox;

import android.text.TextUtils;

import com.pelvera.shangwuyb.data.NewsBean;
import com.pelvera.shangwuyb.data.NewsBean_;

import io.objectbox.Box;

import java.util.List;

public class NewsController extends ObjectBoxController {

    Box<NewsBean> box;

    public NewsController(Box<NewsBean> box) {
        this.box = box;
    }

    //添加
    public void add(NewsBean questionModel) {
        // A null model or an empty contentId is skipped silently, so no record is written and the
        // caller gets no signal.
        if (questionModel == null) return;
        if (TextUtils.isEmpty(questionModel.getContentId())) return;
        if (null != box) {
            box.put(questionModel);
        }
    }

    public void delList(List<NewsBean> loveHelpModelList) {
        // A null or empty list returns early without touching the store.
        if (loveHelpModelList == null || loveHelpModelList.size() == 0) return;
        if (null != box) {
            box.remove(loveHelpModelList);
        }
    }

    //查询全部
    public List<NewsBean> getList() {
        if (null != box) {
            return box.getAll();
        }
        // Callers must handle both this null and the list from getAll, which may be empty.
        return null;
    }

    //根据id查询ItemById
    public NewsBean getItemById(String obj) {
        if (null != box) {
          // Returns the first record whose contentId equals obj, or null when none matches; add
          // does not check for an existing contentId, so only one of any such duplicates comes
          // back.
          return   box.query().equal(NewsBean_.contentId,obj).build().findFirst();
        }
        return null;
    }

}
