package sales.guma.yx.goomasales.ui.publish.joint;

/**
 * Receives each captured photo with the values that classify it.
 */
public interface ITakePhoto {
    /**
     * 拍照回调
     *
     * @param path            照片地址
     * @param klx             型号id
     * @param pageType        照片分类
     * @param account         成色
     * @param accessory       配件
     */
    void commitImg(String path, int klx, int pageType, String account, String accessory, String mid);
}
