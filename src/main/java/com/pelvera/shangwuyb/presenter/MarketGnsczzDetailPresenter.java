/*
 * Builds line-and-bar chart data for eight macro-economic indicators. getData shows loading, then
 * picks one MarkerPriceSource request by comparing type with the value of a DataHGJJNameEnum
 * constant. Each success callback turns its report bean into a LineAndBarChartBean. That bean
 * holds one DataBean per data row, and each DataBean carries an axis label, a line value and a bar
 * value. The callback then calls refresh with changeTime and hides loading. Every failure calls
 * netError. Three report bean types are read: ReportGnsczzLineBean, ReportCZSZLineBean and
 * ReportQGLineAndBarBean.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.MarketDxDetailContract;
import com.pelvera.shangwuyb.data.LineAndBarChartBean;
import com.pelvera.shangwuyb.data.ReportCZSZLineBean;
import com.pelvera.shangwuyb.data.ReportGnsczzLineBean;
import com.pelvera.shangwuyb.data.ReportQGLineAndBarBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.myenum.DataHGJJNameEnum;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each recognised type maps to its own source request and its own mapping of fields onto the chart
 * bean.
 */
public class MarketGnsczzDetailPresenter implements MarketDxDetailContract.Presenter {

    /**
     * Kept from the constructor; in this class it is used only to build markerPriceSource.
     */
    private Context mContext;
    /**
     * Receives the showLoading, refresh, hideLoading and netError calls from every branch.
     */
    private MarketDxDetailContract.View mView;
    private MarkerPriceSource markerPriceSource;
    private SimpleDateFormat sdf;

