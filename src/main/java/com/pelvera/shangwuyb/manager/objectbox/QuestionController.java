/*
 * Thin wrapper over the QuestionModel Box: add stores or updates a record through put, and
 * getItemById loads one by its numeric id; both do nothing or return null when the Box is null.
 */
package com.pelvera.shangwuyb.manager.objectbox;

import io.objectbox.Box;

public class QuestionController extends ObjectBoxController {
    Box<QuestionModel> box;

    public QuestionController(Box<QuestionModel> box) {
        this.box = box;
    }

    //添加
    public void add(QuestionModel questionModel){
        if(null!=box){
            box.put(questionModel);
        }

    }

    //查询
    public QuestionModel getItemById(long id){
        if(null!=box){
            // Box.get returns null when no record has this id.
            return box.get(id);
        }
        return null;
    }
}
