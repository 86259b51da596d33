// Plain stand-in for Fabric (a crash-reporting service is not rebuilt): starts no kit.
package io.fabric.sdk.android

import android.content.Context

abstract class Kit

class Fabric private constructor() {
    companion object {
        @JvmStatic
        fun with(context: Context, vararg kits: Kit): Fabric = Fabric()
    }
}
