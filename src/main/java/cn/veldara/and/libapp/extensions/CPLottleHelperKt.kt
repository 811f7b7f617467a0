/*
 * Opens a LoadingDialog on the supportFragmentManager of a host activity.
 */
package cn.veldara.and.libapp.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.veldara.and.libapp.base.LoadingDialog

/**
 * The receiver is not used; requireActivity throws if the fragment argument is not attached.
 */
fun Fragment.showLoadingDialog(fragment: Fragment, forad: Boolean = true): LoadingDialog {
    return LoadingDialog.show(fragment.requireActivity().supportFragmentManager, forad)
}

/**
 * Returns null and shows nothing when activity is null.
 */
fun AppCompatActivity.showActivityLoadingDialog(activity: AppCompatActivity?): LoadingDialog? {
    return activity?.let { LoadingDialog.show(it.supportFragmentManager) }
}
