/*
 * Holds two sets of integer codes: tab indices from 0 to 5 and final type codes from 1 to 5.
 */
package com.pelvera.shangwuyb.constant;

public class MainConstants {
    /**
     * Not final, so these cannot serve as switch case labels.
     */
    public static int DYNAMIC = 0;
    public static int DATA = 1;
    public static int INDEX = 2;
    public static int REPORT = 3;
    public static int MY = 4;
    public static int DATANEW = 5;

    public static final int TYPE_DATA = 1;
    public static final int TYPE_INDEX = 2;
    public static final int TYPE_INDUSTRY = 3;
    public static final int TYPE_ANALYSIS = 4;
    public static final int TYPE_NEWDATA = 5;
}
