/*
 * Creates ViewBinding instances by reflection: each reified helper looks up the generated binding
 * class's static inflate or bind method and invokes it with a null receiver. Lazy variants for
 * activities, dialogs and view groups defer inflation until first access, the fragment variant
 * hands a factory to FragmentBindingDelegate, and tab helpers bind or inflate a tab's custom view.
 */
@file:JvmName("FViewBindingKt")

package cn.veldara.and.base.common.extensions

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.google.android.material.tabs.TabLayout

/**
 * The first read of the property inflates the binding and also sets its root as the activity
 * content view.
 */
inline fun <reified VB : ViewBinding> ComponentActivity.activityViewBinding(): Lazy<VB> {
    return lazy {
        val method =
            VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        binding
    }
}

/**
 * BIND calls requireView(), so it only works once the fragment's view exists; INFLATE creates a
 * new hierarchy from the fragment's inflater with no parent.
 */
inline fun <reified VB : ViewBinding> Fragment.fragmentBinding(method: Method = Method.INFLATE): FragmentBindingDelegate<VB> {
    return FragmentBindingDelegate<VB> {
        if (method == Method.BIND) {
            val bindMethod =
                VB::class.java.getMethod("bind", View::class.java)
            val binding = bindMethod.invoke(null, requireView()) as VB
            binding
        } else {
            val inflateMethod =
                VB::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java
                )
            val binding = inflateMethod.invoke(null, layoutInflater) as VB
            binding
        }
    }
}

/**
 * With attachToParent true the layout is added to this group; with false it gets no parent, so the
 * XML root's layout params are not applied.
 */
inline fun <reified VB : ViewBinding> ViewGroup.lazyBinding(attachToParent: Boolean = true): Lazy<VB> {
    return lazy {
        val method =
            VB::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        method.invoke(
            null,
            LayoutInflater.from(context),
            if (attachToParent) this else null,
            attachToParent
        ) as VB
    }
}

/**
 * [TabLayout.Tab] 视图绑定
 * 使用前调用[TabLayout]与 [TabLayout.newTab]创建 tab 实例，使其不为 null
 * @receiver TabLayout.Tab
 * @param onBindView Function1<VB, Unit>
 */
inline fun <reified VB : ViewBinding> TabLayout.Tab.bindTabBinding(onBindView: VB.() -> Unit) =
    customView?.let {
        // Runs only when customView is non-null; when there is none, the whole call yields null.
        val method =
            VB::class.java.getMethod("bind", View::class.java)
        val binding = method.invoke(null, it) as VB?
        binding?.onBindView()
    }

/**
 * [TabLayout.Tab] 视图绑定
 * @receiver TabLayout.Tab
 * @param onBindView Function1<VB, Unit>
 */
inline fun <reified VB : ViewBinding> TabLayout.Tab.inflateTabBinding(onBindView: VB.() -> Unit) {

    // Throws if the tab is not attached to a TabLayout, whose context the inflater needs.
    val parent: ViewGroup = parent!!
    val inflater: LayoutInflater = LayoutInflater.from(parent.context)
    val method =
        VB::class.java.getMethod("inflate", LayoutInflater::class.java)
    val binding = method.invoke(null, inflater) as VB
    // onBindView runs before the root becomes the custom view, so the tab receives an already
    // populated layout.
    binding.onBindView()
    customView = binding.root
}

/**
 * [TabLayout.Tab] 视图绑定
 * 使用前调用[TabLayout]与 [TabLayout.newTab]创建 tab 实例，使其不为 null
 * @receiver TabLayout.Tab
 * @param onBindView Function1<VB, Unit>
 */
inline fun <reified VB : ViewBinding> TabLayout.Tab.bindTabWith(
    bind: (View) -> VB,
    onBindView: VB.() -> Unit
) = customView?.let { bind(it).onBindView() }

/**
 * The view must contain the child views VB expects, or bind fails.
 */
inline fun <reified VB : ViewBinding> View.bindView(): VB {
    val method =
        VB::class.java.getMethod("bind", View::class.java)
    val binding = method.invoke(null, this) as VB
   return binding
}

/**
 * Same as activityViewBinding, but the first read sets the dialog's content view.
 */
inline fun <reified VB : ViewBinding> Dialog.dialogBinding() = lazy<VB> {
    val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
    val binding = method.invoke(null, layoutInflater) as ViewBinding
    setContentView(binding.root)
    @Suppress("UNCHECKED_CAST") binding as VB
}
/**
 * Unlike activityViewBinding, this only inflates; the caller must pass the root to setContentView.
 */
inline fun <reified VB : ViewBinding> ComponentActivity.activityBinding(): Lazy<VB> {
    return lazy {
        val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST") method.invoke(null, layoutInflater) as VB
    }
}

inline fun <reified VB : ViewBinding>  inflateBinding(layoutInflater: LayoutInflater): VB {
    val inflateMethod = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
    @Suppress("UNCHECKED_CAST") return inflateMethod.invoke(null,layoutInflater) as VB
}
inline fun <reified VB : ViewBinding> inflateBindingWithParent(
    layoutInflater: LayoutInflater,parent:ViewGroup?,attachToParent:Boolean
): VB {
    // javaPrimitiveType matches the generated method's primitive boolean parameter.
    val inflateMethod = VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    @Suppress("UNCHECKED_CAST") return inflateMethod.invoke(null,layoutInflater,parent,attachToParent) as VB
}
inline fun <reified VB : ViewBinding> inflateBindingFromParent(
    parent: ViewGroup
): VB {
    // Uses the parent's context and layout params but does not attach; the caller adds the root to
    // parent.
    return inflateBindingWithParent(LayoutInflater.from(parent.context),parent,false)
}
