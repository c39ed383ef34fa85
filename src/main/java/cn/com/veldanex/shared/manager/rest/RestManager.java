/*
 * Maps RestClient calls onto the RestTemplate passed to the constructor. Overloads taking a
 * ParameterizedTypeReference go through exchange with GET or POST and return the response body,
 * because RestTemplate's getForObject and postForObject accept only a Class; overloads taking a
 * Class delegate to those methods directly. Varargs fill URI template variables in order, while
 * the Map variants fill them by name.
 */
package cn.com.veldanex.shared.manager.rest;

import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

import cn.com.veldanex.shared.manager.AbstractManager;

/**
 * Thin wrapper around the RestTemplate given at construction. Generic response types go through
 * exchange, which returns the body.
 */
public class RestManager extends AbstractManager implements RestClient {
	private RestTemplate restTemplate;

	public RestManager(RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	@Override
	public <T> T getForObject(String url, ParameterizedTypeReference<T> responseType, Object... uriVariables) {
		// A null request entity makes the GET carry no body and no extra headers.
		return restTemplate.exchange(url, HttpMethod.GET, null, responseType, uriVariables).getBody();
	}

	@Override
	public <T> T getForObject(String url, ParameterizedTypeReference<T> responseType, Map<String, ?> uriVariables) {
		return restTemplate.exchange(url, HttpMethod.GET, null, responseType, uriVariables).getBody();
	}

	@Override
	public <T> T postForObject(String url, Object request, ParameterizedTypeReference<T> responseType, Object... uriVariables) {
		// The HttpEntity carries no headers, so RestTemplate picks the message converter and
		// content type from the request object's type.
		return restTemplate.exchange(url, HttpMethod.POST, new HttpEntity<Object>(request), responseType, uriVariables).getBody();
	}

	@Override
	public <T> T postForObject(String url, Object request, ParameterizedTypeReference<T> responseType,
			Map<String, ?> uriVariables) {
		return restTemplate.exchange(url, HttpMethod.POST, new HttpEntity<Object>(request), responseType, uriVariables).getBody();
	}

	@Override
	public <T> T getForObject(String url, Class<T> responseType, Object... uriVariables) {
		// With a default-configured RestTemplate, a 4xx reply throws HttpClientErrorException here
		// instead of returning null, as RestManagerTest checks.
		return restTemplate.getForObject(url, responseType, uriVariables);
	}

	@Override
	public <T> T getForObject(String url, Class<T> responseType, Map<String, ?> uriVariables) {
		return restTemplate.getForObject(url, responseType, uriVariables);
	}

	@Override
	public <T> T postForObject(String url, Object request, Class<T> responseType, Object... uriVariables) {
		return restTemplate.postForObject(url, request, responseType, uriVariables);
	}

	@Override
	public <T> T postForObject(String url, Object request, Class<T> responseType, Map<String, ?> uriVariables) {
		return restTemplate.postForObject(url, request, responseType, uriVariables);
	}
}
