/*
 * Contract for a list entry that reports its view type and builds its own row view.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.view.LayoutInflater;
import android.view.View;

public interface Item {
	int getViewType();
	View getView(LayoutInflater inflater, View convertView);
}
