/*
 * Handles runtime permissions for a screen. requestPermission either asks the system directly or
 * first shows a rationale dialog whose OK button makes the same request with the same requestId.
 * isPermissionGranted looks up one permission in arrays shaped like a permission result.
 * PermissionDeniedDialog tells the user the permission was refused. When finishActivity is set,
 * declining the rationale or dismissing the denied dialog shows the "permission required" toast
 * and closes the activity.
 */
package app.elab.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import app.elab.R;

/**
 * Runtime permission helpers for the location screens.
 */
public class PermissionUtils {

    /**
     * Asks for the permission. When the system says a reason should be shown first, a dialog
     * explains it; declining there shows the "permission required" toast and, when
     * finishActivity is set, closes the screen.
     */
    public static void requestPermission(final AppCompatActivity activity, final int requestId,
                                         final String permission, final boolean finishActivity) {
        // The rationale message is always the location text, whatever permission is passed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Not cancelable, so the user has to pick OK or Cancel.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.laboratory_permission_rationale_location)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestId);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With finishActivity false, Cancel just closes the dialog: no request
                            // is made and the screen gets no result callback.
                            if (finishActivity) {
                                Itoast.show(activity, activity.getString(R.string.laboratory_permission_required_toast));
                                activity.finish();
                            }
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestId);
        }
    }

    /**
     * True when the permission is among the answered ones and was granted.
     */
    public static boolean isPermissionGranted(String[] grantPermissions, int[] grantResults, String permission) {
        if (grantPermissions == null || grantResults == null) {
            return false;
        }
        // Both lengths bound the loop so arrays of different length cannot overrun. The first
        // match decides, and empty arrays or an absent permission give false.
        for (int i = 0; i < grantPermissions.length && i < grantResults.length; i++) {
            if (permission.equals(grantPermissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    /**
     * Says the location permission was denied; when finishActivity is set, closing it also closes
     * the screen with the "permission required" toast.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        private boolean finishActivity = false;

        public static PermissionDeniedDialog newInstance(boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);

            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            // Read from the arguments, which survive when the system recreates the fragment
            // through its no-argument constructor.
            finishActivity = arguments != null && arguments.getBoolean(ARGUMENT_FINISH_ACTIVITY, false);

            return new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.laboratory_location_permission_denied)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // A detached fragment has no activity, so nothing is shown or finished.
            if (finishActivity && activity != null) {
                Itoast.show(activity, getString(R.string.laboratory_permission_required_toast));
                activity.finish();
            }
        }
    }
}
