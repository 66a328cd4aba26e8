/*
 * Shows the user's bank cards as a list and opens a card's detail screen when a row is tapped.
 * onCreate binds the views, then init creates bankcardList and the adapter on top of it,
 * initListener attaches the tap handler to that adapter, and getBankCardInfo requests the cards.
 * The order matters because initListener needs the adapter that init creates. The response
 * callback fills the same bankcardList the adapter holds, then refreshes it. When the server
 * returns fewer than two cards, filler rows are added so the list shows at least two rows.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BankCardBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.BankCardAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 我的银行卡
 */

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * adapter and bankcardList share one list instance. The network callback changes bankcardList
     * in place, so the list must never be replaced, or the adapter would keep showing the old one.
     */
    private BankCardAdapter adapter;
    private List<BankCardBean> bankcardList;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        ButterKnife.bind(this);
        init();
        initListener();
        getBankCardInfo();
    }

    private void init() {
        tvTitle.setText("我的银行卡");
        bankcardList = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankCardAdapter(R.layout.bank_card_item, bankcardList);
        rv.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bankcardList directly, which lines up with the adapter rows
                // because the adapter was built on this same list.
                BankCardBean cardBean = bankcardList.get(position);
                String id = cardBean.getId();
                // Rows without an id open nothing. banktype is passed along so the detail screen
                // can choose its title from it.
                if (!StringUtils.isNullOrEmpty(id)) {
                    UIHelper.goMyBankCardDetailActy(MyBankCardActivity.this, id, cardBean.getBanktype());
                }

            }
        });
    }

    /**
     * 获取我的银行卡信息
     */
    private void getBankCardInfo() {
        // requestMap is inherited from BaseActivity. The list call sends no parameters, so it
        // starts empty.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BANK_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<BankCardBean>> responseData = ProcessNetData.processBankCardListBean(resultStr);
                List<BankCardBean> list = responseData.model;
                // There are three cases. With zero cards, two fillers built with "1" and "2" are
                // shown. With one card, the card is kept and paired with a filler of the other
                // type: a card of type "1" gets a "2" filler, and any other type gets a "1"
                // filler. With two or more cards, all are added as returned.
                int size = list.size();
                if (size > 0) {
                    if (size == 1) {
                        BankCardBean cardBean = list.get(0);
                        bankcardList.add(cardBean);
                        if ("1".equals(cardBean.getBanktype())) {
                            BankCardBean cardBean2 = new BankCardBean("", "2", "无", "");
                            bankcardList.add(cardBean2);
                        } else {
                            BankCardBean cardBean2 = new BankCardBean("", "1", "无", "");
                            bankcardList.add(cardBean2);
                        }
                    } else {
                        bankcardList.addAll(list);
                    }
                } else {
                    BankCardBean cardBean2 = new BankCardBean("", "1", "无", "");
                    BankCardBean cardBean3 = new BankCardBean("", "2", "无", "");
                    bankcardList.add(cardBean2);
                    bankcardList.add(cardBean3);
                }
                // The list was changed in place, so the adapter has to be told to redraw.
                adapter.notifyDataSetChanged();


            }


            @Override
            public void doFailure(String msg) {
                // On failure the list stays empty and only the progress dialog is closed.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * The back row is the only view wired here, and it closes the screen.
     */
    @OnClick(R.id.backRl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }


}
