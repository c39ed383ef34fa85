/*
 * Drives RestManager against a MockRestServiceServer bound to the same RestTemplate, so requests
 * never leave the process. Each expectation fixes the URL, method and, for POST, the body, and
 * supplies a canned reply. The @After verify fails a test if any expected request was not made.
 */
package cn.com.veldanex.shared.manager.rest;

import static org.junit.Assert.assertEquals;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpStatus;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class RestManagerTest {

	/**
	 * A public field lets the JSON converter bind "name" without accessors.
	 */
	public static class Place {
		public String name;
	}

	private RestTemplate template = new RestTemplate();
	private MockRestServiceServer server = MockRestServiceServer.bindTo(template).build();
	private RestClient client = new RestManager(template);

	@After
	public void verify() {
		server.verify();
	}

	@Test
	public void getIntoClassWithPositionalVariables() {
		server.expect(requestTo("http://api/places/7")).andExpect(method(GET))
				.andRespond(withSuccess("{\"name\":\"pier\"}", APPLICATION_JSON));
		assertEquals("pier", client.getForObject("http://api/places/{id}", Place.class, 7).name);
	}

	@Test
	public void getGenericListWithNamedVariables() {
		server.expect(requestTo("http://api/places?q=food")).andExpect(method(GET))
				.andRespond(withSuccess("[{\"name\":\"a\"},{\"name\":\"b\"}]", APPLICATION_JSON));
		// The anonymous subclass keeps the type List<Place>, so elements come back as Place
		// objects rather than plain maps.
		List<Place> places = client.getForObject("http://api/places?q={q}", new ParameterizedTypeReference<List<Place>>() {
		}, Collections.singletonMap("q", "food"));
		assertEquals("b", places.get(1).name);
	}

	@Test
	public void postSendsTheBody() {
		Place place = new Place();
		place.name = "new";
		// Expectations are matched in declaration order, so the Map-variable call below must come
		// before the positional one.
		server.expect(requestTo("http://api/places/1")).andExpect(method(POST)).andExpect(content().string("{\"name\":\"new\"}"))
				.andRespond(withSuccess("{\"name\":\"new\"}", APPLICATION_JSON));
		server.expect(requestTo("http://api/places/2")).andExpect(method(POST)).andExpect(content().string("{\"name\":\"new\"}"))
				.andRespond(withSuccess("{\"id\":2}", APPLICATION_JSON));
		// The Class overload with a Map of variables goes through RestTemplate.postForObject.
		assertEquals("new", client.postForObject("http://api/places/{id}", place, Place.class, Collections.singletonMap("id", 1)).name);
		// The generic overload with positional variables goes through exchange, and the reply
		// {"id":2} is read as a Map<String, Integer>.
		Map<String, Integer> created = client.postForObject("http://api/places/{id}", place, new ParameterizedTypeReference<Map<String, Integer>>() {
		}, 2);
		assertEquals(Integer.valueOf(2), created.get("id"));
	}

	@Test(expected = HttpClientErrorException.class)
	public void notFoundSurfacesAsClientError() {
		// No method matcher is set; the 404 reply is enough to trigger the expected exception.
		server.expect(requestTo("http://api/places/9")).andRespond(withStatus(HttpStatus.NOT_FOUND));
		client.getForObject("http://api/places/{id}", Place.class, 9);
	}
}
