/*
 * Robolectric shadow that replaces TencentPatch's static callback, so tests can read each id and
 * content it got, in order.
 */
package com.meldaro.plugins;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records what reaches the engine's native callback, as "code:content". */
@Implements(TencentPatch.class)
public class ShadowTencentPatch {
    /**
     * Static and never cleared here, so entries stay across tests unless a test clears the list.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void callback(int id, String content) {
        // An id of 5 with content "ok" is stored as "5:ok".
        calls.add(id + ":" + content);
    }
}
