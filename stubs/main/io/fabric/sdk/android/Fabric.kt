// Plain stand-in for Fabric (a crash-reporting service is not rebuilt): keeps the kits it is given.
package io.fabric.sdk.android

import android.content.Context

abstract class Kit

class Fabric private constructor(val kits: List<Kit>) {
    companion object {
        @JvmStatic
        fun with(context: Context, vararg kits: Kit): Fabric = Fabric(kits.toList())
    }
}
