package com.pelvera.shangwuyb.constant;

/**
 * News item layout codes, numbered 0 to 5 with no gaps.
 */
public interface Constants {
    int NEWS_SINGLE_IMG = 0;
    /**
     * 新闻 大图
     */
    int NEWS_BIG_IMG = 1;
    /**
     * 新闻 只有文字
     */
    int NEWS_ONLY_TEXT = 2;
    /**
     * 国内供需形势 北京发布会
     */
    int NEWS_BIG_IMG_FABUHUI = 3;
    /**
     * 全球消费市场 发布会
     */
    int NEWS_XIAOFEI_TEXT = 4;
    /**
     * 全球消费市场 发布会
     */
    int NEWS_XIAOFEI_SHICHANG = 5;

}
