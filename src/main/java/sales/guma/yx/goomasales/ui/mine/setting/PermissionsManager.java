/*
 * Keeps a singleton registry of per-page permission switches, grouped as one camera group and one
 * storage group, each stored as Gson JSON in AppContext properties under its own key. At
 * construction, only groups whose system permission is currently granted go into the in-memory
 * list that the settings screens display. On first use a group is built with defaults and saved at
 * once, and later reads load the saved JSON instead. Pages ask getCameraPermissionInPage or
 * getStoragePermissionInPage before use, and modify methods or the settings screen flip entries
 * and write the whole group back through saveItemDetails.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import android.Manifest;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.PermissionItemDetail;
import sales.guma.yx.goomasales.bean.PermissionsAllowed;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class PermissionsManager {

    /**
     * Each key is both the property name the group's JSON is stored under and the group's
     * keyProperty, which findPermissions matches on.
     */
    private final static String KEY_CAMERA_PERMISSION = "cameraPermissions";
    private final static String KEY_STORAGE_PERMISSION = "storagePermissions";

    private String cameraPermission = Manifest.permission.CAMERA;
    private String[] storagePermission = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds only groups whose system permission was granted when the singleton was built, or that
     * were appended later; the settings screens index into this same list by position.
     */
    private List<PermissionsAllowed> allPermissionsList;

    /**
     * Created eagerly when the class initialises, so AppContext.getInstance() must already return
     * a usable context the first time any static member here is touched.
     */
    private static final PermissionsManager mInstance = new PermissionsManager();
    private AppContext mContext;

    /**
     * Permission state is sampled once here; granting a permission later does not add its group
     * unless addCameraPermissions or addStoragePermissions is called.
     */
    private PermissionsManager() {
        allPermissionsList = new ArrayList<>();
        mContext = AppContext.getInstance();
        boolean hasCamera = PermissionUtils.checkPermission(mContext, cameraPermission);
        boolean hasStorage = false;
        // Storage counts as granted only when checkMorePermissions returns an empty list for both
        // the read and the write permission together.
        if (PermissionUtils.checkMorePermissions(mContext, storagePermission).size() == 0) {
            hasStorage = true;
        } else {
            hasStorage = false;
        }

        if (hasCamera) {
            allPermissionsList.add(initCameraPermissions());
        }
        if (hasStorage) {
            allPermissionsList.add(initStoragePermissions());
        }

    }

    public static PermissionsManager getInstance() {
        return mInstance;
    }

    /**
     * Builds one camera page entry; the permission code and name are fixed, and only the per-page
     * fields vary.
     */
    private PermissionItemDetail addCameraPermissionItemDetail(boolean isOpen, String permissionIntro, String pageName, String pageClass) {
        PermissionItemDetail itemDetail = new PermissionItemDetail.Builder()
                .setPermissionCode(new String[]{Manifest.permission.CAMERA})
                .setOpen(isOpen)
                .setPermissionName("相机")
                .setPageName(pageName)
                .setPageClass(pageClass)
                .setPermissionIntro(permissionIntro).build();
        return itemDetail;
    }

    private PermissionItemDetail addStoragePermissionItemDetail(boolean isOpen, String permissionIntro, String pageName, String pageClass) {
        PermissionItemDetail itemDetail = new PermissionItemDetail.Builder()
                .setPermissionCode(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .setOpen(isOpen)
                .setPermissionName("存储")
                .setPageName(pageName)
                .setPageClass(pageClass)
                .setPermissionIntro(permissionIntro).build();
        return itemDetail;
    }

    /**
     * Returns the stored camera group if a non-empty JSON string exists, otherwise builds and
     * saves defaults, so defaults are applied only once per stored state.
     */
    private PermissionsAllowed initCameraPermissions() {
        PermissionsAllowed permissionsAllowedCamera;
        String camerasPermissions = mContext.getProperty(KEY_CAMERA_PERMISSION);
        if (!StringUtils.isNullOrEmpty(camerasPermissions)) {
            Gson gson = new Gson();
            permissionsAllowedCamera = gson.fromJson(camerasPermissions, PermissionsAllowed.class);
        } else {
            permissionsAllowedCamera = new PermissionsAllowed();
            permissionsAllowedCamera.setPermissionCode(new String[]{Manifest.permission.CAMERA});
            permissionsAllowedCamera.setPermissionNameStr("摄像头");
            permissionsAllowedCamera.setAllowed(true);
            permissionsAllowedCamera.setKeyProperty(KEY_CAMERA_PERMISSION);
            permissionsAllowedCamera.setPermissionMeno(mContext.getResources().getString(R.string.permissionHint22));
            List<PermissionItemDetail> cameraList = new ArrayList<>();
            // isAllowed() was just set to true, so all six default camera entries start open.
            PermissionItemDetail itemDetail1 = addCameraPermissionItemDetail(permissionsAllowedCamera.isAllowed(), "识别物品编号、快递单号需要该权限", "首页「扫一扫」", "HomeFragment");
            cameraList.add(itemDetail1);
            PermissionItemDetail itemDetail2 = addCameraPermissionItemDetail(permissionsAllowedCamera.isAllowed(), "识别物品编号需要该权限", "订单「扫一扫」", "OrdersFragment");
            cameraList.add(itemDetail2);
            PermissionItemDetail itemDetail3 = addCameraPermissionItemDetail(permissionsAllowedCamera.isAllowed(), "上传身份证自动识别信息", "上传认证资料", "UploadIdCardImageFragment");
            cameraList.add(itemDetail3);
            PermissionItemDetail itemDetail4 = addCameraPermissionItemDetail(permissionsAllowedCamera.isAllowed(), "聊天中发送图片需要该权限", "在线客服", "CustomServiceActivity");
            cameraList.add(itemDetail4);
            PermissionItemDetail itemDetail5 = addCameraPermissionItemDetail(permissionsAllowedCamera.isAllowed(), "识别物品编号需要该权限", "发布商品", "PublishConfirmNumFragment");
            cameraList.add(itemDetail5);
            PermissionItemDetail itemDetail6 = addCameraPermissionItemDetail(permissionsAllowedCamera.isAllowed(), "从相册选取图片设置店铺信息需要该权限", "申请店铺", "ApplyStoreActivity");
            cameraList.add(itemDetail6);
            permissionsAllowedCamera.setItemList(cameraList);
            // Saving right away means the next call takes the JSON branch. For example, after
            // modifyCameraPermission("HomeFragment", false), a restart reads HomeFragment as
            // closed rather than rebuilding it as open.
            saveItemDetails(permissionsAllowedCamera);
        }

        return permissionsAllowedCamera;
    }

    /**
     * Mirrors initCameraPermissions for the storage group, with five default entries that all
     * start open.
     */
    private PermissionsAllowed initStoragePermissions() {
        PermissionsAllowed permissionsAllowedStorage;
        String storagesPermissions = mContext.getProperty(KEY_STORAGE_PERMISSION);
        if (!StringUtils.isNullOrEmpty(storagesPermissions)) {
            Gson gson = new Gson();
            permissionsAllowedStorage = gson.fromJson(storagesPermissions, PermissionsAllowed.class);
        } else {
            permissionsAllowedStorage = new PermissionsAllowed();
            permissionsAllowedStorage.setPermissionCode(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            permissionsAllowedStorage.setPermissionNameStr("存储");
            permissionsAllowedStorage.setAllowed(true);
            permissionsAllowedStorage.setKeyProperty(KEY_STORAGE_PERMISSION);
            permissionsAllowedStorage.setPermissionMeno(mContext.getResources().getString(R.string.permissionHint32));
            List<PermissionItemDetail> storageList = new ArrayList<>();
            PermissionItemDetail storageItem1 = addStoragePermissionItemDetail(permissionsAllowedStorage.isAllowed(), "保存分享图片需要该权限", "邀请二维码", "MyErCodeActivity");
            storageList.add(storageItem1);
            PermissionItemDetail storageItem2 = addStoragePermissionItemDetail(permissionsAllowedStorage.isAllowed(), "聊天中发送图片需要该权限", "在线客服", "CustomServiceActivity");
            storageList.add(storageItem2);
            PermissionItemDetail storageItem3 = addStoragePermissionItemDetail(permissionsAllowedStorage.isAllowed(), "从相册选取图片需要该权限", "上传认证资料", "UploadIdCardImageFragment");
            storageList.add(storageItem3);
            PermissionItemDetail storageItem4 = addStoragePermissionItemDetail(permissionsAllowedStorage.isAllowed(), "从相册选取图片需要该权限", "申请店铺", "ApplyStoreActivity");
            storageList.add(storageItem4);
            PermissionItemDetail storageItem5 = addStoragePermissionItemDetail(permissionsAllowedStorage.isAllowed(), "上传内容反馈信息需要该权限", "H5页面浏览和使用", "CommonWebFragment");
            storageList.add(storageItem5);
            permissionsAllowedStorage.setItemList(storageList);
            saveItemDetails(permissionsAllowedStorage);
        }

        return permissionsAllowedStorage;
    }

    /**
     * Returns the live list rather than a copy, so screens that change its groups change what this
     * manager reads.
     */
    public List<PermissionsAllowed> getAllPermissionsList() {
        return allPermissionsList;
    }

    /**
     * Prefers the in-memory group so that edits made through the settings screen and edits made
     * here act on the same object.
     */
    private PermissionsAllowed findPermissions(String key) {
        for (PermissionsAllowed permissionsAllowed : allPermissionsList) {
            if (key.equals(permissionsAllowed.getKeyProperty())) {
                return permissionsAllowed;
            }
        }
        // If the group is not in the list, it is rebuilt from storage or defaults each time and
        // not added to the list. Any key other than the camera key yields the storage group.
        return KEY_CAMERA_PERMISSION.equals(key) ? initCameraPermissions() : initStoragePermissions();
    }

    /**
     * Serialises the whole group, including every item's open flag, and stores it under the
     * group's own keyProperty, overwriting any earlier JSON for that key.
     */
    public void saveItemDetails(PermissionsAllowed permissionsAllowed) {
        String info = new Gson().toJson(permissionsAllowed);
        mContext.setProperty(permissionsAllowed.getKeyProperty(), info);
    }

    /**
     * There is no duplicate check: a second call appends another group with the same key, and
     * findPermissions then returns the first one.
     */
    public void addCameraPermissions() {
        allPermissionsList.add(initCameraPermissions());
    }

    public void addStoragePermissions() {
        allPermissionsList.add(initStoragePermissions());
    }

    /**
     * Takes the camera group and sets the first page whose class name matches exactly. An
     * unknown name changes nothing, but the group is still saved.
     */
    public void modifyCameraPermission(String className, boolean isOpen) {
        // When the group is not in the list, this edits a freshly loaded copy, so the change
        // reaches only storage and the next lookup.
        PermissionsAllowed permissionsAllowed = findPermissions(KEY_CAMERA_PERMISSION);
        List<PermissionItemDetail> itemDetailList = permissionsAllowed.getItemList();
        int size = itemDetailList.size();
        for (int i = 0; i < size; i ++) {
            PermissionItemDetail itemDetail = itemDetailList.get(i);
            if (itemDetail.getPageClass().equals(className)) {
                itemDetail.setOpen(isOpen);
                break;
            }
        }
        saveItemDetails(permissionsAllowed);
    }

    /**
     * Same as modifyCameraPermission, but on the storage group.
     */
    public void modifyStoragePermission(String className, boolean isOpen) {
        PermissionsAllowed permissionsAllowed = findPermissions(KEY_STORAGE_PERMISSION);
        List<PermissionItemDetail> itemDetailList = permissionsAllowed.getItemList();
        int size = itemDetailList.size();
        for (int i = 0; i < size; i ++) {
            PermissionItemDetail itemDetail = itemDetailList.get(i);
            if (itemDetail.getPageClass().equals(className)) {
                itemDetail.setOpen(isOpen);
                break;
            }
        }
        saveItemDetails(permissionsAllowed);
    }

    /**
     * Looks up the first entry whose page class equals className and returns its open flag. For
     * example, "HomeFragment" after being switched off gives false.
     */
    public boolean getCameraPermissionInPage(String className) {
        PermissionsAllowed permissionsAllowed = findPermissions(KEY_CAMERA_PERMISSION);
        List<PermissionItemDetail> itemDetailList = permissionsAllowed.getItemList();
        // Defaults to true, so a page without an entry in the group is treated as allowed.
        boolean isPagePermissionOpen = true;
        int size = itemDetailList.size();
        for (int i = 0; i < size; i ++) {
            PermissionItemDetail itemDetail = itemDetailList.get(i);
            if (itemDetail.getPageClass().equals(className)) {
                isPagePermissionOpen = itemDetail.isOpen();
                break;
            }
        }
        return isPagePermissionOpen;
    }

    /**
     * Same lookup as getCameraPermissionInPage on the storage group. An unlisted class returns
     * true.
     */
    public boolean getStoragePermissionInPage(String className) {
        PermissionsAllowed permissionsAllowed = findPermissions(KEY_STORAGE_PERMISSION);
        List<PermissionItemDetail> itemDetailList = permissionsAllowed.getItemList();
        boolean isPagePermissionOpen = true;
        int size = itemDetailList.size();
        for (int i = 0; i < size; i ++) {
            PermissionItemDetail itemDetail = itemDetailList.get(i);
            if (itemDetail.getPageClass().equals(className)) {
                isPagePermissionOpen = itemDetail.isOpen();
                break;
            }
        }
        return isPagePermissionOpen;
    }

}
