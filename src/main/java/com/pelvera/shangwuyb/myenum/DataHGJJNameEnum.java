/*
 * Pairs each constant with two Chinese labels, value and name. For most constants these are the
 * same string; CY and QC are the only ones whose name differs from value. Enum constants are
 * single shared instances, so setValue or setName changes the labels everywhere that constant is
 * used.
 */
package com.pelvera.shangwuyb.myenum;

public enum DataHGJJNameEnum {
    GNSCZZ("国内生产总值","国内生产总值"),
    GYSCZZSD("工业生产增长速度","工业生产增长速度"),
    GDZCTZ("固定资产投资","固定资产投资"),
    CZSZ("财政收支","财政收支"),
    HBGYL("货币供应量","货币供应量"),
    SHXFPLSZEZYSJ("社会消费品零售总额主要数据","社会消费品零售总额主要数据"),
    XEYSQYSPLSLZ("限额以上企业（单位）商品零售类值","限额以上企业（单位）商品零售类值"),
    QGDZSWJYEJZS("全国电子商务交易额及增速","全国电子商务交易额及增速"),
    QGWSLSEJZS("全国网上零售额及增速","全国网上零售额及增速"),
    /**
     * For these two constants value and name differ, so code must pick the getter it needs.
     */
    CY("餐饮","当期"),
    QC("汽车","汽车销量");

    private String value;
    private String name;

    DataHGJJNameEnum(String value , String name){
        this.value = value;
        this.name = name;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    /**
     * This returns the field, not the constant's identifier. CY.getName() gives "当期", while
     * CY.name() gives "CY".
     */
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

}
