/*
 * A MutableLiveData of SnackBarMsg whose observeSnackBar wraps a caller's SnackbarObserver in a
 * lifecycle-bound Observer. That Observer forwards each non-null value and drops values set to
 * null, so setting null stores an empty value without reaching the callback.
 */
package cn.veldara.and.libapp.common.snackbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SnackBarMsgLiveData extends MutableLiveData<SnackBarMsg> {

    /**
     * 监听本页面的SnackBarMsg变化，
     * 为 null 的消息不会传给 observer
     */
    public void observeSnackBar(@NonNull LifecycleOwner owner,
                                @NonNull final SnackbarObserver observer){
        super.observe(owner, new Observer<SnackBarMsg>() {
            @Override
            public void onChanged(@Nullable SnackBarMsg s) {

                // Null values stop here, so onSnackBarMsg never receives null.
                if (s == null) {
                    return;
                }
                observer.onSnackBarMsg(s);
            }
        });
    }
    public interface SnackbarObserver {
        void onSnackBarMsg(SnackBarMsg msg);
    }
}
