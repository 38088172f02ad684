// Stand-in for the data binding runtime (androidx.databinding), which no registry here serves.
// A layout's root carries the tag "layout/<name>_0", as data binding writes it; the binding
// class <Name>Binding in the app's databinding package is created for it.
package androidx.databinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

open class ViewDataBinding(val root: View)

object DataBindingUtil {
    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        return bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> bind(root: View): T {
        val layout = (root.tag as String).removePrefix("layout/").substringBeforeLast('_')
        val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        return Class.forName("${root.context.packageName}.databinding.${name}Binding")
            .getConstructor(View::class.java).newInstance(root) as T
    }
}
