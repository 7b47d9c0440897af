/*
 * Lock state of a bike, serialized by constant name, so LOCKED is sent as "LOCKED".
 */
package io.quabevan.zoov.model.bike

enum class State {
    LOCKED,
    UNLOCKED
}
