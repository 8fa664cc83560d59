package com.pelvera.shangwuyb.data;

import java.util.List;

/**
 * One group of the daily price catalogue (e.g. 蔬菜) with its categories.
 */
public class DynamicDailyDataBean {
    public String Type;
    public List<Item> Items;

    public static class Item {
        public String id;
        public String name;
        public String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** The pickers show an item by its text. */
        @Override
        public String toString() {
            return name;
        }
    }
}
