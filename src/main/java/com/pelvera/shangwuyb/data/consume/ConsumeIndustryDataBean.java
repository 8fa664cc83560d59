/*
 * Declares a model type that adds no fields or methods to BaseModel.
 */
package com.pelvera.shangwuyb.data.consume;

import com.pelvera.shangwuyb.net.data.BaseModel;

public class ConsumeIndustryDataBean extends BaseModel {
}
