/*
 * Single-method callback that receives one file path string.
 */
package sales.guma.yx.goomasales.tools;

/**
 * 压缩成功回调
 */
public interface CompressSuccess {

    void success(String filePath);

}
