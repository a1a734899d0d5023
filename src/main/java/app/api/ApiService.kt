/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, from which Retrofit's
 * create() generates the implementation; the interface holds no state of its own. Every endpoint
 * but two is a POST, reads included, usually with a request object as the body, ids spliced into
 * the path and, for item, map and discover calls, optional timezone and clock-format headers.
 * Paths without a leading slash resolve under the base URL, paths with one resolve from the host
 * root, and one absolute URL ignores the base entirely. All methods but refreshToken and logout
 * suspend and declare kotlin.Result, imported as m_2, as their return type.
 */
package app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.POST

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.HiddenStoresResponse
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.requests.FulfillmentRequest
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.GetRecommendedManufacturerItemRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.GetRecommendedManufacturerItemResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderListResult
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.RedeemResponse
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.store.requests.StoreSignupRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.token.PushToken
import com.app.tgtg.model.remote.token.RefreshToken
import com.app.tgtg.model.remote.token.RefreshTokenResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.C2CReferralUpdateOptInRequest
import com.app.tgtg.model.remote.user.requests.DeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.GetAddressesRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UpdateAddressRequest
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.C2CReferralResponse
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.DeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.GetAddressesResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UpdateAddressResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import kotlin.Result as m_2

/**
 * Path ids marked encoded = true are inserted verbatim, so callers must pass values that are
 * already URL-safe: a slash in such an id adds path segments and a question mark starts a query
 * string. Retrofit rejects a path value that forms a "." or ".." segment, and it refuses null for
 * any path parameter even where the Kotlin type is nullable, so such a request is never sent.
 */
interface ApiService {
    /**
     * The static header withoutAuthorization: true is attached to this request and to
     * sendAnonymousEvents, the only two methods in the interface that declare it; no body is sent,
     * so Retrofit posts an empty one.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): m_2<AppSettings>

    /**
     * The reply is kept as a raw ResponseBody, so nothing is parsed; a caller that holds on to
     * such a body must close it to release the underlying connection, which applies to every
     * ResponseBody result here.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousEvents(@Body request: ConsentScreenEventRequest): m_2<ResponseBody>

    /**
     * Not a suspend call: CalendarHelper.refreshAccessToken blocks on execute().
     */
    @POST("api/auth/v5/token/refresh")
    fun refreshToken(@Body refreshToken: RefreshToken): Call<RefreshTokenResponse>

    /**
     * Unlike the token, pin, polling and third-party calls, which all yield LoginResponse, email
     * authentication yields its own EmailAuthenticateResponse.
     */
    @POST("api/auth/v5/authByEmail")
    suspend fun loginByEmail(@Body data: EmailAuthenticateRequest): m_2<EmailAuthenticateResponse>

    @POST("api/auth/v5/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToAppToken(@Body data: DirectWebToAppLoginRequest): m_2<LoginResponse>

    /**
     * Polling id, request token and request pin are three separate proofs posted to sibling auth
     * routes; each, like the direct web-to-app token above, resolves to the same LoginResponse
     * type.
     */
    @POST("api/auth/v5/authByRequestPollingId")
    suspend fun loginByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): m_2<LoginResponse>

    @POST("api/auth/v5/authByRequestToken")
    suspend fun loginByRequestToken(@Body data: AuthByRequestTokenRequest): m_2<LoginResponse>

    @POST("api/auth/v5/authByRequestPin")
    suspend fun loginByRequestPin(@Body data: AuthByRequestPinRequest): m_2<LoginResponse>

