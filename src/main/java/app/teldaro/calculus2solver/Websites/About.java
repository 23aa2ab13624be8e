/*
 * Builds the About dialog as an AlertDialog titled with the app name, whose message formats the
 * version string with BuildConfig.VERSION_NAME, and whose OK button has no listener, so a tap just
 * closes the dialog.
 */
package app.teldaro.calculus2solver.Websites;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.teldaro.calculus2solver.BuildConfig;
import app.teldaro.calculus2solver.R;

/**
 * About dialog: the app's name and its version from BuildConfig.
 */
public class About extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.version, BuildConfig.VERSION_NAME))
                .setPositiveButton(R.string.ok, null)
                .create();
    }

}
