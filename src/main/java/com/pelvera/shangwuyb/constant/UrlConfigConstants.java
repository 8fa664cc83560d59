/*
 * Keeps the relative path prefixes of icon image folders, one per data section; every value begins
 * and ends with a slash, so a file name can be appended directly.
 */
package com.pelvera.shangwuyb.constant;

/**
 * All members are static final strings, read through the class name.
 */
public class UrlConfigConstants {

    /**
     * 商务大数据 商务行业日常数据
     */
    public static final String imager_daily_url = "/cif/res/image/icon_daily/";

    /**
     * 商务大数据
     */
    public static final String imager_data_common_url = "/cif/res/image/icon_data_2023/";

    /**
     * 海关先发
     */
    public static final String imager_hgxf_url = "/cif/res/image/icon_data/";

    /**
     * 商务指数
     */
    public static final String imager_index_url = "/cif/res/image/icon_index_2018/";

    /**
     * 进出口
     */
    public static final String imager_jinchukou_url = "/cif/res/image/icon_jck/";

    /**
     * 周度价格监测
     */
    public static final String imager_price_url = "/cif/res/image/icon_week/";

    /**
     * 生产形势
     */
    public static final String imager_product_url = "/cif/res/image/icon_production/";

}
