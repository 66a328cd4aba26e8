/*
 * Builds a filter drawer: it inflates its layout into itself, labels three recommendation tags,
 * and holds three quote-status options plus a low and a high price box. Clicks update parallel
 * lists of beans and TextViews by index, store the chosen values in fields, and report to an
 * optional DrawerFilterListener. The host reads results through the four getters. At most one tag
 * is checked at a time, exactly one quote status is always checked, and prices are committed only
 * by confirm.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.QuoteRecommentBean;
import sales.guma.yx.goomasales.bean.QuoteStatusBean;
import sales.guma.yx.goomasales.ui.new_vip.NewVipPackHomeActy;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class DrawerFilterView extends LinearLayout implements View.OnClickListener {
    /**
     * Entry i of each bean list matches entry i of its TextView list, and every loop below relies
     * on that shared index.
     */
    private List<QuoteRecommentBean> quoteRecommentBeanList;
    private List<QuoteStatusBean> quoteStatusBeanList;
    private Context mContext;
    private ViewHolder viewHolder;
    private DrawerFilterListener mListener;
    private List<TextView> recommendTvList;
    private List<TextView> quoteStatusTvList;
    /**
     * -1 marks that no price was entered; confirm and reset always set both prices together.
     */
    private int minpriceInt = -1;
    private int maxpriceInt = -1;
    /**
     * Status value of the checked option (-1, 0 or 1 from quoteStatusArray); it starts at 0 to
     * match the option checked in initData.
     */
    private int isquote = 0;
    /**
     * Null until a tag is clicked or reset runs; after that it holds the checked tag's text, or
     * empty when none is checked.
     */
    private String mRecommentType;

    public DrawerFilterView(Context context) {
        this(context, null);
    }

    public DrawerFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    private void init(Context context) {
        mContext = context;
        // With attachToRoot true, the children are added to this LinearLayout and contentView is
        // this view itself, which ViewHolder binds against.
        View contentView = LayoutInflater.from(context).inflate(R.layout.drawer_filter_view, this, true);
        viewHolder = new ViewHolder(contentView);
        String[] recommentTextArray = {"今日上新", "超值", "热卖"};
        // Hosts of type NewVipPackHomeActy get a different first tag label; initData uses the
        // label as the status, so mRecommentType differs as well.
        if ((BaseActivity) context instanceof NewVipPackHomeActy) {
            recommentTextArray = new String[]{"新品推荐", "超值", "热卖"};
            LogUtils.e("recommentTextArray:vipActivity== ");
        } else {
            LogUtils.e("recommentTextArray:其他Activity== ");
        }
        initData(recommentTextArray);
        setOnClickListener();
    }

    public void setmListener(DrawerFilterListener listener) {
        this.mListener = listener;
    }

    private void initData(String[] recommentTextArray) {
        recommendTvList = new ArrayList<>();
        quoteStatusTvList = new ArrayList<>();
        // The array must hold at least three labels, one for each fixed tag view.
        viewHolder.tv11.setText(recommentTextArray[0]);
        viewHolder.tv12.setText(recommentTextArray[1]);
        viewHolder.tv13.setText(recommentTextArray[2]);
        recommendTvList.add(viewHolder.tv11);
        recommendTvList.add(viewHolder.tv12);
        recommendTvList.add(viewHolder.tv13);
        quoteStatusTvList.add(viewHolder.tvAllStatus);
        quoteStatusTvList.add(viewHolder.tvUnQuote);
        quoteStatusTvList.add(viewHolder.tvQuoted);

        quoteStatusBeanList = new ArrayList<>();
        String[] quoteTextArray = {"全部状态", "未出价", "已出价"};
        int[] quoteStatusArray = {-1, 0, 1};
        for (int i = 0; i < quoteTextArray.length; i++) {
            QuoteStatusBean quoteStatusBean = new QuoteStatusBean();
            quoteStatusBean.setQuoteText(quoteTextArray[i]);
            quoteStatusBean.setQuoteStatus(quoteStatusArray[i]);
            // Index 1 (status 0) starts checked in both the bean and its view, matching the
            // initial value of isquote.
            quoteStatusBean.setChecked(i == 1);
            quoteStatusBeanList.add(quoteStatusBean);
            quoteStatusTvList.get(i).setSelected(i == 1);
        }
        quoteRecommentBeanList = new ArrayList<>();
        for (int i = 0; i < recommentTextArray.length; i++) {
            QuoteRecommentBean quoteStatusBean = new QuoteRecommentBean();
            quoteStatusBean.setRecommentText(recommentTextArray[i]);
            // The status is the label text itself, so getRecommentType returns the displayed
            // label.
            quoteStatusBean.setRecommentStatus(recommentTextArray[i]);
            quoteRecommentBeanList.add(quoteStatusBean);
        }
    }

    private void setOnClickListener() {
        viewHolder.tv11.setOnClickListener(this);
        viewHolder.tv12.setOnClickListener(this);
        viewHolder.tv13.setOnClickListener(this);
        viewHolder.tvAllStatus.setOnClickListener(this);
        viewHolder.tvUnQuote.setOnClickListener(this);
        viewHolder.tvQuoted.setOnClickListener(this);
        viewHolder.tvMenuConfirm.setOnClickListener(this);
        viewHolder.tvMenuReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views map to fixed indices 0 to 2, which must match their order in the lists built by
        // initData.
        switch (v.getId()) {
            case R.id.tv11:
                doQuoteRecommendAction(0);
                break;
            case R.id.tv12:
                doQuoteRecommendAction(1);
                break;
            case R.id.tv13:
                doQuoteRecommendAction(2);
                break;
            case R.id.tvAllStatus:
                doQuoteAction(0);
                break;
            case R.id.tvUnQuote:
                doQuoteAction(1);
                break;
            case R.id.tvQuoted:
                doQuoteAction(2);
                break;
            case R.id.tvMenuReset:
                // Local state is reset before the listener runs, so the listener's getters already
                // return the defaults.
                menuFilterReset();
                if (mListener != null) {
                    mListener.drawerFilterReset();
                }
                break;
            case R.id.tvMenuConfirm:
                // Short-circuit: the listener is called only when the price boxes pass the check.
                if (menuFilterConfirm() && mListener != null) {
                    mListener.drawerFilterConfirm();
                }
                break;
        }
    }

    //右边筛选确定按钮的点击事件
    private boolean menuFilterConfirm() {
        // Typed prices reach the getters only here; until confirm succeeds, the getters keep the
        // previous values.
        String maxPrice = viewHolder.etHighMoney.getText().toString();
        String lowPrice = viewHolder.etLowMoney.getText().toString();
        // Both boxes empty clears the limits. Exactly one empty is rejected with a toast and keeps
        // the previous limits. Both filled are parsed.
        if (StringUtils.isNullOrEmpty(maxPrice) && StringUtils.isNullOrEmpty(lowPrice)) {
            maxpriceInt = -1;
            minpriceInt = -1;
        } else if (StringUtils.isNullOrEmpty(maxPrice) || StringUtils.isNullOrEmpty(lowPrice)) {/**有输入框内容为空**/
            ToastUtil.showToastMessage(mContext, "最高价和最低价都有输入");
            return false;
        } else {
            // Integer.parseInt accepts only whole numbers within int range; any other text makes
            // it throw NumberFormatException.
            maxpriceInt = Integer.parseInt(maxPrice);
            minpriceInt = Integer.parseInt(lowPrice);
        }
        return true;
    }

    //右边筛选重置按钮的点击事件
    private void menuFilterReset() {
        // Reset restores the default not-quoted status: isquote 0, highlighted at index 1.
        isquote = 0;
        mRecommentType = "";
        int size = quoteRecommentBeanList.size();
        for (int i = 0; i < size; i++) {
            QuoteRecommentBean quoteRecommentBean = quoteRecommentBeanList.get(i);
            quoteRecommentBean.setChecked(false);
            recommendTvList.get(i).setSelected(false);
        }
        size = quoteStatusBeanList.size();
        for (int i = 0; i < size; i++) {
            QuoteStatusBean quoteStatusBean = quoteStatusBeanList.get(i);
            quoteStatusBean.setChecked(i == 1);
            quoteStatusTvList.get(i).setSelected(i == 1);
        }
        maxpriceInt = -1;
        minpriceInt = -1;
        // Emptying the boxes along with the fields means the next confirm with no input keeps both
        // prices at -1.
        viewHolder.etHighMoney.setText("");
        viewHolder.etLowMoney.setText("");
        viewHolder.etHighMoney.setHint("¥最高价");
        viewHolder.etLowMoney.setHint("¥最低价");
    }

    //抽屉筛选的点击事件
    private void doQuoteRecommendAction(int position) {
        // Set to the bean at position; onClick only passes 0 to 2 and the list has three entries,
        // so the listener never receives null.
        QuoteRecommentBean quoteRecommentBean = null;
        int size = quoteRecommentBeanList.size();
        for (int i = 0; i < size; i++) {
            QuoteRecommentBean quoteRecommentBeanTemp = quoteRecommentBeanList.get(i);
            // Clicking the checked tag unchecks it. Deselecting clears mRecommentType to "", as
            // reset does.
            if (position == i) {
                quoteRecommentBean = quoteRecommentBeanTemp;
                quoteRecommentBeanTemp.setChecked(!quoteRecommentBeanTemp.isChecked());
                boolean selected = quoteRecommentBeanTemp.isChecked();
                recommendTvList.get(i).setSelected(selected);
                if (selected) {
                    mRecommentType = quoteRecommentBeanTemp.getRecommentStatus();
                } else {
                    mRecommentType = "";
                }

            } else {
                // Every other tag is unchecked, so at most one tag stays checked.
                quoteRecommentBeanTemp.setChecked(false);
                recommendTvList.get(i).setSelected(false);

            }
        }
        if (mListener != null) {
            // Fires on every tag click, including one that unchecks; the bean's checked flag tells
            // which case occurred.
            mListener.drawerFilterClickRecommend(quoteRecommentBean);
        }
    }

    /**
     * Radio-style: exactly one status stays checked. Re-clicking the checked option leaves it
     * checked, and no listener is told.
     */
    private void doQuoteAction(int position) {
        int size = quoteStatusBeanList.size();
        for (int i = 0; i < size; i++) {
            QuoteStatusBean quoteStatusBeanTemp = quoteStatusBeanList.get(i);
            if (position == i) {
                quoteStatusBeanTemp.setChecked(true);
                quoteStatusTvList.get(i).setSelected(true);
                // isquote takes the status value, not the index; for example, index 0 gives -1.
                isquote = quoteStatusBeanTemp.getQuoteStatus();
            } else {
                quoteStatusBeanTemp.setChecked(false);
                quoteStatusTvList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Last confirmed value, or -1 when none is set.
     */
    public int getMaxpriceInt() {
        return maxpriceInt;
    }

    public int getMinpriceInt() {
        return minpriceInt;
    }

    public int getQuoteStatus() {
        return isquote;
    }

    public String getRecommentType() {
        return mRecommentType;
    }

    /**
     * Fields are filled by the generated DrawerFilterView$ViewHolder_ViewBinding when the
     * constructor binds.
     */
    static class ViewHolder {
        @BindView(R.id.tv11)
        TextView tv11;
        @BindView(R.id.tv12)
        TextView tv12;
        @BindView(R.id.tv13)
        TextView tv13;
        @BindView(R.id.tvAllStatus)
        TextView tvAllStatus;
        @BindView(R.id.tvUnQuote)
        TextView tvUnQuote;
        @BindView(R.id.tvQuoted)
        TextView tvQuoted;
        @BindView(R.id.etLowMoney)
        EditText etLowMoney;
        @BindView(R.id.etHighMoney)
        EditText etHighMoney;
        @BindView(R.id.tvMenuReset)
        TextView tvMenuReset;
        @BindView(R.id.tvMenuConfirm)
        TextView tvMenuConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reset and confirm fire after local state is updated; confirm fires only when the prices pass
     * the check.
     */
    public interface DrawerFilterListener {
        void drawerFilterReset();

        void drawerFilterConfirm();

        void drawerFilterClickRecommend(QuoteRecommentBean recommendBean);
    }
}
