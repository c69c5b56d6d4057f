package com.weldanor.utils.user_interface.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.weldanor.utils.SharedPreferencesUtils;
import com.weldanor.utils.UserType;

public class FragmentDialogUtil {

    /**
     * Wraps the dialog in a DialogFragment, so the fragment manager shows and keeps it.
     */
    public static DialogFragment convertAlertDialog(AlertDialog.Builder builder) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.builder = builder;
        return fragment;
    }

    public static class AlertDialogFragment extends DialogFragment {
        private AlertDialog.Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the fragment manager the builder is gone (its listeners belonged to the
            // old activity): the dialog is dropped.
            if (builder == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return builder.create();
        }
    }

    public static class UserDialog {
        public static boolean isDoctor(Context context) {
            return SharedPreferencesUtils.getUserType(context) == UserType.DOCTOR;
        }
    }
}
