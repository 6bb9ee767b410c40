/*
 * Sends one serialized request as an HTTP POST and delivers the parsed reply through a future. The
 * a method filters the headers, writes a header block, a protocol preamble and the request into
 * memory, then opens and starts the engine call. ResponseCallback checks status and content type
 * when the response starts and appends each read chunk to a ResponseBuffer. On success it moves
 * parsing to callbackExecutor, where ResponseReader checks the client-properties record and the
 * response type before decoding the body and handing both timing objects to protoCodec. Failures
 * reach the future rather than being thrown to the caller.
 */
package com.google.android.libraries.navigation.internal.serverrpc;

import com.google.android.libraries.navigation.internal.aai.ae_2;
import com.google.android.libraries.navigation.internal.aau.au_2;
import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.abx.ab_2;
import com.google.android.libraries.navigation.internal.abx.ba_2;
import com.google.android.libraries.navigation.internal.abx.br_2;
import com.google.android.libraries.navigation.internal.aek.s_2;
import com.google.android.libraries.navigation.internal.aen.u_2;
import com.google.android.libraries.navigation.internal.extensionregistry.cf_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;
import com.google.android.libraries.navigation.internal.ahy.ag_2;
import com.google.android.libraries.navigation.internal.ahy.fd_2;
import com.google.android.libraries.navigation.internal.ahy.t_2;
import com.google.android.libraries.navigation.internal.es.ah_2;
import com.google.android.libraries.navigation.internal.jw.ai_2;
import com.google.android.libraries.navigation.internal.jw.al_2;
import com.google.android.libraries.navigation.internal.jw.v_2;
import com.google.android.libraries.navigation.internal.kl.m_2;
import com.google.android.libraries.navigation.internal.ks.bl_2;
import com.google.android.libraries.navigation.internal.ku.ad_2;
import com.google.android.libraries.navigation.internal.ku.z_2;
import com.google.android.libraries.navigation.internal.serverrpc.h_2;
import com.google.android.libraries.navigation.internal.clearcut.aq;
import com.google.android.libraries.navigation.internal.clearcut.at;
import com.google.android.libraries.navigation.internal.nr.aj_2;
import com.google.android.libraries.navigation.internal.nr.w_2;

import f60.o_2;
import f60.q_2;
import f60.r_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Each instance is bound to the single request object given to the constructor; S is the type
 * produced by the parser taken from the rpc context.
 */
