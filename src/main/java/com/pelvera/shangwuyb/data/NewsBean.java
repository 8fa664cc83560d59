/*
 * Maps one stored message to an ObjectBox row: _id is the box id, contentId is indexed, and url,
 * alert and creatdate are plain columns. The no-argument constructor and package-private fields
 * let ObjectBox's generated code build and read instances.
 */
package com.pelvera.shangwuyb.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;

/**
 * A pushed message kept on the device (ObjectBox entity; its model is in NewsBean_ and
 * MyObjectBox). isEdit/isDel are list state only and are not stored.
 */
@Entity
public class NewsBean {
    /**
     * ObjectBox treats an _id of 0 as a new object and assigns the next id on put, so leave it 0
     * when inserting.
     */
    @Id
    long _id;
    @Index
    String contentId;
    String url;
    String alert;
    String creatdate;
    @Transient
    boolean isEdit;
    @Transient
    boolean isDel;

    public NewsBean() {
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getCreatdate() {
        return creatdate;
    }

    public void setCreatdate(String creatdate) {
        this.creatdate = creatdate;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }
}
