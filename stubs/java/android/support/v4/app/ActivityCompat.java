// Stand-in for the support library's android.support.v4.app.ActivityCompat (no registry serves it).
// Only the member the app calls: requestPermissions, handed on to the platform.
package android.support.v4.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class ActivityCompat {

	protected ActivityCompat() {
	}

	public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
		if (Build.VERSION.SDK_INT >= 23) {
			activity.requestPermissions(permissions, requestCode);
			return;
		}
		// Before API 23 permissions are granted at install: report their current state.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				int[] results = new int[permissions.length];
				for (int i = 0; i < permissions.length; i++) {
					results[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
				}
				// Called on any activity here; the support library calls back only one
				// implementing OnRequestPermissionsResultCallback.
				activity.onRequestPermissionsResult(requestCode, permissions, results);
			}
		});
	}
}
