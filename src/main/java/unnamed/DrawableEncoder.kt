package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * App icons are stored in the database as text: the icon drawn to a PNG, Base64-encoded.
 */
object DrawableEncoder {
    /** Icons without an intrinsic size (e.g. plain colors) are drawn at this size. */
    private const val DEFAULT_SIZE = 96

    /** The drawable as Base64 PNG text. */
    fun encode(drawable: Drawable): String {
        val bitmap = toBitmap(drawable)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /** The PNG bytes of text made by [encode] (Glide loads them), or null for anything else. */
    fun decode(encoded: String?): ByteArray? {
        if (encoded.isNullOrEmpty()) return null
        return try {
            Base64.decode(encoded, Base64.NO_WRAP).takeIf { it.isNotEmpty() }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: DEFAULT_SIZE
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: DEFAULT_SIZE
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val oldBounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        drawable.bounds = oldBounds
        return bitmap
    }
}

/** The stored icon text as image bytes for Glide; see [DrawableEncoder.decode]. */
fun String?.resolve(): ByteArray? = DrawableEncoder.decode(this)
