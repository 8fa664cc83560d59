/*
 * Event that holds nothing beyond the type given at construction.
 */
package com.pelvera.shangwuyb.event;

public class ScrollToTopEvent extends BaseEvent {
    public ScrollToTopEvent(int type) {
        super(type);
    }
}
