/*
 * Shows the user's koi summary and history in one list. On create, the list view and adapter are
 * set up first and then two network requests run in a chain. The first fetches the totals and,
 * only if it succeeds, starts the second. The second fetches the history, flattens it into one
 * header row plus month-title and entry rows, and hands that list to the adapter. The "锦鲤说明"
 * button opens a fixed explanation page in a web screen.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.KoiDetail;
import sales.guma.yx.goomasales.bean.KoiDetailCustom;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;

/**
 * 锦鲤详情页面
 */

public class KoiDetailActivity extends BaseActivity {

    /**
     * Backing list given to the adapter at construction; after loading, the adapter's data is
     * replaced with a newly built list rather than filling this one.
     */
    private List<KoiDetailCustom> mRealList;
    private KoiDetailAdapter mAdapter;
    /**
     * Totals from the first request, held until the second request copies them into the header
     * row; they are null if that request never succeeded.
     */
    private String mProfitNum;
    private String mJinliNum;
    /**
     * Address of the explanation page, passed with a title to the web screen when the right-hand
     * text is tapped.
     */
    private String url = "https://mp.weixin.qq.com/s/1MA_n_kW96vG9S1d3cjdXA";

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_koi_detail);
        ButterKnife.bind(this);
        // The list must exist before the adapter is built in initView, and the adapter must exist
        // before any response calls setNewData, so this order matters.
        initData();
        initView();
        getTopData();
    }

    private void initData() {
        mRealList = new ArrayList<>();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private void initView() {
        tvTitle.setText("我的锦鲤");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("锦鲤说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new KoiDetailAdapter(mRealList);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.backRl, R.id.tvRight})
    public void click(View view){
        switch (view.getId()){
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                bundle.putString("title", "锦鲤说明");
                bundle.putString("url", url);
                UIHelper.goBannerWebActy(this, bundle);
                break;
        }
    }

    /**
     * 获取总的锦鲤盈利信息
     */
    private void getTopData() {
       // requestMap is not declared here, so it comes from the base class; each request assigns it
       // a fresh empty map, which means neither call sends parameters.
       requestMap = new TreeMap<>();
       GoomaHttpApi.httpRequest(this, URLs.GET_JINLI_NUM, requestMap, new AbsResponsHandler() {
           @Override
           public void doSuccess(String resultStr) {
               String[]resultArray = {"amount","koinumber"};
               // Parses the response, keeping only the "amount" and "koinumber" keys; index 0
               // becomes the profit total and index 1 the koi count.
               ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(KoiDetailActivity.this,resultStr, resultArray);
               if(responseData.getErrcode() == 0){
                   HashMap<String, String> map = responseData.getDatainfo();
                   if(map != null){
                       mProfitNum = map.get(resultArray[0]);
                       mJinliNum = map.get(resultArray[1]);
                       // The detail request starts only after both totals are stored, because the
                       // header row reads them; if this request fails or returns no map, nothing
                       // loads and the list stays empty.
                       getData();
                   }
               }

           }
           @Override
           public void doFailure(String msg) {
           }
       });
    }

    /**
     * 获取锦鲤详细信息
     */
    private void getData() {
        // pressDialogFragment is inherited; the dialog is dismissed on success, on failure and
        // from hideLoadingDialog, so every outcome closes it.
        pressDialogFragment= DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_JINLI_DETAIL, requestMap, new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<KoiDetail>> responseData = ProcessNetData.processKoiDetail( KoiDetailActivity.this,resultStr);
                if(responseData.getErrcode() == 0){
                    List<KoiDetail> koiDetailList = responseData.getDatainfo();
                    // Only the first element of the returned list is used; an empty or null list
                    // leaves the adapter unchanged.
                    if(koiDetailList != null && koiDetailList.size()>0){
                        KoiDetail koiDetail = koiDetailList.get(0);
                        List<KoiDetail.MonthDetail> dic = koiDetail.getDic();
                        List<KoiDetailCustom> realList = new ArrayList<>();
                        KoiDetailCustom headCustomFirst = new KoiDetailCustom();
                        headCustomFirst.setIsTitle(false);
                        headCustomFirst.setTotalNumber(mJinliNum);
                        headCustomFirst.setTotalProfit(mProfitNum);
                        headCustomFirst.setName(koiDetail.getName());
                        int inNumInt = koiDetail.getInsumnumber();
                        int outNumInt = koiDetail.getOutsumnumber();
                        // The "empty" figure is the raw sum of in and out, while the shown out
                        // count is made positive: in 5 and out -3 give empty "2" and out "3".
                        String emptyNumStr = String.valueOf(inNumInt + outNumInt);
                        headCustomFirst.setInsumnumber(String.valueOf(inNumInt));
                        headCustomFirst.setOutsumnumber(String.valueOf(Math.abs(outNumInt)));
                        headCustomFirst.setEmptynumber(emptyNumStr);
                        headCustomFirst.setSumamount(koiDetail.getSumamount());
                        headCustomFirst.setItemType(KoiDetailAdapter.TYPE_HEAD);
                        realList.add(headCustomFirst);
                        // With no months, only the header row is shown.
                        if(dic == null || dic.size() == 0){
                            mAdapter.setNewData(realList);
                            return;
                        }
                        // Each month adds a title row (TYPE_DETAIL with isTitle true) followed by
                        // its entry rows, so the adapter tells them apart by the flag, not by the
                        // view type.
                        for(int i =0;i<dic.size();i++){
                            KoiDetail.MonthDetail bigMonthDetail = dic.get(i);
                            KoiDetailCustom titleCustom = new KoiDetailCustom();
                            titleCustom.setItemType(KoiDetailAdapter.TYPE_DETAIL);
                            titleCustom.setIsTitle(true);
                            titleCustom.setTitleName(bigMonthDetail.getMonth());
                            realList.add(titleCustom);
                            List<KoiDetail.LogInfo> logInfoList = bigMonthDetail.getLoglist();
                            if(logInfoList != null && logInfoList.size()>0){
                                for(int j = 0;j<logInfoList.size();j++){
                                    KoiDetail.LogInfo logInfo = logInfoList.get(j);
                                    KoiDetailCustom koiDetailCustom = new KoiDetailCustom();
                                    koiDetailCustom.setItemType(KoiDetailAdapter.TYPE_DETAIL);
                                    koiDetailCustom.setIsTitle(false);
                                    // Drops the first five characters of the time string; a string
                                    // shorter than five characters would throw.
                                    String createTime = logInfo.getCreatetime().substring(5);
                                    koiDetailCustom.setCreatetime(createTime);
                                    koiDetailCustom.setType(logInfo.getType());
                                    int curentIntegral = logInfo.getIntegral();
                                    int totalIntegral = logInfo.getQmintegral();
                                    int rate = logInfo.getRate();
                                    if(rate >0){
                                        // Counts how many multiples of rate were crossed between
                                        // the balance before this entry (total − current) and
                                        // after it (total), using truncating integer division.
                                        // Example: total 250, current 120, rate 100 gives 2 − 1 =
                                        // 1, so "收获1条锦鲤". With total 150, current −100 and rate
                                        // 100 it gives 1 − 2 = −1, so "消耗1条锦鲤".
                                        int realFishNum = totalIntegral/rate-(totalIntegral-curentIntegral)/rate;
                                        // If no multiple was crossed the entry is skipped. For
                                        // example, total 150, current 20 and rate 100 give 1 − 1 =
                                        // 0.
                                        if(realFishNum == 0){
                                            continue;
                                        }else{
                                            String msg = curentIntegral>0?"收获"+realFishNum: "消耗"+Math.abs(realFishNum);
                                            koiDetailCustom.setItemDesc(msg + "条锦鲤");
                                            realList.add(koiDetailCustom);
                                        }
                                    }else {
                                        // When rate is zero or negative, no division is done and
                                        // the row is added with no description set.
                                        realList.add(koiDetailCustom);
                                    }
                                }
                            }
                        }
                        mAdapter.setNewData(realList);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            // A third dismissal path, so the progress dialog closes even when the handler ends the
            // request without calling doSuccess or doFailure.
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
