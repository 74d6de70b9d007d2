/*
 * Extension that replaces a view's background with a rounded, shadowed drawable. It resolves
 * dimensions and colors from resource ids, then offsets the shadow by gravity. Finally it wraps
 * the shape in an inset LayerDrawable so the shadow has room to draw.
 */
package renberel.com.extras

import android.annotation.TargetApi
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun View.setShadow(@ColorRes shadowColor: Int, cornerRadius: Int, elevation: Int,
                   shadowGravity: Int = Gravity.BOTTOM, @ColorRes backgroundColorResource: Int = 0) {

    val resources = context.resources

    // A fill color source is required: either backgroundColorResource or an existing background.
    if (background == null && backgroundColorResource == 0) {
        throw RuntimeException("Pass backgroundColorResource or use setBackground")
    }

    // Any non-color background is rejected, even when backgroundColorResource is given. A second
    // call on the same view therefore throws, because the first call leaves a LayerDrawable.
    if (background != null && background !is ColorDrawable) {
        throw RuntimeException("${background!!::class.java.name} is not supported, set background as ColorDrawable or pass background as a resource")
    }

    // cornerRadius and elevation are dimension resource ids, not pixel values.
    val cornerRadiusPx = resources.getDimension(cornerRadius)
    val elevationPx = resources.getDimension(elevation).toInt()

    @ColorInt val shadowColorInt = ContextCompat.getColor(context, shadowColor)

    // An explicit color resource takes precedence over the existing ColorDrawable's color.
    val backgroundColorInt = if (backgroundColorResource != 0)
        ContextCompat.getColor(context, backgroundColorResource)
    else
        (background as ColorDrawable).color

    //Create drawables
    val radii = arrayListOf<Float>().run {
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, all
        // set equal here.
        repeat(8) {
            add(cornerRadiusPx)
        }
        this.toFloatArray()
    }

    // With a 12px elevation, BOTTOM gives offsetY 4 and TOP gives -4. LEFT and RIGHT fall to the
    // else branch, giving 6, and get offsetX -4 and 4 below. CENTER gives 0 on both axes.
    val offsetY = when (shadowGravity) {
        Gravity.CENTER -> 0
        Gravity.BOTTOM -> elevationPx / 3
        Gravity.TOP -> (elevationPx * -1) / 3
        else -> elevationPx / 2
    }

    val offsetX = when (shadowGravity) {
        Gravity.LEFT -> (elevationPx * -1) / 3
        Gravity.RIGHT -> elevationPx / 3
        else -> 0
    }

    val shadowDrawable = ShapeDrawable().apply {
        paint.color = backgroundColorInt
        // The blur radius is a third of the corner radius, and the paint color fills the shape
        // itself.
        paint.setShadowLayer(cornerRadiusPx / 3, offsetX.toFloat(), offsetY.toFloat(), shadowColorInt)
        shape = RoundRectShape(radii, null, null)
    }

    // Shadow layers need software rendering up to API 27
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.BASE..Build.VERSION_CODES.O_MR1) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowDrawable.paint)
    }

    val layerDrawable = LayerDrawable(arrayOf(shadowDrawable))
    // The shape is inset by the elevation on the left and right and by twice that on the top and
    // bottom, so 12px leaves 12px sides and 24px top and bottom for the shadow.
    layerDrawable.setLayerInset(0, elevationPx, elevationPx * 2, elevationPx, elevationPx * 2)

    background = layerDrawable

}
