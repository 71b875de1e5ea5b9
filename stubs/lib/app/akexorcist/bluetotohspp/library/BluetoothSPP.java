// Stand-in for BluetoothSPP of the BluetoothSPP library (a serial link to a Bluetooth meter reader,
// not served here): the members the app calls. There is no Bluetooth device: it is never available
// nor enabled, no service connects, and a connection attempt fails.
package app.akexorcist.bluetotohspp.library;

import android.content.Context;
import android.content.Intent;

public class BluetoothSPP {

    public interface BluetoothStateListener {
        void onServiceStateChanged(int state);
    }

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);
        void onDeviceDisconnected();
        void onDeviceConnectionFailed();
    }

    public interface AutoConnectionListener {
        void onAutoConnectionStarted();
        void onNewConnection(String name, String address);
    }

    private BluetoothConnectionListener connectionListener;
    private boolean serviceAvailable;

    public BluetoothSPP(Context context) {
    }

    public boolean isBluetoothAvailable() {
        return false;
    }

    public boolean isBluetoothEnabled() {
        return false;
    }

    public void enable() {
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public void setupService() {
        serviceAvailable = true;
    }

    public void startService(boolean isAndroid) {
    }

    public void stopService() {
        serviceAvailable = false;
    }

    public int getServiceState() {
        return BluetoothState.STATE_NONE;
    }

    public void connect(Intent data) {
        if (connectionListener != null) connectionListener.onDeviceConnectionFailed();
    }

    public void disconnect() {
    }

    public void send(String data, boolean crlf) {
    }

    public void setBluetoothStateListener(BluetoothStateListener listener) {
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }

    public void setAutoConnectionListener(AutoConnectionListener listener) {
    }
}
