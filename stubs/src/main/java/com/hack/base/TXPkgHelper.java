/** Stand-in for the app-virtualisation engine SDK's TXPkgHelper (not served): the packages that go
 *  to the second engine; a test names them in {@link #txPkgs}. */
package com.hack.base;

import java.util.HashSet;
import java.util.Set;

public final class TXPkgHelper {
    public static final Set<String> txPkgs = new HashSet<>();

    private TXPkgHelper() {
    }

    public static boolean isTxPkg(String pkg) {
        return txPkgs.contains(pkg);
    }
}
