/*
 * Event that carries only the type passed to its constructor.
 */
package com.pelvera.shangwuyb.event;

public class LoginEvent extends BaseEvent {

    public LoginEvent(int type) {
        super(type);
    }
}
