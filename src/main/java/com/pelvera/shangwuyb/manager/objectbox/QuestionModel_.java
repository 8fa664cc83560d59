/*
 * Describes the QuestionModel entity to ObjectBox: its name, entity id, Java class, cursor
 * factory, id getter, and four properties with their ordinals and property ids. Queries and
 * QuestionModelCursor read the Property constants. The EntityInfo methods return the same static
 * values, so the store can reach them through __INSTANCE. projectId is the id property, and
 * QuestionModelIdGetter reads it from an object.
 */
package com.pelvera.shangwuyb.manager.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "QuestionModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class QuestionModel_ implements EntityInfo<QuestionModel> {

    public static final String __ENTITY_NAME = "QuestionModel";

    public static final int __ENTITY_ID = 1;

    public static final Class<QuestionModel> __ENTITY_CLASS = QuestionModel.class;

    public static final String __DB_NAME = "QuestionModel";

    public static final CursorFactory<QuestionModel> __CURSOR_FACTORY = new QuestionModelCursor.Factory();
    @Internal
    static final QuestionModelIdGetter __ID_GETTER = new QuestionModelIdGetter();

    /**
     * Must be initialized before the Property fields below, which take it as their entity; static
     * fields initialize in textual order, so moving this line below them would hand them null.
     */
    public static final QuestionModel_ __INSTANCE = new QuestionModel_();

    /**
     * projectID
     */
    public final static Property<QuestionModel> projectId =
            new Property<>(__INSTANCE, 0, 1, long.class, "projectId", true, "projectId");

    /**
     * The third argument, 2, is the property id that QuestionModelCursor reads as __ID_questionId
     * and sends with the value in put; optionId and Type follow with 3 and 4.
     */
    public final static Property<QuestionModel> questionId =
            new Property<>(__INSTANCE, 1, 2, String.class, "questionId");

    public final static Property<QuestionModel> optionId =
            new Property<>(__INSTANCE, 2, 3, String.class, "optionId");

    public final static Property<QuestionModel> Type =
            new Property<>(__INSTANCE, 3, 4, String.class, "Type");

    @SuppressWarnings("unchecked")
    public final static Property<QuestionModel>[] __ALL_PROPERTIES = new Property[]{
            projectId,
            questionId,
            optionId,
            Type
    };

    public final static Property<QuestionModel> __ID_PROPERTY = projectId;

    @Override
    public String getEntityName() {
        // Same literal as __ENTITY_NAME, so the two must change together.
        return "QuestionModel";
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 1;
    }

    @Override
    public Class<QuestionModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "QuestionModel";
    }

    @Override
    public IdGetter<QuestionModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<QuestionModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<QuestionModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<QuestionModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * ID getter for QuestionModel.
     */
    @Internal
    static final class QuestionModelIdGetter implements IdGetter<QuestionModel> {
        @Override
        public long getId(QuestionModel object) {
            // The id is the projectId field, which QuestionModelCursor.put fills in after each
            // write.
            return object.getProjectId();
        }
    }

}
