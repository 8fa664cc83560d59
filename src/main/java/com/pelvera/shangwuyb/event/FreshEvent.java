/*
 * Event that carries a public scrollY offset along with its type, both given to the constructor.
 */
package com.pelvera.shangwuyb.event;

public class FreshEvent extends BaseEvent {
    public int scrollY;

    public FreshEvent(int type, int scrollY) {
        super(type);
        this.scrollY = scrollY;
    }
}
