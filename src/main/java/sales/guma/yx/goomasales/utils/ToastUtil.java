package sales.guma.yx.goomasales.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    /**
     * One Toast is shared by all three methods and kept with the application context of the
     * context that first created it.
     */
    private static Toast toast;

    /**
     * A null context or message shows nothing.
     */
    public static void showToastMessage(Context cont, String msg){
        if(cont==null||msg==null){
            return;
        }
        if (toast == null){
            toast = Toast.makeText(cont.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    /**
     * 此方法复用同一个toast，防止toast频繁重新加载
     * @param cont
     * @param msg
     * @param length
     */
    public static void showToastMessage(Context cont, String msg, int length){
        if(null == cont || null == msg){
            return;
        }
        if (toast == null){//如果空
            // length applies only when the Toast is first created. Later calls keep that first
            // duration.
            toast = Toast.makeText(cont.getApplicationContext(), msg, length);
        }else {
          toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 此方法复用同一个toast，防止toast频繁重新加载，并居中显示
     * @param cont
     * @param msg
     * @param length
     */
   public  static void showToastMessageInCenter(Context cont, String msg, int length) {
        if (null == cont || null == msg) {
            return;
        }
        if (toast == null) {//如果空
            toast = Toast.makeText(cont.getApplicationContext(), msg, length);
        }else{//如果toast不为空，
            toast.setText(msg);
        }
        // The shared Toast keeps the centred gravity for later calls made through the other
        // methods.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
