/*
 * Abstract dashboard activity base that also receives item clicks from list or adapter views.
 */
package com.mivorio.dev337735.app660536;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {
}
