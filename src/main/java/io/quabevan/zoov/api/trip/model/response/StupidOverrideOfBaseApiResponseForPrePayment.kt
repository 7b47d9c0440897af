package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.api._base.BaseApiResponse

/**
 * The data, plus the pre-payment that StartRequest.paymentIntentId later carries.
 */
class StupidOverrideOfBaseApiResponseForPrePayment<T>(
    data: T,
    @SerializedName("payment_intent_id")
    val paymentIntentId: String?
) : BaseApiResponse<T>(data)
