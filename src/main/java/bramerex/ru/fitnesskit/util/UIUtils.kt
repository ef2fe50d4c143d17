package bramerex.ru.fitnesskit.util

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

object UIUtils {

    /** Tints the drawable with the color, multiplied into its own. */
    fun setColorDrawable(color: Int, drawable: Drawable?) {
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }
}
