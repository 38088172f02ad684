// Stand-in for the bottom bar view, which no registry here serves: one label per menu item,
// a tap navigates to the item's destination and the current destination is marked.
package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController

class SmoothBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setupWithNavController(menu: Menu, navController: NavController) {
        removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setOnClickListener { navController.navigate(item.itemId) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            for (i in 0 until menu.size()) {
                val current = menu.getItem(i).itemId == destination.id
                getChildAt(i).setBackgroundColor(if (current) 0xFF3949AB.toInt() else 0xFF1A237E.toInt())
            }
        }
    }
}
