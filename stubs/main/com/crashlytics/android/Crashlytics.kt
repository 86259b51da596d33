// Plain stand-in for Crashlytics (a crash-reporting service is not rebuilt): reports nothing.
package com.crashlytics.android

import io.fabric.sdk.android.Kit

class Crashlytics : Kit()
