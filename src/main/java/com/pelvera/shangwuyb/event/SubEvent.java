/*
 * Event carrying a SubscribeBean, a change flag, a toGo flag and a pageToGo index, all set after
 * construction through setters. The flags default to false, pageToGo to 0 and data to null, so a
 * receiver cannot tell an unset value from a real false or 0.
 */
package com.pelvera.shangwuyb.event;

import com.pelvera.shangwuyb.data.SubscribeBean;

public class SubEvent extends BaseEvent {
    private boolean change;
    private SubscribeBean data;

    public void setData(SubscribeBean data) {
        this.data = data;
    }

    public SubscribeBean getData() {
        return data;
    }

    private int pageToGo;

    public void setPageToGo(int pageToGo) {
        this.pageToGo = pageToGo;
    }

    public int getPageToGo() {
        return pageToGo;
    }

    private boolean toGo;

    public SubEvent(int type) {
        super(type);
    }
    public void setToGo(boolean toGo) {
        this.toGo = toGo;
    }
    public boolean isToGo() {
        return toGo;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
