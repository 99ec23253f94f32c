/*
 * Shows an update dialog as soon as it is constructed, and once run() is called downloads an APK
 * from the given URL on a separate thread. The file is saved under external storage when Utils
 * reports a card, otherwise in the app cache directory. The download thread and mHandler share
 * progress, fos and isSdCard. The thread posts DOWN_UPDATE ticks that refresh the percentage text,
 * then DOWN_OVER, whose handling launches the package installer, or DOWN_FAIL, which shows a
 * toast.
 */
package com.melnovex.flcpzx.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager implements Runnable {
	/**
	 * External storage root plus a "flcpzx" folder with a trailing separator, so savePath only has
	 * to append "apk/".
	 */
	public static final String ROOT_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath()//
			+ File.separator + "flcpzx" + File.separator;
	private static final String fileName = "flcpzx.apk";

	/* 下载包安装路径 */
	private static final String savePath = ROOT_DIR + "apk/";

	/**
	 * installApk rebuilds this same path from isSdCard, so the download and install paths must
	 * stay in step; the cache-directory path "/flcpzx.apk" is likewise repeated in both places.
	 */
	private static final String saveFileName = savePath + fileName;

	/* 进度条与通知ui刷新的handler和msg常量 */
	private TextView update_tv;

	/**
	 * Message codes sent from the download thread to mHandler: a progress tick, end of stream, and
	 * an I/O failure.
	 */
	private static final int DOWN_UPDATE = 1;

	private static final int DOWN_OVER = 2;

	private static final int DOWN_FAIL = 3;

	private Dialog waittingDialog;
	private String update_content;
	private boolean isCancle;
	/** sd is ok? **/
	private boolean isSdCard;
	private String apkUrl = "";

	private Context mContext;

	/**
	 * Percentage from 0 to 100, written by the download thread and read when a DOWN_UPDATE message
	 * is handled, so the text shows the value current at handling time.
	 */
	private int progress;

	private Thread downLoadThread;

	/**
	 * The download loop keeps reading only while this stays false.
	 */
	private boolean interceptFlag = false;
	private FileOutputStream fos;

	/**
	 * A no-argument Handler binds to the Looper of the thread that builds this object, so the
	 * object should be constructed on the main thread, where the TextView and toast calls must
	 * run.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				update_tv.setText(progress + "%");
				break;
			case DOWN_OVER:
				installApk();
				break;
			case DOWN_FAIL:
				Toast.makeText(mContext, mContext.getString(R.string.down_apk_fail_value),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	public UpdateManager(Context context, String update_content, String url,boolean isCancle) {
		this.mContext = context;
		this.apkUrl = url;
		this.update_content = update_content;
		this.isCancle = isCancle;
		// The dialog is shown here, but nothing is downloaded until run() is called.
		showWaittingDialog();
	}

	public void showWaittingDialog() {
		waittingDialog = new Dialog(mContext, R.style.CustomDialog);
		waittingDialog.setContentView(R.layout.dialog_update_version);

		TextView titleTV = (TextView) waittingDialog
				.findViewById(R.id.dialog_update_content);
		TextView dialog_title_tv = (TextView) waittingDialog
				.findViewById(R.id.dialog_title_tv);
		// With no update text, the title falls back to a default string and the content view is
		// hidden.
		if (!Utils.isEmpty(update_content)) {
			titleTV.setText(update_content);
		} else {
			dialog_title_tv.setText(mContext
					.getString(R.string.down_content_value_one));
			titleTV.setVisibility(View.GONE);
		}
		waittingDialog.setCancelable(isCancle);
		// Cancelling only shows a toast, chosen by whether update text exists; it does not touch
		// the download thread.
		waittingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (isCancle) {
					if (!Utils.isEmpty(update_content)) {
						Toast.makeText(mContext,
								mContext.getString(R.string.down_apk_value),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(
								mContext,
								mContext.getString(R.string.down_apk_one_value),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		update_tv = (TextView) waittingDialog.findViewById(R.id.update_tv);
		if (waittingDialog != null && !waittingDialog.isShowing()) {
			waittingDialog.show();
		}
	}

	public void dissWaittingDialog() {
		if (waittingDialog != null && waittingDialog.isShowing()) {
			waittingDialog.dismiss();
		}
	}

	/**
	 * 线程run
	 */
	@Override
	public void run() {

		downloadApk();

	}

	/**
	 * 下载新版本
	 */
	private void downloadApk() {
		// run() only spawns this thread, so the download never blocks whichever thread calls
		// run().
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();

	}

	/**
	 * 下载新版本新建的Runnable
	 */
	private Runnable mdownApkRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				URL url = new URL(apkUrl);

				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// getContentLength returns -1 when the length is unknown, which is why progress
				// falls back to 0 below.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();

				File file = new File(savePath);

				if (!file.exists()) {
					file.mkdirs();
				}
				if (Utils.getInstance().sdCardExist()) {
					File apkFile = new File(saveFileName);
					if (!apkFile.exists()) {
						apkFile.createNewFile();
					}
					fos = new FileOutputStream(apkFile);
					isSdCard = true;
				} else {
					File cacheDir = mContext.getCacheDir();
					String cachePath = cacheDir.getAbsolutePath()
							+ "/flcpzx.apk";
					File file_new = new File(cachePath);
					if (!file_new.exists()) {
						file_new.createNewFile();
					}
					fos = new FileOutputStream(file_new);
					isSdCard = false;
				}
				int count = 0;
				byte buf[] = new byte[1024];

				do {
					int numread = is.read(buf);
					// read returns -1 at end of stream; clamping keeps count from dropping. For a
					// length of 2048, one full read gives count 1024 and progress 50, and a second
					// gives 2048 and 100.
					count += Math.max(numread, 0);
					progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
					// 更新进度
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					// A read of zero or fewer bytes is treated as the end; DOWN_OVER makes the
					// install run on the handler's thread.
					if (numread <= 0) {
						// 下载完成通知安装
						dissWaittingDialog();
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					// Only numread bytes are written, because the last buffer may be partly
					// filled.
					fos.write(buf, 0, numread);
				} while (!interceptFlag);
				if (fos != null) {
					fos.close();
				}
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				dissWaittingDialog();
				mHandler.sendEmptyMessage(DOWN_FAIL);
			}

		}
	};

	/**
	 * 安装.apk 安装新版本
	 */
	private void installApk() {
		// Returns silently if the file is missing. chmod 644 makes the file readable by other
		// users, so the installer can open it. FLAG_ACTIVITY_NEW_TASK is needed when mContext is
		// not an Activity.
		File apkfile = null;
		if (isSdCard) {
			apkfile = new File(saveFileName);
			if (!apkfile.exists()) {
				return;
			}
			chmod("644", saveFileName);
		} else {
			String cachePath = mContext.getCacheDir().getAbsolutePath()
					+ "/flcpzx.apk";
			apkfile = new File(cachePath);
			if (!apkfile.exists()) {
				return;
			}
			chmod("644", mContext.getCacheDir().getAbsolutePath()
					+ "/flcpzx.apk");
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);
	}

	/**
	 * Starts a shell chmod through Runtime.exec; a failure to start the process is only logged.
	 */
	private void chmod(String permission, String path) {
		try {
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
