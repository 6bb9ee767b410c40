/*
 * Declares the driver app's HTTP contract as a Retrofit interface, where each suspend method maps
 * to one request and its annotations say whether each argument goes into the path, query, header,
 * form field or JSON body. Retrofit builds the implementation at runtime. Paths have no leading
 * slash, so they resolve against the base URL the Retrofit instance is built with. Methods with a
 * plain model return type hand back the decoded body and throw on a non-2xx status, while methods
 * returning Response expose the status and leave the error to the caller. Several methods share
 * one endpoint and differ only in body type or query parameters.
 */
package app.rest

import us.cylevik.client.data.CancellationReasonRequest
import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.HealthCheckResponse
import us.cylevik.client.data.CovidCheckItemsRequest
import us.cylevik.client.data.Session
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.data.TripState
import us.cylevik.client.data.TripUpdateRequestGeneric
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.request.CollisionNotificationRequest
import us.cylevik.client.request.DriverTripFeedbackRequest
import us.cylevik.client.request.LeaveAtRequest
import us.cylevik.client.request.MarketplaceSort
import us.cylevik.client.request.SeriesClaimRequest
import us.cylevik.client.request.UpdateDriverRequest
import us.cylevik.client.request.UpdatePushEnabledRequestDriver
import us.cylevik.client.request.UserUpdateRequest
import us.cylevik.client.request.VerifyPhoneNumberRequest
import us.cylevik.client.request.VerifySmsCodeRequest
import us.cylevik.client.request.driverSignUp.ApplicantStatusRequest
import us.cylevik.client.request.driverSignUp.BeginFountainTrainingRequest
import us.cylevik.client.request.driverSignUp.ContactDriverSupportRequest
import us.cylevik.client.request.driverSignUp.SignUpRequest
import us.cylevik.client.request.driverSignUp.TokenRefreshRequest
import us.cylevik.client.request.driverSignUp.TokenRefreshResponse
import us.cylevik.client.request.driverSignUp.documents.UpdateDocumentsSummaryRequest
import us.cylevik.client.request.driverSignUp.documents.UploadDocumentDataRequest
import us.cylevik.client.request.driverSignUp.documents.UploadDocumentImageRequest
import us.cylevik.client.request.driverSignUp.documents.UploadApplicantDocumentImageRequest
import us.cylevik.client.request.noShow.CommunicationAttemptRequest
import us.cylevik.client.request.noShow.CommunicationAttemptUuidRequest
import us.cylevik.client.request.noShow.RemovePassengersRequest
import us.cylevik.client.request.safetyCheck.SafetyCheckRequest
import us.cylevik.client.request.settings.UrgentRideSettingsRequest
import us.cylevik.client.response.AccountResponse
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.ClaimSeriesResponseContainer
import us.cylevik.client.response.EarningsResponse
import us.cylevik.client.response.FlowStageResponse
import us.cylevik.client.response.LeaveAtResponse
import us.cylevik.client.response.LocationUpdateResponse
import us.cylevik.client.response.MaskedNumbersResponse
import us.cylevik.client.response.MySeriesResponseContainer
import us.cylevik.client.response.NoShowContactsResponse
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.TermsResponse
import us.cylevik.client.response.TripHistoryListingResponse
import us.cylevik.client.response.TripResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.UserResponse
import us.cylevik.client.response.UserStatusResponse
import us.cylevik.client.response.VerifyPhoneNumberResponse
import us.cylevik.client.response.ZipCodeAvailabilityResponse
import us.cylevik.client.response.driverProfile.DriverQualificationsResponse
import us.cylevik.client.response.driverProfile.DriverVehiclesResponse
import us.cylevik.client.response.driverProfile.ProfileDocumentsResponse
import us.cylevik.client.response.driverProfile.ProfileResponse
import us.cylevik.client.response.driverProfile.ProfileSummaryResponse
import us.cylevik.client.response.driverSignUp.ApplicantResponse
import us.cylevik.client.response.driverSignUp.ApplicantStatusResponse
import us.cylevik.client.response.driverSignUp.FindZipcodeResponse
import us.cylevik.client.response.driverSignUp.NearbyMetroResponse
import us.cylevik.client.response.driverSignUp.NearbyZipcodeResponse
import us.cylevik.client.response.driverSignUp.SignUpResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentStatusResponse
import us.cylevik.client.response.driverSignUp.documents.ApplicantDocumentStatusResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentsResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentsSummaryResponse
import us.cylevik.client.response.history.WeeklyInvoicesResponse
import us.cylevik.client.response.home.HomeResponse
import us.cylevik.client.response.dranebex.DranebexTokenResponse
import us.cylevik.client.response.marketplace.ExpandedRideGroupResponse
import us.cylevik.client.response.marketplace.ExpandedSeriesGroupResponse
import us.cylevik.client.response.marketplace.Ride
import us.cylevik.client.response.marketplace.RideGroupResponse
import us.cylevik.client.response.marketplace.SeriesGroupResponse
import us.cylevik.client.response.marketplace.SurroundingTripsResponse
import us.cylevik.client.response.maskedNumbers.MaskedGroupsResponse
import us.cylevik.client.response.promotions.IncentivesResponse
import us.cylevik.client.response.promotions.PromotedSeriesListResponse
import us.cylevik.client.response.promotions.PromotionTypeFilter
import us.cylevik.client.response.referral.ReferralFeedResponse
import us.cylevik.client.response.referral.RegionBonusResponse
import us.cylevik.client.response.referral.SendEmailReferralRequest
import us.cylevik.client.response.safetyCheck.SafetyCheckResponse
import us.cylevik.client.response.settings.SettingsResponseDriver
import us.cylevik.client.util.SortOrder
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API interface for driver-specific endpoints.
 *
 * This interface defines all driver-related API endpoints using Retrofit.
 * It includes operations for trips, profile, documents, earnings, and more.
 */
