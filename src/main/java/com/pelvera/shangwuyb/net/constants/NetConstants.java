/*
 * Holds the server paths that callers append to a base URL, as WebViewCommonSource does with
 * getUserUrl(). Paths ending in "?" expect the caller to append name=value pairs directly, joined
 * by "&". FABUHUI, DYNAMICDAILY, CONSUME_NEWS_LIST and CONSUME_TOTAL_PRICE already carry a fixed
 * query, so any further pairs must start with "&". The two CONSUME paths also hold a "%s" for num
 * that must be filled with String.format before use; for example, CONSUME_NEWS_LIST with "10" ends
 * in "nodeId=35669&num=10". As interface fields, all of these are implicitly public static final.
 */
package com.pelvera.shangwuyb.net.constants;

public interface NetConstants {

	//首页动态
	public static final String DYNAMIC = "/cif/getHomePage.fhtml?";
	/**
	 * Unlike REGISTER through RESET_PASSWORD, this path has no trailing "?", so appending pairs
	 * directly would not form a query.
	 */
	public static final String LOGIN = "/cif/guestlogin.fhtml";
	public static final String REGISTER = "/cif/regist.fhtml?";
	public static final String SEND_CODE = "/cif/sendmessage.fhtml?";
	public static final String FORGET_SEND_CODE = "/cif/sendresetmessage.fhtml?";
	public static final String RESET_PASSWORD = "/cif/resetpass.fhtml?";
	//整体大数据
	public static final String AREA_AVERAGE = "/cif/areaAverageForAPP.fhtml";
	//栏目列表
	public static final String COLUMN_LIST = "/cif/getListByNodeId.fhtml?";
	//图说栏目
	public static final String PICTURESAY = "/cif/getTuShoByType.fhtml?";
	//评论列表
	public static final String COMMENT_LIST = "/cif/getgcommentjson.fhtml?";
	//提交评论
	public static final String COMMIT_COMMENT = "/cif/savegcomment.fhtml?";
	//提交收藏
	public static final String COMMIT_COLLECT = "/cif/savegcollection.fhtml?";
	//文章底部详情数据
	public static final String WEBBOTTOMDATA = "/cif/getContentDetailById.fhtml?";
	//点赞
	public static final String CLICK_ZAN = "/cif/updateOrSaveContentCount.fhtml?";
	//topic
	public static final String TOPIC = "/cif/getTopicContentAppList.fhtml?";
	//TopicDetail
	public static final String TOPICDETAIL = "/cif/getAppTopicDetail.fhtml?";   //tId
	//资讯App栏目列表
	public static final String FABUHUI = "/cif/appContentList.fhtml?nodeId=35469";
	//内容详情
	public static final String CONTENTDETAIL = "/cif/appContentDetail.fhtml?";
	//资讯App内容
	public static final String CONTENT = "/cif/readContent.fhtml?";
	/**
	 * This ends in "?", so callers append query pairs straight after it.
	 */
	public static final String DAILYDTAIL = "/cif/enterlist_mobile.fhtml?";
	/*消费资讯列表数据*/
	public static final String CONSUME_NEWS_LIST = "/cif/appContentList.fhtml?nodeId=35669&num=%s";
	/*消费品零售总额*/
	public static final String CONSUME_TOTAL_PRICE = "/cif/appContentList.fhtml?nodeId=35689&num=%s";
	//商务简报
	public static final String DYNAMICDAILY = "/cif/get2018JsonForApp.fhtml?type=3";
	//注册机构接口
	public static final String APPREGINFO = "/cif/getAppRegInfo.fhtml";
	/**
	 * Like APPREGINFO, these two have no trailing "?" and are complete paths as written.
	 */
	public static final String APPARTICLESTATISTICS = "/cif/getAppArticleStatistics.fhtml";
	public static final String APPREGINFOBYCITY = "/cif/getAppRegInfoByCity.fhtml";

	//首页数据接口
	public static final String DATA_HOME_PAGE = "/cif/dataHomePage.fhtml";

	/**
	 * This has no "?", so any parameters need one added before them.
	 */
	public static final String USERBYPROVINCE = "/cif/getUserByProvince.fhtml";

	//最新图书列表接口
	public static final String APPINFORMLIST = "/cif/getAppInformList.fhtml";

	//图书详情接口
	public static final String APPINFORMDETAIL="/cif/getAppInformDetailById.fhtml";

	//下载量+1
	public static final String DOWNLOAD_COUNT = "/cif/appDownloadCount.fhtml?";

	//报告首页
	public static final String REPORT_HOME = "/cif/reportHomePage.fhtml?";

	//报告详情
	public static final String REPORT_DETAIL = "/cif/reportDetail.fhtml?";

	//报告列表
	public static final String REPORT_LIST = "/cif/reportList.fhtml?";
}
