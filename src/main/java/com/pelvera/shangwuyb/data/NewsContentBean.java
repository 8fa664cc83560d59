/*
 * Holds the text content of one article as a single public string.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

public class NewsContentBean extends BaseModel {

	public String content;
}
