/*
 * Base of the event classes here; each carries a public int type set by its constructor.
 */
package com.pelvera.shangwuyb.event;

public class BaseEvent {
    public int type;

    public BaseEvent(int type) {
        this.type = type;
    }
}
