/*
 * Sends two text messages through JmsManager to a non-persistent in-VM ActiveMQ broker, then reads
 * them back from the same default destination to check content and order.
 */
package cn.com.veldanex.shared.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;
import org.springframework.jms.connection.SingleConnectionFactory;
import org.springframework.jms.core.JmsTemplate;

public class JmsManagerTest {

	@Test
	public void sendDeliversTextMessagesInOrder() {
		// one shared connection keeps the embedded vm:// broker alive between send and receive
		SingleConnectionFactory factory = new SingleConnectionFactory(
				new ActiveMQConnectionFactory("vm://localhost?broker.persistent=false"));
		try {
			JmsTemplate template = new JmsTemplate(factory);
			template.setDefaultDestinationName("shared.test");
			template.setReceiveTimeout(5000);
			JmsManager manager = new JmsManager(template);
			// send reports success as true for each message.
			assertTrue(manager.send("first"));
			assertTrue(manager.send("second"));
			// receiveAndConvert waits up to the 5000 ms receive timeout, then yields null.
			assertEquals("first", template.receiveAndConvert());
			assertEquals("second", template.receiveAndConvert());
		} finally {
			// Destroying the factory closes the shared connection, which lets the embedded broker
			// shut down.
			factory.destroy();
		}
	}
}
