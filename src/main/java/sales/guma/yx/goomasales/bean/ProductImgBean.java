package sales.guma.yx.goomasales.bean;

/*
提交审核时图片上床一步成功时需要记录的实体
 */
public class ProductImgBean {
    public String imgUrl;//显示的图片地址
    public String imgUrlBase64;//图片转base64的编码
    public String ossPath;//图片保存到oss的地址
    /**
     * Starts false, so a new entry reads as not uploading until something sets it.
     */
    public boolean isUploading;//是否正在上传标志
}
