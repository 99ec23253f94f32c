/*
 * Lazily creates a single LruCache of bitmaps whose budget is one eighth of the VM's maximum heap,
 * counted in bytes.
 */
package com.melnovex.flcpzx.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存 (单例), 以图片 id 为键
 */
public class ImageMemoryCache {

	private static ImageMemoryCache instance;

	private LruCache<String, Bitmap> mCache;

	private ImageMemoryCache() {
		// maxMemory is in bytes, so sizeOf must count bytes too; a 256 MB heap limit gives a 32 MB
		// cache.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// A 100x100 ARGB_8888 bitmap has 400 bytes per row and counts as 400 * 100 =
				// 40000.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public static ImageMemoryCache getInstance() {
		if (instance == null) {
			instance = new ImageMemoryCache();
		}
		return instance;
	}

	public boolean isContains(String id) {
		// A null id is reported as absent instead of being passed on, because LruCache rejects
		// null keys.
		return id != null && mCache.get(id) != null;
	}

	public Bitmap get(String id) {
		return id == null ? null : mCache.get(id);
	}

	public void put(String id, Bitmap bitmap) {
		// No null check here: a null id or bitmap makes LruCache throw.
		mCache.put(id, bitmap);
	}

	public void clear() {
		mCache.evictAll();
	}
}
