// Stand-in for the Baidu location SDK (com.baidu.location), which is not served on Maven Central.
// It reports the device's last known position from android.location.LocationManager.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