interface DriverApi {
    // User/Driver endpoints
    @GET("user")
    suspend fun getUser(): UserResponse

    /**
     * Returns the Session decoded from the body; because the return type is not wrapped in
     * Response, a rejected sign-in reaches the caller as a thrown exception rather than a status
     * code to inspect.
     */
    @POST("drivers/sign_in")
    suspend fun signIn(@Body request: SessionRequest): Session

    /**
     * Shares PUT drivers/{id} with updatePushEnabled; the two differ only in the body class, so
     * the request class chosen decides which driver fields are serialized and sent.
     */
    @PUT("drivers/{id}")
    suspend fun updateDriver(
        @Path("id") id: Int,
        @Body request: UpdateDriverRequest,
    ): UserResponse

    /**
     * Same verb and URL as updateDriver, but the body is UpdatePushEnabledRequestDriver, so a
     * caller can send just the push setting without building an UpdateDriverRequest.
     */
    @PUT("drivers/{id}")
    suspend fun updatePushEnabled(
        @Path("id") id: Int,
        @Body request: UpdatePushEnabledRequestDriver,
    ): UserResponse

    /**
     * The email travels as the X-Auth-Email request header, not in the URL or body; this is the
     * only method here that sets a header from a parameter.
     */
    @GET("users/flow_stage")
    suspend fun getFlowStage(
        @Header("X-Auth-Email") email: String,
    ): FlowStageResponse

    /**
     * Wrapped in Response<Void?> so the caller reads the status of the DELETE directly; an error
     * status comes back as a Response instead of being thrown, and there is no body to decode.
     */
    @DELETE("drivers/sign_out")
    suspend fun signOut(): Response<Void?>

    /**
     * Sends a collision notification for a trip.
     */
    @POST("trips/{id}/gallevo/events")
    suspend fun sendCollisionNotification(
        @Path("id") tripId: Int?,
        @Body request: CollisionNotificationRequest,
    ): Response<Void?>

    @GET("account")
    suspend fun getAccount(): AccountResponse

    @GET("settings/caredriver")
    suspend fun getSettingsDriver(): SettingsResponseDriver

    @GET("terms")
    suspend fun getTerms(): TermsResponse

