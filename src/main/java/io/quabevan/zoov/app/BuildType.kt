/*
 * Build kinds with their lowercase names; the device body test expects debug as app_environment.
 */
package io.quabevan.zoov.app

enum class BuildType(val type: String) {
    DEBUG("debug")
}
