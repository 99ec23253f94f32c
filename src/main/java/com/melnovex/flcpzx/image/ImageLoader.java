/*
 * Binds downloaded bitmaps to ImageViews, filling in ImageDownUtil's hooks with an in-memory cache
 * and an HttpURLConnection download. setImageViewBitmap shows a cached bitmap or a default
 * resource at once. When a download later finishes, it applies the bitmap only if the view's tag
 * still equals the requested id. Static helpers read streams into byte arrays, derive a name from
 * a URL and decode bytes into bitmaps.
 */
package com.melnovex.flcpzx.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melnovex.flcpzx.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步加载图片并将图片缓存到内存中
 */
public class ImageLoader extends ImageDownUtil {

	/**
	 * Backs isInCache, loadImageInCache and saveImageToCache.
	 */
	private ImageMemoryCache imageMemoryCache = ImageMemoryCache.getInstance();

	public ImageLoader(Context context) {
	}

	/**
	 *
	 * @param imageUrl 图片地址
	 * @param imageView 需要赋值的imageView
	 * @param defualtResId 加载过程中的默认图片
	 * @param isSrc 是以ImageView.setImageResource 形式赋值
	 */
	public void setImageViewBitmap(final String imageUrl, final String imageId, final ImageView imageView, final int defualtResId, final boolean isSrc) {
		// Tagging the view with imageId lets the callback detect that the view was reused for
		// another image before the download finished, in which case the stale bitmap is dropped.
		imageView.setTag(imageId);
		// With a null id the tag is cleared and the view is left as it was.
		if (imageId!=null) {
			Bitmap bitmap = loadImage(imageUrl, imageId, new ImageCallback() {
				@Override
				public void imageLoaded(Bitmap bitmap, String imageUrl, String imageId) {
					ImageView imageViewByTag = null;
					if (imageId.equals(imageView.getTag())) {
						imageViewByTag = imageView;
					}
					if (imageViewByTag != null) {
						setImageViewBitmap(imageViewByTag, bitmap, defualtResId, isSrc);
					}
				}
			});
			// Runs at once with the cached bitmap, or with null so the default resource shows
			// while the download is pending.
			setImageViewBitmap(imageView, bitmap, defualtResId, isSrc);
		}
	}

	/**
	 * isSrc chooses between the image content and the background; a null bitmap puts defualtResId
	 * into the same slot instead.
	 */
	private void setImageViewBitmap(ImageView imageView,Bitmap bitmap,int defualtResId,boolean isSrc){
		if (bitmap!=null) {
			if(isSrc){
				imageView.setImageBitmap(bitmap);
			}else{
				Drawable drawable = new BitmapDrawable(bitmap);
				imageView.setBackgroundDrawable(drawable);
			}
		} else {
			if(isSrc) {
				imageView.setImageResource(defualtResId);
			}else{
				imageView.setBackgroundResource(defualtResId);
			}
		}
	}

	/**
	 * 判断缓存是否存在
	 *
	 * @param id
	 * @return
	 */
	@Override
	protected boolean isInCache(String id) {
		return imageMemoryCache.isContains(id);
	}

	/**
	 * 从缓存中获取对应图片id
	 *
	 * @param id
	 * @return
	 */
	@Override
	protected SoftReference<Bitmap> loadImageInCache(String id) {
		Bitmap bitmap = imageMemoryCache.get(id);
		// The cache's bitmap is wrapped in a new SoftReference only to match the hook's return
		// type; a miss returns null so loadImage goes to the network.
		return bitmap!=null?new SoftReference<Bitmap>(bitmap):null;
	}

	/**
	 * 将网络中下载的图片添加到缓存中
	 *
	 * @param bitmap
	 * @param id
	 */
	@Override
	protected void saveImageToCache(Bitmap bitmap, String id) {
		// A bitmap with an empty id is not cached.
		if(bitmap != null && !Utils.isEmpty(id)) {
			imageMemoryCache.put(id, bitmap);
		}
	}

