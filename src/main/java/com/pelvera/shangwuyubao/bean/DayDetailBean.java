/*
 * Holds one day of detail data: a date plus the datass list, which
 * DayDataDetailActivity.renderData fills with Gson and then shows as one table row per Datas
 * entry.
 */
package com.pelvera.shangwuyubao.bean;

import java.util.List;

public class DayDetailBean {
	private List<Datas> datass;
	private String date;

	public void setDatass(List<Datas> datass) {
		this.datass = datass;
	}

	public List<Datas> getDatass() {
		return datass;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	/**
	 * One table row. DayDataDetailActivity shows province, simple_name, price2 and price1 as its
	 * four columns, in that order, and does not read price3. Prices stay strings exactly as
	 * received.
	 */
	public class Datas {
		private String simple_name;
		private String price1;
		private String price2;
		private String price3;
		private String province;

		public void setPrice1(String price1) {
			this.price1 = price1;
		}

		public String getSimple_name() {
			return simple_name;
		}

		public void setSimple_name(String simple_name) {
			this.simple_name = simple_name;
		}

		public String getPrice1() {
			return price1;
		}

		public void setPrice2(String price2) {
			this.price2 = price2;
		}

		public String getPrice2() {
			return price2;
		}

		public void setPrice3(String price3) {
			this.price3 = price3;
		}

		public String getPrice3() {
			return price3;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getProvince() {
			return province;
		}

	}
}
