/*
 * Carries a single public status string, null until assigned.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

public class ZanBean extends BaseModel {
    public String status;
}
