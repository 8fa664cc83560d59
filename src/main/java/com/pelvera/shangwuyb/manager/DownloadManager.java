/*
 * Keeps a per-user list of downloaded report entries in the "download_info" preferences file,
 * stored as one Gson JSON array under the key userId + "pdf_info_data". The list is cached in
 * report together with the key it was loaded for. The public read and delete methods first call
 * isReportOfCurrentUser and reload through getDownloadPDFList when the user has changed. After
 * each change the whole list is written back with commit. One instance is shared through
 * getInstance.
 */
package com.pelvera.shangwuyb.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private final String DOWNLOAD_INFO = "download_info";
    SharedPreferences sharedPreferences;

    /**
     * The cached list for reportKey; it is changed in place and serialised in full on each save or
     * delete.
     */
    private List<NewsListDeatilBean.ContentBean> report;
    private String reportKey;
    private final String PDF_INFO_DATA = "pdf_info_data";

    private DownloadManager() {
        sharedPreferences = BaseApplication.getAppContext().getSharedPreferences(DOWNLOAD_INFO, Context.MODE_PRIVATE);
    }

    /**
     * Holder idiom: the instance and its preferences are created the first time getInstance runs,
     * and class initialisation makes that happen once.
     */
    private static class SingleHolder {
        private static DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return SingleHolder.instance;
    }

    public void saveDownloadPDF(NewsListDeatilBean.ContentBean reportBaseBean) {
        report = getDownloadPDFList();
        // The null branch writes a fresh one-item list; otherwise addDownloadData appends only if
        // the content id is not already stored.
        if (report == null) {
            report = new ArrayList<NewsListDeatilBean.ContentBean>();
            report.add(reportBaseBean);
            sharedPreferences.edit().putString(UserManager.getInstance().getUserId() + PDF_INFO_DATA, new Gson().toJson(report)).commit();
        } else {
            addDownloadData(reportBaseBean);
        }

    }

    private void addDownloadData(NewsListDeatilBean.ContentBean downLoadReport) {
        // Entries are de-duplicated by content id, so saving the same report twice leaves one
        // entry and causes no second write.
        if (!isExist(downLoadReport.getContentid())) {
            report.add(downLoadReport);
            sharedPreferences.edit().putString(UserManager.getInstance().getUserId() + PDF_INFO_DATA, new Gson().toJson(report)).commit();
        }
    }

    private boolean isReportOfCurrentUser() {
        // True only when a list is cached and was loaded for the current user id; after a switch
        // from one user to another the keys differ, so callers reload.
        return report != null && TextUtils.equals(reportKey, UserManager.getInstance().getUserId() + PDF_INFO_DATA);
    }

    public List<NewsListDeatilBean.ContentBean> getDownloadPDFList() {
        if (!isReportOfCurrentUser()) {
            reportKey = UserManager.getInstance().getUserId() + PDF_INFO_DATA;
            // A missing or empty value becomes an empty list that is also written back, so the key
            // exists afterwards.
            String tmp = sharedPreferences.getString(reportKey, "");
            if (!TextUtils.isEmpty(tmp)) {
                Type type = new TypeToken<List<NewsListDeatilBean.ContentBean>>() {
                }.getType();
                report = new Gson().fromJson(tmp, type);
            } else {
                report = new ArrayList<NewsListDeatilBean.ContentBean>();
                sharedPreferences.edit().putString(UserManager.getInstance().getUserId() + PDF_INFO_DATA, new Gson().toJson(report)).commit();
            }
        }
        return report;
    }

    public boolean isExist(String contentId) {
        if (!isReportOfCurrentUser()) {
            report = getDownloadPDFList();
        }
        boolean isExist = false;
        for (NewsListDeatilBean.ContentBean data : report) {
            if (contentId.equals(data.getContentid())) {
                isExist = true;
            }
        }
        return isExist;
    }

    public void delAll() {
        if(!isReportOfCurrentUser()){
            report = getDownloadPDFList();
        }
        report.clear();
        sharedPreferences.edit().putString(UserManager.getInstance().getUserId() + PDF_INFO_DATA, new Gson().toJson(report)).commit();
    }

    public void del(List<String> contentIds) {
        if (!isReportOfCurrentUser()) {
            report = getDownloadPDFList();
        }

        // A null list of ids changes nothing and writes nothing.
        if (contentIds != null) {
            for (String contentId : contentIds) {
                for (NewsListDeatilBean.ContentBean data : report) {
                    if (data.getContentid().equals(contentId)) {
                        // The break right after remove stops the inner loop from iterating the
                        // modified list, which would throw ConcurrentModificationException; only
                        // the first entry with each id is removed.
                        report.remove(data);
                        break;
                    }
                }
            }
            sharedPreferences.edit().putString(UserManager.getInstance().getUserId() + PDF_INFO_DATA, new Gson().toJson(report)).commit();
        }
    }

    /**
     * Returns the first entry whose id matches, or null when none does.
     */
    public NewsListDeatilBean.ContentBean getReprot(String contentId) {
        if (!isReportOfCurrentUser()) {
            report = getDownloadPDFList();
        }
        for (NewsListDeatilBean.ContentBean data : report) {
            if (contentId.equals(data.getContentid())) {
                return data;
            }
        }
        return null;
    }
}
