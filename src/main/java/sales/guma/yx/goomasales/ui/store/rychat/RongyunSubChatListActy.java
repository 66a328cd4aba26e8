package sales.guma.yx.goomasales.ui.store.rychat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;

/**
 * The conversations of one kind in the store chat. The chat service stand-in keeps no conversations, so the list shows its empty state.
 */
public class RongyunSubChatListActy extends BaseActivity {
    ImageView ivLeft;
    RelativeLayout backRl;
    TextView tvTitle;
    TextView tvRight;
    ImageView ivRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongyun_sub_chat_list);
        ButterKnife.bind(this);
        tvTitle.setText("会话列表");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    public void click(View view) {
        if (view.getId() == R.id.backRl) {
            finish();
        }
    }
}
