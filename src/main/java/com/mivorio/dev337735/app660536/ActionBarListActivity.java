/*
 * Abstract base that joins the app's common activity type with handling for list item clicks.
 */
package com.mivorio.dev337735.app660536;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
}
