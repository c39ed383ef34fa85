/*
 * Spring component whose autowired setter stores the ApplicationContext in a static field, so code
 * outside Spring can reach it through getContext; getContext returns null until Spring creates
 * this bean.
 */
package cn.com.veldanex.shared.utils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class SpringApplicationContextHolder {

	protected static ApplicationContext context;

	public static ApplicationContext getContext() {
		return context;
	}

	@Autowired
	public void setContext(ApplicationContext context) {
		SpringApplicationContextHolder.context = context;
	}
}
