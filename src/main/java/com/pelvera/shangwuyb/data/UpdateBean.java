package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

/**
 * The newest app version: its number, the APK address and what changed.
 */
public class UpdateBean extends BaseModel {
    private String version;
    private String addres;
    private String description;

    public String getVersion() {
        return version;
    }

    public String getAddres() {
        return addres;
    }

    public String getDescription() {
        return description;
    }
}