    public MarketGnsczzDetailPresenter(Context mContext, MarketDxDetailContract.View view) {
        this.mContext = mContext;
        this.mView = view;
        markerPriceSource = new MarkerPriceSource(mContext);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void start() {

    }

    /**
     * params go to the chosen request unchanged. changeTime plays no part in choosing a branch and
     * is only handed back to refresh together with the result. type is compared with equals
     * against each constant's getValue() in the order written, and the first match wins.
     */
    @Override
    public void getData(HashMap<String,String> params, final boolean changeTime, String type) {
        mView.showLoading();
        if (DataHGJJNameEnum.GNSCZZ.getValue().equals(type)) {
            // Titles come from the response, with title2 labelling the bars and title1 the line.
            // The unit, however, is fixed at 亿元 rather than read from the response.
            markerPriceSource.getProduceGnsczzDetailNet(params, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // A new chart bean and point list are built for each response, so nothing from
                    // an earlier load carries over.
                    LineAndBarChartBean bean = new LineAndBarChartBean();
                    List<LineAndBarChartBean.DataBean> dataBeans = new ArrayList<>();
                    ReportGnsczzLineBean resultData = (ReportGnsczzLineBean) data;
                    bean.setTitle(resultData.getTitle());
                    bean.setBarTitle(resultData.getTitle2());
                    bean.setLineTitle(resultData.getTitle1());
                    bean.setUnit("亿元");
                    List<ReportGnsczzLineBean.GnsczzDataBean> datas = resultData.getDatas();
                    LineAndBarChartBean.DataBean dataBean;
                    // Rows are copied in response order, so the chart keeps the server's ordering.
                    // For example, a row with DATA_UP 5.2 and DATA_NUM 300 becomes a point with
                    // line value 5.2 and bar value 300, labelled by DATA_YEAR_MONTH. An empty list
                    // yields a chart bean with no points, and a null list throws
                    // NullPointerException here.
                    for (ReportGnsczzLineBean.GnsczzDataBean czszDataBean : datas) {
                        dataBean = new LineAndBarChartBean.DataBean();
                        dataBean.setTitle(czszDataBean.getDATA_YEAR_MONTH());
                        dataBean.setLineValue(czszDataBean.getDATA_UP());
                        dataBean.setBarValue(czszDataBean.getDATA_NUM());
                        dataBeans.add(dataBean);
                    }
                    bean.setDataBeans(dataBeans);
                    // refresh runs before hideLoading, so the view receives the data while the
                    // loading state is still shown; every branch keeps this order.
                    mView.refresh(bean, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        } else if (DataHGJJNameEnum.CZSZ.getValue().equals(type)) {
            // Unlike the GNSCZZ branch, this branch reads the unit from the response. Each row
            // uses MONTH as the label, SPEED as the line value and MONEY as the bar value.
            markerPriceSource.getProduceCZSZDetailNet(params, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LineAndBarChartBean bean = new LineAndBarChartBean();
                    List<LineAndBarChartBean.DataBean> dataBeans = new ArrayList<>();
                    ReportCZSZLineBean resultData = (ReportCZSZLineBean) data;
                    bean.setTitle(resultData.getTitle());
                    bean.setUnit(resultData.getUnit());
                    bean.setLineTitle(resultData.getTitle1());
                    bean.setBarTitle(resultData.getTitle2());
                    List<ReportCZSZLineBean.CZSZDataBean> datas = resultData.getDatas();
                    LineAndBarChartBean.DataBean dataBean;
                    for (ReportCZSZLineBean.CZSZDataBean czszDataBean : datas) {
                        dataBean = new LineAndBarChartBean.DataBean();
                        dataBean.setTitle(czszDataBean.getMONTH());
                        dataBean.setLineValue(czszDataBean.getSPEED());
                        dataBean.setBarValue(czszDataBean.getMONEY());
                        dataBeans.add(dataBean);
                    }
                    bean.setDataBeans(dataBeans);
                    mView.refresh(bean, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        } else if (DataHGJJNameEnum.SHXFPLSZEZYSJ.getValue().equals(type)) {
            // Uses the same ReportGnsczzLineBean mapping and the same fixed 亿元 unit as the GNSCZZ
            // branch, but sends its own source request.
            markerPriceSource.getProduceShxfpDetailNet(params, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LineAndBarChartBean bean = new LineAndBarChartBean();
                    List<LineAndBarChartBean.DataBean> dataBeans = new ArrayList<>();
                    ReportGnsczzLineBean resultData = (ReportGnsczzLineBean) data;
                    bean.setTitle(resultData.getTitle());
                    bean.setBarTitle(resultData.getTitle2());
                    bean.setLineTitle(resultData.getTitle1());
                    bean.setUnit("亿元");
                    List<ReportGnsczzLineBean.GnsczzDataBean> datas = resultData.getDatas();
                    LineAndBarChartBean.DataBean dataBean;
                    for (ReportGnsczzLineBean.GnsczzDataBean czszDataBean : datas) {
                        dataBean = new LineAndBarChartBean.DataBean();
                        dataBean.setTitle(czszDataBean.getDATA_YEAR_MONTH());
                        dataBean.setLineValue(czszDataBean.getDATA_UP());
                        dataBean.setBarValue(czszDataBean.getDATA_NUM());
                        dataBeans.add(dataBean);
                    }
                    bean.setDataBeans(dataBeans);
                    mView.refresh(bean, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        } else if (DataHGJJNameEnum.CY.getValue().equals(type)) {
            // CY and QC both call getProduceCYandQCXSDetailNet with the caller's params. This
            // presenter passes nothing else that differs between them, so the two branches differ
            // only in the titles and unit they set on the result.
            markerPriceSource.getProduceCYandQCXSDetailNet(params, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LineAndBarChartBean bean = new LineAndBarChartBean();
                    List<LineAndBarChartBean.DataBean> dataBeans = new ArrayList<>();
                    ReportGnsczzLineBean resultData = (ReportGnsczzLineBean) data;
                    // The title joins the enum constant's value and then its name, not anything
                    // from the response. For a value A and a name B the title is AB. The bar title
                    // is a fixed string.
                    bean.setTitle(DataHGJJNameEnum.CY.getValue() + DataHGJJNameEnum.CY.getName());
                    bean.setBarTitle("同比增长(%)");
                    bean.setUnit("亿元");
                    List<ReportGnsczzLineBean.GnsczzDataBean> datas = resultData.getDatas();
                    LineAndBarChartBean.DataBean dataBean;
                    // Each row takes DATADATE as the label, COL2 as the line value and COL1 as the
                    // bar value.
                    for (ReportGnsczzLineBean.GnsczzDataBean czszDataBean : datas) {
                        dataBean = new LineAndBarChartBean.DataBean();
                        dataBean.setTitle(czszDataBean.getDATADATE());
                        dataBean.setLineValue(czszDataBean.getCOL2());
                        dataBean.setBarValue(czszDataBean.getCOL1());
                        // The line title is overwritten on every row, so the last row's COLNAME1
                        // wins; with no rows, the line title stays unset.
                        bean.setLineTitle(czszDataBean.getCOLNAME1());
                        dataBeans.add(dataBean);
                    }
                    bean.setDataBeans(dataBeans);
                    mView.refresh(bean, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        } else if (DataHGJJNameEnum.QC.getValue().equals(type)) {
            // Reads rows the same way as the CY branch, but the title uses the QC constant and the
            // bar title, line title and unit (万辆) are all fixed strings.
            markerPriceSource.getProduceCYandQCXSDetailNet(params, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LineAndBarChartBean bean = new LineAndBarChartBean();
                    List<LineAndBarChartBean.DataBean> dataBeans = new ArrayList<>();
                    ReportGnsczzLineBean resultData = (ReportGnsczzLineBean) data;
                    bean.setTitle(DataHGJJNameEnum.QC.getValue() + DataHGJJNameEnum.QC.getName());
                    bean.setBarTitle("增速（%）");
                    bean.setLineTitle("销量（万辆）");
                    bean.setUnit("万辆");
                    List<ReportGnsczzLineBean.GnsczzDataBean> datas = resultData.getDatas();
                    LineAndBarChartBean.DataBean dataBean;
                    for (ReportGnsczzLineBean.GnsczzDataBean czszDataBean : datas) {
                        dataBean = new LineAndBarChartBean.DataBean();
                        dataBean.setTitle(czszDataBean.getDATADATE());
                        dataBean.setLineValue(czszDataBean.getCOL2());
                        dataBean.setBarValue(czszDataBean.getCOL1());
                        dataBeans.add(dataBean);
                    }
                    bean.setDataBeans(dataBeans);
                    mView.refresh(bean, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        } else if (DataHGJJNameEnum.XEYSQYSPLSLZ.getValue().equals(type)) {
            // Same mapping as the GNSCZZ branch, with titles from the response and the fixed unit
            // 亿元, but sent through its own source request.
            markerPriceSource.getProduceXeysqyDetailNet(params, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LineAndBarChartBean bean = new LineAndBarChartBean();
                    List<LineAndBarChartBean.DataBean> dataBeans = new ArrayList<>();
                    ReportGnsczzLineBean resultData = (ReportGnsczzLineBean) data;
                    bean.setTitle(resultData.getTitle());
                    bean.setBarTitle(resultData.getTitle2());
                    bean.setLineTitle(resultData.getTitle1());
                    bean.setUnit("亿元");
                    List<ReportGnsczzLineBean.GnsczzDataBean> datas = resultData.getDatas();
                    LineAndBarChartBean.DataBean dataBean;
                    for (ReportGnsczzLineBean.GnsczzDataBean czszDataBean : datas) {
                        dataBean = new LineAndBarChartBean.DataBean();
                        dataBean.setTitle(czszDataBean.getDATA_YEAR_MONTH());
                        dataBean.setLineValue(czszDataBean.getDATA_UP());
                        dataBean.setBarValue(czszDataBean.getDATA_NUM());
                        dataBeans.add(dataBean);
                    }
                    bean.setDataBeans(dataBeans);
                    mView.refresh(bean, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        } else if (DataHGJJNameEnum.QGDZSWJYEJZS.getValue().equals(type)) {
            // ReportQGLineAndBarBean carries its own unit, which is copied as is. Each row uses
            // DATA_SCALE as the line value and DATA_ABS as the bar value.
            markerPriceSource.getProduceQgdzswDetailNet(params, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LineAndBarChartBean bean = new LineAndBarChartBean();
                    List<LineAndBarChartBean.DataBean> dataBeans = new ArrayList<>();
                    ReportQGLineAndBarBean resultData = (ReportQGLineAndBarBean) data;

                    bean.setTitle(resultData.getTitle());
                    bean.setBarTitle(resultData.getTitle2());
                    bean.setLineTitle(resultData.getTitle1());
                    bean.setUnit(resultData.getUnit());
                    List<ReportQGLineAndBarBean.QGDataBean> datas = resultData.getDatas();
                    LineAndBarChartBean.DataBean dataBean;
                    for (ReportQGLineAndBarBean.QGDataBean czszDataBean : datas) {
                        dataBean = new LineAndBarChartBean.DataBean();
                        dataBean.setTitle(czszDataBean.getDATA_YEAR_STR());   //刻度
                        dataBean.setLineValue(czszDataBean.getDATA_SCALE());
                        dataBean.setBarValue(czszDataBean.getDATA_ABS());
                        dataBeans.add(dataBean);
                    }
                    bean.setDataBeans(dataBeans);
                    mView.refresh(bean, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        } else if (DataHGJJNameEnum.QGWSLSEJZS.getValue().equals(type)) {
            // Same ReportQGLineAndBarBean mapping as the QGDZSWJYEJZS branch; only the source
            // request differs.
            markerPriceSource.getProduceQgwslseDetailNet(params, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LineAndBarChartBean bean = new LineAndBarChartBean();
                    List<LineAndBarChartBean.DataBean> dataBeans = new ArrayList<>();
                    ReportQGLineAndBarBean resultData = (ReportQGLineAndBarBean) data;
                    bean.setTitle(resultData.getTitle());
                    bean.setBarTitle(resultData.getTitle2());
                    bean.setLineTitle(resultData.getTitle1());
                    bean.setUnit(resultData.getUnit());
                    List<ReportQGLineAndBarBean.QGDataBean> datas = resultData.getDatas();
                    LineAndBarChartBean.DataBean dataBean;
                    for (ReportQGLineAndBarBean.QGDataBean czszDataBean : datas) {
                        dataBean = new LineAndBarChartBean.DataBean();
                        dataBean.setTitle(czszDataBean.getDATA_YEAR_STR());   //刻度
                        dataBean.setLineValue(czszDataBean.getDATA_SCALE());
                        dataBean.setBarValue(czszDataBean.getDATA_ABS());
                        dataBeans.add(dataBean);
                    }
                    bean.setDataBeans(dataBeans);
                    mView.refresh(bean, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        }
    }
}
