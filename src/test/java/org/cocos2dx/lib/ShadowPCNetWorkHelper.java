package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Records each native network update with the helper's state at that moment. */
@Implements(PCNetWorkHelper.class)
public class ShadowPCNetWorkHelper {
    public static final List<String> updates = new ArrayList<>();

    @RealObject
    private PCNetWorkHelper helper;

    @Implementation
    protected void nativeUpdateNetworkStatus(String network) {
        updates.add(network + " " + helper.getState());
    }
}
