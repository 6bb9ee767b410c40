/*
 * Stands in for the driver app's REST API server, the backend that the Retrofit interfaces in app/rest
 * (DriverApi, through V1RestService and V2RestService, at "v1/" and "v2/") call, and for the geocoding service that
 * app/restservice/GeocodeApi calls (sent here under MOCK_FOR_TESTS). EnvManager.EnvConfig.MOCK_FOR_TESTS
 * (http://localhost:8080/, selected with -Denv.config=MOCK_FOR_TESTS) points the app at it.
 * It listens on loopback only, keeps all state in memory, starts from the data file beside it
 * (stubs/server/data.json) and answers in the JSON shapes of the us.cylevik.client classes
 * (snake_case names). Errors carry the body ErrorResponseInterceptor reads: {"errors": [...], "user_messages": [...]}.
 * Run as its own process: java -cp <classes>:<gson>:<kotlin-stdlib> server.MockServerKt [port] [data file]
 * (or -Dmock.server.port / -Dmock.server.data).
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

const val DEFAULT_PORT = 8080
/** How many rides a marketplace group, and how many series a series group, shows before "show more". */
const val RIDES_SHOWN = 2
const val SERIES_SHOWN = 1
/** A day group's title, as the marketplace list shows it. */
val DAY_TITLE: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d", java.util.Locale.US)

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: System.getProperty("mock.server.port")?.toInt() ?: DEFAULT_PORT
    val data = args.getOrNull(1)?.let { File(it) } ?: MockServer.findDataFile()
    val server = MockServer(port, data).start()
    println("Mock REST server on ${server.baseUrl} with ${data.path}")
}

class MockServer(private val requestedPort: Int = DEFAULT_PORT, private val dataFile: File = findDataFile()) {

    private class HttpError(val code: Int, override val message: String) : Exception(message)

    private class Req(
        val method: String,
        val path: List<String>,
        val query: Map<String, List<String>>,
        val headers: Headers,
        val body: JsonObject,
    ) {
        fun q(name: String) = query[name]?.firstOrNull()
        fun qs(name: String) = query[name].orEmpty()
    }

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null
    private var sockets: EventSockets? = null
    private val lock = Any()

    private lateinit var drivers: MutableList<JsonObject>
    private lateinit var trips: MutableList<JsonObject>
    private lateinit var series: MutableList<JsonObject>
    private lateinit var promotions: List<JsonObject>
    private lateinit var milestones: List<JsonObject>
    private lateinit var referralInfo: JsonObject
    private lateinit var defaultSettings: JsonObject
    private lateinit var terms: JsonObject
    private lateinit var featureFlags: JsonObject
    private lateinit var branchLinks: JsonObject
    private lateinit var documentFields: JsonObject
    private lateinit var metros: List<JsonObject>
    private lateinit var zipcodes: List<JsonObject>
    private val smsCodes = HashMap<String, String>()
    private val communications = mutableListOf<JsonObject>()
    private val sessions = HashMap<String, Int>()
    private val carts = HashMap<Int, MutableSet<Int>>()
    private val settings = HashMap<Int, JsonObject>()
    private val seriesOwners = HashMap<String, Int>()
    private val applicants = mutableListOf<JsonObject>()

    /** The port actually bound (useful when started with port 0). */
    val port: Int get() = http?.address?.port ?: requestedPort

    /** The root URL of the running server, on the loopback address. */
    val baseUrl: String
        get() = InetAddress.getLoopbackAddress().hostAddress.let { if (it.contains(':')) "[$it]" else it }.let { "http://$it:$port/" }

    /** The events sockets (EventSockets.kt), on the port after the REST port (or any free one with port 0). */
    val socketUrl: String get() = baseUrl.replace("http:", "ws:").replace(":$port/", ":${sockets?.port}/ws/")

