package io.quabevan.zoov.view.create_favorite

import androidx.fragment.app.Fragment

// Favorite creation: its screen is not part of this code.
class CreateFavoriteFragment : Fragment() {
    enum class OpenMode {
        FAVORITE_HOME,
        FAVORITE_OFFICE,
        FAVORITE_OTHER
    }
}