public final class AsyncGmmServerProtocolRpc<S extends cf_2>
		implements h_2<S>
{
	public final static com.google.android.libraries.navigation.internal.aay.d_2 LOGGER =
			com.google.android.libraries.navigation.internal.aay.d_2.a(
					"com/google/android/libraries/navigation/internal/kv/b");

	private final cf_2 request;
	private final f60.c_2 httpEngine;
	private final com.google.android.libraries.navigation.internal.jy.l_2 urlProvider;
	private final ai_2 clientInfo;
	private final z_2 requestFilter;
	private final com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.jw.c_2> protocolSupplier;
	private final v_2 protoCodec;
	private final Executor callbackExecutor;
	private final com.google.android.libraries.navigation.internal.nq.b_2 metrics;
	private final com.google.android.libraries.navigation.internal.nq.f_2 requestLog;
	private final com.google.android.libraries.navigation.internal.aic.a_2<u_2> responseSerializer;
	/**
	 * requestTimings and responseTimings are filled while a response is read: readClientProperties
	 * records the bytes it consumes into requestTimings, and readResponseBody records body bytes
	 * into responseTimings. Both are passed to protoCodec only at the end of a successful parse.
	 */
	private final com.google.android.libraries.navigation.internal.nz.a_2 requestTimings;
	private final com.google.android.libraries.navigation.internal.nz.a_2 responseTimings;
	/**
	 * The constructor's clock; read once when response headers arrive and once after the body is
	 * parsed, and also passed to RequestBodyWriter.
	 */
	private final com.google.android.libraries.navigation.internal.qh.b_2 elapsedTimer;

	/**
	 * Used twice: to tag the serialized request, and to check that the type read back from the
	 * response matches.
	 */
	private final ag_2.b_2 requestId;
	private final co_2<S> responseParser;
	private final boolean streamingEnabled;
	private final String clientSessionId;
	private final String mobileApiKey;
	/**
	 * Name of the thread that constructed this object, not of the thread that later calls a; it is
	 * written into every request header block.
	 */
	private final String threadName;

	public AsyncGmmServerProtocolRpc(cf_2 request, f60.c_2 httpEngine,
			com.google.android.libraries.navigation.internal.jy.l_2 urlProvider,
			ai_2 clientInfo,
			z_2 requestFilter, com.google.android.libraries.navigation.internal.km.b_2 rpcContext,
			com.google.android.libraries.navigation.internal.aic.a_2<com.google.android.libraries.navigation.internal.jw.c_2> protocolSupplier,
			v_2 protoCodec,
			com.google.android.libraries.navigation.internal.qh.b_2 clock,
			com.google.android.libraries.navigation.internal.nq.b_2 metrics,
			com.google.android.libraries.navigation.internal.nq.f_2 requestLog,
			com.google.android.libraries.navigation.internal.aic.a_2<u_2> responseSerializer,
			Executor callbackExecutor, String mobileApiKey)
	{
		this.request = request;
		this.httpEngine = httpEngine;
		this.urlProvider = urlProvider;
		this.clientInfo = clientInfo;
		this.requestFilter = requestFilter;
		this.protocolSupplier = protocolSupplier;
		this.protoCodec = protoCodec;
		this.callbackExecutor = callbackExecutor;
		// Precondition: an empty key is rejected here, while null is accepted.
		aw_2.a(mobileApiKey == null || !mobileApiKey.isEmpty());
		this.mobileApiKey = mobileApiKey;
		// The executor is required because success parsing and failure notification are both run
		// on it.
		if (callbackExecutor == null) throw new NullPointerException("Null executor for Threads" + ".NETWORK_THREADPOOL)");
		this.elapsedTimer = clock;
		this.metrics = metrics;
		this.requestLog = requestLog;
		this.responseSerializer = responseSerializer;
		this.requestTimings = new com.google.android.libraries.navigation.internal.nz.a_2();
		this.responseTimings = new com.google.android.libraries.navigation.internal.nz.a_2();
		// Construction fails with these messages if the rpc context has no request id or no
		// parser, since both are needed to write the request and to verify and decode the
		// response.
		this.requestId = aw_2.a(rpcContext.g, "Null RequestId. Make sure " + "request_handler is added to the rpc definition.");
		this.responseParser = (co_2<S>) aw_2.a(rpcContext.h, "Null response Parser.");
		// Chooses the serialization branch in serializeRequest and is passed on when client
		// properties are parsed.
		this.streamingEnabled = rpcContext.j;
		this.clientSessionId = rpcContext.k;
		this.threadName = Thread.currentThread().getName();
	}

	/** Sends the request asynchronously and returns a future for the parsed response. */
	@Override
	public ba_2<S> a(ad_2 headers, m_2 callOptions)
	{
		try (ae_2 unused = com.google.android.libraries.navigation.internal.aam.a_2.a("AsyncGmmServerProtocolRpc.send")) {
			br_2<S> responseFuture = new br_2<>();

			// The filtered headers replace the caller's, so the token lookup and writeMetadata
			// both see only what the filter kept.
			headers = requestFilter.a(headers);
			// Runs before serializeRequest, which then writes through the same
			// protocolSupplier.a() object.
			addApiTokenHeader(headers);

			try {
				// The whole body is built in memory before any connection is opened, so
				// serialization errors fall into the catch below.
				ByteArrayOutputStream requestBuffer = serializeRequest();

				// A fresh ResponseReader and ResponseCallback are made per call, tied to this
				// call's options and to responseFuture.
				final q_2 call = openConnection(urlProvider.b(),
							createBodyWriter(requestBuffer, callOptions),
							new ResponseCallback(responseFuture,
									new ResponseReader(callOptions, this.responseParser)),
							headers,
							callOptions);

				// Listeners are attached before call.d() is invoked.
				attachListeners(responseFuture, call, callOptions);

				call.d();
			} catch (Exception ex) {
				// Any exception from serialization, setup or starting is passed to the future; a
				// itself does not throw it, so callers handle every error through the future.
				responseFuture.a(ex);
			}

			return responseFuture;
		}
	}

	private ByteArrayOutputStream serializeRequest() throws IOException, com.google.android.libraries.navigation.internal.kl.q_2
	{
		com.google.android.libraries.navigation.internal.nz.a_2 tmpRequestTimings = new com.google.android.libraries.navigation.internal.nz.a_2();
		com.google.android.libraries.navigation.internal.nz.a_2 requestHeaderTimings = new com.google.android.libraries.navigation.internal.nz.a_2();

		requestHeaderTimings.c = requestId;

		ByteArrayOutputStream requestBuffer = new ByteArrayOutputStream();
		DataOutputStream stream = new DataOutputStream(requestBuffer);
		al_2.a(stream, -1L, clientInfo, protoCodec, threadName);
		// Three cases: s_2 requests; t_2 requests with streaming on, which also carry
		// clientSessionId; and everything else, which first calls b() and passes whether the
		// request is t_2. For example, a t_2 request with streaming off takes the last branch with
		// the flag true.
		if (request instanceof s_2)
		{
			protocolSupplier
					.a().a(stream, protoCodec, tmpRequestTimings);
		}
		else if (request instanceof t_2 && streamingEnabled)
		{
			protocolSupplier.a().a(stream, protoCodec, tmpRequestTimings, clientSessionId);
		}
		else
		{
			protocolSupplier.a().b();
			protocolSupplier.a().a(stream, protoCodec, tmpRequestTimings,
					(request instanceof t_2));
		}

		// The request itself follows the header block and preamble, tagged with requestId.
		al_2.a(request, requestId, stream, protoCodec, requestHeaderTimings);
		// Closing flushes the DataOutputStream into requestBuffer; closing a ByteArrayOutputStream
		// has no effect, so its bytes stay readable.
		stream.close();
		return requestBuffer;
	}

	private q_2 openConnection(URL url, o_2 provider, q_2.b_2 callback,
									ad_2 headers, m_2 callOptions)
	{
		// Engine events and the body writer both use directExecutor; work that can take longer,
		// such as body parsing and failure conversion, is moved to callbackExecutor inside the
		// callback.
		f60.h_2.a_2 engineRequest = (f60.h_2.a_2) httpEngine.c(url.toExternalForm(), callback, directExecutor)
				.b();
		Executor executor = directExecutor;
		engineRequest.g(bl_2.a(request.getClass(), callOptions));
		engineRequest.e(provider, executor);

		// Headers must be set on the builder before c() builds the call object.
		writeMetadata(engineRequest, headers);

		return engineRequest.c();
	}

	private void addApiTokenHeader(ad_2 headers)
	{
		com.google.android.libraries.navigation.internal.km.c_2<String> apiTokenKey = headers.a("apiToken");
		// No apiToken header means the protocol object is left unchanged.
		if (apiTokenKey == null)
		{
			return;
		}
		protocolSupplier.a().b(apiTokenKey.a());
	}

	private void attachListeners(ba_2<S> future, q_2 call, m_2 callOptions)
	{
		// CancellationListener invokes call.a() only when the future ends with a
		// CancellationException.
		com.google.android.libraries.navigation.internal.aap.a_2.a(
				future,
				new CancellationListener(call),
				ab_2.INSTANCE);

		// callOptions::a runs on callbackExecutor once the future completes, whether with a value
		// or an error.
		future.addListener(com.google.android.libraries.navigation.internal.aap.c_2.a((Runnable) callOptions::a),
				callbackExecutor);
	}

	private void writeMetadata(q_2.a_2 callBuilder, ad_2 headers)
	{
		try (com.google.android.libraries.navigation.internal.ll.e_2 unused = com.google.android.libraries.navigation.internal.ll.d_2.a("AsyncGmmServerProtocolRpc writeMetadata"))
		{
			// Every call is a POST whose body is binary, matching the content type checked on the
			// response.
			callBuilder.d("POST");

			callBuilder.a("Content-Type", "application/binary");

			com.google.android.libraries.navigation.internal.km.c_2<String> auth = headers.a("Authorization");
			if (auth != null)
			{
				String token = auth.a();
				// The header name comes from the key itself and the value gets a Bearer prefix; a
				// token abc is sent as "Bearer abc".
				callBuilder.a(auth.b(), "Bearer " + token);
			}

			com.google.android.libraries.navigation.internal.km.c_2<List<ah_2>> phenotype =
					headers.a;
			if (phenotype != null)
			{
				// The list of ah_2 entries is encoded into one header value by al_2.a.
				callBuilder.a(phenotype.b(), al_2.a(phenotype.a()));
			}

			if (!au_2.d(mobileApiKey))
			{
				callBuilder.a("X-Google-Maps-Mobile-API", mobileApiKey);
			}

			// The device elapsed-time and boot-count headers are copied verbatim, and only when
			// present.
			com.google.android.libraries.navigation.internal.km.c_2<String> deviceElapsedTime =
					headers.a("X-Device-Elapsed-Time");
			if (deviceElapsedTime != null)
			{
				callBuilder.a("X-Device-Elapsed-Time", deviceElapsedTime.a());
			}

			com.google.android.libraries.navigation.internal.km.c_2<String> deviceBootCount =
					headers.a("X-Device-Boot-Count");
			if (deviceBootCount != null)
			{
				callBuilder.a("X-Device-Boot-Count", deviceBootCount.a());
			}
		}
	}

	/**
	 * Handles deserialization (from a byte buffer) of the response headers and body
	 * sent from the Gmm Server.
	 */
	final class ResponseReader
	{

		/**
		 * The call options; receives a timestamp when headers arrive, the h value from client
		 * properties, and a timestamp after parsing.
		 */
		private final m_2 requestMetadata;

		private final co_2<S> responseParser;

		ResponseReader(final m_2 requestMetadata,
					   final co_2<S> responseParser)
		{
			this.requestMetadata = requestMetadata;
			this.responseParser = responseParser;
		}

		/**
		 * Checks if given header values imply status OK and throws an exception otherwise.
		 */
		private ResponseBuffer parseResponseHeaders(int responseStatus,
													Map<String, List<String>> responseHeaders) throws com.google.android.libraries.navigation.internal.kl.q_2
		{
			// Any status other than 200, including other 2xx codes, fails with an error built from
			// that status.
			if (responseStatus != 200)
			{
				throw new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.a(responseStatus));
			}

			// Record server timing information
			recordServerTiming(responseHeaders);

			// The first Content-Type value, after au_2.c, must equal application/binary; a missing
			// header also fails.
			checkContentType(responseHeaders);

			// With a Content-Length the buffer is fixed at that size, for example 5000 bytes for
			// "5000"; otherwise a growable buffer is used. Only the first value is read, and a
			// non-numeric one throws NumberFormatException, which onResponseStarted catches.
			if (responseHeaders.containsKey("Content-Length"))
			{
				return new ResponseBuffer(Integer.parseInt(responseHeaders.get("Content-Length").get(0)));
			}
			else
			{
				return new ResponseBuffer();
			}
		}

		private static void checkContentType(Map<String, List<String>> responseHeaders) throws com.google.android.libraries.navigation.internal.kl.q_2 {
			if (!responseHeaders.containsKey("Content-Type") ||
					!"application/binary" .equals(au_2.c(responseHeaders.get("Content-Type").get(0)))) {
				throw new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.e);
			}
		}

		final ResponseBuffer readResponseHeaders(r_2 response) throws com.google.android.libraries.navigation.internal.kl.q_2 {
			try (com.google.android.libraries.navigation.internal.ll.e_2 unused = com.google.android.libraries.navigation.internal.ll.d_2.a("GmmServerResponseReader readResponseHeaders"))
			{
				// The arrival time is recorded before the status is checked, so it is set even for
				// error responses.
				requestMetadata.a(elapsedTimer.c());
				Map<String, List<String>> responseHeaders = response.a();
				return parseResponseHeaders(response.c(), responseHeaders);
			}
		}

		final S readResponseBody(ResponseBuffer responseInputStream)
				throws IOException, com.google.android.libraries.navigation.internal.kl.q_2
		{
			try (com.google.android.libraries.navigation.internal.ll.e_2 unused = com.google.android.libraries.navigation.internal.ll.d_2.a("GmmServerResponseReader readResponseBody ", requestId))
			{
				ByteBuffer responseStream = responseInputStream.getBuffer();
				// getBuffer has just flipped the buffer, so this is 0 in both buffer modes; later
				// position differences therefore equal the bytes consumed from the start.
				int responseSize = responseStream.position();

				// The leading header value must be 24; any other value is rejected.
				int typeVal = al_2.a(responseStream, protoCodec);
				if (typeVal != 24)
				{
					throw new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.f);
				}

				com.google.android.libraries.navigation.internal.ahy.z_2 clientProperties = readClientProperties(responseStream, responseSize);
				if (clientProperties == null) {
					throw new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.g);
				}
				// Exactly two status entries are expected.
				if (clientProperties.g.size() != 2)
				{
					throw new com.google.android.libraries.navigation.internal.kl.q_2(
							com.google.android.libraries.navigation.internal.kl.o_2.c.a(
									"Wrong number of status in ClientProperties"));
				}
				// h is copied onto the call options before the status check, so it is set even
				// when that check throws.
				requestMetadata.b =
						clientProperties.h;

				com.google.android.libraries.navigation.internal.agn.a_2.a_3 curStatus = clientProperties.g.get(1);
				if (curStatus.c != 0)
				{
					throw new com.google.android.libraries.navigation.internal.kl.q_2(
							com.google.android.libraries.navigation.internal.lb.a_2.a(curStatus.c, null)
									.a(
											"Found individual request error status in ClientProperties."));
				}

				// protoCodec is told where the response's own record begins, just after client
				// properties.
				protoCodec.b(responseStream.position());

				// The response must belong to the request type of this RPC
				if (ag_2.b_2.a(al_2.a(responseStream)) != requestId)
				{
					throw new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.g);
				}

				// Parse the message
				S response = parseBody(responseStream);

				// The position after parsing counts all bytes from the start of the buffer, since
				// the buffer starts at 0.
				protoCodec.a(responseStream.position(), responseTimings);

				requestMetadata.c(elapsedTimer.c());

				// Both timing objects reach protoCodec only on this success path.
				protoCodec.a(requestTimings);
				protoCodec.a(responseTimings);

				return response;
			}
			catch (BufferUnderflowException e)
			{
				// A response shorter than its encoded fields runs past the buffer end; that
				// underflow is turned into the same exception type as other protocol errors.
				throw new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.c.b(e));
			}
		}

		private S parseBody(ByteBuffer responseStream) throws IOException
		{
			// Obtained before the parse call and reported after it, but only when the response is
			// an fd_2.k_2.
			com.google.android.libraries.navigation.internal.nq.d_2 protoDeserLatencyMetrics =
					metrics.a();

			S response = (S) al_2.a(responseStream, responseParser);

			if (response instanceof fd_2.k_2)
			{
				protoDeserLatencyMetrics.a(
						(at) metrics.a(com.google.android.libraries.navigation.internal.nr.g_2.m));
			}

			return response;
		}

		private com.google.android.libraries.navigation.internal.ahy.z_2 readClientProperties(ByteBuffer responseStream, int responseSize)
				throws com.google.android.libraries.navigation.internal.kl.q_2, IOException {
			try (com.google.android.libraries.navigation.internal.ll.e_2 unused = com.google.android.libraries.navigation.internal.ll.d_2.a("AsyncGmmServerProtocolRpc.readClientPropertiesResponse"))
			{
				// The first record must be client properties; on mismatch the bytes read so far
				// are still recorded before throwing.
				if (ag_2.b_2.a(al_2.a(responseStream)) != ag_2.b_2.CLIENT_PROPERTIES_2_REQUEST)
				{
					protoCodec.a(
							responseStream.position() - responseSize, requestTimings);
					throw new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.g);
				}

				com.google.android.libraries.navigation.internal.jw.c_2 responseParser = protocolSupplier.a();
				com.google.android.libraries.navigation.internal.ahy.z_2 result =
						responseParser
								.a(responseStream, streamingEnabled);

				protoCodec.a(responseStream.position() - responseSize, requestTimings);

				return result;
			}
		}
		/**
		 * Only the dur parameter of the gfet4t7 entry is used, rounded to the nearest whole
		 * number, so "12.6" is recorded as 13. It is recorded only when aj_2.h maps the request
		 * class to a metric field; a non-numeric dur throws NumberFormatException, which
		 * onResponseStarted catches.
		 */
		private void recordServerTiming(Map<String, List<String>> responseHeaders) {
			if (!responseHeaders.containsKey("Server-Timing")) {
				return;
			}
			List<String> serverTimingList = responseHeaders.get("Server-Timing");
			Map<String, Map<String, String>> serverTimingParsed = com.google.android.libraries.navigation.internal.lb.g_2.a(serverTimingList);
			if (serverTimingParsed.containsKey("gfet4t7")) {
				Map<String, String> serverTimingRequest = serverTimingParsed.get("gfet4t7");
				if (serverTimingRequest.containsKey("dur")) {
					w_2.i_2 field = aj_2.h(request.getClass());
					if (field != null) {
						((aq) metrics.a(field))
								.a(Math.round(Double.parseDouble(serverTimingRequest.get("dur"))));
					}
				}
			}
		}
	}

	final class ResponseCallback extends q_2.b_2 {
		public final ResponseReader reader;
		/**
		 * Set in onResponseStarted and read by onReadCompleted and onSucceeded, so headers must be
		 * handled before any chunk.
		 */
		public ResponseBuffer responseBuffer;
		public final br_2<S> future;

		public ResponseCallback(br_2<S> future,
								ResponseReader reader) {
			this.future = future;
			this.reader = reader;
		}

		@Override
		public final void onRedirectReceived(q_2 request, r_2 responseInfo,
											 String newLocationUrl) throws Exception {
			// Redirects are not followed: the redirect is logged, the future receives an error
			// built from the redirect's status, and request.a() is then invoked.
			com.google.android.libraries.navigation.internal.lo.o_2.b("AsyncGmmServerProtocolRpc",
					new RuntimeException("Unexpected redirect received from GMM Server for request: "
							+ AsyncGmmServerProtocolRpc.this.request.getClass().getName()));
			future.a(new com.google.android.libraries.navigation.internal.kl.q_2(
					com.google.android.libraries.navigation.internal.kl.o_2.a(responseInfo.c())));
			request.a();
		}

		@Override
		public void onResponseStarted(q_2 request, r_2 info) {
			try {
				this.responseBuffer = this.reader.readResponseHeaders(info);
				// A single 128 KiB (131072-byte) direct buffer is handed to the call and reused
				// for every chunk.
				request.c(ByteBuffer.allocateDirect(128 * 1024));
			} catch (Exception e) {
				future.a(e);
			}
		}

		@Override
		public void onReadCompleted(q_2 request, r_2 info, ByteBuffer byteBuffer) throws Exception {
			((Buffer) byteBuffer).flip();
			try {
				// Errors such as a BufferOverflowException, when more bytes arrive than
				// Content-Length announced, are passed to the future.
				responseBuffer.append(byteBuffer);
			} catch (Exception e) {
				future.a(e);
			}
			((Buffer) byteBuffer).clear();
			request.c(byteBuffer);
		}

		@Override
		public void onSucceeded(q_2 request, r_2 info) {
			// Parsing runs on callbackExecutor rather than on directExecutor; after a parsed
			// response is passed to the future, flushBody logs the request bytes.
			callbackExecutor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						S response = reader.readResponseBody(responseBuffer);
						future.a((S) response);
						flushBody();
					} catch (Exception e) {
						future.a(e);
					}
				}
			});
		}

		@Override
		public void onFailed(q_2 request, r_2 info, f60.d_2 error) {
			// The engine error is converted to the future's error by FailureNotifier on
			// callbackExecutor.
			callbackExecutor.execute(new FailureNotifier(this, error));
		}

		@Override
		public void onCanceled(q_2 requestInfo, r_2 responseInfo) {

		}

	}

	/**
	 * Holds the body in one of two modes; each constructor sets exactly one of the two fields.
	 */
	final static class ResponseBuffer {
		private final ByteBuffer directBuffer;
		private final ByteArrayOutputStream heapBuffer;

		ResponseBuffer() {
			directBuffer = null;
			// Unknown length: a growable stream starting at 32 KiB.
			heapBuffer = new ByteArrayOutputStream(32 * 1024);
		}

		ResponseBuffer(int expectedSize) {
			// Known length: fixed capacity, so writing more than expectedSize bytes makes put
			// throw BufferOverflowException.
			directBuffer = ByteBuffer.allocate(expectedSize);
			heapBuffer = null;
		}

		/**
		 * Both branches consume all remaining bytes of the given buffer; the growable mode copies
		 * them through a temporary array.
		 */
		final void append(ByteBuffer buffer) {
			if (directBuffer != null) {
				directBuffer.put(buffer);
			} else if (heapBuffer != null) {
				int remaining = buffer.remaining();
				byte[] bytes = new byte[remaining];
				buffer.get(bytes);
				heapBuffer.write(bytes, 0, remaining);
			} else {
				throw new NullPointerException("Neither the ByteBuffer nor the ByteArrayOutputStream" +
						" is non-null!");
			}
		}

		/**
		 * Call once per response. The growable mode copies into a new buffer of exact size and
		 * flips it to position 0. The fixed mode flips in place, so the limit becomes the bytes
		 * actually received: 4000 of an announced 5000 gives limit 4000. A second call in fixed
		 * mode would flip again and move the limit.
		 */
		final ByteBuffer getBuffer() {
			ByteBuffer buffer;
			if (heapBuffer != null) {
				buffer = ByteBuffer.allocate(heapBuffer.size());
				buffer.put(ByteBuffer.wrap(heapBuffer.toByteArray()));
				((Buffer) buffer).flip();
			} else if (directBuffer != null) {
				((Buffer) directBuffer).flip();
				buffer = directBuffer;
			} else {
				throw new NullPointerException("Neither the ByteBuffer nor the ByteArrayOutputStream" +
						"is non-null!");
			}
			return buffer;
		}
	}

	/**
	 * Passes the body, call options and elapsedTimer to lb.f_2; it adds no behavior of its own.
	 */
	public final class RequestBodyWriter extends com.google.android.libraries.navigation.internal.lb.f_2 {
		RequestBodyWriter(ByteArrayOutputStream body, m_2 callContext) {
			super(body, callContext, elapsedTimer);
		}
	}

	private RequestBodyWriter createBodyWriter(ByteArrayOutputStream body, m_2 callContext) {
		return new RequestBodyWriter(body, callContext);
	}

	private void flushBody() {
		byte[] requestBytes = httpEngine.b();
		// Bytes are logged with requestFilter.a only when httpEngine.b() returns a non-empty
		// array.
		if (requestBytes != null && requestBytes.length > 0) {
			requestLog.a(requestBytes, requestFilter.a);
		}
	}

	/**
	 * Static and shared by all instances; openConnection uses it both for engine events and for
	 * the body writer.
	 */
	private static final Executor directExecutor = ab_2.INSTANCE;
}