    /**
     * FormUrlEncoded makes the body application/x-www-form-urlencoded, and Field only works on
     * methods that carry it; for example, version "2.1" is sent as the body version=2.1, with
     * reserved characters percent-encoded.
     */
    @FormUrlEncoded
    @POST("terms/accept")
    suspend fun acceptTerms(
        @Field("version") version: String,
    ): TermsResponse

    /**
     * This call and verifySmsCode post to sibling paths under verifications and decode the same
     * VerifyPhoneNumberResponse type, so one result handler can serve both steps.
     */
    @POST("verifications/start")
    suspend fun startPhoneVerification(
        @Body request: VerifyPhoneNumberRequest,
    ): VerifyPhoneNumberResponse

    @POST("verifications/verify")
    suspend fun verifySmsCode(
        @Body request: VerifySmsCodeRequest,
    ): VerifyPhoneNumberResponse

    /**
     * Returns Response so a caller can check the status without catching an exception; on an error
     * status, body() is null and the LocationUpdateResponse has to be treated as absent.
     */
    @POST("events")
    suspend fun postLocationEvent(
        @Body locationEvent: LocationEvent,
    ): Response<LocationUpdateResponse>

    @GET("users/get_dranebex_token")
    suspend fun getDranebexToken(): DranebexTokenResponse

    @POST("users/reset_password")
    suspend fun resetPassword(
        @Body request: UserUpdateRequest,
    ): UserResponse

    // ============================================
    // Trip Endpoints
    // ============================================

    @GET("trips")
    suspend fun getTrips(
        @Query("order") order: SortOrder,
        @Query("states[]") states: Array<TripState>,
    ): TripsResponse

    @GET("trips/history")
    suspend fun getTripHistory(): TripHistoryListingResponse

    /**
     * The id fills the trips/{id} segment, so id 42 requests trips/42; getTripByUuid uses the same
     * template with a string value.
     */
    @GET("trips/{id}")
    suspend fun getTrip(
        @Path("id") id: Int,
    ): TripResponse

    /**
     * Hits the same endpoint as getTrips and adds paging. Each TripState element becomes its own
     * states[] parameter, converted to a string by the configured converter and by default through
     * toString(). For example, two states and page 1 of size 20 give
     * states[]=A&states[]=B&page[number]=1&page[size]=20, and an empty array sends no states[] at
     * all.
     */
    @GET("trips")
    suspend fun getTripsPaged(
        @Query("order") order: SortOrder,
        @Query("states[]") states: Array<TripState>,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): TripsResponse

    /**
     * Fills the same trips/{…} template as getTrip with a UUID string instead of a numeric id; the
     * value is URL-encoded into one segment, so the server tells the two forms apart only by the
     * value.
     */
    @GET("trips/{uuid}")
    suspend fun getTripByUuid(
        @Path("uuid") uuid: String,
    ): TripResponse

    /**
     * Sends a PUT whose body type is TripUpdateRequestGeneric and decodes the trip returned for
     * that id.
     */
    @PUT("trips/{id}")
    suspend fun updateTrip(
        @Path("id") id: Int,
        @Body request: TripUpdateRequestGeneric,
    ): TripResponse

    /**
     * Returns Response<Void?>, so any body the rating call returns is not decoded, and an error
     * status is not thrown.
     */
    @POST("trips/{id}/driver_trip_rating")
    suspend fun submitDriverTripFeedback(
        @Path("id") id: Int,
        @Body driverTripRequest: DriverTripFeedbackRequest,
    ): Response<Void?>

    /**
     * A single method reaches any trips/{id}/{action} POST, e.g. id 42 and action "cancel" give
     * trips/42/cancel. With Retrofit's default encoding, a slash inside action is percent-encoded
     * instead of adding segments. This call sends no body; the trip actions below that need one,
     * such as remove_rider and unclaim, have their own methods.
     */
    @POST("trips/{id}/{action}")
    suspend fun performTripAction(
        @Path("id") id: Int,
        @Path("action") action: String,
    ): TripResponse

