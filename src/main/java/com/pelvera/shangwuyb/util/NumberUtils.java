package com.pelvera.shangwuyb.util;

/**
 * Mobile number check of the register screen (same rule as RegularUtils.checkMobile).
 */
public class NumberUtils {

    public static boolean isMobileNO(String mobile) {
        return RegularUtils.checkMobile(mobile);
    }
}