	/**
	 * 根据图片的url下载图片
	 * @param imageUrl
	 * @return
	 */
	@Override
	protected Bitmap loadImageFromNetwork(String imageUrl, String imageId) {
		Bitmap bitmap = null;
		try {
			byte[] data = getImage(imageUrl);

			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel, so a 100x100 image takes 20000 bytes instead of
			// 40000 as ARGB_8888; inSampleSize 1 decodes at full size.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inJustDecodeBounds = false;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			opt.inSampleSize = 1;

			if(data!=null){
				// Null data or bytes that cannot be decoded leave bitmap null, and any exception
				// from the download is swallowed, so callers only ever see a bitmap or null.
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 根据url获取图片byte数组
	 * @param urlString
	 * @return
	 * @throws Exception
	 */
	public byte[] getImage(String urlString) throws Exception {
		byte[] imageBytes = null;
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Connecting may take up to 5000 ms; exceptions from connecting or reading propagate to
		// the caller.
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		try {
			InputStream inStream = conn.getInputStream();
			// Only a 200 response is read, other codes return null, and disconnect runs in finally
			// even if reading throws.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				imageBytes = readStream(inStream);
			}
		} finally {
			conn.disconnect();
		}
		return imageBytes;
	}

	/**
	 * 根据url获取流
	 *
	 * @param urlString
	 * @return
	 * @throws Exception
	 */
	public InputStream getInputStream(String urlString) throws Exception {
		InputStream inStream = null;
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		// Unlike getImage, the connection is not disconnected here, so the caller owns the
		// returned stream and must close it.
		inStream = conn.getInputStream();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			inStream = null;
		}
		return inStream;
	}

	/**
	 * 将输入流转化为byte数组
	 * @param inStream
	 * @return
	 * @throws Exception
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		// Copies in 1024-byte chunks; for example 2500 bytes arrive as 1024, 1024 and 452 before
		// read returns -1.
		while( (len = inStream.read(buffer)) != -1){
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		// The caller's input stream is closed here as well.
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * 根据url地址构造图片的名称
	 * @param imageUrl
	 * @return
	 */
	protected String getImageName(String imageUrl,String imageId){
		// When the URL yields no name, for example one with no dot after its last slash, imageId
		// is used instead.
		String imageName = subEndString(imageUrl,"/",".");
		if (Utils.isEmpty(imageName)){
			imageName = imageId;
		}
		return imageName;
	}

	/**
	 * 截取最后一个startStr与最后一个endStr之间的字符串（不含标识符）
	 * @param src
	 * @param startStr
	 * @param endStr
	 * @return
	 */
	public static String subEndString(String src,String startStr,String endStr){
		if (!Utils.isEmpty(src)){
			int start = src.lastIndexOf(startStr);
			if (start>=0){
				int end = src.lastIndexOf(endStr);
				// For "a/b/pic.png" the last slash is at 3 and the last dot at 7, so substring(4,
				// 7) gives "pic"; for "a.b/pic" the dot at 1 lies before the slash at 3, so the
				// result is null.
				return end>=0 && end>=start?(start==0&&end==0?src:src.substring(start+1,end)):null;
			}
		}
		return null;
	}

	/**
	 * 根据byte数组将图片初始化为bitmap
	 *
	 * @param context
	 * @param b
	 * @return
	 */
	public static Bitmap decodeByteArray(Context context, byte[] b) {
		Bitmap logoBitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPurgeable = true;
		opt.inInputShareable = false;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		try {
			// A null b throws NullPointerException at b.length, which the Exception catch
			// swallows, so null is returned; an OutOfMemoryError also yields null after a gc
			// request.
			logoBitmap = BitmapFactory.decodeByteArray(b, 0, b.length, opt);
		} catch (OutOfMemoryError e) {
			System.gc();
		}  catch (Exception e){

		} finally {
			// A garbage collection is requested after every decode, successful or not.
			System.gc();
		}
		return logoBitmap;
	}
}