    /**
     * The RemovePassengersRequest body selects which riders to remove, and the decoded
     * TripResponse comes back for the same trip.
     */
    @POST("trips/{id}/remove_rider")
    suspend fun removeRider(
        @Path("id") id: Int,
        @Body request: RemovePassengersRequest,
    ): TripResponse

    /**
     * Unlike performTripAction, this POST carries a CancellationReasonRequest body alongside the
     * trip id.
     */
    @POST("trips/{id}/unclaim")
    suspend fun unclaimTrip(
        @Path("id") id: Int,
        @Body request: CancellationReasonRequest,
    ): TripResponse

    /**
     * Returns Response<Void?>; only the status is meaningful to the caller.
     */
    @POST("trips/{id}/fake_location_alert")
    suspend fun reportFakeLocation(
        @Path("id") tripId: Int,
    ): Response<Void?>

    /**
     * Wrapped in Response, so a LeaveAtResponse is present only when body() is non-null, which it
     * is not on error statuses.
     */
    @POST("trips/{id}/leave_at")
    suspend fun setLeaveAt(
        @Path("id") id: Int,
        @Body request: LeaveAtRequest,
    ): Response<LeaveAtResponse>

    // ============================================
    // Marketplace Endpoints
    // ============================================

    @GET("marketplace/trips")
    suspend fun getMarketplaceTrips(
        @Query("driver_id") driverId: Int,
        @Query("state") state: TripState,
    ): TripsResponse

    /**
     * Looks up a marketplace trip by UUID path segment, unlike getMarketplaceTrips, which filters
     * by driver_id and state query parameters.
     */
    @GET("marketplace/trips/{uuid}")
    suspend fun getMarketplaceTrip(
        @Path("uuid") uuid: String,
    ): TripResponse

    @GET("marketplace/trips/{uuid}/ride_details")
    suspend fun getRideDetails(
        @Path("uuid") uuid: String,
    ): Ride

    @GET("marketplace/trips/{uuid}/surrounding_trips")
    suspend fun getSurroundingTrips(
        @Path("uuid") uuid: String,
    ): SurroundingTripsResponse

    /**
     * Every query value here is non-null, so all six parameters are always sent; urgent_rides_only
     * goes out as the string true or false, and sort_method is converted to a string by the
     * configured converter.
     */
    @GET("marketplace/trips/expanded_ride_group")
    suspend fun getExpandedRideGroup(
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
        @Query("search_radius") searchRadius: Int,
        @Query("start_address") startAddress: String,
        @Query("sort_method") sortMethod: MarketplaceSort,
        @Query("urgent_rides_only") urgentRidesOnly: Boolean,
    ): ExpandedRideGroupResponse

    /**
     * start_address is nullable, and Retrofit omits a Query whose value is null, so with null the
     * URL carries only start_time, end_time, search_radius and sort_method.
     */
    @GET("marketplace/trips/ride_groups")
    suspend fun getRideGroups(
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
        @Query("search_radius") searchRadius: Int,
        @Query("start_address") startAddress: String?,
        @Query("sort_method") sortMethod: MarketplaceSort,
    ): RideGroupResponse

    /**
     * claimTrips and removeTripsFromCart take the same BulkTripRequest body and decode the same
     * BulkTripResponse; only the path decides whether the trips are claimed or removed.
     */
    @POST("marketplace/trips/claim")
    suspend fun claimTrips(
        @Body request: BulkTripRequest,
    ): BulkTripResponse

    @POST("marketplace/trips/remove_from_cart")
    suspend fun removeTripsFromCart(
        @Body request: BulkTripRequest,
    ): BulkTripResponse

    /**
     * Adds one trip by numeric id in the path with no body, and decodes a TripsResponse rather
     * than a single trip.
     */
    @POST("marketplace/trips/{id}/add_to_cart")
    suspend fun addTripToCart(
        @Path("id") tripId: Int,
    ): TripsResponse

