/*
 * Draws and handles taps on a custom chat message that carries a product card as JSON. newView
 * inflates the item layout and stores a ViewHolder in the view's tag. bindView reads that tag,
 * parses the content into RyCustomMesBean with Gson and fills in the name, price and image.
 * onItemClick parses the same JSON and opens the goods detail screen for the card's product id.
 * RongYunChatActivity.sendModelInfo writes that JSON.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.RyCustomMesBean;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.GlideUtils;

/**
 * Registers this provider for ModelBeanMessage content, with read state shown and the sender name
 * added to the summary.
 */
@ProviderTag(messageContent = ModelBeanMessage.class, showReadState = true,showSummaryWithName = true)
public class MyMessageItemProvider extends IContainerItemProvider.MessageProvider<ModelBeanMessage> {

    @Override
    public void bindView(View v, int position, ModelBeanMessage content, UIMessage message) {
        // The tag must have been set by newView for this recycled view.
        ViewHolder holder = (ViewHolder) v.getTag();
        String contentStr = content.getContent();
        Gson gson=new Gson();
        RyCustomMesBean modeBean = gson.fromJson(contentStr, RyCustomMesBean.class);
        // Gson returns null for null or empty input; an empty bean keeps the setters below from
        // failing.
        if (modeBean==null){
            modeBean=new RyCustomMesBean();
        }
        holder.tvModelName.setText(modeBean.getModelName());
        // A price of 1200 is shown as ¥1200.
        holder.tvAmount.setText("¥" + modeBean.getPrice());

        GlideUtils.showImage(v.getContext(),modeBean.getPhoneImgUrl(),holder.ivPhone);
    }

    @Override
    public Spannable getContentSummary(ModelBeanMessage data) {
        // This message type always has an empty summary in the conversation list.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int position, ModelBeanMessage content, UIMessage message) {
        String contentStr = content.getContent();
        Gson gson=new Gson();
        RyCustomMesBean modeBean = gson.fromJson(contentStr, RyCustomMesBean.class);
        //在此处点击事件做处理
        if (modeBean==null){
            // Unlike bindView, null or empty content makes a tap do nothing.
            return;
        }
        UIHelper.goCombineGoodsDetailActy(view.getContext(),modeBean.getProductid(),0);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // With no parent given, layout params from the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_model_info, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    class ViewHolder {

        @BindView(R.id.tvModelName)
        TextView tvModelName;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
