/*
 * Cursor that ObjectBox uses to write QuestionModel objects. put collects the three string
 * properties with their property ids, sends them in one native call, and then stores the id it
 * gets back in the entity. The property ids and the id getter come from QuestionModel_. The nested
 * Factory is what QuestionModel_ exposes so the store can create this cursor for a transaction.
 */
package com.pelvera.shangwuyb.manager.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "QuestionModel".
 */
public final class QuestionModelCursor extends Cursor<QuestionModel> {
    private static final QuestionModel_.QuestionModelIdGetter ID_GETTER = QuestionModel_.__ID_GETTER;
    private final static int __ID_questionId = QuestionModel_.questionId.id;
    private final static int __ID_optionId = QuestionModel_.optionId.id;
    private final static int __ID_Type = QuestionModel_.Type.id;

    public QuestionModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, QuestionModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(QuestionModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(QuestionModel entity) {
        String questionId = entity.getQuestionId();
        // A null string gets property id 0 instead of its real id, so its slot carries no
        // property.
        int __id1 = questionId != null ? __ID_questionId : 0;
        String optionId = entity.getOptionId();
        int __id2 = optionId != null ? __ID_optionId : 0;
        String Type = entity.getType();
        int __id3 = Type != null ? __ID_Type : 0;

        // The entity's current projectId is passed as the key; the remaining zero and null pairs
        // are slots this entity does not use.
        long __assignedId = collect313311(cursor, entity.getProjectId(), 3,
                __id1, questionId, __id2, optionId, __id3, Type,
                0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writing the assigned id back means a second put of the same object targets the same
        // record instead of creating another.
        entity.setProjectId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<QuestionModel> {
        @Override
        public Cursor<QuestionModel> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            // Called by the store for each new cursor, binding it to the given transaction.
            return new QuestionModelCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