    /**
     * Takes the same five query parameters as getRideGroups, including the nullable start_address,
     * which is dropped when null, but queries the trip_templates side of the marketplace.
     */
    @GET("marketplace/trip_templates/groups")
    suspend fun getSeriesGroups(
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
        @Query("search_radius") searchRadius: Int,
        @Query("start_address") startAddress: String?,
        @Query("sort_method") sortMethod: MarketplaceSort,
    ): SeriesGroupResponse

    /**
     * Same parameter set as getSeriesGroups against the expanded_group path, decoding
     * ExpandedSeriesGroupResponse.
     */
    @GET("marketplace/trip_templates/expanded_group")
    suspend fun getExpandedSeriesGroup(
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
        @Query("search_radius") searchRadius: Int,
        @Query("start_address") startAddress: String?,
        @Query("sort_method") sortMethod: MarketplaceSort,
    ): ExpandedSeriesGroupResponse

    /**
     * Pages the series for one promotion. For example, page 2 of size 10 sends
     * page[number]=2&page[size]=10 along with promotion_uuid.
     */
    @GET("marketplace/trip_templates/promoted_series")
    suspend fun getPromotedSeries(
        @Query("promotion_uuid") promotionUuid: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): PromotedSeriesListResponse

    /**
     * Combines a UUID path segment with a required search_address query parameter.
     */
    @GET("marketplace/trip_templates/{uuid}")
    suspend fun getSeries(
        @Path("uuid") uuid: String,
        @Query("search_address") searchAddress: String,
    ): SeriesResponse

    /**
     * claimSeries and claimSeriesTrips send the same SeriesClaimRequest and decode the same
     * container; they differ only in the path, claim versus claim_trips.
     */
    @POST("marketplace/trip_templates/claim")
    suspend fun claimSeries(
        @Body request: SeriesClaimRequest,
    ): ClaimSeriesResponseContainer

    @POST("marketplace/trip_templates/claim_trips")
    suspend fun claimSeriesTrips(
        @Body request: SeriesClaimRequest,
    ): ClaimSeriesResponseContainer

    @GET("marketplace/trip_templates")
    suspend fun getMySeries(): MySeriesResponseContainer

    // ============================================
    // Profile Endpoints
    // ============================================

    @GET("profile/user")
    suspend fun getProfileUser(): ProfileResponse

    @GET("profile/qualifications")
    suspend fun getDriverQualifications(): DriverQualificationsResponse

    @GET("profile/vehicles")
    suspend fun getDriverVehicles(): DriverVehiclesResponse

    @GET("profile/documents")
    suspend fun getProfileDocuments(): ProfileDocumentsResponse

    @GET("profile/summary")
    suspend fun getProfileSummary(): ProfileSummaryResponse

    // ============================================
    // Document Endpoints
    // ============================================

    @GET("driver_documents/summary")
    suspend fun getDocumentsSummary(
        @Query("auth_token") authToken: String,
    ): DocumentsSummaryResponse

    /**
     * Declares no return type, so the caller learns only whether the PUT completed or threw; no
     * response body is handed back.
     */
    @PUT("driver_documents/summary")
    suspend fun updateDocumentsSummary(
        @Body request: UpdateDocumentsSummaryRequest,
    )

    /**
     * The token travels as the auth_token query parameter, so it appears in the request URL rather
     * than in a header.
     */
    @GET("driver_documents")
    suspend fun getDocuments(
        @Query("auth_token") authToken: String,
    ): DocumentsResponse

    /**
     * uploadDocumentImage and uploadDocumentImageV2 post to the same upload_images path; the body
     * class picks which request shape is serialized and which status type the response is decoded
     * into.
     */
    @POST("driver_documents/upload_images")
    suspend fun uploadDocumentImage(
        @Body uploadDocumentImageRequest: UploadDocumentImageRequest,
    ): DocumentStatusResponse

    @POST("driver_documents/upload_images")
    suspend fun uploadDocumentImageV2(
        @Body uploadDocumentImageRequest: UploadApplicantDocumentImageRequest,
    ): ApplicantDocumentStatusResponse

