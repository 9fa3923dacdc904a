package app

import android.content.res.Resources

/** Holds the app's Resources, which MainActivity hands over when the app starts. */
object ResourceHolder {
    private lateinit var resources: Resources

    fun setResources(resources: Resources) {
        this.resources = resources
    }

    @JvmStatic
    fun getResources(): Resources = resources
}
