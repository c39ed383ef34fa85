/*
 * Loads query-filter.properties from the classpath once, after construction, into a static map. It
 * then looks up query and index strings by keys built from a model name and an optional argument.
 * Keys take the form Model.<model>[.<arg>] followed by .Query or .Index, so model User with arg
 * byName reads Model.User.byName.Query.
 */
package cn.com.veldanex.shared.utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;

import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class QueryLoader {
	
	private static Map<String, String> propertyMap = new HashMap<String, String>();        
	private static Logger logger = Logger.getLogger(QueryLoader.class.getName());

	@PostConstruct
	private void init() {
		logger.fine("Initialize the property from query-filter...");
		try {
			// loadAllProperties merges every classpath resource with this name. If loading fails,
			// the map stays empty and every lookup returns null.
			CollectionUtils.mergePropertiesIntoMap(PropertiesLoaderUtils.loadAllProperties("query-filter.properties"), propertyMap);
		} catch (IOException e) {
			logger.warning("Unable to load query-filter.properties: " + e.getMessage());
		}
	}
	public String getQuery(String modelName, String queryArg) throws Exception {
		try {
			String query = propertyMap.get(getPropertyName(modelName, queryArg) + ".Query");
			logger.fine("Found query:: " + query);
			return query;
		} catch (Exception e) {
			logger.warning("Unable to locate::" + getPropertyName(modelName, queryArg) + ".Query");
			throw e;
		}
	}

	public String getIndex(String modelName, String queryArg) {
		String index = propertyMap.get(getPropertyName(modelName, queryArg) + ".Index");
		logger.fine("Found index::" + index);
		return index;
	}

	public String getPropertyName(String modelName, String queryArg) {
		logger.fine("Fetching Property Name for : modelName:" + modelName + ", queryArg:" + queryArg);
		String propKeyName = "Model." + modelName;
		return (queryArg == null) ? propKeyName : (propKeyName + "." + queryArg);
	}	
}
