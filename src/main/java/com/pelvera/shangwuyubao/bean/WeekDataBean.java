/*
 * Weekly data tree: a name plus a list of DataIndex groups. Each group has a yjname and a list of
 * WeekData, and each WeekData has an ername, an id and its own list of Datas leaves, each leaf an
 * id and an sjname.
 */
package com.pelvera.shangwuyubao.bean;

import java.util.List;

public class WeekDataBean {
	private List<DataIndex> data;
	private String name;

	public List<DataIndex> getData() {
		return data;
	}

	public void setData(List<DataIndex> data) {
		this.data = data;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The key data appears at two levels: the root list of DataIndex and, inside each DataIndex,
	 * its list of WeekData.
	 */
	public class DataIndex {
		private String yjname;
		private List<WeekData> data;

		public void setYjname(String yjname) {
			this.yjname = yjname;
		}

		public String getYjname() {
			return yjname;
		}

		public List<WeekData> getData() {
			return data;
		}

		public void setData(List<WeekData> data) {
			this.data = data;
		}

	}

	/**
	 * Unlike the middle level of DayDataBean, this level carries its own id as well as the leaf
	 * list.
	 */
	public class WeekData {
		private List<Datas> datas;
		private String ername;
		private String id;

		public void setErname(String ername) {
			this.ername = ername;
		}

		public String getErname() {
			return ername;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public void setDatas(List<Datas> datas) {
			this.datas = datas;
		}

		public List<Datas> getDatas() {
			return datas;
		}

	}

	public class Datas {
		private String id;
		private String sjname;

		public void setSjname(String sjname) {
			this.sjname = sjname;
		}

		public String getSjname() {
			return sjname;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

	}

}
