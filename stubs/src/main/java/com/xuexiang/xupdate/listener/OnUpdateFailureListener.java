/** Stand-in for XUpdate's OnUpdateFailureListener (com.xuexiang.xupdate, not served). */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/** Told of every update error, on the main thread. */
public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
