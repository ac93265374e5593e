// Stand-in for the VersionCheckLib library (com.allenliu.versionchecklib): only what this app calls.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
