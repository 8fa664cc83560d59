/*
 * Models an article detail response. It holds a list of content entries, a list of related entries
 * with id, title, publish date and image path, and a public report list that reuses the content
 * entry type. Content entries carry an id, url, title, summary and pdf path, plus fields for edit
 * and delete state, local save path, source and download time.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class NewsListDeatilBean extends BaseModel {

	private List<ContentBean> content;
	private List<CommendListBean> commendList;
	/**
	 * report is public and has no accessor, unlike content and commendList, but it uses the same
	 * ContentBean type.
	 */
	public List<ContentBean> report;

	public void setContent(List<ContentBean> content) {
		this.content = content;
	}

	public void setCommendList(List<CommendListBean> commendList) {
		this.commendList = commendList;
	}

	public List<ContentBean> getContent() {
		return content;
	}

	public List<CommendListBean> getCommendList() {
		return commendList;
	}

	public static class ContentBean extends BaseModel {

		private String contentid;
		private String url;

		private boolean del;// 删除和编辑状态跟具体搜索有关，搜索页内容对象拓展需要的字段
		private boolean edit;//true编辑false不编辑
		public String saveLocalPath;//本地存储路径，为空则不用存储
		private String source; // 下载来源
		/**
		 * The download time is a primitive long, so an entry never given one reads as 0.
		 */
		private long downloadDate; // 下载时间
		private String summary;//摘要
		public String title;// 标题
		public String attPath; //	pdf路径

		/**
		 * A null summary or the literal text null is replaced with two spaces, and that value is
		 * stored back into the field. For example, a summary read as the string null returns two
		 * spaces, and after the first call the field itself holds two spaces.
		 */
		public String getSummary() {
			if (summary == null || summary.equals("null")) {
				summary = "  ";
			}
			return summary;
		}

		/**
		 * title is a public field read here, with no matching setter.
		 */
		public String getTitle() {
			return title;
		}

		public void setContentid(String contentid) {
			this.contentid = contentid;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getContentid() {
			return contentid;
		}

		public String getUrl() {
			return url;
		}

		public boolean isDel() {
			return del;
		}

		public void setDel(boolean del) {
			this.del = del;
		}

		public boolean isEdit() {
			return edit;
		}

		public void setEdit(boolean edit) {
			this.edit = edit;
		}

		public String getSaveLocalPath() {
			return saveLocalPath;
		}

		public void setSaveLocalPath(String saveLocalPath) {
			this.saveLocalPath = saveLocalPath;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public long getDownloadDate() {
			return downloadDate;
		}

		public void setDownloadDate(long downloadDate) {
			this.downloadDate = downloadDate;
		}
	}

	public static class CommendListBean extends BaseModel {

		private String publishDate;
		private String title;
		private String id;
		private String imgPath;

		public void setId(String id) {
			this.id = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setPublishDate(String publishDate) {
			this.publishDate = publishDate;
		}

		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getPublishDate() {
			return publishDate;
		}

		public String getImgPath() {
			return imgPath;
		}
	}
}
