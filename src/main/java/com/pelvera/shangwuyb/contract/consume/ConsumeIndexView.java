/*
 * Adds to the macro view a refresh callback that gets a MacrotDataSellBean along with an int item.
 */
package com.pelvera.shangwuyb.contract.consume;

import com.pelvera.shangwuyb.contract.MacroContract;
import com.pelvera.shangwuyb.data.MacrotDataSellBean;

public interface ConsumeIndexView extends MacroContract.View {
    void refresh(MacrotDataSellBean datas, int item);
}
