/*
 * Shows captured strings, one per row, each with a delete icon that removes that string from the
 * adapter.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import mx.com.quarano.enterprise.gwater.R;

public class EscanerAdapter extends ArrayAdapter<String> {

    public EscanerAdapter(Context context, List<String> capturas) {
        super(context, 0, capturas);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_goliat, parent, false);
        }
        TextView text_data = convertView.findViewById(R.id.text_data);
        ImageView eliminar = convertView.findViewById(R.id.eliminar);
        // A fresh listener is set on every bind, replacing the one from the view's previous
        // position; ArrayAdapter.remove notifies the list by default, so it redraws.
        eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove drops the first element equal to this string, so with duplicate captures
                // the earliest copy goes.
                remove(getItem(position));
            }
        });
        text_data.setText(getItem(position));
        return convertView;
    }
}
