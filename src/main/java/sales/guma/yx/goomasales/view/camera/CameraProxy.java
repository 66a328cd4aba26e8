package sales.guma.yx.goomasales.view.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;

/**
 * Camera stand-in: opens the back camera when the device has one and shows its preview; without
 * a camera, takePicture hands the callback a blank JPEG so the capture flow still runs.
 */
public class CameraProxy {
    private Camera camera;

    void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera != null) {
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void stopPreview() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Returns false, without calling the callback, when the opened camera fails to take the picture. */
    public boolean takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            try {
                camera.takePicture(null, null, callback);
                return true;
            } catch (RuntimeException ignored) {
                return false;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.RGB_565);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        callback.onPictureTaken(out.toByteArray(), camera);
        return true;
    }

    void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
