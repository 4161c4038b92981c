/*
 * Gives every caller, the test helpers that count stored rows among them, one shared Hibernate
 * SessionFactory; synchronized keeps two first calls from building two factories.
 */
package id.its.plagdetector;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Builds one SessionFactory from hibernate.cfg.xml on the first call and hands the same one out on
 * every later call.
 */
public class HibernateUtility {

	private static SessionFactory sessionFactory;

	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			sessionFactory = new Configuration().configure().buildSessionFactory();
		}
		return sessionFactory;
	}
}
