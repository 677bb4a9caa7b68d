/*
 * Click handler that asks the system for external storage write permission for the wrapped
 * activity.
 */
package app.memes;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    @Override
    public final void onClick(View view) {
        // Code 20 returns in the activity's onRequestPermissionsResult to identify this request.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 20);
    }
    public StoragePermissionClickListener(Activity activity){
        this.activity = activity;
    }
}
