/*
 * Mutable pair of a status number and a show flag that AttachLayout reads and its timer rewrites;
 * isFloatWindowShown is true only when the flag is set and the status is 0.
 */
package com.sollaro.tools.mhome.ui.widget;

public final class  MainEdgePolo {

    public int recyclerStatus;
    public boolean showFloatWindow;

    public MainEdgePolo(int recyclerStatus, boolean showFloatWindow) {
        this.recyclerStatus = recyclerStatus;
        this.showFloatWindow = showFloatWindow;
    }

    public boolean isFloatWindowShown() {

        return showFloatWindow && recyclerStatus == 0;

    }

    @Override
    public String toString() {
        return "MainEdgePolo{" +
                "mRecyclerViewStatus=" + recyclerStatus +
                ", showFloatWindow=" + showFloatWindow +
                '}';
    }
}
