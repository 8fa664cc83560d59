package com.pelvera.shangwuyb.data;

/**
 * One news column the user can subscribe to: its id and its name.
 */
public class SubscribeItemBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