    /**
     * Like updateDocumentsSummary, this PUT has no return type, so only completion or an exception
     * reaches the caller.
     */
    @PUT("driver_documents/update")
    suspend fun updateDocumentData(
        @Body uploadDocumentDataRequest: UploadDocumentDataRequest,
    )

    @POST("driver_documents/driver_support")
    suspend fun contactDriverSupport(
        @Body request: ContactDriverSupportRequest,
    ): Response<Void?>

    // ============================================
    // Earnings Endpoints
    // ============================================

    @GET("drivers/earnings_history")
    suspend fun getEarnings(): EarningsResponse

    /**
     * Hits the same earnings_history endpoint as getEarnings but adds page[number] and page[size]
     * and decodes the result as WeeklyInvoicesResponse instead.
     */
    @GET("drivers/earnings_history")
    suspend fun getWeeklyInvoices(
        @Query("page[number]") page: Int,
        @Query("page[size]") pageSize: Int,
    ): WeeklyInvoicesResponse

    // ============================================
    // Settings Endpoints
    // ============================================

    @POST("settings/caredriver/notifications")
    suspend fun updateUrgentRideSettings(
        @Body request: UrgentRideSettingsRequest,
    ): Response<Void?>

    // ============================================
    // Fountain Endpoints
    // ============================================

    @POST("fountain_applicants/refresh_token")
    suspend fun refreshApplicantToken(
        @Body tokenRefreshRequest: TokenRefreshRequest,
    ): TokenRefreshResponse

    /**
     * Returns Response<Void?>, so an error status is visible through the response rather than as
     * an exception.
     */
    @POST("fountain_applicants/begin_training")
    suspend fun beginFountainTraining(
        @Body beginFountainTrainingRequest: BeginFountainTrainingRequest,
    ): Response<Void?>

    /**
     * A status lookup sent as a POST, with its inputs in the ApplicantStatusRequest body instead
     * of the query string.
     */
    @POST("fountain_applicants/status")
    suspend fun getApplicantStatus(
        @Body request: ApplicantStatusRequest,
    ): ApplicantStatusResponse

    @POST("fountain_applicants")
    suspend fun signUpApplicant(
        @Body request: SignUpRequest,
    ): SignUpResponse

    /**
     * The parameter named refreshToken is sent as the auth_token query parameter, next to
     * phone_number.
     */
    @GET("fountain_applicants")
    suspend fun getApplicant(
        @Query("phone_number") phoneNumber: String,
        @Query("auth_token") refreshToken: String,
    ): ApplicantResponse

    // ============================================
    // Availability Endpoints
    // ============================================

    @GET("find_zipcode")
    suspend fun findZipcode(
        @Query("zipcode") zipcode: String,
    ): FindZipcodeResponse

    /**
     * count_limit is nullable; when null it is left out of the URL, and only search_lat and
     * search_lng are sent.
     */
    @GET("nearby_metro_areas")
    suspend fun getNearbyMetroAreas(
        @Query("search_lat") searchLat: Double,
        @Query("search_lng") searchLng: Double,
        @Query("count_limit") countLimit: Int?,
    ): NearbyMetroResponse

    /**
     * The parameter named longitude fills search_lng. driver_lat, driver_lng and count_limit are
     * each omitted when null, so a call with only the search point sends two parameters.
     */
    @GET("nearby_zipcodes")
    suspend fun getNearbyZipcodes(
        @Query("search_lat") searchLatitude: Double,
        @Query("search_lng") longitude: Double,
        @Query("driver_lat") driverLatitude: Double?,
        @Query("driver_lng") driverLongitude: Double?,
        @Query("count_limit") countLimit: Int?,
    ): NearbyZipcodeResponse

    /**
     * The zip code string fills the {zipCode} path segment and is URL-encoded as a single segment.
     */
    @GET("zipcodes/{zipCode}/availability")
    suspend fun getZipCodeAvailability(
        @Path("zipCode") zipCode: String,
    ): ZipCodeAvailabilityResponse

    // ============================================
    // Home Screen Endpoints
    // ============================================

    @GET("drivers/home_screen")
    suspend fun getHomeScreen(): HomeResponse

