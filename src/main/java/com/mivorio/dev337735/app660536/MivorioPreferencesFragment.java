/*
 * Preference fragment whose setup hook is empty, so it shows no preferences.
 */
package com.mivorio.dev337735.app660536;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