    /**
     * Email sign-up returns EmailSignupResponse, whereas signUpByThirdParty returns a
     * LoginResponse, the same type as a third-party login.
     */
    @POST("api/auth/v5/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): m_2<EmailSignupResponse>

    @POST("api/auth/v5/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): m_2<LoginResponse>

    @POST("api/auth/v5/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): m_2<LoginResponse>

    /**
     * Unlike sendAnonymousEvents, this tracking route carries no withoutAuthorization header, and
     * its reply is an unparsed ResponseBody.
     */
    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): m_2<ResponseBody>

    @POST("api/widget/v1/getfavorites")
    suspend fun getFavoriteWidget(): m_2<FavouriteWidgetResponse>

    /**
     * Both headers are optional: Retrofit leaves a header out when its value is null, so passing
     * null for the offset or the time format sends the cluster request without that header, and
     * the same rule covers the other methods that declare these two headers.
     */
    @POST("api/itemmap/v1/clusters")
    suspend fun getMapClusters(
        @Body mapClustersRequest: MapClustersRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): m_2<MapClustersResponse>

    @POST("api/order/v8/active")
    suspend fun getActiveOrders(): m_2<OrderListResult>

    /**
     * The trailing slash is part of the route, so the request goes to the order root with its
     * slash; results come back as OrderListMonthlyResult, not the OrderListResult that
     * getActiveOrders returns.
     */
    @POST("api/order/v8/")
    suspend fun listOrders(@Body request: ListOrdersRequest): m_2<OrderListMonthlyResult>

    /**
     * A single order is read with POST, not GET, and the raw orderId decides which order route
     * segment the request reaches.
     */
    @POST("api/order/v8/{orderId}")
    suspend fun getOrder(
        @Path(value = "orderId", encoded = true) orderId: String
    ): m_2<OrderResult>

    @POST("api/order/v8/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(
        @Path(value = "orderId", encoded = true) orderId: String,
    ): m_2<ResponseBody>

    /**
     * The same OrderRatingItem body is used by rateInvitationOrder, which posts it to the
     * invitation route keyed by invitation id instead of order id.
     */
    @POST("api/order/v8/{orderId}/rate")
    suspend fun rateOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem
    ): m_2<ResponseBody>

    /**
     * Cancel and abort share CancelOrderRequest as their body and differ only in route suffix and
     * reply type, CancelOrderResponse versus AbortOrderResponse.
     */
    @POST("api/order/v8/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): m_2<CancelOrderResponse>

    @POST("api/order/v8/{orderId}/abort")
    suspend fun abortOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): m_2<AbortOrderResponse>

    /**
     * The order is named only in the path while the RedeemOrderRequest travels in the body; the
     * reply is a RedeemResponse.
     */
    @POST("api/order/v8/{orderId}/redeem")
    suspend fun redeemOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body redeemOrderRequest: RedeemOrderRequest
    ): m_2<RedeemResponse>

    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): m_2<SearchLocationResponse>

    /**
     * The inverse of searchLocation: a GeoLocation is posted as the body and a
     * ReverseLookupResponse comes back.
     */
    @POST("api/location/v1/lookup")
    suspend fun reverseLookupLocation(@Body location: GeoLocation): m_2<ReverseLookupResponse>

    /**
     * The receiptId sits in the same path segment that the other order routes fill with an
     * orderId.
     */
    @POST("api/order/v8/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path(value = "receiptId", encoded = true) receiptId: String?,
        @Body data: OrderConfirmedEmailRequest
    ): m_2<ResponseBody>

    /**
     * An order's payment is read under the payment v4 order route keyed by order id, whereas
     * getPayment keys the same route family directly by payment id.
     */
    @POST("api/payment/v4/order/{orderId}")
    suspend fun getOrderPayment(
        @Path(value = "orderId", encoded = true) orderId: String
    ): m_2<PaymentResponse>

    @POST("api/user/v2/getEmailStatus")
    suspend fun getEmailStatus(): m_2<EmailStatusResponse>

    @POST("api/user/v2/updateAddress")
    suspend fun updateAddress(@Body updateAddressRequest: UpdateAddressRequest): m_2<UpdateAddressResponse>

    /**
     * The address id travels only in the path; its nullable type does not let a null through,
     * since Retrofit will not build a request with a null path value.
     */
    @POST("api/user/v2/deleteAddress/{userAddressId}")
    suspend fun deleteAddress(
        @Path(value = "userAddressId", encoded = true) userAddressId: String?
    ): m_2<ResponseBody>

    /**
     * The body object is named countryId but is a full GetAddressesRequest, serialized as a whole.
     */
    @POST("api/user/v2/getAddresses")
    suspend fun getAddresses(@Body countryId: GetAddressesRequest): m_2<GetAddressesResponse>

    @Multipart
    @POST("api/support/v2/uploading/files")
    suspend fun uploadSupportFiles(
        @Part imageFile: List<MultipartBody.Part>?
    ): m_2<SupportPictureUploadResponse>

    /**
     * The trailing slash stays in the route, as with the business support call, which is on v1
     * while consumer support is on v2.
     */
    @POST("api/support/v2/consumer/")
    suspend fun createConsumerSupportRequest(@Body request: ConsumerSupportRequest): m_2<ConsumerSupportResponse>

    @POST("api/support/v2/consumer/refund/choice")
    suspend fun submitRefundChoice(@Body request: ConsumerRefundChoiceRequest): m_2<RefundResponse>

    @POST("api/support/v1/business/")
    suspend fun createBusinessSupportRequest(@Body request: BusinessSupportRequest): m_2<ResponseBody>

    /**
     * Confirmation needs only the support request id in the path, which must be non-null at call
     * time.
     */
    @POST("api/support/v2/consumer/{supportRequestId}/confirm")
    suspend fun confirmSupportRequest(
        @Path(value = "supportRequestId", encoded = true) supportRequestId: String?
    ): m_2<ResponseBody>

    @POST("api/user/v2/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(): m_2<ResponseBody>

    /**
     * Keyed by order id like rating, with a WouldBuyAgainRequest body and an unparsed reply.
     */
    @POST("api/order/v8/{orderId}/wouldBuyAgain")
    suspend fun submitWouldBuyAgain(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest
    ): m_2<ResponseBody>

    /**
     * Export and deletion both key on the raw userId in the path and carry their own request
     * objects; each reply is an unparsed ResponseBody.
     */
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path(value = "userId", encoded = true) userId: String,
        @Body data: ExportUserRequest
    ): m_2<ResponseBody>

    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path(value = "userId", encoded = true) userId: String,
        @Body data: DeleteUserRequest
    ): m_2<ResponseBody>

    /**
     * Payment is posted against an order id, while createOrder below is posted against an item id;
     * the CreateMultiPaymentRequest carries what the payment itself needs and the reply is a
     * PaymentResponse.
     */
    @POST("api/order/v8/{orderId}/pay")
    suspend fun payOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body createPayment: CreateMultiPaymentRequest
    ): m_2<PaymentResponse>

    /**
     * The item id goes into the create route's last segment, and the CreateOrderRequestV8 body
     * supplies the rest of the order.
     */
    @POST("api/order/v8/create/{itemId}")
    suspend fun createOrder(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequestV8
    ): m_2<CreateOrderResponse>

    /**
     * Saved methods come from the bare v2 route with no body, while getPaymentMethodsForItem
     * narrows the same family to one item and takes a request object.
     */
    @POST("api/paymentMethod/v2")
    suspend fun getSavedPaymentMethods(): m_2<SavedPaymentMethodsResponse>

    @POST("api/paymentMethod/v2/item/{itemId}")
    suspend fun getPaymentMethodsForItem(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body data: PaymentMethodsRequest
    ): m_2<PaymentMethodsResponse>

    /**
     * Deletion sends the card in a DeleteCardRequest body rather than in the path, unlike most
     * deletions here.
     */
    @POST("api/paymentMethod/v2/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(@Body deleteCardRequest: DeleteCardRequest): m_2<DeleteCardResponse>

    /** A store signs up, with what the sign-up page's form holds. */
    @POST("store/signup")
    suspend fun signupStore(@Body request: StoreSignupRequest): m_2<ResponseBody>

    /**
     * A store is read by id in the path together with a StoreRequest body, and the reply is parsed
     * as StoreInformation.
     */
    @POST("api/store/v4/{storeId}")
    suspend fun getStore(
        @Path(value = "storeId", encoded = true) storeId: String?,
        @Body request: StoreRequest
    ): m_2<StoreInformation>

    @POST("api/user/v2/getDeliveryInfo")
    suspend fun getDeliveryInfo(@Body itemId: DeliveryInfoRequest): m_2<DeliveryInfoResponse>

    /**
     * Price details for one item need both the item id in the path and an
     * ExtendedPriceSpecificationsRequest body.
     */
    @POST("api/item/v8/{itemId}/getExtendedPriceSpecifications")
    suspend fun getExtendedPriceSpecifications(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body request: ExtendedPriceSpecificationsRequest
    ): m_2<ExtendedPriceSpecification>

    /**
     * Recommendations and listItems share the ListItemResponse reply type and the two optional
     * display headers.
     */
    @POST("api/item/v8/recommendations")
    suspend fun getItemRecommendations(
        @Body request: RecommendationsListRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): m_2<ListItemResponse>

    @POST("api/item/v8/")
    suspend fun listItems(
        @Body request: ListItemRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): m_2<ListItemResponse>

    /**
     * Counting posts the same ListItemRequest as listItems but without the timezone and clock
     * headers, and the reply body is parsed as a bare integer.
     */
    @POST("api/item/v8/count/")
    suspend fun countItems(
        @Body request: ListItemRequest,
    ): m_2<Int>

    /**
     * A single item needs its id in the path, an ItemRequest body and the two optional headers,
     * which are left out when null.
     */
    @POST("api/item/v8/{itemId}")
    suspend fun getItem(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body request: ItemRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): m_2<BasicItem>

    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): m_2<ResponseBody>

    /**
     * The leading slash makes this route resolve from the host root rather than under the base
     * URL's path.
     */
    @POST("/api/user/rewards/v1")
    suspend fun getTorlaNia(): m_2<SpecialRewardsResponse>

    /**
     * With encoded left false, Retrofit percent-encodes rewardId, so a slash or question mark in
     * it stays inside one path segment; the route also resolves from the host root.
     */
    @POST("/api/user/rewards/v1/{rewardId}/redeem")
    suspend fun redeemReward(@Path("rewardId") rewardId: String): m_2<ResponseBody>

    /**
     * Resolved from the host root like getTorlaNia. orderId is percent-encoded here, unlike
     * the encoded orderId parameters elsewhere.
     */
    @POST("/api/user/rewards/v1/order/{orderId}/claim")
    suspend fun claimSpecialReward(@Path("orderId") orderId: String): m_2<SpecialReward>

    /**
     * An absolute URL overrides the base URL, so this GET reaches its own host whatever base the
     * service was built with.
     */
    @GET("https://meta.service.example/env/v1/list.json")
    suspend fun getEnvironmentList(): m_2<EnvironmentListResult>

    /**
     * Unlock and remove each send their own request object and get a distinct reply type back.
     */
    @POST("api/hiddenstore/v2/unlock")
    suspend fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): m_2<UnlockHiddenStoreResponse>

    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): m_2<RemoveHiddenStoreResponse>

    /** The stores that the user's codes have unlocked (HiddenStoresActivity). */
    @POST("api/hiddenstore/v2/list")
    suspend fun getHiddenStores(): m_2<HiddenStoresResponse>

    @POST("api/payment/v4/{paymentId}")
    suspend fun getPayment(
        @Path(value = "paymentId", encoded = true) paymentId: String,
    ): m_2<Payments>

    /**
     * Biometrics are submitted with only the payment id and an empty body.
     */
    @POST("api/payment/v4/{paymentId}/biometrics")
    suspend fun submitPaymentBiometrics(
        @Path(value = "paymentId", encoded = true) paymentId: String,
    ): m_2<BiometricsResponse>

    /**
     * Additional authorization posts an AdditionalAuthRequest for the payment and returns the same
     * Payments type as getPayment.
     */
    @POST("api/payment/v4/{paymentId}/additionalAuthorization")
    suspend fun addAdditionalAuthorization(
        @Path(value = "paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): m_2<Payments>

    /**
     * This GET starts with a slash, so it resolves from the host root and ignores any path in the
     * base URL; it takes no parameters.
     */
    @GET("/public-cache/map/v2/listAllBusinessLocationPicker")
    suspend fun listBusinessLocations(): m_2<StoreLocationListResult>

    /**
     * UserData is both the body sent and the type read back from the reply.
     */
    @POST("api/user/v2/update")
    suspend fun updateUser(@Body data: UserData): m_2<UserData>

    @POST("api/user/v2/profileDetails")
    suspend fun getProfilePage(): m_2<ProfilePageResponse>

    @POST("api/user/v2/mePage")
    suspend fun getMePage(): m_2<MePageResponse>

    /**
     * Money saved and CO2e saved are two separate calls with separate reply types.
     */
    @POST("api/user/impact/v2/moneySaved")
    suspend fun getMoneySaved(): m_2<MoneySavedResponse>

    @POST("api/user/impact/v2/co2eSaved")
    suspend fun getCo2eSaved(): m_2<Co2eSavedResponse>

    @POST("api/user/badge")
    suspend fun getUserBadges(): m_2<UserBadgesResponse>

    /**
     * Badge details need a UserBadgeDetailsRequest body, whereas getUserBadges takes none.
     */
    @POST("api/user/badge/getBadge")
    suspend fun getBadgeDetails(@Body data: UserBadgeDetailsRequest): m_2<UserBadgeDetailsResponse>

    /**
     * Reading and creating or enabling an invitation are keyed by order id; disable, regret and
     * fulfill key on the invitation id, and accept and fromLink on the external invitation id.
     */
    @POST("api/invitation/v1/order/{orderId}")
    suspend fun getInvitationOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
    ): m_2<Invitation>

    @POST("api/invitation/v1/order/{orderId}/createOrEnable")
    suspend fun createOrEnableInvitation(
        @Path(value = "orderId", encoded = true) orderId: String,
    ): m_2<Invitation>

    @POST("api/invitation/v1/{invitationId}/disable")
    suspend fun disableInvitation(
        @Path(value = "invitationId", encoded = true) invitationId: String
    ): m_2<Invitation>

    @POST("api/invitation/v1/{invitationExternalId}/accept")
    suspend fun acceptInvitation(
        @Path(value = "invitationExternalId", encoded = true) invitationExternalId: String
    ): m_2<Invitation>

    @POST("api/invitation/v1/{invitationId}/regret")
    suspend fun regretInvitation(
        @Path(value = "invitationId", encoded = true) invitationId: String
    ): m_2<Invitation>

    /**
     * Fulfilment is the only invitation call here that carries a request body apart from rating.
     */
    @POST("api/invitation/v1/{invitationId}/fulfill")
    suspend fun fulfillInvitation(
        @Path(value = "invitationId", encoded = true) invitationId: String,
        @Body fulfillReq: FulfillmentRequest
    ): m_2<Invitation>

    @POST("api/invitation/v1/order/{invitationId}/rate")
    suspend fun rateInvitationOrder(
        @Path(value = "invitationId", encoded = true) invitationId: String,
        @Body orderRating: OrderRatingItem
    ): m_2<ResponseBody>

    /**
     * Here the invitation id comes after the action name in the path, unlike the order-side
     * markNotCollected route, where the id comes first.
     */
    @POST("api/invitation/v1/order/markNotCollected/{invitationId}")
    suspend fun markInvitationNotCollected(
        @Path(value = "invitationId", encoded = true) invitationId: String,
    ): m_2<ResponseBody>

    @POST("api/invitation/v1/order/getOrder/{invitationId}")
    suspend fun getOrderByInvitation(
        @Path(value = "invitationId", encoded = true) invitationId: String
    ): m_2<OrderResult>

    /**
     * The external id from a link resolves to an InvitationFromDeeplinkResponse rather than a
     * plain Invitation.
     */
    @POST("api/invitation/v1/order/fromLink/{invitationExternalId}")
    suspend fun getInvitationFromDeeplink(
        @Path(value = "invitationExternalId", encoded = true) invitationExternalId: String
    ): m_2<InvitationFromDeeplinkResponse>

    /**
     * Startup, user settings and store onboarding settings are all body-less POSTs under the app
     * route.
     */
    @POST("api/app/v1/onStartup")
    suspend fun fetchStartup(): m_2<StartupResponse>

    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): m_2<UserSettings>

    @POST("api/app/v1/myStoreOnboardingSettings")
    suspend fun getMyStoreOnboardingSettings(): m_2<MyStoreOnboardingSettingsResponse>

    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(
        @Body data: DiscoverAllBucketsRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): m_2<DiscoverAllBucketsResponse>

    /**
     * The single-bucket call takes the same two optional headers as discoverAllBuckets but its own
     * request and reply types.
     */
    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): m_2<DiscoverSingleBucketResponse>

    /**
     * The favorite state is set through the SetFavoriteRequest body; the item id in the path must
     * be non-null at call time.
     */
    @POST("api/user/favorite/v1/{itemId}/update")
    suspend fun updateFavorite(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body data: SetFavoriteRequest
    ): m_2<ResponseBody>

    @POST("api/user/v2/getPushNotificationSettings")
    suspend fun getPushNotificationSettings(): m_2<PushNotificationSettingsRequestResponse>

    /**
     * PushNotificationSettingsRequestResponse is posted as the body and the same type is read back
     * from the reply.
     */
    @POST("api/user/v2/updatePushNotificationSettings")
    suspend fun updatePushNotificationSettings(@Body data: PushNotificationSettingsRequestResponse): m_2<PushNotificationSettingsRequestResponse>

    @POST("api/user/v2/emailChangeRequest")
    suspend fun requestEmailChange(@Body newEmail: EmailChangeRequest): m_2<ResponseBody>

    /**
     * The token is inserted unencoded into the path, so it must already be URL-safe.
     */
    @POST("api/user/v2/confirmEmail/{token}")
    suspend fun confirmEmail(
        @Path(value = "token", encoded = true) token: String,
    ): m_2<ResponseBody>

    @POST("api/user/demographics/update")
    suspend fun updateDemographics(
        @Body data: UserDemographicsUpdate
    ): m_2<ResponseBody>

    @POST("api/voucher/v4/add")
    suspend fun addVoucher(
        @Body request: AddVoucherRequest
    ): m_2<AddNewVoucherResponse>

    /**
     * Active and used vouchers share the BasicVoucherList reply type and differ only in route.
     */
    @POST("api/voucher/v4/active")
    suspend fun getActiveVouchers(): m_2<BasicVoucherList>

    @POST("api/voucher/v4/used")
    suspend fun getUsedVouchers(): m_2<BasicVoucherList>

    @POST("api/voucher/v4/{voucherId}")
    suspend fun getVoucherDetails(
        @Path(value = "voucherId", encoded = true) voucherId: String?
    ): m_2<VoucherDetailsResponse>

    /**
     * Store filters for a voucher are keyed by the same voucher id as getVoucherDetails.
     */
    @POST("api/voucher/v4/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilters(
        @Path(value = "voucherId", encoded = true) voucherId: String?
    ): m_2<VoucherFilterResponse>

    /**
     * The leading slash makes the charity home route resolve from the host root.
     */
    @POST("/api/charity/v1/home")
    suspend fun getCharityHome(): m_2<CharityHomeResponse>

    @POST("api/order/v8/{orderId}/charityPickupDocumentUrl")
    suspend fun getCharityPickupDocument(
        @Path(value = "orderId", encoded = true) orderId: String
    ): m_2<CharityPickupDocumentResponse>

    /**
     * itemId is percent-encoded here because encoded is left false, and the route resolves from
     * the host root.
     */
    @POST("/api/charity/v1/{itemId}/passOn")
    suspend fun passOnCharity(@Path("itemId") itemId: String): m_2<ResponseBody>

    @POST("api/user/c2c-referral/v1/update")
    suspend fun updateCustomerReferral(@Body data: C2CReferralUpdateOptInRequest): m_2<C2CReferralResponse>

    @POST("api/manufactureritem/v2/recommendation/")
    suspend fun getRecommendedManufacturerItem(@Body data: GetRecommendedManufacturerItemRequest): m_2<GetRecommendedManufacturerItemResponse>

    @POST("api/manufactureritem/v2/")
    suspend fun getManufacturerItems(@Body data: ManufacturerItemsV2Request): m_2<ManufacturerItemsV2Response>

    /**
     * Referral acceptance state is posted as a request object and a UserReferralResponse is
     * returned.
     */
    @POST("api/user/v2/updateUserReferralAcceptanceState")
    suspend fun updateReferralAcceptanceState(@Body data: UserReferralUpdateAcceptanceStateRequest): m_2<UserReferralResponse>

    /**
     * There is no Result wrapper, so any failure reaches the caller as an exception from the
     * suspend call, and any reply body is discarded.
     */
    @POST("api/auth/v5/logout")
    suspend fun logout()
}
