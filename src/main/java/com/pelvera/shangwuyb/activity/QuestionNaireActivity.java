/*
 * Runs a one-project questionnaire. getQuestion fetches the newest project, updateView shows its
 * questions in a RecyclerView with a submit button, and submit sends the answers as
 * percent-encoded JSON in a GET query. A successful submit stores a QuestionModel in ObjectBox and
 * calls getQuestionResult, which swaps the list for a ViewPager of result pages. If the store
 * already holds the project, updateView skips the questions and loads the results directly. A
 * global layout listener, attached from onResume to onPause, detects the soft keyboard while the
 * list is visible and pads the layout so content can scroll above it.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.QuestionAdapter;
import com.pelvera.shangwuyb.adapter.QuestionFragmentAdapter;
import com.pelvera.shangwuyb.data.AnswerBean;
import com.pelvera.shangwuyb.data.QuestionBean;
import com.pelvera.shangwuyb.data.QuestionResultBean;
import com.pelvera.shangwuyb.manager.objectbox.ObjectBoxManager;
import com.pelvera.shangwuyb.manager.objectbox.QuestionModel;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.TitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查
 */

public class QuestionNaireActivity extends BaseActivity {

    /**
     * Created in initActions and filled by updateView. submit reads the chosen options and entered
     * text back from its list.
     */
    private QuestionAdapter adapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.sumbit)
    TextView sumbit;
    /**
     * projectId is the server project id as text; updateView sets it, and submit and
     * getQuestionResult read it. questionId is overwritten for every question in submit, so after
     * the loop it holds the last question's id, which is what the stored QuestionModel records.
     */
    private String projectId,questionId;
    private View mRootView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.net_error)
    LinearLayout netError;
    private QuestionFragmentAdapter fragmentAdapter;
    @BindView(R.id.tv_title)
    TextView titleTxt;
    @BindView(R.id.linear_layout)
    View linearLayout;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.root_layout)
    NestedScrollView rootLayout;

    /**
     * Full display height, the reference the layout listener compares the visible window frame
     * against.
     */
    private int screenHeight;

    /**
     * 键盘是否显示
     */
    protected boolean mIsSoftKeyboardShowing = false;
    /**
     * 键盘显示隐藏监听
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_question_naire;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Any failed fetch shows this view. A tap restarts from getQuestion, and updateView then
        // goes straight to the results if the project is already stored.
        netError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQuestion();
            }
        });

        mRootView = QuestionNaireActivity.this.getWindow().getDecorView();
        titleBar.setTitle("问卷调查");
        titleBar.setRightGone();
        titleBar.setRightImgGone();


        // Questions, results and the submit button stay hidden until the first response decides
        // which of them to show.
        txt.setVisibility(View.GONE);
        sumbit.setVisibility(View.GONE);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setFocusable(false);
        // With nested scrolling off, the RecyclerView scrolls as part of the NestedScrollView
        // instead of on its own.
        list.setNestedScrollingEnabled(false);
        list.setFocusableInTouchMode(false);
        rootLayout.setFocusable(false);
        rootLayout.setFocusableInTouchMode(false);
        screenHeight = PhoneUtil.getDisplayHeight(this);
        viewpager.setVisibility(View.GONE);



        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            //当键盘弹出隐藏的时候会 调用此方法。
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                QuestionNaireActivity.this.mRootView.getWindowVisibleDisplayFrame(r);
                //计算出可视屏幕的高度
                int displayHight = r.bottom - r.top;
                //获得屏幕整体的高度
                int hight = screenHeight;
                //获得键盘高度
                int keyboardHeight = hight - displayHight;
                boolean issBoardShowing = false;
                // Example: with screenHeight 1920 and a visible frame from 0 to 1100,
                // keyboardHeight is 820, which is above 640, so the keyboard counts as shown. A
                // frame from 0 to 1800 gives 120, which is treated as system bars rather than a
                // keyboard.
                if (keyboardHeight > hight / 3) {
                    issBoardShowing = true;
                } else {
                    issBoardShowing = false;
                }
                // Acts only when the state changes, and only while the question list is visible.
                // In results mode mIsSoftKeyboardShowing is left as it was.
                if (issBoardShowing != mIsSoftKeyboardShowing) {
                    if (list.getVisibility()==View.VISIBLE) {
                        if (issBoardShowing) {
                            // Bottom padding of keyboard height minus status bar height gives the
                            // content room to scroll above the keyboard. The scroll then brings
                            // the bottom of the content into view.
                            linearLayout.setPadding(0, PhoneUtil.getStatusBarHeight(QuestionNaireActivity.this), 0, keyboardHeight - PhoneUtil.getStatusBarHeight(QuestionNaireActivity.this));
                            rootLayout.scrollTo(0, rootLayout.getHeight());
                        } else {
                            rootLayout.scrollTo(0, rootLayout.getHeight());
                            linearLayout.setPadding(0, PhoneUtil.getStatusBarHeight(QuestionNaireActivity.this), 0, 0);
                        }
                        mIsSoftKeyboardShowing = issBoardShowing;
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRootView != null) {
            // Registered here and removed in onPause, so the listener runs only while the activity
            // is in the foreground and is never added twice.
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardUtil.hideSoftKeyboard(this);
    }

    @Override
    public void initActions() {
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // The adapter must exist before getQuestion runs, because the response hands the questions
        // to adapter.refreshList.
        adapter = new QuestionAdapter(this);
        list.setAdapter(adapter);
        getQuestion();

    }
    private void submit(){
        KeyBoardUtil.hideSoftKeyboard(this);
        // The answers travel as a query parameter of a GET request, so the JSON is appended to
        // this URL after encoding.
        String url = getResources().getString(R.string.user_url) + "/cif/saveAnswer.fhtml?ansJson=";

        /*入参格式
        ansJson=[{"answers":[{"optionId":18,"type":1},{"optionId":29,"type":1},{"optionId":47,"type":1}]}]*/
        List<AnswerBean> beanList = new ArrayList<>();
        List<QuestionBean.QuestionsBean> list = adapter.getList();
        for (QuestionBean.QuestionsBean questionsBean : list) {
            AnswerBean answerBean = new AnswerBean();
            answerBean.type = questionsBean.getType();
            questionId = questionsBean.getQuestionId();
            // Type "3" is answered with text. It yields one answer whose optionId and questionId
            // are both the question id and whose content is the entered text. Other types yield
            // one answer per selected option, and answerBean is used only for its type.
            if(TextUtils.equals("3",answerBean.type)){
                answerBean.optionId = questionsBean.getQuestionId();
                answerBean.questionId = questionsBean.getQuestionId();
                answerBean.answerContent = questionsBean.getEdit();
                beanList.add(answerBean);
            }else {
                for (QuestionBean.QuestionsBean.OptionsBean optionsBean : questionsBean.getOptions()) {
                    if (optionsBean.isSelect()) {
                        // 每个选中的选项单独作为一条答案
                        AnswerBean optionAnswer = new AnswerBean();
                        optionAnswer.type = answerBean.type;
                        optionAnswer.optionId =  optionsBean.getOptionId();
                        optionAnswer.questionId = questionId;
                        beanList.add(optionAnswer);
                    }
                }
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(beanList);
        // Wraps the list as the answers array of a single element, giving the shape shown in the
        // input format comment above.
        String finalJson = "[{\"answers\":" + json + "}]";
         // Percent-encode the JSON so it fits in the query string. For example,
         // {"type":1} becomes %7B%22type%22%3A1%7D.
         finalJson = Uri.encode(finalJson);
        VolleyGetRequest<QuestionBean> getRequest = new VolleyGetRequest<>(url + finalJson,
                QuestionBean.class,
                new Response.Listener<QuestionBean>() {
                    @Override
                    public void onResponse(QuestionBean response) {
                      // Only a non-null response with a non-zero code counts as failure, and its
                      // status is shown. Anything else stores the project and fetches the results.
                      if (response != null && response.getCode() != 0) {
                          ToastUtil.showShortToast(response.getStatus());
                          return;
                      }
                      QuestionModel model = new QuestionModel();
                        // projectId was built from a long by string concatenation in updateView,
                        // so parsing it back yields the same id.
                        model.setProjectId(Long.parseLong(projectId));
                        model.setQuestionId(questionId);
                        // updateView looks this record up by project id, so later visits skip the
                        // questions and open the results.
                        ObjectBoxManager.getInstance().getQuestionController().add(model);
                        getQuestionResult();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShortToast(error.getMessage());
            }
        });
        // Volley caching is turned off, so every submit reaches the server.
        getRequest.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(getRequest);

    }

    private void getQuestion(){
        String url =   getResources().getString(R.string.user_url)+"/cif/appNewestProject.fhtml";
        VolleyGetRequest<QuestionBean> getRequest = new VolleyGetRequest<>(url,
                QuestionBean.class,
                new Response.Listener<QuestionBean>() {
                    @Override
                    public void onResponse(QuestionBean response) {
                        if(netError.getVisibility()== View.VISIBLE){
                            netError.setVisibility(View.GONE);
                        }
                        updateView(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                netError.setVisibility(View.VISIBLE);
            }
        });

        getRequest.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(getRequest);
    }

    private void getQuestionResult(){
        // Needs projectId. Both callers run only after updateView has set it.
        String url = getResources().getString(R.string.user_url) + "/cif/getQuestionResult.fhtml?projectId="+projectId;
        StringRequest stringRequest=new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                if(netError.getVisibility()== View.VISIBLE){
                    netError.setVisibility(View.GONE);
                }
                titleBar.setTitle("问卷结果");
                // The body is a bare JSON array, so a TypeToken supplies the generic list type
                // Gson needs to build QuestionResultBean items.
                Type type = new TypeToken<ArrayList<QuestionResultBean>>() {
                                }.getType();
                Gson gson=new Gson();
                List<QuestionResultBean> beans = gson.fromJson(json, type);
                // With no results, the title has already changed but the question views stay as
                // they were.
                if (beans == null || beans.size()<=0) {
                   return;
                }
                viewpager.setVisibility(View.VISIBLE);
                txt.setVisibility(View.VISIBLE);
                fragmentAdapter = new QuestionFragmentAdapter(getSupportFragmentManager(), beans);
                viewpager.setAdapter(fragmentAdapter);
                titleTxt.setVisibility(View.GONE);
                // Hiding the list also stops the keyboard listener from padding the layout from
                // now on.
                list.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                sumbit.setVisibility(View.GONE);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                netError.setVisibility(View.VISIBLE);

            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(stringRequest);
    }
    /**
     * Advances the results pager one page with smooth scrolling. ViewPager clamps the index, so on
     * the last page nothing moves.
     */
    public void goNext(){
        viewpager.setCurrentItem(viewpager.getCurrentItem()+1,true);
    }


    private void updateView(QuestionBean data ) {
        if (data == null)
            return;
        // Code 0 means success. Any other code only shows the server's status text.
        if (data.getCode() == 0) {
            projectId = data.getProjectId() + "";
            // A stored QuestionModel for this project means a submit already succeeded on this
            // device, so the results are shown instead of the questions.
            QuestionModel itemById = ObjectBoxManager.getInstance().getQuestionController().getItemById(data.getProjectId());
          if(null!=itemById){
              getQuestionResult();
              return;
          }

            if (null != data.getQuestions()) {
                for (QuestionBean.QuestionsBean questionsBean : data.getQuestions()) {
                    if(null==questionsBean){
                        continue;
                    }
                    // Only the options of type "2" questions are flagged as multi-select. Null
                    // questions, null options and other types are skipped.
                    if(!TextUtils.equals("2",questionsBean.getType()) || questionsBean.getOptions()==null){
                        continue;
                    }
                    for (QuestionBean.QuestionsBean.OptionsBean optionsBean : questionsBean.getOptions()) {
                        if(null==optionsBean){
                            continue;
                        }
                        optionsBean.setMutlSelet(true);
                    }
                }
            }
            list.setVisibility(View.VISIBLE);
            adapter.refreshList(data.getQuestions());
            viewpager.setVisibility(View.GONE);
            titleTxt.setText(data.getProjectName());
            sumbit.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast(data.getStatus());
        }
    }


}
