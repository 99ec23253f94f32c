/*
 * Loads a bitmap either from a cache or from the network, with subclasses supplying the cache
 * lookup, storage and download hooks. On a miss it queues a task on LoadNetThreadPool. That task
 * downloads the bitmap, caches it and sends it to a Handler, which invokes ImageCallback.
 */
package com.melnovex.flcpzx.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.melnovex.flcpzx.threadpool.LoadNetThreadPool;

import java.lang.ref.SoftReference;

/**
 * 异步加载图片
 */
public abstract class ImageDownUtil {

	/**
	 * 加载图片入口
	 * @param imageUrl
	 * @param callback
	 * @return
	 */
	public Bitmap loadImage(final String imageUrl, final String imageId, final ImageCallback callback) {
		// A hit needs isInCache to be true and both the soft reference and its referent to be
		// non-null; a cleared reference falls through to a network load.
		if(isInCache(imageId)){
			SoftReference<Bitmap> softReference = loadImageInCache(imageId);
			if(softReference!=null && softReference.get() != null){
				// On a cache hit the bitmap is returned directly and the callback is never
				// invoked.
				return softReference.get();
			}
		}

		// The no-argument Handler binds to the calling thread's Looper, so loadImage must be
		// called on a thread that has one, normally the main thread, and handleMessage then runs
		// there.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				callback.imageLoaded((Bitmap) msg.obj, imageUrl, imageId);
			}
		};

		// 子线程执行联网操作，完成后通知主线程
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// 执行请求图片操作
				Bitmap bitmap = loadImageFromNetwork(imageUrl,imageId);
				// A failed download sends no message, so the callback never fires and the caller
				// keeps whatever it displayed for the null return.
				if (bitmap!=null){
					// 将图片加入内存缓存
					saveImageToCache(bitmap, imageId);
					// 向主线程发送消息
					handler.sendMessage(handler.obtainMessage(0, bitmap));
				}
			}
		};

		LoadNetThreadPool.getInstance().addTask(runnable);

		// A null return tells the caller the image, if any, will arrive later through the
		// callback.
		return null;
	}

	/**
	 * 判断缓存是否存在
	 * @param id
	 * @return
	 */
	protected abstract boolean isInCache(final String id);

	/**
	 * 从缓存中获取对应图片id
	 * @param id
	 * @return
	 */
	protected abstract SoftReference<Bitmap> loadImageInCache(final String id);

	/**
	 * 将网络中下载的图片添加到缓存中
	 * @param bitmap
	 * @param id
	 */
	protected abstract void saveImageToCache(final Bitmap bitmap, final String id);

	/**
	 * 根据图片的url下载图片
	 * @param imageUrl
	 * @return
	 */
	protected abstract Bitmap loadImageFromNetwork(final String imageUrl, final String imageId);

	/**
	 * 回调接口(由调用者实现)
	 *
	 */
	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, final String imageUrl, final String imageId);
	}
}
