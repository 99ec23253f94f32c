/*
 * Reacts to DownloadManager broadcasts. A notification click only logs the clicked download ids. A
 * completed download opens the package installer for a fixed apk file in external storage and logs
 * the download id.
 */
package com.zenmeto.liuliang.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

public class DownloadManagerReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if(DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action))
		{
			System.out.println("\u7528\u6237\u70b9\u51fb\u4e86\u901a\u77e5");
			// The extra may be absent, in which case Arrays.toString prints null.
			long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
			System.out.println("ids: " + Arrays.toString(ids));
		}
		
		if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action))
		{
			System.out.println("\u4e0b\u8f7d\u5b8c\u6210");
			// The download id is not checked, so every completed download leads to this same file.
			Uri data = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"9w.apk"));

			Intent intents = new Intent(Intent.ACTION_VIEW);
			// Required because the activity is started from a receiver context rather than an
			// activity.
			intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intents.setDataAndType(data, "application/vnd.android.package-archive");
			context.startActivity(intents);
			
			// -1 is returned when the broadcast carries no download id.
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			System.out.println("id: "+ id);
		}
	}
}
