package io.quabevan.zoov

import io.quabevan.zoov.app.BuildType

// Written by hand: Gradle would generate it.
object BuildConfig {
    @JvmField
    val RELEASE_TYPE = BuildType.DEBUG
}
