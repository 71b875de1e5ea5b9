// Stand-in for BluetoothState of the BluetoothSPP library (a serial link to a Bluetooth meter reader,
// not served here): the constants the app uses.
package app.akexorcist.bluetotohspp.library;

public class BluetoothState {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 3;
    public static final int REQUEST_CONNECT_DEVICE = 384;
    public static final int REQUEST_ENABLE_BT = 385;
}
