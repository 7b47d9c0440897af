/*
 * Holds the OS, device and app details that describe the client, serialized by Gson under
 * snake_case keys, and builds them for the current Android device.
 */
package io.quabevan.zoov.api.trip.model.request

import android.os.Build

import com.google.gson.annotations.SerializedName

import io.quabevan.zoov.BuildConfig

data class Device(
    @SerializedName("os")
    val os: String,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("manufacturer")
    val manufacturer: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("app_environment")
    val appEnvironment: String
) {

    companion object {

        /**
         * Sets os to the fixed value android, takes OS version, model and manufacturer from Build,
         * appVersion from a literal and appEnvironment from BuildConfig.RELEASE_TYPE.
         */
        fun createAndroidDevice(): Device {
            return Device(
                os = "android",
                osVersion = Build.VERSION.RELEASE,
                model = Build.MODEL,
                manufacturer = Build.MANUFACTURER,
                appVersion = "1.40.5-hotfix03",
                appEnvironment = BuildConfig.RELEASE_TYPE.type
            )
        }
    }
}
