/*
 * Shares one embedded Jetty server across every test class in the JVM. The first startServer call
 * starts it, and later calls return at once because the fields are static. Tests reach the webapp
 * through get and post, which send HTTP requests and parse the answer as JSON. They can also use
 * bean, which reads the running webapp's Spring context. All of these need startServer to have run
 * first.
 */
package in.oblaro.cb.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the real webapp (web.xml, Spring context, Jersey) once on a free port, against the sample
 * database that 002_cb/db/setup.sh creates, and talks to it over HTTP.
 */
public abstract class WebServiceTestSupport {

	/**
	 * One Jackson mapper that subclasses use to write request bodies and read answers.
	 */
	protected static final ObjectMapper JSON = new ObjectMapper();
	private static Server server;
	private static WebAppContext webApp;
	private static String baseUrl;

	@BeforeClass
	public static synchronized void startServer() throws Exception {
		// Static state outlives each test class, so this guard prevents a second server;
		// synchronized stops two classes from racing past it.
		if (server != null) {
			return;
		}
		// Port 0 lets the system pick a free port, which is read back from the first connector
		// once the server has started.
		server = new Server(0);
		webApp = new WebAppContext("src/main/webapp", "/");
		// Loads classes from the test classpath first, so beans fetched by bean(Class) have the
		// same types the tests use.
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
		baseUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	protected static <T> T bean(Class<T> type) {
		// Throws if the webapp has no Spring root context, for example when startServer has not
		// run.
		WebApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext(webApp.getServletContext());
		return context.getBean(type);
	}

	protected static JsonNode get(String path) throws IOException {
		return JSON.readTree(new String(call("GET", path, null, null), StandardCharsets.UTF_8));
	}

	protected static JsonNode post(String path, Object body) throws IOException {
		// A String body is sent as it stands; any other object is written by Jackson first.
		String json = body instanceof String ? (String) body : JSON.writeValueAsString(body);
		return JSON.readTree(new String(call("POST", path, "application/json", json), StandardCharsets.UTF_8));
	}

	protected static byte[] call(String method, String path, String contentType, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
		connection.setRequestMethod(method);
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = connection.getResponseCode();
		// Statuses of 400 and above are read from the error stream, which can be null, hence the
		// null check in the loop.
		try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			// The body is drained first, then the status and path are thrown, as in HTTP 500 for
			// /cb/saveSearch?...; callers match on that prefix.
			if (status >= 400) {
				throw new IOException("HTTP " + status + " for " + path);
			}
			return bytes.toByteArray();
		}
	}
}
