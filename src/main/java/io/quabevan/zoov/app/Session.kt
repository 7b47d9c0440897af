package io.quabevan.zoov.app

import io.quabevan.zoov.model.user.User
import org.json.JSONObject
import java.util.Base64

object Session {
    var user: User? = null
    var token: String? = null

    // The token is a JWT: the user id is its payload's "sub" claim.
    val userIdFromToken: String?
        get() = token?.split(".")?.getOrNull(1)?.let { JSONObject(String(Base64.getUrlDecoder().decode(it))).optString("sub", null) }
}
