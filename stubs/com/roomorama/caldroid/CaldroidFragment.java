// Stand-in for Caldroid's calendar fragment: empty, the app only declares a field of this type.
package com.roomorama.caldroid;

import android.support.v4.app.DialogFragment;

/**
 * Calendar dialog (never shown by the app).
 */
public class CaldroidFragment extends DialogFragment {
}
