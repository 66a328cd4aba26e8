/*
 * Base for the app's fragments. onCreate takes AppContext from the host activity's Application and
 * creates the shared requestMap that subclasses fill for their requests. Three BaseActivity
 * helpers are repeated here against the host activity: a one-button message dialog, the signed
 * redirect query builder and the timestamped tracking request.
 */
package sales.guma.yx.goomasales.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.tools.dialogs.ProgressDialogFragment;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

/***
 * 公共Fragment类
 * */
public class BaseV4Fragment extends Fragment {
    protected AppContext globalContext;
    protected ProgressDialogFragment pressDialogFragment;
    protected TreeMap<String,String> requestMap;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the Application, so the app's Application class must be AppContext; getActivity()
        // is non-null while onCreate runs.
        globalContext = (AppContext) super.getActivity()
                .getApplication();
        requestMap = new TreeMap<>();
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public void showCommonMsgDialog(String msg){
        // Uses the host activity as the context; long messages keep the default gravity.
        final GumaDialogSure dlg = new GumaDialogSure(getActivity());
        dlg.show();
        dlg.setTvContent(msg);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 将跳转url进行处理后得到token信息
     */
    protected String dealRequestParams(String redirectUrl){
        // Same steps as BaseActivity.dealRequestParams: encode the URL, MD5-sign redirecturl,
        // sessionid and timestamp, then join the non-empty pairs alphabetically with the URL
        // encoded again. On an error it returns "".
        if (StringUtils.isNullOrEmpty(redirectUrl)) return "";

        String params = "";
        try {
            TreeMap<String,String> paramMap=new TreeMap<String, String>();
            //对重定向地址进行编码
            String encodeRedirectUrl=URLEncoder.encode(redirectUrl,"UTF-8");

            paramMap.put("redirecturl",encodeRedirectUrl );
            paramMap.put("sessionid",globalContext.getProperty("sessionid"));// 获取sessionid
            paramMap.put("timestamp", String.valueOf(System.currentTimeMillis()));// 获取时间戳

            String requestParams = MD5Util.getParamsByMap(paramMap);
            /**
             * 通过md5将参数转换成固定长度的字符串
             */
            String signValue=MD5Util.md5(requestParams);
            paramMap.put("sign",signValue);


            StringBuffer sb=new StringBuffer();

            for(String  key:paramMap.keySet()){

                String value=paramMap.get(key);

                // Null or empty values, such as a missing sessionid, are skipped here.
                if(StringUtils.isNullOrEmpty(value)){

                    continue;
                }
                if(key.equals("redirecturl")){
                    sb.append(key+"="+URLEncoder.encode(value,"UTF-8"));
                }else{
                    sb.append(key+"="+value);
                }

                sb.append("&");

            }
            int length=sb.toString().length();
            // Removes the trailing '&' left by the loop.
            params=sb.toString().substring(0,(length-1));

        }catch (Exception e){

            e.printStackTrace();
        }

        return params;
    }

    /***
     * 埋点
     * **/
    public void addBuried(String name,HashMap<String,String> valueMap){
        // The payload gets "datetime" in local time first, then the valueMap entries, which can
        // overwrite it.
        JsonObject object = new JsonObject();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

        String dateStr =time.format(new Date());
        object.addProperty("datetime",dateStr);
        if (valueMap!=null) {
            for (HashMap.Entry<String, String> entry : valueMap.entrySet()) {
                object.addProperty(entry.getKey(),entry.getValue());
            }
        }
        // Replaces the shared requestMap, discarding any parameters a subclass put there.
        requestMap = new TreeMap<>();
        requestMap.put("name",name);
        LogUtils.e("埋点信息:" + object.toString());
        requestMap.put("content",object.toString());


        // The result is ignored in both callbacks. getActivity() is used as the context, so call
        // this only while the fragment is attached.
        GoomaHttpApi.httpRequest(getActivity(), URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }
}