    @GET("users/status")
    suspend fun getUserStatus(): UserStatusResponse

    // ============================================
    // Daily Safety Check
    // ============================================

    @GET("drivers/daily_check")
    suspend fun getDailySafetyCheck(): Response<SafetyCheckResponse>

    /**
     * Shares the drivers/daily_check path with getDailySafetyCheck; the GET reads the check and
     * this POST submits a SafetyCheckRequest, returning only the status.
     */
    @POST("drivers/daily_check")
    suspend fun submitDailySafetyCheck(
        @Body request: SafetyCheckRequest,
    ): Response<Void?>

    /**
     * With a plain return type, a non-2xx reply throws instead of yielding a HealthCheckResponse.
     */
    @POST("drivers/health_check")
    suspend fun submitHealthCheck(@Body request: CovidCheckItemsRequest): HealthCheckResponse

    // ============================================
    // Communication Endpoints
    // ============================================

    @GET("masked_communications/all_contacts")
    suspend fun getAllMaskedContacts(
        @Query("trip_uuid") tripUuid: String,
        @Query("rider_uuid") riderUuid: String,
    ): MaskedNumbersResponse

    /**
     * Both parameters are nullable. A null trip_uuid or list is omitted, and the list expands to
     * one rider_uuids[] per element with null elements skipped; for example, ["a", null, "b"]
     * sends rider_uuids[]=a&rider_uuids[]=b.
     */
    @GET("masked_communications/rider_contacts")
    suspend fun getRiderMaskedContacts(
        @Query("trip_uuid") tripUuid: String?,
        @Query("rider_uuids[]") riderUuids: List<String?>?,
    ): MaskedGroupsResponse

    /**
     * Unlike the other masked-contact lookups, this one takes numeric trip and rider ids instead
     * of UUIDs.
     */
    @GET("masked_communications/no_show_contacts")
    suspend fun getNoShowContacts(
        @Query("trip_id") tripId: Int,
        @Query("rider_id") riderId: Int,
    ): NoShowContactsResponse

    /**
     * logCommunicationAttempt and logCommunicationAttemptUuid post to the same
     * masked_communications path; the body class decides which request shape is sent, and both
     * decode a ClientObject.
     */
    @POST("masked_communications")
    suspend fun logCommunicationAttempt(
        @Body request: CommunicationAttemptRequest,
    ): ClientObject

    @POST("masked_communications")
    suspend fun logCommunicationAttemptUuid(
        @Body request: CommunicationAttemptUuidRequest,
    ): ClientObject

    // ============================================
    // Referral Endpoints
    // ============================================

    @GET("drivers/referrals")
    suspend fun getReferralFeed(
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): ReferralFeedResponse

    /**
     * Reads the referral groups path with no parameters, unlike the paged getReferralFeed.
     */
    @GET("drivers/referrals/groups")
    suspend fun getRegionBonus(): RegionBonusResponse

    /**
     * Has no return type, so the caller gets completion or an exception and no decoded body.
     */
    @POST("users/invite_caredriver")
    suspend fun inviteCaredriver(
        @Body request: SendEmailReferralRequest,
    )

    // ============================================
    // Promotions Endpoints
    // ============================================

    @GET("promotions")
    suspend fun getIncentives(): IncentivesResponse

    /**
     * Each filter becomes its own promotion_type[] parameter. JvmSuppressWildcards keeps the
     * Java-visible parameter type as List<PromotionTypeFilter> instead of a wildcard type, and
     * that is the type Retrofit reads through reflection.
     */
    @GET("promotions")
    suspend fun getPromotionsByType(
        @Query("promotion_type[]") promotionTypes: List<@JvmSuppressWildcards PromotionTypeFilter>,
    ): IncentivesResponse

    /**
     * Third variant of GET promotions; each non-null UUID becomes a uuids[] parameter and null
     * elements are skipped, so ["a", null] sends only uuids[]=a.
     */
    @GET("promotions")
    suspend fun getPromotionsByUuids(
        @Query("uuids[]") promotionUuids: List<String?>,
    ): IncentivesResponse
}
