/*
 * Event that adds a color int, 0 until setColor runs; setColor returns this event, so the call can
 * be chained onto the constructor.
 */
package com.pelvera.shangwuyb.event;

public class ChangColorEvent extends BaseEvent {

    private int color;

    public ChangColorEvent(int type) {
        super(type);
    }

    public ChangColorEvent setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }
}