    fun start(): MockServer {
        load()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "mock-server").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { handle(it) }
        server.createContext("/sdk/") { SdkBackend.handle(it) }
        server.createContext("/v1/upload_file/") { SdkBackend.handle(it) }
        server.start()
        http = server
        executor = pool
        sockets = EventSockets(if (requestedPort == 0) 0 else requestedPort + 1, lock, { t -> t?.let { sessions[it] } }, { trips }, { drivers }).open()
        return this
    }

    fun stop() {
        http?.stop(0)
        sockets?.stop()
        sockets = null
        executor?.shutdownNow()
        http = null
        executor = null
    }

    private fun load() {
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        datesFromOffsets(data, ZoneOffset.UTC, now())
        fun list(key: String) = data.getAsJsonArray(key)?.map { it.asJsonObject.deepCopy() }?.toMutableList() ?: mutableListOf()
        drivers = list("drivers")
        trips = list("trips")
        series = list("trip_templates")
        promotions = list("promotions")
        milestones = list("milestones")
        referralInfo = data.getAsJsonObject("referral_info") ?: JsonObject()
        defaultSettings = data.getAsJsonObject("settings") ?: JsonObject()
        terms = data.getAsJsonObject("terms") ?: JsonObject()
        featureFlags = data.getAsJsonObject("feature_flags") ?: JsonObject()
        branchLinks = data.getAsJsonObject("branch_links") ?: JsonObject()
        documentFields = data.getAsJsonObject("document_fields") ?: JsonObject()
        metros = list("metros")
        zipcodes = list("zipcodes")
        listOf(sessions, carts, settings, seriesOwners, smsCodes).forEach { it.clear() }
        applicants.clear()
        applicants += list("applicants")
        communications.clear()
    }

    /**
     * The data file's times are offsets from the server's start, made into dates here: "+2d 07:30" is 07:30 two days
     * after the start day, in the time zone of the object that holds it (its time_zone_name, else its parent's, else
     * UTC); "+75m" is 75 minutes after the start.
     */
    private fun datesFromOffsets(e: JsonElement, zone: ZoneId, start: Instant) {
        if (e.isJsonArray) e.asJsonArray.forEach { datesFromOffsets(it, zone, start) }
        if (!e.isJsonObject) return
        val o = e.asJsonObject
        val z = o.str("time_zone_name")?.let { ZoneId.of(it) } ?: zone
        o.entrySet().toList().forEach { (k, v) ->
            val text = v.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString.orEmpty()
            val day = Regex("([+-]\\d+)d (\\d{1,2}):(\\d{2})").matchEntire(text)?.groupValues
            val minutes = Regex("([+-]\\d+)m").matchEntire(text)?.groupValues
            when {
                day != null -> o.addProperty(k, iso(start.atZone(z).toLocalDate().plusDays(day[1].toLong())
                    .atTime(day[2].toInt(), day[3].toInt()).atZone(z).toInstant()))
                minutes != null -> o.addProperty(k, iso(start.plus(minutes[1].toLong(), ChronoUnit.MINUTES)))
                else -> datesFromOffsets(v, z, start)
            }
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private fun handle(ex: HttpExchange) {
        var code: Int
        var out: JsonElement?
        try {
            val raw = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
            // V1RestService and V2RestService put "v1/" or "v2/" before the same DriverApi paths.
            val path = if (raw.firstOrNull() == "v1" || raw.firstOrNull() == "v2") raw.drop(1) else raw
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val form = ex.requestHeaders.getFirst("Content-Type").orEmpty().contains("form-urlencoded")
            val body = when {
                text.isBlank() -> JsonObject()
                form -> JsonObject().also { o -> parseQuery(text).forEach { (k, v) -> o.addProperty(k, v.first()) } }
                else -> JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
            }
            val req = Req(ex.requestMethod.uppercase(), path, parseQuery(ex.requestURI.rawQuery.orEmpty()), ex.requestHeaders, body)
            val result = synchronized(lock) { route(req) }
            if (req.method != "GET") (result.second as? JsonObject)?.getAsJsonObject("trip")?.let { sockets?.tripChanged(it) }
            code = result.first
            out = result.second
        } catch (e: HttpError) {
            code = e.code
            out = errorBody(e.message)
        } catch (e: com.google.gson.JsonParseException) {
            code = 400
            out = errorBody("The request body is not valid JSON.")
        } catch (e: Exception) {
            code = 500
            out = errorBody(e.toString())
        }
        val bytes = out?.let { gson.toJson(it).toByteArray(Charsets.UTF_8) }
        if (bytes != null) ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1L)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

    private fun parseQuery(q: String): Map<String, List<String>> =
        q.split('&').filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        }.groupBy({ it.first }, { it.second })

    private fun errorBody(message: String) = JsonObject().apply {
        add("errors", JsonArray().apply { add(message) })
        add("user_messages", JsonArray().apply { add(message) })
    }

    private fun ok(body: JsonElement?) = 200 to body
    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v != null) add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }
    private fun arr(items: Iterable<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt
    private fun JsonObject.dbl(key: String): Double? = get(key)?.takeUnless { it.isJsonNull }?.asDouble
    private fun JsonObject.time(key: String): Instant? = str(key)?.let { Instant.parse(it) }
    private fun JsonObject.objs(key: String): List<JsonObject> =
        getAsJsonArray(key)?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    private fun iso(t: Instant?) = t?.truncatedTo(ChronoUnit.SECONDS)?.toString()

    // ---------------------------------------------------------------- routing

    private fun route(r: Req): Pair<Int, JsonElement?> {
        val p = r.path
        fun at(method: String, vararg seg: String) =
            r.method == method && p.size == seg.size && seg.indices.all { seg[it] == "*" || seg[it] == p[it] }
        // Routes open without a session
        when {
            at("POST", "drivers", "sign_in") -> return signIn(r)
            at("POST", "install") || at("POST", "open") -> return ok(BranchLinks.session(p[0] == "install", r.body, branchLinks))
            at("POST", "logout") -> return ok(BranchLinks.logout(r.body))
            at("GET", "users", "flow_stage") -> return ok(obj("flow_stage" to flowStage(r.headers.getFirst("X-Auth-Email"))))
            at("POST", "users", "reset_password") -> return resetPassword(r)
            at("GET", "terms") -> return ok(terms.deepCopy().apply {
                signedIn(r)?.takeIf { it.str("accepted_terms_version") == str("version") }?.let { addProperty("accepted_at", it.str("terms_accepted_at")) }
            })
            at("POST", "fountain_applicants") -> return signUpApplicant(r)
            at("GET", "fountain_applicants") -> return ok(applicantView(findApplicant(r.q("phone_number"), r.q("auth_token"))))
            p.firstOrNull() == "driver_documents" && p.size <= 2 -> return documentsRoute(r)
            at("POST", "fountain_applicants", "status") -> return ok(applicantStatus(r))
            at("POST", "fountain_applicants", "refresh_token") -> return refreshApplicantToken(r)
            at("POST", "fountain_applicants", "begin_training") -> return beginTraining(r)
            at("POST", "verifications", "start") -> return startVerification(r.body)
            at("POST", "verifications", "verify") -> return verifyCode(r.body)
            at("GET", "find_zipcode") -> return ok(findZipcode(r.q("zipcode")))
            at("GET", "nearby_metro_areas") -> return ok(obj("metros" to arr(nearby(metros, r))))
            at("GET", "nearby_zipcodes") -> return ok(obj("zipcodes" to arr(nearby(zipcodes.filter { it.get("open")?.asBoolean == true }, r).map { z -> z.deepCopy().apply { remove("open") } })))
            // This route answers only from the address query parameter and ignores every other
            // parameter, including any API key. Google's Geocoding API at the same path answers
            // REQUEST_DENIED when it has no valid key.
            at("GET", "maps", "api", "geocode", "json") -> return ok(geocode(r.q("address")))
            at("POST", "vgs", "token") -> return ok(vaultToken(r))
            at("GET", "launchdarkly", "flags") -> return ok(featureFlags)
            at("GET", "zipcodes", "*", "availability") -> {
                val z = zipcodes.firstOrNull { it.str("zipcode") == p[1] }
                return ok(obj("zipcode" to obj("zipcode" to p[1], "is_open" to (z?.get("open")?.asBoolean ?: false))))
            }
        }
        val me = me(r)
        val id = me.int("id")!!
        return when {
            at("DELETE", "drivers", "sign_out") -> { sessions.remove(r.headers.getFirst("X-Auth-Token")); 204 to null }
            at("GET", "user") -> ok(obj("driver" to publicDriver(me)))
            at("PUT", "drivers", "*") -> updateDriver(me, p[1], r.body)
            at("GET", "account") -> ok(obj("account" to me.getAsJsonObject("account")))
            at("GET", "settings", "caredriver") -> ok(obj("settings" to settingsOf(id)))
            at("POST", "settings", "caredriver", "notifications") -> {
                val enabled = r.body.get("urgent_ride_notifications_enabled")?.asBoolean
                    ?: throw HttpError(422, "urgent_ride_notifications_enabled is required.")
                settingsOf(id).add("urgent_ride_settings", obj("urgent_ride_notifications_enabled" to enabled))
                ok(JsonObject())
            }
            at("POST", "terms", "accept") -> acceptTerms(me, r.body.str("version"))
            at("POST", "events") -> { r.body.get("lat")?.let { me.add("last_location", r.body) }; ok(JsonObject()) }
            at("GET", "users", "status") -> ok(JsonObject())
            at("GET", "users", "get_dranebex_token") -> ok(obj("token" to UUID.randomUUID().toString()))
            at("POST", "drivers", "health_check") -> {
                if (r.body.getAsJsonArray("covid_health_check_items") == null) throw HttpError(422, "Please answer every question.")
                me.add("health_check", r.body)
                me.addProperty("health_check_submitted_at", iso(now()))
                ok(obj("submitted_at" to me.str("health_check_submitted_at")))
            }
            at("GET", "masked_communications", "all_contacts") ->
                ok(obj("masked_numbers" to arr(maskedFor(id, r.q("trip_uuid").orEmpty(), r.q("rider_uuid").orEmpty()))))
            at("GET", "masked_communications", "rider_contacts") -> ok(obj("masked_groups" to arr(r.qs("rider_uuids[]").map { rider ->
                obj("rider_uuid" to rider, "masked_numbers" to arr(maskedFor(id, r.q("trip_uuid").orEmpty(), rider)))
            })))
            at("GET", "masked_communications", "no_show_contacts") -> {
                val t = ownTrip(id, r.q("trip_id").orEmpty())
                val rider = riders(t).firstOrNull { it.int("id").toString() == r.q("rider_id") } ?: throw HttpError(404, "This rider is not on the trip.")
                ok(obj("masked_numbers" to arr(maskedFor(id, t.str("uuid")!!, rider.str("uuid")!!))))
            }
            at("POST", "masked_communications") -> {
                communications += r.body.deepCopy().apply { addProperty("driver_id", id); addProperty("created_at", iso(now())) }
                ok(JsonObject())
            }
            at("GET", "drivers", "home_screen") -> ok(homeScreen(me))
            at("GET", "drivers", "daily_check") -> ok(me.getAsJsonObject("daily_check") ?: JsonObject())
            at("POST", "drivers", "daily_check") -> {
                val passed = r.body.get("vehicle_passed")?.asBoolean == true && r.body.get("health_passed")?.asBoolean == true
                me.add("daily_check", obj("submitted_at" to iso(now()), "passed_check" to passed))
                ok(JsonObject())
            }
            // trips
            at("GET", "trips") -> ok(myTrips(id, r))
            at("GET", "trips", "history") -> ok(history(id))
            at("GET", "trips", "*") -> ok(obj("trip" to visibleTrip(id, p[1])))
            at("PUT", "trips", "*") -> {
                val trip = ownTrip(id, p[1])
                r.body.getAsJsonObject("trip")?.entrySet()?.forEach { (k, v) ->
                    if (k !in setOf("id", "uuid", "state", "driver")) trip.add(k, v)
                }
                ok(obj("trip" to trip))
            }
            at("POST", "trips", "*", "unclaim") -> ok(obj("trip" to unclaim(id, p[1], r.body)))
            at("POST", "trips", "*", "remove_rider") -> ok(obj("trip" to removeRider(id, p[1], r.body)))
            at("POST", "trips", "*", "driver_trip_rating") -> { ownTrip(id, p[1]).add("driver_trip_rating", r.body); ok(JsonObject()) }
            at("POST", "trips", "*", "fake_location_alert") -> { ownTrip(id, p[1]).addProperty("fake_location_reported_at", iso(now())); ok(JsonObject()) }
            at("POST", "trips", "*", "leave_at") -> ok(obj("leave_at" to iso(leaveAt(ownTrip(id, p[1]), r.body))))
            at("POST", "trips", "*", "gallevo", "events") -> { ownTrip(id, p[1]).add("collision_notification", r.body); ok(JsonObject()) }
            at("POST", "trips", "*", "*") -> ok(obj("trip" to tripAction(id, p[1], p[2])))
            // marketplace rides
            at("GET", "marketplace", "trips") -> ok(marketplaceTrips(id, r))
            at("GET", "marketplace", "trips", "ride_groups") -> ok(rideGroups(id, r))
            at("GET", "marketplace", "trips", "expanded_ride_group") -> {
                val rides = openRides(r).map { ride(it, id, r.q("start_address")) }
                ok(obj("trips" to arr(rides), "meta" to obj("total" to rides.size)))
            }
            at("POST", "marketplace", "trips", "claim") -> ok(claim(id, tripIds(r.body)))
            at("POST", "marketplace", "trips", "remove_from_cart") -> ok(removeFromCart(id, r.body.getAsJsonArray("trip_ids")?.map { it.asInt }.orEmpty()))
            at("POST", "marketplace", "trips", "*", "add_to_cart") -> ok(addToCart(id, p[2]))
            at("GET", "marketplace", "trips", "*") -> ok(obj("trip" to view(marketTrip(p[2], id), id)))
            at("GET", "marketplace", "trips", "*", "ride_details") -> ok(ride(marketTrip(p[2]), id))
            at("GET", "marketplace", "trips", "*", "surrounding_trips") -> ok(surrounding(id, marketTrip(p[2])))
            // marketplace series
            at("GET", "marketplace", "trip_templates") -> ok(obj("trip_templates" to arr(series.filter { seriesOwners[it.str("trip_template_uuid")] == id }.map { seriesView(it, id) })))
            at("GET", "marketplace", "trip_templates", "groups") -> ok(seriesGroups(id, r))
            at("GET", "marketplace", "trip_templates", "expanded_group") -> {
                val open = openSeries().map { seriesView(it, id, r.q("start_address")) }
                ok(obj("listings" to arr(open), "meta" to obj("total" to open.size)))
            }
            at("GET", "marketplace", "trip_templates", "promoted_series") -> {
                val promo = promotions.firstOrNull { it.str("uuid") == r.q("promotion_uuid") } ?: throw HttpError(404, "Promotion not found.")
                val open = openSeries().filter { s -> seriesTrips(s).any { it.str("state") == "unclaimed" && inWindow(startOf(it), promo, "promotion_starts_at", "promotion_ends_at") } }
                    .map { seriesView(it, id) }
                ok(obj("listings" to arr(page(open, r)), "meta" to pageMeta(open.size, r)))
            }
            at("POST", "marketplace", "trip_templates", "claim") -> ok(claimSeries(id, r.body, wholeSeries = true))
            at("POST", "marketplace", "trip_templates", "claim_trips") -> ok(claimSeries(id, r.body, wholeSeries = false))
            at("GET", "marketplace", "trip_templates", "*") -> ok(seriesView(seriesByUuid(p[2]), id, r.q("search_address")))
            // profile
            at("GET", "profile", "user") -> ok(obj("driver" to obj(
                "first_name" to me.str("first_name"), "last_name" to me.str("last_name"),
                "mobile_phone_number" to me.str("mobile_phone_number"), "email" to me.str("email"),
                "pending_email" to me.str("pending_email"), "profile_photo_urls" to me.get("profile_photo_urls"),
                "home_location" to (me.get("home_location") ?: JsonObject()),
            )))
            at("GET", "profile", "qualifications") -> ok(obj("qualifications" to (me.get("qualifications") ?: JsonArray())))
            at("GET", "profile", "vehicles") -> ok(obj("vehicles" to arr(listOfNotNull(me.get("primary_vehicle")))))
            at("GET", "profile", "documents") || at("GET", "profile", "summary") -> ok(obj("document_sections" to documentSections(me)))
            // earnings, promotions, referrals
            at("GET", "drivers", "earnings_history") ->
                ok(if (r.q("page[number]") != null) weeklyInvoices(me, r) else earnings(me))
            at("GET", "promotions") -> ok(promotionsFor(id, r))
            at("GET", "drivers", "referrals") -> {
                val feed = me.objs("referral_feed").sortedByDescending { it.str("date") }
                ok(obj("referral_feed" to arr(page(feed, r)), "meta" to pageMeta(feed.size, r)))
            }
            at("GET", "drivers", "referrals", "groups") -> ok(obj("referral_info" to regionBonuses(id)))
            at("POST", "users", "invite_caredriver") -> invite(me, r.body)
            else -> throw HttpError(404, "API not found")
        }
    }

    // ---------------------------------------------------------------- accounts and sessions

    /** The driver signed in with the request's session, or null without one. */
    private fun signedIn(r: Req): JsonObject? =
        r.headers.getFirst("X-Auth-Token")?.let { sessions[it] }?.let { id -> drivers.first { it.int("id") == id } }

    private fun me(r: Req): JsonObject = signedIn(r) ?: throw HttpError(401, "You need to sign in before continuing.")

    private fun signIn(r: Req): Pair<Int, JsonElement?> {
        val user = r.body.getAsJsonObject("driver") ?: throw HttpError(422, "Please enter your email and password.")
        val email = user.str("email")?.trim().orEmpty()
        val password = user.str("password").orEmpty()
        if (email.isEmpty() || password.isEmpty()) throw HttpError(422, "Please enter your email and password.")
        val driver = drivers.firstOrNull { it.str("email").equals(email, ignoreCase = true) }
        if (driver == null || driver.str("password") != password) throw HttpError(401, "Invalid email or password.")
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = driver.int("id")!!
        return ok(obj(
            "auth_email" to driver.str("email"), "auth_token" to token, "user_type" to "driver", "auth_type" to "driver",
            "uuid" to driver.str("uuid"), "user_slug" to driver.str("slug"),
        ))
    }

    private fun flowStage(email: String?): String {
        val driver = drivers.firstOrNull { it.str("email").equals(email?.trim(), ignoreCase = true) } ?: return "c"
        return when {
            driver.str("state") != "active" -> "d"
            else -> driver.str("flow_stage") ?: "a"
        }
    }

    /** Stands in for the reset e-mail: the request is written to the server's output. */
    private fun resetPassword(r: Req): Pair<Int, JsonElement?> {
        val email = r.body.str("email")?.trim().orEmpty()
        if (email.isEmpty()) throw HttpError(422, "Please enter your email.")
        val driver = drivers.firstOrNull { it.str("email").equals(email, ignoreCase = true) }
            ?: throw HttpError(404, "No driver was found with that email.")
        driver.addProperty("reset_password_sent_at", iso(now()))
        println("Password reset e-mail to ${driver.str("email")}")
        return ok(obj("driver" to publicDriver(driver)))
    }

    private fun publicDriver(d: JsonObject): JsonObject {
        val out = d.deepCopy()
        listOf("password", "flow_stage", "account", "qualifications", "documents", "referral_feed", "daily_check",
            "last_location", "accepted_terms_version", "terms_accepted_at", "health_check", "health_check_submitted_at", "reset_password_sent_at").forEach { out.remove(it) }
        out.addProperty("completed_rides_count", tripsOf(d.int("id")!!).count { it.str("state") == "complete" })
        return out
    }

    private fun updateDriver(me: JsonObject, pathId: String, body: JsonObject): Pair<Int, JsonElement?> {
        if (pathId != me.int("id").toString()) throw HttpError(403, "You can only update your own account.")
        val changes = body.getAsJsonObject("driver") ?: throw HttpError(422, "Nothing to update.")
        changes.entrySet().forEach { (k, v) ->
            when (k) {
                "id", "uuid", "state", "password" -> Unit
                "email" -> me.add("pending_email", v)
                "push_notifications_enabled" -> settingsOf(me.int("id")!!).add(k, v)
                else -> me.add(k, v)
            }
        }
        return ok(obj("driver" to publicDriver(me)))
    }

    private fun settingsOf(id: Int) = settings.getOrPut(id) { defaultSettings.deepCopy() }

    private fun acceptTerms(me: JsonObject, version: String?): Pair<Int, JsonElement?> {
        if (version == null || version != terms.str("version")) throw HttpError(422, "These terms are out of date.")
        me.addProperty("accepted_terms_version", version)
        me.addProperty("terms_accepted_at", iso(now()))
        return ok(terms.deepCopy().apply { addProperty("accepted_at", me.str("terms_accepted_at")) })
    }

    // ---------------------------------------------------------------- sign-up applicants and their documents

    private val requiredDocuments = listOf("license", "registration", "insurance")
    /** Documents that an applicant may send besides the required ones (the licence screen's military exemption, which stands in for the licence). */
    private val optionalDocuments = listOf("military_exemption")

    private fun signUpApplicant(r: Req): Pair<Int, JsonElement?> {
        val a = r.body
        val phone = digits(a.str("phone_number"))
        if (phone.length != 10) throw HttpError(422, "Please enter a valid phone number.")
        listOf("first_name", "last_name", "email", "zipcode").forEach {
            if (a.str(it).isNullOrBlank()) throw HttpError(422, "Please enter your ${it.replace('_', ' ')}.")
        }
        if (a.str("accepted_terms_version") != terms.str("version")) throw HttpError(422, "Please accept the current terms.")
        if (zipcodes.firstOrNull { it.str("zipcode") == a.str("zipcode") }?.get("open")?.asBoolean != true)
            throw HttpError(422, "We don't drive in ${a.str("zipcode")} yet.")
        // The sign-up session that the verified phone was given is completed here.
        val session = applicants.firstOrNull { it.str("phone_number") == phone && !submitted(it) }
        if (session == null && (applicants.any { it.str("phone_number") == phone } || drivers.any { digits(it.str("mobile_phone_number")) == phone }))
            throw HttpError(409, "An account with this phone number already exists.")
        val applicant = (session ?: JsonObject().also { issueApplicantTokens(it); applicants += it }).apply {
            a.entrySet().forEach { (k, v) -> add(k, v) }
            addProperty("phone_number", phone)
            addProperty("fountain_applicant_id", "fa-${7001 + applicants.count { submitted(it) }}")
            addProperty("created_at", iso(now()))
            add("documents", JsonObject().apply { requiredDocuments.forEach { add(it, obj("doc_type" to it, "status" to "not_uploaded")) } })
        }
        return ok(obj(
            "fountain_applicant_id" to applicant.str("fountain_applicant_id"), "in_app_document_upload" to true,
            "upload_documents" to uploadDocuments(applicant),
        ).also { tokensOf(applicant).entrySet().forEach { (k, v) -> it.add(k, v) } })
    }

    private fun submitted(a: JsonObject) = a.str("fountain_applicant_id") != null

    private fun issueApplicantTokens(a: JsonObject) {
        a.addProperty("auth_token", UUID.randomUUID().toString())
        a.addProperty("refresh_token", UUID.randomUUID().toString())
        a.addProperty("auth_expires_at", iso(now().plus(1, ChronoUnit.HOURS)))
        a.addProperty("refresh_expires_at", iso(now().plus(30, ChronoUnit.DAYS)))
    }

    private fun tokensOf(a: JsonObject) = obj("auth_token" to a.str("auth_token"), "refresh_token" to a.str("refresh_token"),
        "auth_expires_at" to a.str("auth_expires_at"), "refresh_expires_at" to a.str("refresh_expires_at"))

    /** The applicant whose unexpired auth token this is. */
    private fun applicant(token: String?): JsonObject {
        val a = applicants.firstOrNull { token != null && it.str("auth_token") == token }
            ?: throw HttpError(401, "Your session has expired. Please sign in again.")
        if (a.time("auth_expires_at")?.isBefore(now()) == true) throw HttpError(401, "Your session has expired. Please sign in again.")
        return a
    }

    private fun uploadDocuments(a: JsonObject) = arr(requiredDocuments.map { a.getAsJsonObject("documents").getAsJsonObject(it) })

    private fun applicantView(a: JsonObject) = obj(
        "fountain_applicant_id" to a.str("fountain_applicant_id"), "in_app_document_upload" to true,
        "training_started_at" to a.str("training_started_at"), "submitted_summary_at" to a.str("submitted_summary_at"),
        "required_documents_finalized" to (submitted(a) && requiredDocuments.all { a.getAsJsonObject("documents").getAsJsonObject(it).str("status") in setOf("in_review", "approved") }),
    )

    private fun findApplicant(phone: String?, token: String?): JsonObject =
        applicant(token).takeIf { it.str("phone_number") == digits(phone) } ?: throw HttpError(404, "Application not found.")

    private fun applicantStatus(r: Req): JsonObject {
        val known = applicants.firstOrNull { it.str("phone_number") == digits(r.body.str("phone_number")) }
            ?: return obj("applicant_data_reset" to true)
        applicant(r.body.str("auth_token")).takeIf { it === known } ?: throw HttpError(401, "Your session has expired. Please sign in again.")
        return obj("applicant_data_reset" to false)
    }

    private fun refreshApplicantToken(r: Req): Pair<Int, JsonElement?> {
        val a = applicants.firstOrNull { it.str("refresh_token") == r.body.str("refresh_token") && it.str("fountain_applicant_id") == r.body.str("fountain_id") }
            ?.takeIf { it.time("refresh_expires_at")?.isAfter(now()) == true }
            ?: throw HttpError(401, "Your session has expired. Please sign up again.")
        issueApplicantTokens(a)
        return ok(tokensOf(a))
    }

    private fun beginTraining(r: Req): Pair<Int, JsonElement?> {
        val a = applicant(r.body.str("auth_token"))
        if (a.str("training_started_at") == null) a.addProperty("training_started_at", iso(now()))
        return ok(JsonObject())
    }

    private fun applicantDocument(r: Req): Pair<JsonObject, JsonObject> {
        val a = applicant(r.body.str("auth_token"))
        if (r.body.str("fountain_id") != a.str("fountain_applicant_id")) throw HttpError(403, "This application belongs to someone else.")
        val type = r.body.str("doc_type") ?: throw HttpError(422, "doc_type is required.")
        val docs = a.getAsJsonObject("documents")
        val doc = docs.getAsJsonObject(type) ?: obj("doc_type" to type, "status" to "not_uploaded").takeIf { type in optionalDocuments }
            ?.also { docs.add(type, it) } ?: throw HttpError(422, "Unknown document type $type.")
        return a to doc
    }

    private fun documentsRoute(r: Req): Pair<Int, JsonElement?> {
        val p = r.path
        return when {
            r.method == "GET" && p.size == 1 -> ok(obj("upload_documents" to uploadDocuments(applicant(r.q("auth_token")))))
            r.method == "GET" && p[1] == "summary" -> {
                val a = applicant(r.q("auth_token"))
                val sections = requiredDocuments.map { a.getAsJsonObject("documents").getAsJsonObject(it) }.filter { it.str("status") != "not_uploaded" }.map { doc ->
                    obj("section_key" to doc.str("doc_type"), "section_title" to doc.str("doc_type")!!.replaceFirstChar { it.uppercase() }, "data_fields" to dataFields(doc))
                }
                ok(obj("documents_summary" to arr(sections), "apply_rules_immediately" to false))
            }
            r.method == "PUT" && p[1] == "summary" -> {
                val a = applicant(r.body.str("auth_token"))
                r.body.getAsJsonObject("documents_summary")?.entrySet()?.forEach { (key, v) ->
                    val doc = a.getAsJsonObject("documents").getAsJsonObject(key) ?: return@forEach
                    doc.add("values", v.asJsonObject.getAsJsonObject("data_fields"))
                }
                a.addProperty("submitted_summary_at", iso(now()))
                ok(JsonObject())
            }
            r.method == "POST" && p[1] == "upload_images" -> {
                val (a, sent) = applicantDocument(r)
                val files = r.body.getAsJsonArray("base64_encoded_files")
                if (files == null || files.size() == 0) throw HttpError(422, "Please add a photo of the document.")
                sent.addProperty("status", "in_review")
                sent.addProperty("image_count", files.size())
                // A military exemption stands in for the driver's licence: the licence's entry takes its state and answers for it
                val doc = if (sent.str("doc_type") == "military_exemption") a.getAsJsonObject("documents").getAsJsonObject("license").apply { addProperty("status", "in_review") } else sent
                ok(doc.deepCopy().apply { remove("image_count"); remove("values"); add("upload_errors", JsonArray()); add("data_fields", dataFields(doc)) })
            }
            r.method == "PUT" && p[1] == "update" -> {
                val (_, doc) = applicantDocument(r)
                doc.add("values", r.body.getAsJsonObject("form_fields"))
                ok(JsonObject())
            }
            r.method == "POST" && p[1] == "driver_support" -> {
                val a = applicant(r.body.str("auth_token"))
                if (r.body.str("message").isNullOrBlank()) throw HttpError(422, "Please write a message.")
                (a.getAsJsonArray("support_requests") ?: JsonArray().also { a.add("support_requests", it) }).add(r.body)
                ok(JsonObject())
            }
            else -> throw HttpError(404, "API not found")
        }
    }

    /** The fields that the document's type asks the driver to check (the data file's document_fields), with the values last saved. */
    private fun dataFields(doc: JsonObject) = arr(documentFields.getAsJsonArray(doc.str("doc_type"))?.map { f ->
        f.asJsonObject.deepCopy().apply { doc.getAsJsonObject("values")?.get(str("key"))?.let { add("value", it) } }
    }.orEmpty())

    // ---------------------------------------------------------------- phone verification, service area

    private fun digits(s: String?) = s?.filter { it.isDigit() }?.takeLast(10).orEmpty()

    /** Stands in for the SMS gateway: the code is written to the server's output. */
    private fun startVerification(body: JsonObject): Pair<Int, JsonElement?> {
        val phone = digits(body.str("phone_number"))
        if (phone.length != 10) throw HttpError(422, "Please enter a valid phone number.")
        val code = (100000 + java.util.concurrent.ThreadLocalRandom.current().nextInt(900000)).toString()
        smsCodes[phone] = code
        println("SMS to $phone: your verification code is $code")
        return ok(obj("to" to phone, "status" to "pending", "updated_at" to iso(now()),
            "existing_account" to drivers.any { digits(it.str("mobile_phone_number")) == phone }))
    }

    private fun verifyCode(body: JsonObject): Pair<Int, JsonElement?> {
        val phone = digits(body.str("phone_number")).ifEmpty { smsCodes.keys.lastOrNull().orEmpty() }
        val expected = smsCodes[phone] ?: throw HttpError(422, "Please request a new code.")
        if (body.str("code")?.trim() != expected) throw HttpError(422, "That code is not correct.")
        smsCodes.remove(phone)
        // A verified phone re-authenticates its applicant: fresh tokens and where the application stands. A new phone
        // (no driver, no applicant) gets its sign-up session: an applicant not yet submitted (no fountain_applicant_id).
        val existing = drivers.any { digits(it.str("mobile_phone_number")) == phone }
        val applicant = (applicants.firstOrNull { it.str("phone_number") == phone }
            ?: if (existing) null else obj("phone_number" to phone).also { applicants += it })?.also { issueApplicantTokens(it) }
        return ok(obj("to" to phone, "status" to "approved", "updated_at" to iso(now()),
            "existing_account" to existing,
            "completed_app_sign_up_at" to applicant?.str("created_at")).also { out ->
            applicant?.let { a -> (tokensOf(a).entrySet() + applicantView(a).entrySet()).forEach { (k, v) -> out.add(k, v) } }
        })
    }

    /**
     * Stands in for the geocoding service (the app's GeocodeApi, sent here under MOCK_FOR_TESTS): an address from the
     * data (a stop, a home, a series stop), else a zip code or a city, answers with its place in the service's shape.
     */
    private fun geocode(query: String?): JsonObject {
        // The app form-encodes the address before Retrofit encodes it again, so one more decoding is needed.
        val q = query?.let { if ('%' in it || '+' in it) URLDecoder.decode(it, "UTF-8") else it }.orEmpty()
        fun norm(x: String?) = x.orEmpty().lowercase().replace(Regex("[^a-z0-9 ]"), " ").trim().replace(Regex("\\s+"), " ")
        val places = (drivers.mapNotNull { it.getAsJsonObject("home_location") } +
            (trips + series).flatMap { t -> t.objs("waypoints").mapNotNull { it.getAsJsonObject("location") } })
            .filter { it.str("address") != null && it.dbl("lat") != null && it.dbl("lng") != null }
        val key = norm(q)
        // An address is found only among the places in the loaded data: driver homes and the stops
        // of trips and series. It is matched by its normalized text in full, then as a prefix,
        // then by the street part alone. Google's Geocoding API resolves arbitrary addresses; here
        // any other address falls through to the zip code and city lookup below.
        val place = places.firstOrNull { norm(it.str("address")) == key }
            ?: places.firstOrNull { key.isNotEmpty() && norm(it.str("address")).startsWith(key) }
            ?: places.firstOrNull { norm(it.str("address")?.substringBefore(',')) == norm(q.substringBefore(',')) && key.isNotEmpty() }
        val result = if (place != null) {
            val (number, route, city, state, zip) = addressParts(place.str("address")!!)
            geocodeResult(place.str("address")!!, place.dbl("lat")!!, place.dbl("lng")!!, number, route, city, state, zip)
        } else {
            val zip = Regex("\\b\\d{5}\\b").find(q)?.value
            // Only a five-digit zip code listed in the data's zipcodes, or a city (alone or with
            // its state) from zipcodes or metros, is found here. An address outside the data gets
            // ZERO_RESULTS, where Google's service would normally still return a match.
            val area = zipcodes.firstOrNull { zip != null && it.str("zipcode") == zip }
                ?: (zipcodes + metros).firstOrNull { key.isNotEmpty() && (norm(it.str("city")) == key || norm("${it.str("city")} ${it.str("state")}") == key) }
            area?.let {
                geocodeResult(listOfNotNull(it.str("city"), listOfNotNull(it.str("state"), zip ?: it.str("zipcode")).joinToString(" ")).joinToString(", "),
                    it.dbl("lat")!!, it.dbl("lng")!!, null, null, it.str("city"), it.str("state"), zip ?: it.str("zipcode"))
            }
        }
        // The answer holds at most one result, with just formatted_address, place_id,
        // geometry.location and address_components. Google's Geocoding API may return several
        // results, each also carrying fields such as types, geometry.location_type and a viewport,
        // and none of these appear here.
        return obj("results" to arr(listOfNotNull(result)), "status" to if (result != null) "OK" else "ZERO_RESULTS")
    }

    /**
     * Stands in for the SSN vault's route (the VGS Collect stand-in submits the "ssn" field here with the holder's
     * headers and user_type): the driver's or applicant's SSN, kept as its last four digits.
     */
    private fun vaultToken(r: Req): JsonObject {
        val holder = if (r.body.str("user_type") == "applicant") applicant(r.headers.getFirst("X-Auth-Token")) else me(r)
        val ssn = r.body.str("ssn")?.filter { it.isDigit() }
        if (ssn?.length != 9) throw HttpError(422, "Please enter your nine-digit social security number.")
        holder.addProperty("ssn_last_four", ssn.takeLast(4))
        return obj("ssn_last_four" to ssn.takeLast(4))
    }

    /** "746 Grand Ave, Oakland, CA 94610" as its street number, street name, city, state and zip. */
    private fun addressParts(address: String): List<String?> {
        val parts = address.split(',').map { it.trim() }
        val street = parts[0]
        val stateZip = parts.getOrNull(2)?.split(' ').orEmpty()
        return listOf(street.substringBefore(' '), street.substringAfter(' ', ""), parts.getOrNull(1), stateZip.getOrNull(0), stateZip.getOrNull(1))
    }

    /**
     * place_id is "place-" followed by the unsigned hash of the formatted address, so the same
     * address always gets the same id, unlike Google's opaque place IDs issued by the service.
     * Each address component also carries a single type, whereas Google's components often list
     * more than one, such as "political" beside "locality".
     */
    private fun geocodeResult(formatted: String, lat: Double, lng: Double, number: String?, route: String?, city: String?, state: String?, zip: String?) = obj(
        "formatted_address" to "$formatted, USA", "place_id" to "place-${formatted.hashCode().toUInt()}",
        "geometry" to obj("location" to obj("lat" to lat, "lng" to lng)),
        "address_components" to arr(listOf("street_number" to number, "route" to route, "locality" to city,
            "administrative_area_level_1" to state, "postal_code" to zip, "country" to "US").mapNotNull { (type, v) ->
            v?.takeIf { it.isNotBlank() }?.let { obj("long_name" to (if (type == "country") "United States" else it), "short_name" to it, "types" to listOf(type)) }
        }),
    )

    private fun findZipcode(zip: String?): JsonObject {
        val z = zipcodes.firstOrNull { it.str("zipcode") == zip?.trim() } ?: throw HttpError(404, "We couldn't find that zip code.")
        return z.deepCopy().apply { remove("open"); addProperty("in_service_area", z.get("open")?.asBoolean ?: false) }
    }

    private fun nearby(places: List<JsonObject>, r: Req): List<JsonObject> {
        val lat = r.q("search_lat")?.toDoubleOrNull() ?: throw HttpError(422, "search_lat is required.")
        val lng = r.q("search_lng")?.toDoubleOrNull() ?: throw HttpError(422, "search_lng is required.")
        val limit = r.q("count_limit")?.toIntOrNull() ?: places.size
        return places.map { it.deepCopy().apply { addProperty("distance_miles", Math.round(haversineMiles(lat, lng, it.dbl("lat")!!, it.dbl("lng")!!) * 10) / 10.0) } }
            .sortedBy { it.dbl("distance_miles") }.take(limit)
    }

    // ---------------------------------------------------------------- masked contacts

    private fun riders(t: JsonObject) = t.objs("waypoints").flatMap { it.objs("passengers") }.distinctBy { it.int("id") }

    private fun maskedFor(id: Int, tripUuid: String, riderUuid: String): List<JsonObject> {
        val t = ownTrip(id, tripUuid)
        // No rider uuid: the numbers of every rider on the trip (the trip's contact menu)
        val chosen = riders(t).filter { riderUuid.isEmpty() || it.str("uuid") == riderUuid }
        if (chosen.isEmpty()) throw HttpError(404, "This rider is not on the trip.")
        return chosen.map { rider ->
            val number = "+1510555" + ((t.int("id")!! * 31 + rider.int("id")!!) % 10000).toString().padStart(4, '0')
            obj("id" to rider.int("id"), "uuid" to "mask-${t.int("id")}-${rider.int("id")}", "trip_id" to t.int("id"), "trip_uuid" to t.str("uuid"),
                "name" to listOfNotNull(rider.str("first_name"), rider.str("last_name")).joinToString(" "),
                "description" to "Rider", "type" to "rider", "masked_number" to number)
        }
    }

    // ---------------------------------------------------------------- trips

    private fun ownerOf(t: JsonObject): Int? = t.getAsJsonObject("driver")?.int("id")
    private fun tripsOf(id: Int) = trips.filter { ownerOf(it) == id }
    private fun inCartOf(id: Int, t: JsonObject) = carts[id]?.contains(t.int("id")) == true
    private fun startOf(t: JsonObject) = t.objs("waypoints").firstOrNull()?.time("estimated_arrives_at")
    private fun endOf(t: JsonObject) = t.objs("waypoints").lastOrNull()?.time("estimated_arrives_at")
    private fun zoneOf(o: JsonObject): ZoneId = ZoneId.of(o.str("time_zone_name") ?: "UTC")

    private fun findTrip(key: String): JsonObject? =
        key.toIntOrNull()?.let { id -> trips.firstOrNull { it.int("id") == id } } ?: trips.firstOrNull { it.str("uuid") == key }

    private fun ownTrip(id: Int, key: String): JsonObject =
        findTrip(key)?.takeIf { ownerOf(it) == id } ?: throw HttpError(404, "Trip not found.")

    private fun visibleTrip(id: Int, key: String): JsonObject {
        val t = findTrip(key) ?: throw HttpError(404, "Trip not found.")
        if (ownerOf(t) != id && t.str("state") != "unclaimed" && !inCartOf(id, t)) throw HttpError(404, "Trip not found.")
        return view(t, id)
    }

    /** The trip as the given driver sees it: cart and claimability follow the stored state. */
    private fun view(t: JsonObject, id: Int): JsonObject = t.deepCopy().apply {
        val open = t.str("state") == "unclaimed"
        val mine = inCartOf(id, t)
        if (mine) addProperty("state", "in_cart")
        addProperty("in_cart", mine)
        addProperty("claimable", open || mine)
        ownerOf(t)?.let { owner -> drivers.firstOrNull { it.int("id") == owner } }?.let {
            add("driver", obj("id" to it.int("id"), "first_name" to it.str("first_name"), "last_name" to it.str("last_name"),
                "uuid" to it.str("uuid"), "mobile_phone_number" to it.str("mobile_phone_number"), "slug" to it.str("slug")))
        }
        // Riders carry a slug and stops a place id (the one the geocoding answer gives the same address)
        objs("waypoints").forEach { w ->
            w.objs("passengers").forEach { p -> if (p.str("slug") == null) p.addProperty("slug", "${p.str("first_name")}-${p.str("last_name")}-${p.int("id")}".lowercase()) }
            w.getAsJsonObject("location")?.let { l -> l.str("address")?.let { a -> l.addProperty("place_id", "place-${a.hashCode().toUInt()}")
                // and the parts of its address ("746 Grand Ave, Oakland, CA 94610"), as the rows that list stops read them
                val (number, name, city, state, zip) = addressParts(a)
                listOf("street_address" to a.substringBefore(',').trim(), "street_number" to number, "street_name" to name,
                    "city" to city, "state" to state, "zipcode" to zip)
                    .forEach { (k, v) -> if (l.get(k) == null && v != null) l.addProperty(k, v) } } }
        }
        // The planned route runs from the first stop's planned time to the last one's, through every stop, one leg
        // between each two stops in order; its totals are the trip's drive (in meters and minutes).
        val stops = t.objs("waypoints")
        if (get("planned_route") == null) add("planned_route", obj("starts_at" to iso(startOf(t)), "ends_at" to iso(endOf(t)),
            "total_distance" to t.dbl("drive_miles")?.let { it * 1609.344 }, "total_time" to t.dbl("drive_minutes"),
            "overview_polyline" to encodePolyline(stops.mapNotNull { w ->
                w.getAsJsonObject("location")?.let { l -> l.dbl("lat")?.let { lat -> l.dbl("lng")?.let { lng -> lat to lng } } }
            }),
            "legs" to arr(stops.zipWithNext().mapIndexed { i, (a, b) ->
                obj("position" to i, "start_waypoint_id" to a.int("id"), "end_waypoint_id" to b.int("id"),
                    "starts_at" to a.str("estimated_arrives_at"), "departs_at" to a.str("estimated_arrives_at"),
                    "arrives_at" to b.str("estimated_arrives_at"), "ends_at" to b.str("estimated_arrives_at"))
            })))
        // The driver is paid from the arrival at the first stop to the arrival at the last (the planned times until then).
        listOf("payment_starts_at" to stops.firstOrNull(), "payment_ends_at" to stops.lastOrNull()).forEach { (k, w) ->
            w?.let { addProperty(k, it.str("actual_arrives_at") ?: it.str("estimated_arrives_at")) }
        }
    }

    /** Google's encoded polyline format (1e5 precision) for the given latitude/longitude points. */
    private fun encodePolyline(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var prevLat = 0L
        var prevLng = 0L
        fun put(delta: Long) {
            var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
            while (v >= 0x20) { out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar()); v = v shr 5 }
            out.append((v + 63).toInt().toChar())
        }
        points.forEach { (lat, lng) ->
            val la = Math.round(lat * 1e5)
            val ln = Math.round(lng * 1e5)
            put(la - prevLat); put(ln - prevLng)
            prevLat = la; prevLng = ln
        }
        return out.toString()
    }

    private fun myTrips(id: Int, r: Req): JsonObject {
        val states = r.qs("states[]").toSet()
        var mine = tripsOf(id).filter { states.isEmpty() || it.str("state") in states } +
            if ("in_cart" in states) trips.filter { inCartOf(id, it) } else emptyList()
        mine = mine.sortedBy { startOf(it) }
        if (r.q("order") == "desc") mine = mine.reversed()
        val views = mine.map { view(it, id) }
        return if (r.q("page[number]") != null) obj("trips" to arr(page(views, r)), "meta" to pageMeta(views.size, r))
        else obj("trips" to arr(views), "meta" to obj("total" to views.size))
    }

    private fun history(id: Int): JsonObject {
        val done = tripsOf(id).filter { it.str("state") in setOf("complete", "canceled") }.sortedByDescending { startOf(it) }
        val items = done.map { t ->
            obj(
                "id" to t.int("id"), "slug" to t.str("slug"), "state" to t.str("state"), "actual_earnings" to t.int("actual_earnings"),
                "estimated_earnings" to t.int("estimated_earnings"), "bonus_cents" to t.int("bonus_cents"),
                "cancellation_description" to t.str("cancellation_description"), "canceled_at" to t.str("canceled_at"),
                "claimed_at" to t.str("claimed_at"), "checked_in_at" to t.str("actual_checked_in_at"),
                "actual_starts_at" to t.str("actual_starts_at"), "repeating_trip" to t.get("repeating_trip"),
                "time_anchor" to t.str("time_anchor"), "time_zone_name" to t.str("time_zone_name"),
                "total_distance" to t.dbl("drive_miles"),
                "ordered_waypoints" to arr(t.objs("waypoints").map { w ->
                    obj(
                        "lat" to w.getAsJsonObject("location")?.dbl("lat"), "lng" to w.getAsJsonObject("location")?.dbl("lng"),
                        "planned_arrived_at" to w.str("estimated_arrives_at"), "actual_arrived_at" to w.str("actual_arrives_at"),
                        "actual_departed_at" to w.str("actual_departs_at"), "anchor" to w.get("anchor"),
                        "waypoint_type" to w.str("waypoint_type"),
                        "passengers" to arr(w.objs("passengers").map { obj("first_name" to it.str("first_name"), "last_name" to it.str("last_name")) }),
                    )
                }),
            )
        }
        return obj("trips" to arr(items), "meta" to obj("total" to items.size))
    }

    /** Trip actions advance the trip through claimed, checked_in, in_progress (waiting while at a stop) and complete. */
    private fun tripAction(id: Int, key: String, action: String): JsonObject {
        val t = ownTrip(id, key)
        val state = t.str("state")
        val stamp = iso(now())
        fun need(vararg allowed: String) {
            if (state !in allowed) throw HttpError(422, "This trip can't $action while it is ${state?.replace('_', ' ')}.")
        }
        val waypoints = t.objs("waypoints")
        when (action) {
            "check_in" -> { need("claimed"); t.addProperty("state", "checked_in"); t.addProperty("actual_checked_in_at", stamp) }
            "start" -> { need("checked_in"); t.addProperty("state", "in_progress"); t.addProperty("actual_starts_at", stamp) }
            "arrive", "depart", "arrive_and_depart" -> {
                need("in_progress", "waiting")
                val w = waypoints.firstOrNull { it.str("actual_departs_at") == null } ?: throw HttpError(422, "All stops are done.")
                val arrived = w.str("actual_arrives_at") != null
                if (action == "arrive" && arrived) throw HttpError(422, "Already arrived at this stop.")
                if (action == "depart" && !arrived) throw HttpError(422, "Arrive at this stop before departing.")
                if (!arrived) w.addProperty("actual_arrives_at", stamp)
                if (action != "arrive") w.addProperty("actual_departs_at", stamp)
                // The driver waits at a stop from arriving until departing
                t.addProperty("state", if (action == "arrive") "waiting" else "in_progress")
                if (t.str("actual_arrives_at") == null) t.addProperty("actual_arrives_at", stamp)
            }
            "complete" -> {
                need("in_progress", "waiting")
                if (waypoints.any { it.str("actual_arrives_at") == null }) throw HttpError(422, "Arrive at every stop before completing the trip.")
                waypoints.forEach { if (it.str("actual_departs_at") == null) it.addProperty("actual_departs_at", stamp) }
                t.addProperty("state", "complete")
                t.addProperty("actual_ends_at", stamp)
                t.addProperty("actual_earnings", (t.int("estimated_earnings") ?: 0) + (t.int("bonus_cents") ?: 0))
                val start = t.time("actual_starts_at") ?: now()
                t.addProperty("total_platform_minutes", Duration.between(start, now()).toMinutes().toInt())
                t.addProperty("total_platform_miles", t.dbl("drive_miles") ?: 0.0)
            }
            "cancel" -> {
                need("claimed", "checked_in", "in_progress", "waiting")
                t.addProperty("state", "canceled"); t.addProperty("canceled_at", stamp)
                t.addProperty("caregiver_cancel_role", "driver")
            }
            "reject" -> { need("claimed"); t.addProperty("state", "rejected") }
            else -> throw HttpError(404, "API not found")
        }
        t.addProperty("updated_at", stamp)
        return view(t, id)
    }

    private fun unclaim(id: Int, key: String, body: JsonObject): JsonObject {
        val t = ownTrip(id, key)
        if (t.str("state") != "claimed") throw HttpError(422, "Only a claimed trip that has not started can be unclaimed.")
        val reason = body.getAsJsonObject("trip")?.str("driver_cancellation_reason")
            ?: throw HttpError(422, "Please choose a reason.")
        val released = view(t, id).apply { addProperty("driver_cancellation_reason", reason) }
        t.remove("driver"); t.remove("claimed_at")
        t.addProperty("state", "unclaimed")
        t.addProperty("updated_at", iso(now()))
        released.addProperty("state", "unclaimed")
        released.remove("driver")
        return released
    }

    private fun removeRider(id: Int, key: String, body: JsonObject): JsonObject {
        val t = ownTrip(id, key)
        val rider = body.int("rider_id") ?: throw HttpError(422, "rider_id is required.")
        var found = false
        t.objs("waypoints").forEach { w ->
            val kept = w.objs("passengers").filter { it.int("id") != rider }
            if (kept.size != w.objs("passengers").size) found = true
            w.add("passengers", arr(kept))
        }
        if (!found) throw HttpError(404, "This rider is not on the trip.")
        // With its last rider gone the trip is canceled (the app then shows "rider removed, ride canceled").
        if (riders(t).isEmpty()) { t.addProperty("state", "canceled"); t.addProperty("canceled_at", iso(now())) }
        return view(t, id)
    }

    private fun leaveAt(t: JsonObject, body: JsonObject): Instant? {
        val lat = body.dbl("lat") ?: throw HttpError(422, "lat is required.")
        val lng = body.dbl("lng") ?: throw HttpError(422, "lng is required.")
        val first = t.objs("waypoints").firstOrNull() ?: return null
        val loc = first.getAsJsonObject("location") ?: return null
        val start = first.time("estimated_arrives_at") ?: return null
        // straight-line distance at 25 mph, plus ten minutes to spare
        val miles = haversineMiles(lat, lng, loc.dbl("lat") ?: lat, loc.dbl("lng") ?: lng)
        return start.minusSeconds((miles / 25.0 * 3600).toLong() + 600)
    }

    private fun haversineMiles(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    // ---------------------------------------------------------------- marketplace

    private fun openTrips() = trips.filter { it.str("state") == "unclaimed" }.sortedBy { startOf(it) }

    /** An open trip, or (with the asking driver's [id]) one of that driver's own. */
    private fun marketTrip(key: String, id: Int? = null): JsonObject =
        findTrip(key)?.takeIf { it.str("state") == "unclaimed" || (id != null && ownerOf(it) == id) } ?: throw HttpError(404, "This ride is no longer available.")

    /** Open trips in the requested time window (start_time/end_time, when given as ISO times). */
    private fun openRides(r: Req): List<JsonObject> {
        val from = r.q("start_time")?.let { runCatching { Instant.parse(it) }.getOrNull() }
        val to = r.q("end_time")?.let { runCatching { Instant.parse(it) }.getOrNull() }
        val urgentOnly = r.q("urgent_rides_only") == "true"
        // Within search_radius miles of start_address (when the address is known) by the first pick-up.
        val radius = r.q("search_radius")?.toDoubleOrNull()
        val center = r.q("start_address")?.let { geocode(it).getAsJsonArray("results").firstOrNull()?.asJsonObject }
            ?.getAsJsonObject("geometry")?.getAsJsonObject("location")
        return openTrips().filter { t ->
            val s = startOf(t)
            val pickUp = t.objs("waypoints").firstOrNull()?.getAsJsonObject("location")
            (from == null || s == null || !s.isBefore(from)) && (to == null || s == null || !s.isAfter(to)) &&
                (!urgentOnly || (s != null && s.isBefore(now().plus(24, ChronoUnit.HOURS)))) &&
                (radius == null || center == null || pickUp?.dbl("lat") == null || pickUp.dbl("lng") == null ||
                    haversineMiles(center.dbl("lat")!!, center.dbl("lng")!!, pickUp.dbl("lat")!!, pickUp.dbl("lng")!!) <= radius)
        }.let { list ->
            // In the order the app asks for (MarketplaceSort; pick-up time otherwise): "score" (recommended) is the
            // pay per minute of driving, "commute_to_pickup" the distance from start_address to the first pick-up.
            fun cents(t: JsonObject) = (t.int("estimated_earnings") ?: 0) + (t.int("bonus_cents") ?: 0)
            when (r.q("sort_method")) {
                "score" -> list.sortedByDescending { cents(it) / maxOf(1.0, it.dbl("drive_minutes") ?: 1.0) }
                "commute_to_pickup" -> list.sortedBy { commute(center, it) }
                "estimated_earnings" -> list.sortedByDescending { cents(it) }
                else -> list
            }
        }
    }

    /** Straight-line miles from [center] (a lat/lng) to the trip's first pick-up; 0 when either is unknown. */
    private fun commute(center: JsonObject?, t: JsonObject): Double {
        val l = t.objs("waypoints").firstOrNull()?.getAsJsonObject("location")
        val (lat, lng) = (l?.dbl("lat") ?: return 0.0) to (l.dbl("lng") ?: return 0.0)
        return center?.let { haversineMiles(it.dbl("lat")!!, it.dbl("lng")!!, lat, lng) } ?: 0.0
    }

    /**
     * The commute to the trip's first pick-up: from the searched [start] address when it is known and not the driver's
     * home ("search_address"), else from the driver's home ("home_address"); minutes at a steady 25 mph.
     */
    private fun commuteFields(t: JsonObject, id: Int, start: String?): List<Pair<String, Any?>> {
        val home = drivers.firstOrNull { it.int("id") == id }?.getAsJsonObject("home_location")
        val at = start?.let { geocode(it).getAsJsonArray("results").firstOrNull()?.asJsonObject }?.getAsJsonObject("geometry")?.getAsJsonObject("location")
        val fromHome = at == null || (at.dbl("lat") == home?.dbl("lat") && at.dbl("lng") == home?.dbl("lng"))
        val miles = commute(if (fromHome) home else at, t)
        return listOf("estimated_commute_miles" to Math.round(miles * 10) / 10.0, "estimated_commute_minutes" to Math.round(miles / 25.0 * 60).toDouble(),
            "commute_origin" to if (fromHome) "home_address" else "search_address")
    }

    /** The request's filters, narrowed to a group's day: what the expanded list is asked with for the rest of it. */
    private fun groupQuery(r: Req, day: LocalDate?, zone: ZoneId): JsonObject {
        fun time(key: String) = r.q(key)?.let { runCatching { Instant.parse(it) }.getOrNull() }
        return obj(
            "start_time" to iso(listOfNotNull(time("start_time"), day?.atStartOfDay(zone)?.toInstant()).maxOrNull()),
            "end_time" to iso(listOfNotNull(time("end_time"), day?.plusDays(1)?.atStartOfDay(zone)?.toInstant()).minOrNull()),
            "search_radius" to r.q("search_radius")?.toIntOrNull(), "start_address" to r.q("start_address"),
            "urgent_rides_only" to (r.q("urgent_rides_only") == "true"),
        )
    }

    private fun marketplaceTrips(id: Int, r: Req): JsonObject {
        val list = when (r.q("state")) {
            "in_cart" -> trips.filter { inCartOf(id, it) }
            null, "unclaimed" -> openTrips()
            else -> tripsOf(id).filter { it.str("state") == r.q("state") }
        }.map { view(it, id) }
        return obj("trips" to arr(list), "meta" to obj("total" to list.size, "unclaimed" to openTrips().size))
    }

    private fun ride(t: JsonObject, id: Int, start: String? = null): JsonObject {
        val w = t.objs("waypoints")
        val first = w.firstOrNull()?.getAsJsonObject("location")
        val last = w.lastOrNull()?.getAsJsonObject("location")
        return obj(
            "trip_id" to t.int("id"), "trip_slug" to t.str("slug"), "trip_uuid" to t.str("uuid"),
            "trip_template_uuid" to series.firstOrNull { it.int("id") == t.int("trip_template_id") && t.int("trip_template_id") != null }?.str("trip_template_uuid"),
            "title" to "${first?.str("name") ?: "Pickup"} to ${last?.str("name") ?: "Drop-off"}",
            "subtitle" to "${w.flatMap { it.objs("passengers") }.distinctBy { it.int("id") }.size} rider(s)",
            "estimated_earnings_cents" to (t.int("estimated_earnings") ?: 0) + (t.int("bonus_cents") ?: 0),
            "estimated_base_earnings_cents" to t.int("estimated_earnings"), "estimated_bonus_earnings_cents" to t.int("bonus_cents"),
            "starts_at" to iso(startOf(t)), "ends_at" to iso(endOf(t)), "time_zone_name" to t.str("time_zone_name"),
            "estimated_ride_miles" to t.dbl("drive_miles"), "estimated_ride_minutes" to t.dbl("drive_minutes"),
            *commuteFields(t, id, start).toTypedArray(),
            "tags" to t.get("tags"), "state" to view(t, id).str("state"),
            "ordered_waypoints" to arr(w.map { wp ->
                val loc = wp.getAsJsonObject("location")
                obj(
                    "id" to wp.int("id"), "estimated_arrives_at" to wp.str("estimated_arrives_at"),
                    "location" to obj("address" to loc?.str("address"), "lat" to loc?.dbl("lat"), "lng" to loc?.dbl("lng")),
                    "passengers" to arr(wp.objs("passengers").map { p ->
                        obj(
                            "id" to p.int("id"), "image_url" to p.str("image_url"),
                            "initials" to "${p.str("first_name")?.firstOrNull() ?: ""}${p.str("last_name")?.firstOrNull() ?: ""}",
                            "is_booster_seat_required" to (p.get("booster_seat")?.asBoolean ?: false),
                            "must_be_met" to (p.get("must_be_met")?.asBoolean ?: false),
                            "is_front_seat_authorized" to (p.get("front_seat_authorized")?.asBoolean ?: false),
                        )
                    }),
                )
            }),
            "promotion_uuids" to arr(promotions.filter { inWindow(startOf(t), it, "promotion_starts_at", "promotion_ends_at") && counts(it, t) }
                .map { JsonPrimitive(it.str("uuid")) }),
        )
    }

    /** The driver's own rides just before and just after the given open ride. */
    private fun surrounding(id: Int, t: JsonObject): JsonObject {
        val start = startOf(t); val end = endOf(t)
        val mine = (tripsOf(id).filter { it.str("state") in setOf("claimed", "checked_in", "in_progress", "waiting") } + trips.filter { inCartOf(id, it) })
            .filter { it !== t }
        val before = mine.filter { e -> start != null && endOf(e)?.isAfter(start) == false }.maxByOrNull { endOf(it)!! }
        val after = mine.filter { b -> end != null && startOf(b)?.isBefore(end) == false }.minByOrNull { startOf(it)!! }
        fun brief(x: JsonObject?) = x?.let {
            val r = ride(it, id)
            obj("description" to r.str("title"), "starts_at" to r.str("starts_at"), "ends_at" to r.str("ends_at"), "state" to r.str("state"),
                "in_cart" to inCartOf(id, it), "ordered_waypoints" to r.get("ordered_waypoints"), "time_zone_name" to it.str("time_zone_name"))
        }
        return obj("previous_ride" to brief(before), "next_ride" to brief(after), "trip_template_listing_uuid" to ride(t, id).str("trip_template_uuid"))
    }

    private fun rideGroups(id: Int, r: Req): JsonObject {
        val byDay = openRides(r).groupBy { t -> startOf(t)?.atZone(zoneOf(t))?.toLocalDate() }
        // A day's group shows its first RIDES_SHOWN rides; the others are in the expanded list.
        val groups = byDay.entries.sortedBy { it.key }.map { (day, list) ->
            obj(
                "title" to (day?.format(DAY_TITLE) ?: "Anytime"), "toolbar_title" to (day?.format(DAY_TITLE) ?: "Anytime"),
                "rides" to arr(list.take(RIDES_SHOWN).map { ride(it, id, r.q("start_address")) }), "more_rides_available" to (list.size > RIDES_SHOWN),
                "query_params" to groupQuery(r, day, zoneOf(list.first())), "time_window" to day?.toString(),
            )
        }
        return obj("ride_groups" to arr(groups), "meta" to obj("total" to byDay.values.sumOf { it.size }))
    }

    private fun tripIds(body: JsonObject): List<Int> =
        body.getAsJsonArray("trip_ids")?.map { it.asInt }?.takeIf { it.isNotEmpty() } ?: throw HttpError(422, "No trips were chosen.")

    private fun failure(t: Int, message: String) = obj("id" to t, "errors" to listOf(message), "user_messages" to listOf(message))

    private fun addToCart(id: Int, key: String): JsonObject {
        val t = findTrip(key) ?: throw HttpError(404, "This ride is no longer available.")
        if (!inCartOf(id, t)) {
            if (t.str("state") != "unclaimed") throw HttpError(422, "This ride is no longer available.")
            if (carts.any { (owner, set) -> owner != id && t.int("id") in set }) throw HttpError(409, "Another driver is claiming this ride.")
            carts.getOrPut(id) { linkedSetOf() } += t.int("id")!!
            t.addProperty("updated_at", iso(now()))
        }
        return obj("trips" to arr(trips.filter { inCartOf(id, it) }.map { view(it, id) }))
    }

    private fun removeFromCart(id: Int, ids: List<Int>): JsonObject {
        val done = mutableListOf<JsonObject>()
        val fail = mutableListOf<JsonObject>()
        for (tid in ids) {
            val t = trips.firstOrNull { it.int("id") == tid }
            if (t == null || !inCartOf(id, t)) { fail += failure(tid, "This ride is not in your cart."); continue }
            carts[id]!!.remove(tid)
            done += view(t, id)
        }
        return obj("success" to obj("trips" to arr(done)), "fail" to arr(fail))
    }

    /** Claiming moves rides (open or in this driver's cart) to the driver's trips. */
    private fun claim(id: Int, ids: List<Int>): JsonObject {
        val done = mutableListOf<JsonObject>()
        val fail = mutableListOf<JsonObject>()
        for (tid in ids) {
            val t = trips.firstOrNull { it.int("id") == tid }
            val heldElsewhere = carts.any { (owner, set) -> owner != id && tid in set }
            if (t == null || t.str("state") != "unclaimed" || heldElsewhere) {
                fail += failure(tid, "This ride is no longer available."); continue
            }
            val clash = tripsOf(id).firstOrNull { mine ->
                mine.str("state") in setOf("claimed", "checked_in", "in_progress", "waiting") && overlaps(mine, t)
            }
            if (clash != null) { fail += failure(tid, "This ride overlaps a ride you already have."); continue }
            carts[id]?.remove(tid)
            t.add("driver", obj("id" to id))
            t.addProperty("state", "claimed")
            t.addProperty("claimed_at", iso(now()))
            t.addProperty("updated_at", iso(now()))
            done += view(t, id)
        }
        return obj("success" to obj("trips" to arr(done)), "fail" to arr(fail))
    }

    private fun overlaps(a: JsonObject, b: JsonObject): Boolean {
        val (s1, e1, s2, e2) = listOf(startOf(a), endOf(a), startOf(b), endOf(b))
        if (s1 == null || e1 == null || s2 == null || e2 == null) return false
        return s1.isBefore(e2) && s2.isBefore(e1)
    }

    // ---------------------------------------------------------------- series

    private fun seriesByUuid(uuid: String) = series.firstOrNull { it.str("trip_template_uuid") == uuid } ?: throw HttpError(404, "Series not found.")
    private fun seriesTrips(s: JsonObject): List<JsonObject> {
        val ids = s.getAsJsonArray("trip_ids")?.map { it.asInt }.orEmpty()
        return trips.filter { it.int("id") in ids || (it.int("trip_template_id") != null && it.int("trip_template_id") == s.int("id")) }
            .sortedBy { startOf(it) }
    }
    private fun openSeries() = series.filter { s -> seriesOwners[s.str("trip_template_uuid")] == null && seriesTrips(s).any { it.str("state") == "unclaimed" } }

    private fun seriesView(s: JsonObject, id: Int, start: String? = null): JsonObject = s.deepCopy().apply {
        remove("id"); remove("trip_ids")
        val list = seriesTrips(s)
        add("trips", arr(list.map { t ->
            val future = startOf(t)?.isAfter(now()) != false
            val state = when {
                ownerOf(t) == id -> if (future) "claimed_future" else "claimed_past"
                t.str("state") == "unclaimed" && future -> "claimable_by_all"
                !future -> "not_claimed_past"
                else -> "not_claimable"
            }
            obj("trip_uuid" to t.str("uuid"), "starts_at" to iso(startOf(t)), "ends_at" to iso(endOf(t)), "claimability_state" to state)
        }))
        list.firstOrNull()?.let { first ->
            add("ordered_waypoints", ride(first, id).get("ordered_waypoints"))
            commuteFields(first, id, start).forEach { (k, v) -> add(k, gson.toJsonTree(v)) }
        }
        list.map { startOf(it) }.filter { it != null && it.isAfter(now()) }.minByOrNull { it!! }?.let { addProperty("upcoming_trip_starts_at", iso(it)) }
        list.lastOrNull()?.let { addProperty("final_trip_ends_at", iso(endOf(it))) }
        // Of the rides still to come that the driver can have, the driver holds "claimed" and is asked to claim
        // enough more to reach four in five (the claim screen's rule).
        val coming = list.filter { startOf(it)?.isAfter(now()) != false && (it.str("state") == "unclaimed" || ownerOf(it) == id) }
        val claimed = coming.count { ownerOf(it) == id }
        add("claim_rate_stats", obj("claimed" to claimed, "available" to coming.size,
            "required_to_claim" to maxOf(0, (coming.size * 4 + 4) / 5 - claimed)))
    }

    private fun seriesGroups(id: Int, r: Req): JsonObject {
        val open = openSeries().map { seriesView(it, id, r.q("start_address")) }
        val group = obj("title" to "Series", "toolbar_title" to "Series", "series" to arr(open.take(SERIES_SHOWN)),
            "more_series_available" to (open.size > SERIES_SHOWN), "query_params" to groupQuery(r, null, ZoneOffset.UTC))
        return obj("groups" to arr(if (open.isEmpty()) emptyList() else listOf(group)), "meta" to obj("total" to open.size))
    }

    private fun claimSeries(id: Int, body: JsonObject, wholeSeries: Boolean): JsonObject {
        val s = seriesByUuid(body.str("trip_template_uuid") ?: throw HttpError(422, "trip_template_uuid is required."))
        val owner = seriesOwners[s.str("trip_template_uuid")]
        if (owner != null && owner != id) throw HttpError(409, "Another driver has claimed this series.")
        val chosen = body.getAsJsonArray("trips")?.mapNotNull { it.asJsonObject.str("uuid") }.orEmpty().toSet()
        val targets = seriesTrips(s).filter { (wholeSeries && chosen.isEmpty()) || it.str("uuid") in chosen }
        val result = claim(id, targets.filter { it.str("state") == "unclaimed" }.map { it.int("id")!! }.ifEmpty { targets.map { it.int("id")!! } }.ifEmpty { throw HttpError(422, "No trips were chosen.") })
        val failed = result.getAsJsonArray("fail").map { it.asJsonObject }
        val taken = result.getAsJsonObject("success").getAsJsonArray("trips").map { it.asJsonObject.str("uuid") }
        if (failed.size < targets.size) seriesOwners[s.str("trip_template_uuid")!!] = id
        val fail = failed.map { f ->
            val t = trips.firstOrNull { it.int("id") == f.int("id") }
            obj("trip_uuid" to t?.str("uuid"), "errors" to f.get("errors"), "user_messages" to f.get("user_messages"), "starts_at" to iso(t?.let { startOf(it) }))
        }
        return obj("trip_template" to obj(
            "success" to seriesView(s, id).apply { add("trips", arr(getAsJsonArray("trips").filter { it.asJsonObject.str("trip_uuid") in taken })) },
            "fail" to if (fail.isEmpty()) null else obj("trips" to arr(fail), "main_error_message" to "Some rides in this series could not be claimed."),
        ))
    }

    // ---------------------------------------------------------------- home, earnings, promotions, referrals

    private fun homeScreen(me: JsonObject): JsonObject {
        val id = me.int("id")!!
        val zone = zoneOf(me)
        val today = LocalDate.now(zone)
        val mine = tripsOf(id)
        val upcoming = mine.filter { it.str("state") in setOf("claimed", "checked_in") }.sortedBy { startOf(it) }
        fun next(t: JsonObject?) = t?.let {
            obj("check_in_at" to iso(startOf(it)?.minus(30, ChronoUnit.MINUTES)), "trip_id" to it.int("id"), "trip_uuid" to it.str("uuid"),
                "time_zone_name" to it.str("time_zone_name"), "state" to it.str("state"))
        }
        val weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val periods = mapOf("today" to today, "week" to weekStart, "month" to today.withDayOfMonth(1))
        fun since(day: LocalDate, t: JsonObject) = (t.time("actual_ends_at") ?: t.time("canceled_at") ?: startOf(t))
            ?.let { !it.atZone(zone).toLocalDate().isBefore(day) } == true
        val stats = JsonObject()
        val money = JsonObject()
        periods.forEach { (name, day) ->
            val done = mine.filter { it.str("state") == "complete" && since(day, it) }
            stats.add(name, obj(
                "rides_completed" to done.size,
                "arrived_to_pick_up_on_time" to done.count { t ->
                    t.objs("waypoints").firstOrNull()?.let { w ->
                        val planned = w.time("estimated_arrives_at"); val actual = w.time("actual_arrives_at")
                        planned != null && actual != null && !actual.isAfter(planned)
                    } == true
                },
                "num_riders_helped" to done.flatMap { t -> t.objs("waypoints").flatMap { it.objs("passengers") } }.distinctBy { it.int("id") }.size,
                "total_driver_cancellations" to mine.count { it.str("state") == "canceled" && since(day, it) },
            ))
            money.add(name, obj(
                "earnings_cents" to done.sumOf { it.int("actual_earnings") ?: 0 },
                "estimated_earnings_cents" to upcoming.filter { since(day, it) }.sumOf { it.int("estimated_earnings") ?: 0 },
            ))
        }
        money.addProperty("earnings_cents", mine.filter { it.str("state") == "complete" }.sumOf { it.int("actual_earnings") ?: 0 })
        return obj(
            "welcome_title" to "Welcome back, ${me.str("first_name")}",
            "welcome_subtitle" to if (upcoming.isEmpty()) "You have no upcoming rides." else "Your next ride is ready.",
            "num_trips_remaining_today" to upcoming.count { startOf(it)?.atZone(zone)?.toLocalDate() == today },
            "next_trip" to next(upcoming.firstOrNull()),
            "in_progress_trip" to next(mine.firstOrNull { it.str("state") in setOf("in_progress", "waiting") }),
            "trip_stats" to stats, "financial" to money,
            "driver" to obj("id" to id, "first_name" to me.str("first_name"), "last_name" to me.str("last_name"),
                "profile_photo_urls" to me.get("profile_photo_urls"),
                "tax_identifier_status" to obj("needed" to !me.has("ssn_last_four"), "cta_button_text" to "Add SSN",
                    "message" to "Add your Social Security number to keep getting paid.")),
            "vehicle" to me.get("primary_vehicle"),
            "qualifications" to me.get("qualifications"),
            "document_sections" to documentSections(me),
        )
    }

    private fun documentSections(me: JsonObject): JsonArray {
        val docs = me.objs("documents").map { d ->
            val expires = d.time("expires_at")
            val status = when {
                expires == null -> "in_review"
                expires.isBefore(now()) -> "expired"
                expires.isBefore(now().plus(30, ChronoUnit.DAYS)) -> "expiring_soon"
                else -> "up_to_date"
            }
            d.deepCopy().apply { addProperty("status", status) }
        }
        if (docs.isEmpty()) return JsonArray()
        val attention = docs.count { it.str("status") != "up_to_date" }
        return arr(listOf(obj(
            "title" to "Documents", "count" to docs.size, "documents" to arr(docs),
            "messages" to if (attention > 0) listOf("$attention document(s) need your attention.") else emptyList<String>(),
        )))
    }

    /** Completed trips grouped by week (Monday to Monday in the driver's time zone). */
    private fun weeks(me: JsonObject): List<Pair<LocalDate, List<JsonObject>>> {
        val zone = zoneOf(me)
        return tripsOf(me.int("id")!!).filter { it.str("state") == "complete" && it.time("actual_ends_at") != null }
            .groupBy { it.time("actual_ends_at")!!.atZone(zone).toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) }
            .toSortedMap(compareByDescending { it }).map { it.key to it.value }
    }

    private fun earnings(me: JsonObject): JsonObject {
        val zone = zoneOf(me)
        val list = weeks(me).map { (monday, done) ->
            // week_ends_at is the week's last day (Sunday), at the start of that day in the driver's zone.
            obj("week_ends_at" to iso(monday.plusDays(6).atStartOfDay(zone).toInstant()), "earnings_cents" to done.sumOf { it.int("actual_earnings") ?: 0 })
        }
        return obj("earnings_history" to obj("earnings" to arr(list), "time_zone_name" to zone.id))
    }

    private fun weeklyInvoices(me: JsonObject, r: Req): JsonObject {
        val zone = zoneOf(me)
        val invoices = weeks(me).map { (monday, done) ->
            val begins = monday.atStartOfDay(zone).toInstant()
            val ends = monday.plusWeeks(1).atStartOfDay(zone).toInstant()
            val cents = done.sumOf { it.int("actual_earnings") ?: 0 }
            val miles = done.sumOf { it.dbl("drive_miles") ?: 0.0 }
            val minutes = done.sumOf { it.int("drive_minutes") ?: 0 }
            val closed = ends.isBefore(now())
            obj(
                "id" to (me.int("id")!! * 100000 + monday.toEpochDay().toInt()),
                "uuid" to "inv-${me.int("id")}-$monday", "status" to if (closed) "submitted" else "new", "pending" to !closed,
                "header" to "Week of $monday", "time_zone_name" to zone.id, "begins_at" to iso(begins), "ends_at" to iso(ends),
                "trip_earnings" to obj("gross_earnings_cents" to cents,
                    "earnings_cents_per_mile" to if (miles > 0) (cents / miles).toInt() else null,
                    "earnings_cents_per_minute" to if (minutes > 0) cents / minutes else null),
                "drive_time_minutes" to minutes, "total_distance_miles" to miles,
                "trips" to arr(done.sortedBy { startOf(it) }.map { t ->
                    obj("id" to t.int("id"), "uuid" to t.str("uuid"), "time_zone_name" to t.str("time_zone_name"),
                        "starts_at" to (t.str("actual_starts_at") ?: iso(startOf(t))), "ends_at" to t.str("actual_ends_at"),
                        "earnings" to obj("total_earnings_cents" to (t.int("actual_earnings") ?: 0)),
                        "total_distance_miles" to (t.dbl("drive_miles") ?: 0.0), "drive_time_minutes" to (t.int("drive_minutes") ?: 0),
                        "state" to t.str("state"), "tags" to t.get("tags"),
                        "passengers" to arr(t.objs("waypoints").flatMap { it.objs("passengers") }.distinctBy { it.int("id") }))
                }),
                "other_earnings" to JsonArray(),
            )
        }
        return obj("invoices" to arr(page(invoices, r)), "meta" to pageMeta(invoices.size, r))
    }

    /** A promotion for a series' primary driver (primary_driver_trips_only) counts only the rides of a series. */
    private fun counts(p: JsonObject, t: JsonObject) = p.get("primary_driver_trips_only")?.asBoolean != true || t.int("trip_template_id") != null

    private fun inWindow(t: Instant?, o: JsonObject, from: String, to: String): Boolean {
        if (t == null) return false
        val a = o.time(from); val b = o.time(to)
        return (a == null || !t.isBefore(a)) && (b == null || t.isBefore(b))
    }

    private fun promotionsFor(id: Int, r: Req): JsonObject {
        val types = r.qs("promotion_type[]").map { it.lowercase() }.toSet()
        val uuids = r.qs("uuids[]").toSet()
        val mine = tripsOf(id)
        val completed = mine.filter { it.str("state") == "complete" }
        val promos = promotions.filter { (types.isEmpty() || (it.str("promotion_type") ?: "general") in types) && (uuids.isEmpty() || it.str("uuid") in uuids) }
            .map { p ->
                p.deepCopy().apply {
                    addProperty("completed_rides_count", completed.count { inWindow(it.time("actual_ends_at"), p, "promotion_starts_at", "promotion_ends_at") && counts(p, it) })
                    addProperty("upcoming_rides_count", mine.count { it.str("state") in setOf("claimed", "checked_in") && inWindow(startOf(it), p, "promotion_starts_at", "promotion_ends_at") && counts(p, it) })
                }
            }
        val stones = if (types.isEmpty() || "milestone" in types)
            milestones.filter { uuids.isEmpty() || it.str("uuid") in uuids }.map { m ->
                m.deepCopy().apply {
                    addProperty("all_time_completed_rides_count", completed.size)
                    addProperty("remaining_rides_count", maxOf(0, (m.int("required_rides_count") ?: 0) - completed.size))
                }
            } else emptyList()
        return obj("promotions" to arr(promos), "milestones" to arr(stones))
    }

    /** The referral bonus of each metro, grouped by state; metros that pay more than the usual bonus are promoted. */
    private fun regionBonuses(id: Int): JsonObject = referralInfo.deepCopy().apply {
        val usual = settingsOf(id).int("driver_referral_amount_cents") ?: 0
        add("groups", arr(metros.groupBy { it.str("state") }.map { (state, list) ->
            obj("name" to state, "locations" to arr(list.map { obj("name" to it.str("name"), "referral_bonus_cents" to it.int("referral_bonus_cents")) }))
        }))
        add("promoted_referrals", arr(metros.filter { (it.int("referral_bonus_cents") ?: 0) > usual }.sortedByDescending { it.int("referral_bonus_cents") }
            .map { obj("name" to it.str("name"), "referral_bonus_cents" to it.int("referral_bonus_cents")) }))
    }

    private fun invite(me: JsonObject, body: JsonObject): Pair<Int, JsonElement?> {
        val name = body.str("name")?.trim().orEmpty()
        val email = body.str("email")?.trim().orEmpty()
        if (name.isEmpty() || email.isEmpty()) throw HttpError(422, "Please enter a name and an email.")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpError(422, "Please enter a valid email.")
        if (drivers.any { it.str("email").equals(email, ignoreCase = true) }) throw HttpError(422, "$email already drives with us.")
        val feed = me.getAsJsonArray("referral_feed") ?: JsonArray().also { me.add("referral_feed", it) }
        feed.add(obj("uuid" to UUID.randomUUID().toString(), "date" to iso(now()), "description" to "You invited $name",
            "description_bold_keys" to listOf(name)))
        return ok(JsonObject())
    }

    // ---------------------------------------------------------------- paging

    private fun <T> page(list: List<T>, r: Req): List<T> {
        val number = r.q("page[number]")?.toIntOrNull() ?: return list
        val size = r.q("page[size]")?.toIntOrNull()?.takeIf { it > 0 } ?: return list
        return list.drop((maxOf(number, 1) - 1) * size).take(size)
    }

    private fun pageMeta(total: Int, r: Req) = obj(
        "total" to total, "overall_total" to total,
        "page_number" to r.q("page[number]")?.toIntOrNull(), "page_size" to r.q("page[size]")?.toIntOrNull(),
    )

    companion object {
        /** stubs/server/data.json, looked for from the working directory upwards (or -Dmock.server.data). */
        fun findDataFile(): File {
            System.getProperty("mock.server.data")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/server/data.json")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            return File("stubs/server/data.json")
        }
    }
}
