package sales.guma.yx.goomasales.bean;

import java.util.List;

/**
 * 选定报价时时本实体
 */

public class ReasonListBean {

    /**
     * reason : 未拆封，开机正常，能登录微信。屏幕有4*3的缺陷点，照相正常，图片毛刺，边缘划痕严重。屏碰边严重，掉漆严重，电尾轻微磨损，无指纹无拆修无SIM 概率维修
     */

    public List<String> reasonlist;
}
