/*
 * ObjectBox metadata for NewsBean. It gives the entity name, numeric id and five properties, marks
 * the id property, and supplies the id getter and cursor factory that the store uses.
 * NewsBeanCursor reads its property ids from these static Property objects, so the ids here must
 * match the stored model.
 */
package com.pelvera.shangwuyb.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NewsBean_ implements EntityInfo<NewsBean> {
    // @formatter:off
    public static final NewsBean_ __INSTANCE = new NewsBean_();
    /**
     * Each Property gives its ordinal, model id, Java type and name. _id is the only one flagged
     * as the id property.
     */
    public static final Property<NewsBean> _id = new Property<>(__INSTANCE, 0, 6, long.class, "_id", true, "_id");
    public static final Property<NewsBean> contentId = new Property<>(__INSTANCE, 1, 7, String.class, "contentId");
    public static final Property<NewsBean> url = new Property<>(__INSTANCE, 2, 8, String.class, "url");
    public static final Property<NewsBean> alert = new Property<>(__INSTANCE, 3, 9, String.class, "alert");
    public static final Property<NewsBean> creatdate = new Property<>(__INSTANCE, 4, 10, String.class, "creatdate");
    public static final Property<NewsBean>[] __ALL_PROPERTIES;
    public static final Property<NewsBean> __ID_PROPERTY;
    public static final Class<NewsBean> __ENTITY_CLASS = NewsBean.class;
    public static final String __DB_NAME = "NewsBean";
    public static final String __ENTITY_NAME = "NewsBean";
    /**
     * Must match getEntityId below, which returns the same literal 3.
     */
    public static final int __ENTITY_ID = 3;
    public static final CursorFactory<NewsBean> __CURSOR_FACTORY = new NewsBeanCursor.Factory();
    @Internal
    static final NewsBeanIdGetter __ID_GETTER = new NewsBeanIdGetter();

    static {
        // The array follows ordinals 0 to 4 as declared above, and _id is set as the id property.
        // Both are set in the static block after the Property fields exist.
        __ALL_PROPERTIES = new Property[]{_id, contentId, url, alert, creatdate};
        __ID_PROPERTY = _id;
    }

    public String getEntityName() {
        // Returns the same literal as __ENTITY_NAME and __DB_NAME, so the three have to change
        // together.
        return "NewsBean";
    }

    public int getEntityId() {
        return 3;
    }

    public Class<NewsBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return "NewsBean";
    }

    public Property<NewsBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<NewsBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<NewsBean> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<NewsBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class NewsBeanIdGetter implements IdGetter<NewsBean> {
        /**
         * Reads the entity's stored id through get_id. This is the value NewsBeanCursor.put writes
         * back after storing.
         */
        public long getId(NewsBean object) {
            return object.get_id();
        }
    }
}
