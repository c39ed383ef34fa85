/*
 * Sends a string message to the JmsTemplate's default destination, and returns true when no
 * exception is thrown.
 */
package cn.com.veldanex.shared.manager;

import org.springframework.jms.core.JmsTemplate;

public class JmsManager extends AbstractManager{
	private JmsTemplate jmsTemplate;

	public JmsManager(JmsTemplate jmsTemplate) {
	
		this.jmsTemplate = jmsTemplate;
	}

	public boolean send(String message) {
		jmsTemplate.convertAndSend(message);
		return true;
	}

}
