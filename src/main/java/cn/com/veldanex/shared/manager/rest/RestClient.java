package cn.com.veldanex.shared.manager.rest;

import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;

/**
 * Every call comes in two flavours: Class<T> for plain response types, and
 * ParameterizedTypeReference<T> for generic ones such as List<Foo>, which a Class cannot express
 * because of erasure. Each of those in turn takes URI variables either positionally as varargs or
 * by name as a map, for GET and for POST with a request body.
 */
public interface RestClient {

	/* GET and POST requests for T type */

	/**
	 * GET call where responses will be Non-POJO
	 * 
	 * @param url
	 * @param responseType
	 * @param uriVariables
	 * @return
	 */
	<T> T getForObject(String url, ParameterizedTypeReference<T> responseType, Object... uriVariables);

	/**
	 * GET call where responses is Non-POJO.
	 * 
	 * @param url
	 * @param responseType
	 * @param uriVariables
	 * @return
	 */
	<T> T getForObject(String url, ParameterizedTypeReference<T> responseType, Map<String, ?> uriVariables);

	/**
	 * POST call where responses will be Non-POJO
	 * 
	 * @param url
	 * @param request
	 * @param responseType
	 * @param uriVariables
	 * @return
	 */
	<T> T postForObject(String url, Object request, ParameterizedTypeReference<T> responseType, Object... uriVariables);

	/**
	 * POST call where responses will be Non-POJO
	 * 
	 * @param url
	 * @param request
	 * @param responseType
	 * @param uriVariables
	 * @return
	 */
	<T> T postForObject(String url, Object request, ParameterizedTypeReference<T> responseType,
			Map<String, ?> uriVariables);

	/* GET and POST requests for T class type */

	/**
	 * GET call where responses is POJO
	 * 
	 * @param url
	 * @param responseType
	 * @param uriVariables
	 * @return
	 */
	<T> T getForObject(String url, Class<T> responseType, Object... uriVariables);

	/**
	 * GET call where responses is POJO
	 * 
	 * @param url
	 * @param responseType
	 * @param uriVariables
	 * @return
	 */
	<T> T getForObject(String url, Class<T> responseType, Map<String, ?> uriVariables);

	/**
	 * POST call where responses will be POJO
	 * 
	 * @param url
	 * @param request
	 * @param responseType
	 * @param uriVariables
	 * @return
	 */
	<T> T postForObject(String url, Object request, Class<T> responseType, Object... uriVariables);

	/**
	 * POST call where responses will be POJO
	 * 
	 * @param url
	 * @param request
	 * @param responseType
	 * @param uriVariables
	 * @return
	 */
	<T> T postForObject(String url, Object request, Class<T> responseType, Map<String, ?> uriVariables);

}
