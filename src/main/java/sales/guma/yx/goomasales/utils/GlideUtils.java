/*
 * Static helpers that load a URL or drawable resource into an ImageView through GlideApp, each
 * fixing a mix of memory-cache skipping, disk-cache strategy, optional placeholder and error
 * images, and, for the rounded variants, a GlideRoundTransform. The isNeedImg flag decides whether
 * the shared loadingImg and errorImg resources are applied. Short overloads delegate to fuller
 * ones, so their caching comes from the target method. Separate helpers cancel a view's request,
 * empty Glide's caches, and resize a view to the loaded image's aspect ratio.
 */
package sales.guma.yx.goomasales.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.GlideApp;

public class GlideUtils {
	/**
	 * Shared mutable defaults read on every isNeedImg call, so reassigning either changes the
	 * placeholder or error image for all later loads across the app.
	 */
	public static int loadingImg = R.mipmap.ic_launcher;
	public static int errorImg= R.mipmap.ic_launcher;

	/**
	 * 没有处理内存缓存和磁盘缓存
	 * @param context
	 * @param url
	 * @param iv
	 */
	public static void showImageNoCache(Context context, String url, final ImageView iv, boolean isNeedImg) {

		RequestOptions options;
		if (isNeedImg) {
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE);
		} else {
			options = new RequestOptions()
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE);
		}

		GlideApp.with(context)
				.load(url)
				.apply(options)
				.into(iv);
	}

	public static void showImage(Context context, String url, final ImageView iv) {
		// Passes false, so this overload shows no placeholder or error image and uses neither
		// memory nor disk cache.
		showImageNoCache(context, url, iv, false);
	}

	public static void showImage(Context context, String url, final ImageView iv,boolean isNeedImg,int width,int height) {

		RequestOptions options;
		if (isNeedImg){
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE);
		}else {
			options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
		}
		GlideApp.with(context)
				.load(url)
				.apply(options)
				.override(width, height)
				.into(iv);
	}

	/**
	 * 有内存缓存但没磁盘缓存
	 * @param context
	 * @param url
	 * @param iv
	 */
	public static void showImageWithMemoryCache(Context context, String url, final ImageView iv, boolean isNeedImg) {

		RequestOptions options;
		if (isNeedImg) {
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.NONE);
		} else {
			options = new RequestOptions()
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.NONE);
		}

		GlideApp.with(context)
				.load(url)
				.apply(options)
				.into(iv);
	}

	/**
	 * 无内存缓存但有磁盘缓存
	 * @param context
	 * @param url
	 * @param iv
	 */
	public static void showImageWithFileCache(Context context, String url, final ImageView iv, boolean isNeedImg) {

		RequestOptions options;
		if (isNeedImg) {
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.ALL);
		} else {
			options = new RequestOptions()
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.ALL);
		}

		GlideApp.with(context)
				.load(url)
				.apply(options)
				.into(iv);
	}

	/**
	 * 没有处理内存缓存和磁盘缓存
	 * @param context
	 * @param url
	 * @param iv
	 * @param radius
	 */
	public static void showRoundCornerImgNoCache(Context context, String url, final ImageView iv, int radius, boolean isNeedImg) {
		RequestOptions options;
		if (isNeedImg) {
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new GlideRoundTransform(radius, 15,2));
		} else {
			options = new RequestOptions()
					.centerCrop()
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new GlideRoundTransform(radius, 15,2));
		}

		GlideApp.with(context)
				.load(url)
				.apply(options)
				.into(iv);
	}

	public static void showRoundCornerImg(Context context, String url, final ImageView iv, int radius) {
		// Passes true, so this overload gets the placeholder and error images and, through that
		// branch, no disk cache at all.
		showRoundCornerImgWithFileCache(context, url, iv, radius, true);
	}

	public static void showRoundCornerImg(Context context, String url, final ImageView iv, int radius,boolean isNeedImg, int width, int height,int cornerType) {
		RequestOptions options;
		// Only the placeholder branch caches to disk (ALL); the other branch uses NONE, so the
		// isNeedImg flag also switches disk caching here.
		if (isNeedImg) {
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.transform(new GlideRoundTransform(radius, cornerType,2));
		} else {
			options = new RequestOptions()
					.centerCrop()
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new GlideRoundTransform(radius, cornerType,2));
		}

		GlideApp.with(context)
				.load(url)
				.apply(options)
				.override(width, height)
				.into(iv);
	}

	/**
	 * 有内存缓存但没磁盘缓存
	 * @param context
	 * @param url
	 * @param iv
	 * @param radius
	 */
	public static void showRoundCornerImgWithMemoryCache(Context context, String url, final ImageView iv, int radius, boolean isNeedImg) {
		RequestOptions options;
		if (isNeedImg) {
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new GlideRoundTransform(radius, 15,2));
		} else {
			options = new RequestOptions()
					.centerCrop()
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new GlideRoundTransform(radius, 15,2));
		}

		GlideApp.with(context)
				.load(url)
				.apply(options)
				.into(iv);
	}

	/**
	 * 无内存缓存；不加载占位图时有磁盘缓存
	 * @param context
	 * @param url
	 * @param iv
	 * @param radius
	 */
	public static void showRoundCornerImgWithFileCache(Context context, String url, final ImageView iv, int radius, boolean isNeedImg) {
		RequestOptions options;
		if (isNeedImg) {
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new GlideRoundTransform(radius, 15,2));
		} else {
			options = new RequestOptions()
					.centerCrop()
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.transform(new GlideRoundTransform(radius, 15,2));
		}

		GlideApp.with(context)
				.load(url)
				.apply(options)
				.into(iv);
	}

	/**
	 * Loads a local resource id instead of a URL, with the same fixed rounding arguments as the
	 * URL variants.
	 */
	public static void showRoundCornerImg(Context context, Integer resourceId, final ImageView iv, int radius, boolean isNeedImg) {
		RequestOptions options;
		if (isNeedImg) {
			options = new RequestOptions()
					.placeholder(loadingImg)
					.error(errorImg)
                    .centerCrop()
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new GlideRoundTransform(radius, 15,2));
		} else {
			options = new RequestOptions()
					.centerCrop()
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new GlideRoundTransform(radius, 15,2));
		}

		GlideApp.with(context)
				.load(resourceId)
				.apply(options)
				.into(iv);
	}

	/**
	 * 清理某个imageview
	 * @param context
	 * @param iv
	 */
	public static void clearImg(Context context, ImageView iv) {
		// Cancels any pending request for the view and releases what Glide loaded into it, so a
		// recycled view does not show a stale image.
		GlideApp.with(context).clear(iv);
	}

	public static void clearMemoryCache(Context context){
		// Glide's memory clearing is meant for the main thread, so this must be called from UI
		// code.
		GlideApp.get(context).clearMemory();
	}
	public static void clearFileCache(final Context context){
		// Glide rejects clearDiskCache on the main thread, so it runs on a new background thread;
		// the call returns before clearing finishes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				GlideApp.get(context).clearDiskCache();
			}
		}).start();
	}

	/**
	 * 加载图片并按ImageView宽度等比调整其高度
	 * @param context        上下文
	 * @param imageUrl       图片url
	 * @param errorImageId   加载中和出错时的图片
	 * @param imageView      目标ImageView
	 */
	public static void loadIntoUseFitWidth(final Context context, final String imageUrl, final int errorImageId, final ImageView imageView) {
		// Uses plain Glide rather than GlideApp, and skips only the disk cache, leaving the memory
		// cache on.
		Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// Returning false lets Glide go on to show errorImageId on failure.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						if (imageView == null) return false;
						// FIT_XY stretches the drawable to fill the resized box, which keeps the
						// aspect ratio only because the height is recomputed below.
						if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY)
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						ViewGroup.LayoutParams params = imageView.getLayoutParams();
						// The view must already be laid out; with width 0 the new height is just
						// the vertical padding. Example: width 400 with 10 left and 10 right
						// padding gives vw 380.
						int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
						float scale = (float) vw / (float) resource.getIntrinsicWidth();
						// Continuing the example, a 760 by 500 drawable gives scale 0.5 and vh
						// 250, so the height becomes 250 plus the top and bottom padding.
						int vh = Math.round(resource.getIntrinsicHeight() * scale);
						params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
						imageView.setLayoutParams(params);
						// Returning false lets Glide still set the drawable into the view after
						// the resize.
						return false;
					}
				}).placeholder(errorImageId).error(errorImageId).into(imageView);
	}

	public static void showHomeBanner(Context context, String url, ImageView iv, int radius, int placeHolderRes){
		// Wraps the URL so every banner request sends the header User-Agent: android.
		GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
				.addHeader("User-Agent", "android")
				.build());

		RequestOptions options = new RequestOptions()
				.placeholder(placeHolderRes==0? R.drawable.shape_yellow:placeHolderRes)
				.centerCrop()
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.transform(new GlideRoundTransform(radius, 15,2));


		GlideApp.with(context)
				.load(glideUrl)
				.apply(options)
				.into(iv);
	}
}
