/*
 * ObjectBox cursor for NewsBean. It writes an entity's four string properties and its id through
 * the native cursor, then hands the assigned id back to the entity. Property ids are read once
 * from the NewsBean_ metadata class. The nested Factory lets the store create cursors of this type
 * for a transaction and a native handle.
 */
package com.pelvera.shangwuyb.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class NewsBeanCursor extends Cursor<NewsBean> {
    /**
     * Property ids are cached from NewsBean_ in static fields, so put does not look them up on
     * each write.
     */
    private static final int __ID_contentId = NewsBean_.contentId.id;
    private static final int __ID_url = NewsBean_.url.id;
    private static final int __ID_alert = NewsBean_.alert.id;
    private static final int __ID_creatdate = NewsBean_.creatdate.id;
    private static final NewsBean_.NewsBeanIdGetter ID_GETTER = NewsBean_.__ID_GETTER;

    public NewsBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewsBean_.__INSTANCE, boxStore);
    }

    /**
     * Delegates to the id getter from NewsBean_, which reads get_id on the entity.
     */
    public final long getId(NewsBean entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(NewsBean entity) {
        String contentId = entity.getContentId();
        // A null value is passed with property id 0 in place of the real id, so the native call
        // does not write that property.
        int __id1 = contentId != null ? __ID_contentId : 0;
        String url = entity.getUrl();
        int __id2 = url != null ? __ID_url : 0;
        String alert = entity.getAlert();
        int __id3 = alert != null ? __ID_alert : 0;
        String creatdate = entity.getCreatdate();
        int __id4 = creatdate != null ? __ID_creatdate : 0;
        // The entity's current id is passed in. The store treats 0 as a new object and assigns an
        // id, while a non-zero id updates the object with that id.
        long __assignedId = collect400000(cursor, entity.get_id(), 3, __id1, contentId, __id2, url, __id3, alert, __id4, creatdate);
        // The assigned id is written back into the entity, so a later put of the same object
        // updates it instead of inserting a copy.
        entity.set_id(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<NewsBean> {
        /**
         * Wraps the native cursor handle for the given transaction and store.
         */
        public Cursor<NewsBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new NewsBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
