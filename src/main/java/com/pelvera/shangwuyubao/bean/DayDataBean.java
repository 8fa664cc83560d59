/*
 * Three-level data tree: a top-level yjname with a list of Data groups, each group with an ejname
 * and a list of Datas leaves that pair an id with an sjname. Data and Datas are inner (non-static)
 * classes, so each instance belongs to an instance of the class around it.
 */
package com.pelvera.shangwuyubao.bean;

import java.util.List;

public class DayDataBean {

	private List<Data> data;
	private String yjname;

	public void setData(List<Data> data) {
		this.data = data;
	}

	public List<Data> getData() {
		return data;
	}

	public void setYjname(String yjname) {
		this.yjname = yjname;
	}

	public String getYjname() {
		return yjname;
	}

	public class Data {
		private List<Datas> datas;
		private String ejname;

		public void setDatas(List<Datas> datas) {
			this.datas = datas;
		}

		public List<Datas> getDatas() {
			return datas;
		}

		public void setEjname(String ejname) {
			this.ejname = ejname;
		}

		public String getEjname() {
			return ejname;
		}

		public class Datas {
			private String id;
			private String sjname;

			public void setId(String id) {
				this.id = id;
			}

			public String getId() {
				return id;
			}

			public void setSjname(String sjname) {
				this.sjname = sjname;
			}

			public String getSjname() {
				return sjname;
			}

		}
	}

}
