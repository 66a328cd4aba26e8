/*
 * Configures Glide when it is built, setting a 20 MiB LRU memory cache and a 100 MiB disk cache in
 * a "GlideCache" folder under one of the app's cache directories.
 */
package sales.guma.yx.goomasales.global;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

// 改变缓存路径
@GlideModule
public class MyGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        int memoryCacheSize = 20 * 1024 * 1024;
        int diskCacheSize = 100 * 1024 * 1024;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // The external cache directory is used only when storage is mounted and that directory
        // exists; otherwise the internal cache directory is used, so the path is never built from
        // a null directory.
        String downloadsDirectoryPath = context.getExternalCacheDir() == null ? context.getCacheDir().getPath() : context.getExternalCacheDir().getAbsolutePath();
        String downloadFilePath = context.getCacheDir().getPath();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            builder.setDiskCache(new DiskLruCacheFactory(downloadsDirectoryPath + "/GlideCache", diskCacheSize));
        else
            builder.setDiskCache(new DiskLruCacheFactory(downloadFilePath + "/GlideCache", diskCacheSize));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With this false, Glide does not load modules declared in the manifest.
        return false;
    }

}
