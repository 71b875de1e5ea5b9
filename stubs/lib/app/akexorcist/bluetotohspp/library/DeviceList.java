// Stand-in for DeviceList of the BluetoothSPP library (its device picker, not served here): an
// Activity whose list is empty and says so, as no device is found; back returns RESULT_CANCELED.
package app.akexorcist.bluetotohspp.library;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class DeviceList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("No device found");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
        list.setEmptyView(empty);
        root.addView(empty);
        root.addView(list);
        setContentView(root);
    }
}
