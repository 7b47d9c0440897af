/*
 * Modes of the address search screen; the home test expects NULL when the destination row is
 * tapped.
 */
package io.quabevan.zoov.view.search_address

enum class OpenMode {
    NULL
}
