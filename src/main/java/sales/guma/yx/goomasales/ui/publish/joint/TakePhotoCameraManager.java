/*
 * Relays image-commit events to the ITakePhoto listener that was set last, through one eagerly
 * created shared instance; commitImg passes its six arguments on unchanged.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

public class TakePhotoCameraManager {
    private static final TakePhotoCameraManager manager = new TakePhotoCameraManager();
    private ITakePhoto mListener;

    public static TakePhotoCameraManager getManager() {
        return manager;
    }

    /**
     * A new listener replaces the previous one; passing null makes commitImg drop calls silently.
     */
    public void setmListener(ITakePhoto mListener) {
        this.mListener = mListener;
    }

    public void commitImg(String levelid,int viewType,int index,String originalPath,String imgPath, String ossPath){
        if (mListener != null) {
            mListener.commitImg(levelid,viewType,index,  originalPath,  imgPath,  ossPath);
        }
    }
}
